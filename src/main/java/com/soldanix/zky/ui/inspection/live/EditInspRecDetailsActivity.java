/*
 * Shows one local live-inspection record, chosen by the recordId in the launching bundle, so the
 * user can edit its description or retake its photo. Tapping the image opens the camera screen
 * with the same bundle, and that screen writes the new photo straight into the database row.
 * onResume then reloads the row to show the new photo. Saving reloads the row again before it
 * applies the description, so the stale copy held here cannot overwrite the new photo.
 */
package com.soldanix.zky.ui.inspection.live;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldanix.sdk.db.InterruptedInspectionRecordDao;
import com.soldanix.sdk.db.bean.InterruptedInspectionRecord;
import com.soldanix.sdk.utils.ImageUtil;
import com.soldanix.zky.R;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.ui.BaseActivity;

/**
 * 现场巡店本地记录详情 (extra 的 recordId): 改描述, 点图片重拍; 保存后以 26 返回检查列表
 */
public class EditInspRecDetailsActivity extends BaseActivity {

    private InterruptedInspectionRecordDao recordDao;
    private InterruptedInspectionRecord record;
    private Bundle extra;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_edit_insp_record_details);
        getTitleView().setTitleText(R.string.details);
        extra = getIntent().getBundleExtra("extra");
        recordDao = LiveInspectionListActivity.recordDao(this);
        // The bundle must hold recordId. The DAO keeps no identity cache, so each load returns a
        // new object built from the current row.
        record = recordDao.load(extra.getLong("recordId"));
        ((TextView) findViewById(R.id.edit_record_problem)).setText(record.getProblemName());
        final EditText descriptionEdit = (EditText) findViewById(R.id.edit_record_description);
        descriptionEdit.setText(record.getDes());
        findViewById(R.id.edit_record_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiHelper.showLiveInspectionCameraActivity(EditInspRecDetailsActivity.this, extra);
            }
        });
        findViewById(R.id.edit_record_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 照片可能已重拍, 先取最新的
                record = recordDao.load(record.getId());
                // The trimmed text replaces the stored description, and an empty field stores an
                // empty string.
                record.setDes(descriptionEdit.getText().toString().trim());
                recordDao.update(record);
                setResult(UiHelper.RESULT_CODE_FOR_INSPECTION_LIST_RECORD_DETALT);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 重拍后显示新照片
        ((ImageView) findViewById(R.id.edit_record_image)).setImageBitmap(
                ImageUtil.getPicFromBytes(recordDao.load(record.getId()).getImageBase64(), null));
    }
}
