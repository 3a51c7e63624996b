/*
 * Lists the user's stores for the live-inspection menu, as returned by the server together with a
 * flag for whether each store was inspected today. Tapping a store starts an inspection, but a
 * store already inspected today first asks for confirmation in a dialog. The title button keeps
 * the loaded stores that still have rows in the local record table and opens the interrupted-store
 * list with them, or shows a tip when none have rows. storeExtra builds the siteKey/siteName
 * bundle that the inspection list reads, and InterruptedStoreActivity reuses it.
 */
package com.soldanix.zky.ui.inspection.live;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.soldanix.sdk.db.InterruptedInspectionRecordDao;
import com.soldanix.sdk.model.bean.Menu;
import com.soldanix.sdk.model.bean.Store;
import com.soldanix.sdk.model.resp.RespStores;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;
import com.soldanix.zky.R;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.constants.MenuIdentity;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.BaseActivity;
import com.soldanix.zky.ui.inspection.live.adapter.LvStoreInspectionAdapter;
import com.soldanix.zky.widget.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 现场巡店 (60030): 选门店开始检查, 今天已巡过的先确认; 标题栏进入中断了的门店
 */
public class LiveStoreInspectionActivity extends BaseActivity {

    /**
     * Filled once by the request. Until then the interrupted button finds no stores and shows its
     * tip.
     */
    private List<Store> stores = new ArrayList<>();
    private LvStoreInspectionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_live_store_inspection);
        // The launching intent must carry a Serializable Menu, whose name becomes the title.
        getTitleView().setTitleText(((Menu) getIntent().getSerializableExtra("menu")).getMenuName());
        getTitleView().setRightButton(getString(R.string.today_interrupted_inspection), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInterrupted();
            }
        });
        ListView listView = (ListView) findViewById(R.id.live_store_list);
        adapter = new LvStoreInspectionAdapter(this, stores, MenuIdentity.LIVE_INSPECTION);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                inspect(stores.get(position));
            }
        });

        Map<String, String> params = new HashMap<>();
        params.put("action", "getUserSiteListByTypeForTodayInspected");
        params.put("uid", Application.getInstance().getLoginUid());
        params.put("menuId", MenuIdentity.LIVE_INSPECTION);
        ApiManager.getUserSiteListByTypeForTodayInspected(this, params, new IDataCallBack<RespStores>() {
            @Override
            public void onSuccess(RespStores resp) {
                // A null site list leaves the list empty, but the adapter is still notified.
                if (resp.getSites() != null) {
                    stores.addAll(resp.getSites());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                showToast(errCode, errMsg);
            }
        });
    }

    /**
     * Package-private so that InterruptedStoreActivity can build the same bundle. The keys match
     * those LiveInspectionListActivity reads.
     */
    static Bundle storeExtra(Store store) {
        Bundle bundle = new Bundle();
        bundle.putString("siteKey", store.getSiteKey());
        bundle.putString("siteName", store.getSiteName());
        return bundle;
    }

    private void inspect(final Store store) {
        if (!store.isTodayInspected()) {
            UiHelper.showLiveInspectionListActivity(this, storeExtra(store));
            return;
        }
        // The one-element array lets the confirm listener dismiss the dialog that is created after
        // it.
        final CustomDialog[] dialog = new CustomDialog[1];
        dialog[0] = new CustomDialog.Builder(this).setMessage(getString(R.string.today_has_been_inspect_whether_again))
                .setPositiveButton(getString(R.string.affirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog[0].dismiss();
                        UiHelper.showLiveInspectionListActivity(LiveStoreInspectionActivity.this, storeExtra(store));
                    }
                }).create();
        dialog[0].show();
    }

    /**
     * 本地还有检查记录的门店
     */
    private void showInterrupted() {
        InterruptedInspectionRecordDao recordDao = LiveInspectionListActivity.recordDao(this);
        ArrayList<Store> interrupted = new ArrayList<>();
        // Only stores in the loaded list are checked, so local rows for a store the server did not
        // return are not offered.
        for (Store store : stores) {
            // Any row counts, committed or not. Rows are removed only after all of a site's rows
            // are committed, so a partly submitted store still appears here.
            if (recordDao.queryBuilder().where(InterruptedInspectionRecordDao.Properties.SiteKey.eq(store.getSiteKey())).count() > 0) {
                interrupted.add(store);
            }
        }
        if (interrupted.isEmpty()) {
            showToast(R.string.today_not_interrupted_inspection);
            return;
        }
        Bundle bundle = new Bundle();
        // The ArrayList is passed as a Serializable, which matches the cast in
        // InterruptedStoreActivity.
        bundle.putSerializable("stores", interrupted);
        UiHelper.showInterruptedStoreActivity(this, bundle);
    }
}
