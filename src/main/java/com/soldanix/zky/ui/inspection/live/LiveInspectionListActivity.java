/*
 * Runs a live store inspection. It fetches the site's problem categories, makes sure each
 * sub-problem has a local record, and shows one tab per top-level category with an
 * "inspected/total" label. Records live in a local greenDAO table keyed by siteKey and problemId,
 * and every refresh queries them again, so changes made by the camera, detail and photo-edit
 * screens appear through onResume. Row buttons judge a record, open its photo or the camera, or
 * submit it; the title button submits every uncommitted record after confirmation. Once the site
 * has no uncommitted record left, all its rows are deleted and the screen closes.
 */
package com.soldanix.zky.ui.inspection.live;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.soldanix.sdk.db.DaoMaster;
import com.soldanix.sdk.db.InterruptedInspectionRecordDao;
import com.soldanix.sdk.db.bean.InterruptedInspectionRecord;
import com.soldanix.sdk.model.bean.Category;
import com.soldanix.sdk.model.resp.Resp;
import com.soldanix.sdk.model.resp.RespCategory;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;
import com.soldanix.sdk.utils.DateUtils;
import com.soldanix.zky.R;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.helper.DialogHelp;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.BaseActivity;
import com.soldanix.zky.ui.inspection.InspectionConstant;
import com.soldanix.zky.ui.inspection.live.adapter.LvInspectionListAdapter;
import com.soldanix.zky.ui.inspection.record.InspPhotoEditActivity;
import com.soldanix.zky.widget.dialog.CustomDialog;
import com.soldanix.zky.widget.viewpager.TabLayout;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 现场巡店: 按问题大类分页 (页签上显示进度), 逐项判合格 / 不合格、拍照, 单项或全部提交。
 * 检查结果随时存在本地数据库, 中断后再进入时接着检查; 全部提交后删除。
 */
