/*
 * Edits an inspection item's description in one of three modes, chosen by the intent extras in
 * order. With draftsRecordId, it loads the listed screenshot drafts, lets the user pick problem
 * categories on another screen, and submits one unqualified record per draft; on success it
 * deletes the drafts and broadcasts. With photoId, it updates the description of a local
 * live-inspection row. Otherwise it edits the InspectionRecord from the bundle and hands it back
 * in the result. submitRecords also serves the live inspection list for sending one or several
 * records.
 */
package com.soldanix.zky.ui.inspection.record;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.soldanix.sdk.db.InterruptedInspectionRecordDao;
import com.soldanix.sdk.db.bean.InterruptedInspectionRecord;
import com.soldanix.sdk.db.bean.RecordDrafts;
import com.soldanix.sdk.model.bean.InspectionRecord;
import com.soldanix.sdk.model.resp.Resp;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;
import com.soldanix.sdk.utils.ImageUtil;
import com.soldanix.sdk.utils.RecordDraftsDaoUtils;
import com.soldanix.zky.R;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.helper.DialogHelp;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.BaseActivity;
import com.soldanix.zky.ui.inspection.InspectionConstant;
import com.soldanix.zky.ui.inspection.live.LiveInspectionListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 编辑巡店截图: 草稿 (draftsRecordId, 逗号分隔) 选问题分类、写描述后提交为巡店记录;
 * 现场巡店的本地记录 (photoId) 或待提交的记录项 (extra 中的 record) 只改描述后返回
 */
public class InspPhotoEditActivity extends BaseActivity {

    /**
     * Set only in draft mode, and used by the success callback to delete the drafts.
     */
    private RecordDraftsDaoUtils draftsDao;
    private List<RecordDrafts> drafts = new ArrayList<>();
    private InterruptedInspectionRecordDao recordDao;
    /**
     * Non-null only in photoId mode; save tests it first.
     */
    private InterruptedInspectionRecord localRecord;
    /**
     * Non-null only in bundle mode. onCreate sets at most one of the mode fields, so save's checks
     * do not overlap.
     */
    private InspectionRecord record;
    /**
     * May be null, in which case draft submits use SOURCE_REMOTE.
     */
    private String source;

