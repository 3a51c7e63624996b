/*
 * Store picker shared by several inspection menus, with its behaviour chosen by the menuId extra.
 * loadStores fetches stores using menuId, module and dataType from the intent and refills the
 * stores list; for the record and report menus it also puts an all-stores row first. A row tap
 * opens the device screen directly for remote inspection. For any other menu it returns siteKey
 * and siteName as the result and finishes. Remote inspection also gets a search button, and its
 * result opens the device screen as well.
 */
package com.soldanix.zky.ui.inspection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.soldanix.sdk.model.bean.Store;
import com.soldanix.sdk.model.resp.RespStores;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;
import com.soldanix.zky.R;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.constants.Constant;
import com.soldanix.zky.constants.MenuIdentity;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.BaseActivity;
import com.soldanix.zky.ui.inspection.remote.adapter.ListViewInspectSiteAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 巡店门店列表: 巡店记录 (60016) 和巡店报告 (60025) 从这里选门店 (首行为全部门店), 返回 siteKey / siteName
 */
public class InspectSiteListActivity extends BaseActivity {

    /**
     * Read once from the intent. It is passed to the adapter and decides both the tap behaviour
     * and the all-stores row.
     */
    private String menuId;
    /**
     * Shared with the adapter by reference and refilled in place.
     */
    private List<Store> stores = new ArrayList<>();
    private ListViewInspectSiteAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_inspect_site_list);
        getTitleView().setTitleText(R.string.select_store);
        menuId = getIntent().getStringExtra("menuId");
        ListView listView = (ListView) findViewById(R.id.inspect_site_list);
        adapter = new ListViewInspectSiteAdapter(this, stores, menuId);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes stores directly, including the all-stores row when present, so
                // tapping row 0 then returns DEFAULT_ROOT_SITE.
                Store store = stores.get(position);
                // 远程巡店 (60010): 进门店的视频设备
                if (MenuIdentity.REMOTE_INSPECTION.equals(menuId)) {
                    UiHelper.showStoreInspectionDevice(InspectSiteListActivity.this, store.getSiteKey(), store.getSiteName());
                    return;
                }
                // The caller reads the siteKey and siteName extras from this result.
                Intent data = new Intent();
                data.putExtra("siteKey", store.getSiteKey());
                data.putExtra("siteName", store.getSiteName());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        // Only remote inspection gets the search button.
        if (MenuIdentity.REMOTE_INSPECTION.equals(menuId)) {
            getTitleView().setRightButton(getString(R.string.search), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("menuId", menuId);
                    UiHelper.showSiteSearch(InspectSiteListActivity.this, bundle);
                }
            });
        }
        loadStores();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 远程巡店搜到的门店
        if (requestCode == UiHelper.REQUEST_CODE_FOR_RESULT_SEARCH_SITE && resultCode == RESULT_OK) {
            // The search result opens the device screen without finishing this one, so the user
            // comes back to this list afterwards.
            UiHelper.showStoreInspectionDevice(this, data.getStringExtra("siteKey"), data.getStringExtra("siteName"));
        }
    }

    private void loadStores() {
        Map<String, String> params = new HashMap<>();
        params.put("action", "getUserSiteListByTypeForTodayInspected");
        params.put("uid", Application.getInstance().getLoginUid());
        params.put("menuId", menuId);
        // module and dataType are forwarded exactly as the caller supplied them.
        params.put("module", getIntent().getStringExtra("module"));
        params.put("dataType", getIntent().getStringExtra("dataType"));
        ApiManager.getUserSiteListByTypeForTodayInspected(this, params, new IDataCallBack<RespStores>() {
            @Override
            public void onSuccess(RespStores resp) {
                stores.clear();
                if (resp.getSites() != null) {
                    stores.addAll(resp.getSites());
                }
                // The empty view is decided before the all-stores row is added. That row is added
                // only when at least one store came back, so an empty result shows no rows at all.
                findViewById(R.id.inspect_site_no_data).setVisibility(stores.isEmpty() ? View.VISIBLE : View.GONE);
                // 为记录和报告选门店时, 首行为全部门店
                if (!stores.isEmpty() && (MenuIdentity.INSPECTION_RECORD.equals(menuId) || MenuIdentity.INSPECTION.equals(menuId))) {
                    Store all = new Store();
                    all.setSiteKey(Constant.DEFAULT_ROOT_SITE);
                    all.setSiteName(getString(R.string.all_store));
                    stores.add(0, all);
                }
                // Notified after the insertion so the adapter sees the final list.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // On error the list keeps its previous rows and only a toast is shown.
                showToast(errCode, errMsg);
            }
        });
    }
}
