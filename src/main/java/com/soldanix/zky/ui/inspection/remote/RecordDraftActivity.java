/*
 * Builds a list for the site of one record per child category, each starting undecided with type
 * "0"; main categories themselves do not become records. Adapter callbacks mark a record qualified
 * or unqualified, open the screenshot editor for it, or commit it on its own. commitAll gathers
 * every uncommitted, decided record, asks for confirmation and sends them in one batch through
 * InspPhotoEditActivity.submitRecords; on success they are marked committed. The description that
 * comes back from the editor is written to the record at index editing.
 */
package com.soldanix.zky.ui.inspection.remote;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.soldanix.sdk.model.bean.Category;
import com.soldanix.sdk.model.bean.InspectionRecord;
import com.soldanix.sdk.model.resp.Resp;
import com.soldanix.sdk.model.resp.RespCategory;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;
import com.soldanix.zky.R;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.helper.DialogHelp;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.BaseActivity;
import com.soldanix.zky.ui.inspection.InspectionConstant;
import com.soldanix.zky.ui.inspection.record.InspPhotoEditActivity;
import com.soldanix.zky.ui.inspection.remote.adapter.ListViewInspectListAdapter;
import com.soldanix.zky.widget.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 远程巡店记录草稿: 门店 (extra 的 siteKey / siteName) 的各巡店问题逐项判合格或不合格, 单项或全部提交
 */
public class RecordDraftActivity extends BaseActivity implements ListViewInspectListAdapter.ItemSelectListener {

    private String siteKey;
    /**
     * Indices here match the adapter's positions, because the adapter was built with this same
     * list.
     */
    private List<InspectionRecord> records = new ArrayList<>();
    private ListViewInspectListAdapter adapter;
    /**
     * Index of the record sent to the editor. onActivityResult writes the returned description
     * back at this index, so it holds only the most recently opened record.
     */
    private int editing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_record_draft);
        Bundle extra = getIntent().getBundleExtra("extra");
        siteKey = extra.getString("siteKey");
        getTitleView().setTitleText(extra.getString("siteName"));
        getTitleView().setRightButton(getString(R.string.to_commit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitAll();
            }
        });
        adapter = new ListViewInspectListAdapter(this, records);
        adapter.setOnItemSelectListener(this);
        ((ListView) findViewById(R.id.record_draft_list)).setAdapter(adapter);

        Map<String, String> params = new HashMap<>();
        params.put("action", "getInspectionClass");
        params.put("uid", Application.getInstance().getLoginUid());
        params.put("siteKey", siteKey);
        ApiManager.getInspectionClass(this, params, new IDataCallBack<RespCategory>() {
            @Override
            public void onSuccess(RespCategory resp) {
                // Each main category adds its children in response order.
                for (Category main : resp.getCategoryList()) {
                    for (Category sub : main.getChildren()) {
                        InspectionRecord record = new InspectionRecord();
                        // The record id is the child category id as a string; commit later sends
                        // it as categoryIds.
                        record.setId("" + sub.getId());
                        record.setCategoryName(sub.getName());
                        // Type "0" means undecided; both commit paths skip records with this type.
                        record.setType("0");
                        records.add(record);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                showToast(errCode, errMsg);
            }
        });
    }

    @Override
    public void onQualifiedClick(int position) {
        records.get(position).setType(InspectionConstant.RECORD_QUALIFIED);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onUnQualifiedClick(int position) {
        records.get(position).setType(InspectionConstant.RECORD_UNQUALIFIED);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onIconClick(int position) {
        editing = position;
        Bundle extra = new Bundle();
        // The record is sent to the editor serialized, and only its description is copied back in
        // onActivityResult.
        extra.putSerializable("record", records.get(position));
        UiHelper.showInspectionEditScreenShot(this, extra, InspectionConstant.SOURCE_REMOTE);
    }

    @Override
    public void onCommitClick(int position) {
        // Undecided records are ignored when committed one at a time.
        if (!"0".equals(records.get(position).getType())) {
            commit(Collections.singletonList(records.get(position)));
        }
    }

    private void commitAll() {
        final List<InspectionRecord> decided = new ArrayList<>();
        for (InspectionRecord record : records) {
            // Skips records that are already committed or still undecided, so a second commitAll
            // sends only what is new.
            if (!record.isCommit() && !"0".equals(record.getType())) {
                decided.add(record);
            }
        }
        // With nothing to send, no dialog is shown.
        if (decided.isEmpty()) {
            return;
        }
        // The one-element array lets the confirm listener dismiss the dialog that is created in
        // the same expression.
        final CustomDialog[] dialog = new CustomDialog[1];
        dialog[0] = new CustomDialog.Builder(this).setMessage(getString(R.string.all_records_commit_tip))
                .setPositiveButton(getString(R.string.affirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog[0].dismiss();
                        commit(decided);
                    }
                }).create();
        dialog[0].show();
    }

    private void commit(final List<InspectionRecord> list) {
        JSONArray array = new JSONArray();
        for (InspectionRecord record : list) {
            JSONObject one = new JSONObject();
            one.put("siteKey", siteKey);
            one.put("type", record.getType());
            // The record id is the child category id, sent as categoryIds.
            one.put("categoryIds", record.getId());
            // A null description is sent as an empty string.
            one.put("description", record.getDescription() == null ? "" : record.getDescription());
            array.add(one);
        }
        // Both callbacks hide the loading dialog; success also marks the sent records committed.
        InspPhotoEditActivity.submitRecords(this, InspectionConstant.SOURCE_REMOTE, array, new IDataCallBack<Resp>() {
            @Override
            public void onSuccess(Resp resp) {
                DialogHelp.hideLoading();
                for (InspectionRecord record : list) {
                    // Marking the records committed keeps commitAll from sending them again.
                    record.setCommit(true);
                }
                adapter.notifyDataSetChanged();
                showToast(R.string.success_to_save_inspection_record);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                DialogHelp.hideLoading();
                showToast(errCode, errMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to an OK result from the screenshot editor; other requests and cancellations
        // are ignored.
        if (requestCode == UiHelper.REQUEST_CODE_FOR_RESULT_INSPECTION_EDIT_PHOTO && resultCode == RESULT_OK) {
            InspectionRecord edited = (InspectionRecord) data.getBundleExtra("extra").getSerializable("record");
            records.get(editing).setDescription(edited.getDescription());
            adapter.notifyDataSetChanged();
        }
    }
}
