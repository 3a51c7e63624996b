/*
 * Shows one POS record passed as "pos" and lets the user edit or delete it. Edit opens the update
 * screen, and when that returns RESULT_OK this screen also returns RESULT_OK and finishes. Delete
 * asks for confirmation, then sends the record's store and date to the server, with the response
 * handled by a callback from AccountDetailActivity.done.
 */
package com.soldanix.zky.ui.pos;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.soldanix.sdk.model.resp.RespPos;
import com.soldanix.zky.R;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.helper.DialogHelp;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.BaseActivity;
import com.soldanix.zky.ui.account.AccountDetailActivity;
import com.soldanix.zky.widget.dialog.CustomDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * POS 详情：一条 POS 数据；可修改或删除，之后以 RESULT_OK 返回历史列表
 */
public class PosDetailActivity extends BaseActivity {

    /**
     * Record passed in the "pos" extra. It is required: the title button, the text block and
     * delete all read from it.
     */
    private RespPos pos;
    private CustomDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_pos_detail);
        getTitleView().setTitleText(R.string.pos_detail);
        pos = (RespPos) getIntent().getSerializableExtra("pos");
        getTitleView().setRightButton(getString(R.string.modify_pos), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result of the update screen is handled in onActivityResult.
                UiHelper.showPosUpdate(PosDetailActivity.this, pos);
            }
        });
        ((TextView) findViewById(R.id.pos_detail)).setText(getString(R.string.store) + ": " + pos.getSiteName()
                + "\n" + getString(R.string.date) + ": " + pos.getPosTime()
                + "\n" + getString(R.string.pos_money) + ": " + pos.getPosMoney()
                + "\n" + getString(R.string.pos_num) + ": " + pos.getPosNum()
                + "\n" + getString(R.string.pos_package) + ": " + pos.getPosPackage()
                + "\n" + getString(R.string.pos_remark) + ": " + (pos.getReMark() == null ? "" : pos.getReMark()));
        findViewById(R.id.pos_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is kept in a field so that its own positive-button listener can
                // dismiss it.
                dialog = new CustomDialog.Builder(PosDetailActivity.this).setMessage(getString(R.string.delete_pos))
                        .setPositiveButton(getString(R.string.affirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                delete();
                            }
                        }).create();
                dialog.show();
            }
        });
    }

    private void delete() {
        Map<String, String> params = new HashMap<>();
        params.put("action", "delPos");
        params.put("uid", Application.getInstance().getLoginUid());
        // The record is identified by store key and date, the same pair that saving sends, not by
        // an id.
        params.put("siteKey", pos.getSiteKey());
        params.put("posTime", pos.getPosTime());
        // The loading dialog is shown here; the response is handled entirely by the callback
        // passed below.
        DialogHelp.showLoading(this);
        ApiManager.delPos(this, params, AccountDetailActivity.done(this, R.string.delete_pos_data_succeed));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 修改后这条数据已变，回到列表重新加载
        if (requestCode == UiHelper.REQUEST_CODE_FOR_RESULT_POSUPT && resultCode == RESULT_OK) {
            // Passes the edit back to the caller before closing.
            setResult(RESULT_OK);
            finish();
        }
    }
}