public class LiveInspectionListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Store key from the launching bundle. It scopes every query and every inserted record.
     */
    private String siteKey;
    private InterruptedInspectionRecordDao recordDao;
    /**
     * Top-level categories from the server, each with its sub-problems in getChildren. Tab index i
     * maps to categories.get(i).
     */
    private List<Category> categories = new ArrayList<>();
    /**
     * Records of the selected tab, shared with the adapter. Rows carry their position as a view
     * tag, and onClick uses that position to index this list.
     */
    private ArrayList<InterruptedInspectionRecord> shown = new ArrayList<>();
    private LvInspectionListAdapter adapter;
    private TabLayout tabLayout;
    private int tab;

    /**
     * 现场巡店本地记录表 (不缓存实体, 几个界面改同一条记录)
     */
    public static InterruptedInspectionRecordDao recordDao(Context context) {
        // Each call opens a new session. With IdentityScopeType.None, every load builds a new
        // entity, so an object held by one screen never hides a write made by another. The helper
        // is an anonymous subclass because OpenHelper is abstract.
        return new DaoMaster(new DaoMaster.OpenHelper(context, "Inspection.db") {}.getWritableDatabase())
                .newSession(IdentityScopeType.None).getInterruptedInspectionRecordDao();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_live_inspection_list);
        Bundle extra = getIntent().getBundleExtra("extra");
        siteKey = extra.getString("siteKey");
        getTitleView().setTitleText(extra.getString("siteName"));
        getTitleView().setRightButton(getString(R.string.to_commit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitAll();
            }
        });
        recordDao = recordDao(this);
        // Passing this as the listener routes the row buttons to onClick.
        adapter = new LvInspectionListAdapter(this, shown, this);
        ((ListView) findViewById(R.id.live_inspection_list)).setAdapter(adapter);
        tabLayout = (TabLayout) findViewById(R.id.live_inspection_tabs);
        tabLayout.setOnSelectedCallBack(new TabLayout.OnSelectedCallBack() {
            @Override
            public void selected(int position) {
                tab = position;
                showTab();
            }
        });

        Map<String, String> params = new HashMap<>();
        params.put("action", "getInspectionClass");
        params.put("uid", Application.getInstance().getLoginUid());
        params.put("siteKey", siteKey);
        ApiManager.getInspectionClass(this, params, new IDataCallBack<RespCategory>() {
            @Override
            public void onSuccess(RespCategory resp) {
                // The categories are appended once, after the single request made in onCreate
                // succeeds.
                categories.addAll(resp.getCategoryList());
                // 没有本地记录的问题新建一条 (未检查)
                String now = DateUtils.getDate(new Date(), "yyyy-MM-dd HH:mm:ss");
                for (Category main : categories) {
                    for (Category sub : main.getChildren()) {
                        // Existing rows are kept, so an interrupted inspection resumes with its
                        // earlier judgments. Only missing problems get a new row: the null id lets
                        // the database assign one, and the row has an empty description, not
                        // committed, the current time, and type RECORD_PROCESSED, which the
                        // progress count and commit checks treat as not yet judged.
                        if (record("" + sub.getId()) == null) {
                            recordDao.insert(new InterruptedInspectionRecord(null, siteKey, "" + sub.getId(), sub.getName(), "",
                                    InspectionConstant.RECORD_PROCESSED, false, now, null, null));
                        }
                    }
                }
                for (int i = 0; i < categories.size(); i++) {
                    // Labels are computed after the inserts, so every sub-problem has a record to
                    // count.
                    tabLayout.addTab(i, categories.get(i).getName(), progress(i));
                }
                // Selects the first tab, which matches the initial value of tab.
                tabLayout.initStrip(0);
                showTab();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                showToast(errCode, errMsg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 拍照、编辑详情后记录可能已变
        if (!categories.isEmpty()) {
            showTab();
        }
    }

    private InterruptedInspectionRecord record(String problemId) {
        // unique() returns null when no row matches and throws when more than one row matches.
        return recordDao.queryBuilder().where(InterruptedInspectionRecordDao.Properties.SiteKey.eq(siteKey),
                InterruptedInspectionRecordDao.Properties.ProblemId.eq(problemId)).unique();
    }

    /**
     * Builds one record per sub-problem, in category order, freshly queried on each call.
     */
    private List<InterruptedInspectionRecord> records(int position) {
        List<InterruptedInspectionRecord> list = new ArrayList<>();
        for (Category sub : categories.get(position).getChildren()) {
            list.add(record("" + sub.getId()));
        }
        return list;
    }

    /**
     * 已检查数/问题数, 如 1/4
     */
    private String progress(int position) {
        // Counts every record whose type is no longer RECORD_PROCESSED. For example, 3 judged out
        // of 5 sub-problems gives "3/5".
        List<InterruptedInspectionRecord> list = records(position);
        int done = 0;
        for (InterruptedInspectionRecord record : list) {
            if (!InspectionConstant.RECORD_PROCESSED.equals(record.getType())) {
                done++;
            }
        }
        return done + "/" + list.size();
    }

    private void showTab() {
        shown.clear();
        shown.addAll(records(tab));
        adapter.notifyDataSetChanged();
        // The label is refreshed because a judgment or submit may have changed the count.
        tabLayout.setTabProgress(tab, progress(tab));
    }

    @Override
    public void onClick(View v) {
        InterruptedInspectionRecord record = shown.get((int) v.getTag());
        Bundle bundle = new Bundle();
        bundle.putLong("recordId", record.getId());
        switch (v.getId()) {
            case R.id.item_img_qualified:
            case R.id.item_img_no_qualified:
                // Committed records can no longer be changed. A second tap replaces the earlier
                // judgment, and either judgment counts as inspected.
                if (!record.getIsCommit()) {
                    record.setType(v.getId() == R.id.item_img_qualified ? InspectionConstant.RECORD_QUALIFIED : InspectionConstant.RECORD_UNQUALIFIED);
                    recordDao.update(record);
                    showTab();
                }
                break;
            case R.id.item_img_icon:
                // A record with a photo opens the details screen, where the photo can be retaken.
                // A record without one opens the camera, but only while it is uncommitted.
                if (record.getImageBase64() != null) {
                    UiHelper.showLocalInspectionRecordDetails(this, bundle);
                } else if (!record.getIsCommit()) {
                    UiHelper.showLiveInspectionCameraActivity(this, bundle);
                }
                break;
            case R.id.item_txt_commit:
                // A single submit needs an uncommitted record that has been judged.
                if (!record.getIsCommit() && !InspectionConstant.RECORD_PROCESSED.equals(record.getType())) {
                    commit(Collections.singletonList(record));
                }
                break;
        }
    }

    private void commitAll() {
        final List<InterruptedInspectionRecord> list = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            for (InterruptedInspectionRecord record : records(i)) {
                // Any unjudged record in any tab stops the whole submit with a tip before anything
                // is sent.
                if (InspectionConstant.RECORD_PROCESSED.equals(record.getType())) {
                    showToast(R.string.all_records_commit_tip);
                    return;
                }
                // Committed records are skipped. If all are committed, the list is empty, and
                // commit sends nothing after confirmation.
                if (!record.getIsCommit()) {
                    list.add(record);
                }
            }
        }
        // The one-element array lets the button listener reach the dialog that is created after
        // it.
        final CustomDialog[] dialog = new CustomDialog[1];
        dialog[0] = new CustomDialog.Builder(this).setMessage(getString(R.string.sure_to_commit))
                .setPositiveButton(getString(R.string.affirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog[0].dismiss();
                        commit(list);
                    }
                }).create();
        dialog[0].show();
    }

    private void commit(final List<InterruptedInspectionRecord> list) {
        JSONArray array = new JSONArray();
        for (InterruptedInspectionRecord record : list) {
            // 不合格项须拍照
            if (InspectionConstant.RECORD_UNQUALIFIED.equals(record.getType()) && record.getImageBase64() == null) {
                showToast(R.string.unqualified_record_commit_tip);
                return;
            }
            JSONObject one = new JSONObject();
            one.put("siteKey", siteKey);
            one.put("type", record.getType());
            one.put("categoryIds", record.getProblemId());
            one.put("description", record.getDes());
            one.put("createTime", record.getHappenedTime());
            if (record.getImageBase64() != null) {
                // Photo bytes are sent as Base64 with no line breaks. Records without a photo omit
                // img.
                one.put("img", Base64.encodeToString(record.getImageBase64(), Base64.NO_WRAP));
            }
            array.add(one);
        }
        if (array.isEmpty()) {
            return;
        }
        // submitRecords shows the loading dialog, so both callbacks hide it.
        InspPhotoEditActivity.submitRecords(this, InspectionConstant.SOURCE_LIVE, array, new IDataCallBack<Resp>() {
            @Override
            public void onSuccess(Resp resp) {
                DialogHelp.hideLoading();
                for (InterruptedInspectionRecord record : list) {
                    record.setIsCommit(true);
                    recordDao.update(record);
                }
                showToast(R.string.success_to_save_inspection_record);
                // 全部提交后本次巡店结束
                if (recordDao.queryBuilder().where(InterruptedInspectionRecordDao.Properties.SiteKey.eq(siteKey),
                        InterruptedInspectionRecordDao.Properties.IsCommit.eq(false)).count() == 0) {
                    recordDao.queryBuilder().where(InterruptedInspectionRecordDao.Properties.SiteKey.eq(siteKey))
                            .buildDelete().executeDeleteWithoutDetachingEntities();
                    finish();
                } else {
                    showTab();
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                DialogHelp.hideLoading();
                showToast(errCode, errMsg);
            }
        });
    }
}
