/*
 * Creates or edits one POS record: a store, a date, an amount, an order count, an item count and a
 * remark. Without a "pos" extra it starts empty, with today's date and a button for POS history.
 * With one, it pre-fills every field from that record. The store and date come back from picker
 * screens through onActivityResult. save checks the input, sends it to the server, and on success
 * broadcasts a POS refresh, returns RESULT_OK and finishes.
 */
package com.soldanix.zky.ui.pos;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.soldanix.sdk.model.resp.Resp;
import com.soldanix.sdk.model.resp.RespPos;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;
import com.soldanix.sdk.utils.DateUtils;
import com.soldanix.zky.R;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.helper.DialogHelp;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.BaseActivity;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * POS 录入：某门店某天的金额、单数、件数和备注（同一门店同一天再保存即更新）；
 * 带 "pos" 进入时修改这条数据并以 RESULT_OK 返回
 */
public class AddPosActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Key of the chosen store. It is set from the "pos" extra or the site picker, and save refuses
     * to run while it is empty.
     */
    private String siteKey;
    private TextView siteText;
    private TextView dateText;
    private EditText moneyEdit;
    private EditText numEdit;
    private EditText packageEdit;
    private EditText remarkEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_add_pos);
        siteText = (TextView) findViewById(R.id.pos_site);
        dateText = (TextView) findViewById(R.id.pos_date);
        moneyEdit = (EditText) findViewById(R.id.pos_money);
        numEdit = (EditText) findViewById(R.id.pos_num);
        packageEdit = (EditText) findViewById(R.id.pos_package);
        remarkEdit = (EditText) findViewById(R.id.pos_remark);
        findViewById(R.id.btn_select_store).setOnClickListener(this);
        findViewById(R.id.btn_select_time).setOnClickListener(this);
        findViewById(R.id.pos_save).setOnClickListener(this);
        // Whether this extra is present decides between entry mode and edit mode.
        RespPos pos = (RespPos) getIntent().getSerializableExtra("pos");
        if (pos == null) {
            getTitleView().setTitleText(R.string.pos_input);
            getTitleView().setRightButton(getString(R.string.pos_history), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UiHelper.showPosHistorySearch(AddPosActivity.this);
                }
            });
            // In entry mode the date defaults to today in yyyy.MM.dd form, the same text that is
            // later sent as posTime.
            dateText.setText(DateUtils.getDate(new Date(), "yyyy.MM.dd"));
        } else {
            getTitleView().setTitleText(R.string.modify_pos);
            siteKey = pos.getSiteKey();
            siteText.setText(pos.getSiteName());
            dateText.setText(pos.getPosTime());
            moneyEdit.setText(pos.getPosMoney());
            numEdit.setText(String.valueOf(pos.getPosNum()));
            packageEdit.setText(String.valueOf(pos.getPosPackage()));
            remarkEdit.setText(pos.getReMark());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_select_store:
                Bundle bundle = new Bundle();
                // Asks the site picker to offer only sites of type "300", the same filter the
                // history screen uses.
                bundle.putString("siteTypes", "300");
                UiHelper.showSiteSelect(this, bundle);
                break;
            case R.id.btn_select_time:
                UiHelper.showDateSelect(this);
                break;
            case R.id.pos_save:
                save();
                break;
        }
    }

    private void save() {
        // Checks run in order: store first, then amount. The two count fields are never rejected.
        if (TextUtils.isEmpty(siteKey)) {
            showToast(R.string.site_is_null);
            return;
        }
        String money = moneyEdit.getText().toString().trim();
        if (money.isEmpty()) {
            showToast(R.string.pos_money_is_null);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("action", "savePos");
        params.put("uid", Application.getInstance().getLoginUid());
        params.put("siteKey", siteKey);
        // The date is sent exactly as shown. That is today's date, the edited record's date, or
        // the picker's result.
        params.put("posTime", dateText.getText().toString());
        params.put("posMoney", money);
        // A blank count becomes "0"; for example, an empty item-count field sends posPackage=0.
        params.put("posNum", number(numEdit));
        params.put("posPackage", number(packageEdit));
        params.put("reMark", remarkEdit.getText().toString().trim());
        // The loading dialog is shown before the request and hidden in both callbacks.
        DialogHelp.showLoading(this);
        ApiManager.savePos(this, params, new IDataCallBack<Resp>() {
            @Override
            public void onSuccess(Resp resp) {
                DialogHelp.hideLoading();
                showToast(R.string.pos_save_succeed);
                // The broadcast lets a listening history list reload. RESULT_OK lets a caller,
                // such as the detail screen, react to the change.
                sendBroadcast(new Intent(UiHelper.INTENT_ACTION_POS_REFRESH));
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                DialogHelp.hideLoading();
                showToast(code, msg);
            }
        });
    }

    /** 单数、件数不填为 0 */
    private static String number(EditText edit) {
        // Trims before the empty check, so input of only spaces also counts as blank.
        String text = edit.getText().toString().trim();
        return text.isEmpty() ? "0" : text;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing, and this also guards the data reads below.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == UiHelper.REQUEST_CODE_FOR_RESULT_SELECT_SITE) {
            // Keeps the key used by save and shows the store's name next to it.
            siteKey = data.getStringExtra("siteKey");
            siteText.setText(data.getStringExtra("siteName"));
        } else if (requestCode == UiHelper.REQUEST_CODE_FOR_RESULT_DATESEL) {
            // Only the start date of the picker's result is used.
            dateText.setText(data.getStringExtra("date_res_start"));
        }
    }
}