    private TextView categoryText;
    private EditText descriptionEdit;
    /**
     * The category screen's own selection state. It is passed back to that screen so that
     * reopening it shows the earlier choices.
     */
    private ArrayList<String> checkItems = new ArrayList<>();
    /**
     * The selected category ids. An empty list blocks draft submission.
     */
    private ArrayList<String> problemIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_inspection_photo_edit);
        getTitleView().setTitleText(R.string.edit_photo);
        ImageView image = (ImageView) findViewById(R.id.photo_edit_image);
        categoryText = (TextView) findViewById(R.id.photo_edit_category);
        descriptionEdit = (EditText) findViewById(R.id.photo_edit_description);
        source = getIntent().getStringExtra("source");
        String draftsRecordId = getIntent().getStringExtra("draftsRecordId");
        Bundle extra = getIntent().getBundleExtra("extra");
        // -1 means the extra is absent.
        long photoId = getIntent().getLongExtra("photoId", -1);

        if (draftsRecordId != null) {
            draftsDao = new RecordDraftsDaoUtils(this);
            // For example, "12,15" queries id "12" and then id "15", and each query may add any
            // number of drafts.
            for (String id : draftsRecordId.split(",")) {
                drafts.addAll(draftsDao.queryById(id));
            }
            String photoPath = getIntent().getStringExtra("photoPath");
            // The photoPath file is preferred. Without it, the first draft's image is shown, so at
            // least one draft must be found.
            image.setImageBitmap(photoPath != null ? BitmapFactory.decodeFile(photoPath)
                    : ImageUtil.getPicFromBytes(drafts.get(0).getImageBase64(), null));
            findViewById(R.id.photo_edit_category_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the earlier selection as a list and as a comma-joined id string; the
                    // answer arrives in onActivityResult.
                    UiHelper.showInspectionRecordCategory(InspPhotoEditActivity.this, checkItems, TextUtils.join(",", problemIds));
                }
            });
        } else if (photoId != -1) {
            recordDao = LiveInspectionListActivity.recordDao(this);
            localRecord = recordDao.load(photoId);
            image.setImageBitmap(ImageUtil.getPicFromBytes(localRecord.getImageBase64(), null));
            categoryText.setText(localRecord.getProblemName());
            descriptionEdit.setText(localRecord.getDes());
        } else {
            // This fallback needs an extra bundle that holds "record".
            record = (InspectionRecord) extra.getSerializable("record");
            image.setVisibility(View.GONE);
            categoryText.setText(record.getCategoryName());
            descriptionEdit.setText(record.getDescription());
        }

        findViewById(R.id.photo_edit_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        String description = descriptionEdit.getText().toString().trim();
        if (localRecord != null) {
            localRecord.setDes(description);
            recordDao.update(localRecord);
            setResult(RESULT_OK);
            finish();
            return;
        }
        if (record != null) {
            record.setDescription(description);
            Bundle extra = new Bundle();
            extra.putSerializable("record", record);
            // The edited record goes back under "record" inside an "extra" bundle, the same shape
            // in which it arrived.
            setResult(RESULT_OK, new Intent().putExtra("extra", extra));
            finish();
            return;
        }
        // Draft mode needs at least one category before anything is sent.
        if (problemIds.isEmpty()) {
            showToast(R.string.please_select_problem_category);
            return;
        }
        IDataCallBack<Resp> callBack = new IDataCallBack<Resp>() {
            @Override
            public void onSuccess(Resp resp) {
                DialogHelp.hideLoading();
                for (RecordDrafts draft : drafts) {
                    draftsDao.delete(draft.getId());
                }
                showToast(R.string.success_to_save_inspection_record);
                // Announces the saved drafts with the edit-photo action before returning OK.
                sendBroadcast(new Intent(UiHelper.INTENT_ACTION_INSPECTION_EDIT_PHOTO));
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                DialogHelp.hideLoading();
                showToast(errCode, errMsg);
            }
        };
        // 多张截图共用分类和描述, 各自一条记录
        JSONArray records = new JSONArray();
        for (RecordDrafts draft : drafts) {
            JSONObject one = new JSONObject();
            one.put("siteKey", draft.getSiteKey());
            // Every draft is submitted as unqualified.
            one.put("type", InspectionConstant.RECORD_UNQUALIFIED);
            // Every draft gets the same ids; for example, selections 3 and 7 give "3,7".
            one.put("categoryIds", TextUtils.join(",", problemIds));
            one.put("description", description);
            one.put("createTime", draft.getHappenedTime());
            // The raw draft bytes are encoded as Base64 without line breaks.
            one.put("img", Base64.encodeToString(draft.getImageBase64(), Base64.NO_WRAP));
            records.add(one);
        }
        submitRecords(this, source == null ? InspectionConstant.SOURCE_REMOTE : source, records, callBack);
    }

    /**
     * 提交巡店记录: 一条时用 addInspectionRecord (记录的字段即参数), 多条时用 addInspectionRecords (records 为 JSON 数组)
     */
    public static void submitRecords(Activity activity, String source, JSONArray records, IDataCallBack<Resp> callBack) {
        // The loading dialog shown here must be hidden by the caller's callback.
        Map<String, String> params = new HashMap<>();
        params.put("uid", Application.getInstance().getLoginUid());
        params.put("source", source);
        DialogHelp.showLoading(activity);
        // A single record is flattened into request parameters, each value turned into a string
        // with String.valueOf. For example, its "type" field becomes a "type" parameter next to
        // uid and source.
        if (records.size() == 1) {
            params.put("action", "addInspectionRecord");
            for (Map.Entry<String, Object> field : records.getJSONObject(0).entrySet()) {
                params.put(field.getKey(), String.valueOf(field.getValue()));
            }
            ApiManager.addInspectionRecord(activity, params, callBack);
        } else {
            // Any other count sends the whole array as one JSON string in the "records" parameter.
            params.put("action", "addInspectionRecords");
            params.put("records", records.toJSONString());
            ApiManager.addInspectionRecords(activity, params, callBack);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replaces both lists with the category screen's result and shows the chosen names joined
        // by ", ".
        if (requestCode == UiHelper.REQUEST_CODE_FOR_RESULT_INSPECTION_RECORD && resultCode == RESULT_OK) {
            checkItems = data.getStringArrayListExtra("checkItems");
            problemIds = data.getStringArrayListExtra("problemIds");
            categoryText.setText(TextUtils.join(", ", data.getStringArrayListExtra("problemNames")));
        }
    }
}
