/*
 * Shows one inspection record that arrives in the launching intent's "extra" bundle under
 * "record", and lets the user edit its description. A record that is still processing and not of
 * the qualified type also gets a button to mark it processed. Both the title-bar save button and
 * the processed button build their request through params(), which also shows the loading dialog,
 * and both use a callback from callBack(). On success the callback broadcasts the record-handle
 * action so the record list refreshes, returns RESULT_OK and closes the screen. On error it shows
 * the message and leaves the screen open, so the user can try again.
 */
package com.soldanix.zky.ui.inspection.record;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.soldanix.sdk.model.bean.InspectionRecord;
import com.soldanix.sdk.model.resp.Resp;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;
import com.soldanix.sdk.widget.smartimageview.SmartImageView;
import com.soldanix.zky.R;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.helper.DialogHelp;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.BaseActivity;
import com.soldanix.zky.ui.inspection.InspectionConstant;
import com.soldanix.zky.ui.inspection.record.adapter.ListViewInspectionRecordAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 巡店记录详情: 修改描述, 处理中的不合格记录可标为已处理; 成功后通知记录列表刷新
 */
public class InspRecDetailsActivity extends BaseActivity {

    private InspectionRecord record;
    private EditText descriptionEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_insp_rec_details);
        getTitleView().setTitleText(R.string.details);
        Bundle extra = getIntent().getBundleExtra("extra");
        // The launcher must supply both the "extra" bundle and a serializable record in it; if the
        // bundle is missing, extra is null and this line throws NullPointerException.
        record = (InspectionRecord) extra.getSerializable("record");

        ((SmartImageView) findViewById(R.id.rec_details_image)).setImageUrl(record.getImg());
        ((TextView) findViewById(R.id.rec_details_category)).setText(ListViewInspectionRecordAdapter.categoryText(record.getCategoryName()));
        ((TextView) findViewById(R.id.rec_details_site)).setText(record.getSiteName());
        ((TextView) findViewById(R.id.rec_details_creator)).setText(getString(R.string.record_) + record.getCreator() + "  " + record.getCreateTime());
        // Any status other than RECORD_PROCESSING, including null, is shown as processed and hides
        // the processed button.
        boolean processing = InspectionConstant.RECORD_PROCESSING.equals(record.getRecordStatus());
        ((TextView) findViewById(R.id.rec_details_status)).setText(processing ? R.string.processing : R.string.processed);
        descriptionEdit = (EditText) findViewById(R.id.rec_details_description);
        descriptionEdit.setText(record.getDescription());

        getTitleView().setRightButton(getString(R.string.save), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving sends only action, uid, id and the trimmed description, so the record's
                // status does not change.
                Map<String, String> params = params("editInspectionRecords");
                params.put("description", descriptionEdit.getText().toString().trim());
                ApiManager.editInspectionRecords(InspRecDetailsActivity.this, params, callBack());
            }
        });
        // 合格记录 (type "1") 无需处理
        View processedBtn = findViewById(R.id.rec_details_processed);
        // The check reads "type" from the bundle, not from the record. The button is made visible
        // only when both conditions hold; otherwise it keeps the visibility the layout gives it.
        if (processing && !InspectionConstant.RECORD_QUALIFIED.equals(extra.getString("type"))) {
            processedBtn.setVisibility(View.VISIBLE);
        }
        processedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marking the record processed also sends the current trimmed description, so any
                // text edited on this screen is saved in the same request.
                Map<String, String> params = params("addInspectionStatus");
                params.put("status", InspectionConstant.RECORD_PROCESSED);
                params.put("description", descriptionEdit.getText().toString().trim());
                ApiManager.addInspectionStatus(InspRecDetailsActivity.this, params, callBack());
            }
        });
    }

    /**
     * Both request paths build their parameters here, so the loading dialog always appears just
     * before the ApiManager call; callBack() hides it on success and on error.
     */
    private Map<String, String> params(String action) {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        params.put("uid", Application.getInstance().getLoginUid());
        params.put("id", record.getId());
        DialogHelp.showLoading(this);
        return params;
    }

    /**
     * Each request gets a new callback instance.
     */
    private IDataCallBack<Resp> callBack() {
        return new IDataCallBack<Resp>() {
            @Override
            public void onSuccess(Resp resp) {
                DialogHelp.hideLoading();
                showToast(R.string.save_success);
                // The broadcast is what makes an open record list refresh, because that list
                // listens for this action.
                sendBroadcast(new Intent(UiHelper.INTENT_ACTION_INSPECTION_RECORD_HANDLE));
                // RESULT_OK is set before finish() so a caller waiting for a result sees success.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                DialogHelp.hideLoading();
                showToast(errCode, errMsg);
            }
        };
    }
}
