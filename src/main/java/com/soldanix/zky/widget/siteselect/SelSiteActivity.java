/*
 * Offers three ways to pick one site, switched by tabs that swap the adapter on a single list. In
 * tree mode, `SitePath` loads each level into `treeAdapter`, and a row's checkbox selects the
 * site. Type mode loads all sites of the allowed types, and label mode loads labels that lead to
 * `SelSiteByLabelDetailsActivity`. Search and label picks come back through `onActivityResult` and
 * are passed on unchanged. Every finishing path goes through `finishWith`, so callers always read
 * the same three extras.
 */
package com.soldanix.zky.widget.siteselect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.soldanix.sdk.model.bean.Store;
import com.soldanix.sdk.model.resp.RespDeviceSiteList;
import com.soldanix.sdk.model.resp.RespStoreLabel;
import com.soldanix.sdk.model.resp.RespStores;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;
import com.soldanix.zky.R;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.BaseActivity;
import com.soldanix.zky.widget.siteselect.adapter.ListViewSingleTypeSiteSelectAdapter;
import com.soldanix.zky.widget.siteselect.adapter.ListViewSiteSelectAdapter;
import com.soldanix.zky.widget.siteselect.adapter.ListViewStoreLabelAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网点单选：按网点树（路径可回上级，点选择框选中）、按类型（siteTypes 的全部网点，点一行选中）、
 * 按标签（在 SelSiteByLabelDetailsActivity 里选标签下的网点），标题栏可转到搜索（SearchSiteActivity）。
 * 传入（扁平 extras）：siteTypes 可选的网点类型（缺省 "300"）；deviceSite 为 true 时已有设备的门店不可选；
 * 搜索用的 menuId。返回 RESULT_OK 和 siteKey、siteName、siteType
 */
public class SelSiteActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, SitePath.Callback {

    /**
     * Read once in `onCreate` and reused by the tree adapter and the list requests.
     */
    private String siteTypes;
    private ListView listView;
    private ListViewSiteSelectAdapter treeAdapter;
    private ListViewSingleTypeSiteSelectAdapter typeAdapter;
    private ListViewStoreLabelAdapter labelAdapter;
    private SitePath path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_sel_site);
        getTitleView().setTitleText(R.string.select_site);
        getTitleView().setRightButton(getString(R.string.search), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All incoming extras are forwarded, so the search screen gets the same `menuId`.
                // Its result returns through `onActivityResult`.
                UiHelper.showSiteSearch(SelSiteActivity.this, getIntent().getExtras());
            }
        });
        siteTypes = types(getIntent());
        treeAdapter = new ListViewSiteSelectAdapter(this, new ArrayList<Store>(), new ListViewSiteSelectAdapter.Callback() {
            @Override
            public void click(View v) {
                // The adapter's checked position says which row was picked; the row must still be
                // in the current list.
                Store site = (Store) treeAdapter.getItem(treeAdapter.getmCheckedPosition());
                finishWith(SelSiteActivity.this, site.getSiteKey(), site.getSiteName(), site.getSiteType());
            }
        }, siteTypes);
        // Runs after `treeAdapter` exists, because `loadDeviceSites` configures it.
        if (getIntent().getBooleanExtra("deviceSite", false)) {
            loadDeviceSites();
        }
        // No callback and -1, so this adapter starts with nothing picked; a pick is a plain row
        // tap in `onItemClick`.
        typeAdapter = new ListViewSingleTypeSiteSelectAdapter(this, new ArrayList<Store>(), null, -1);
        labelAdapter = new ListViewStoreLabelAdapter(this, new ArrayList<RespStoreLabel.LabelListBean>(), new ListViewStoreLabelAdapter.Callback() {
            @Override
            public void click(View v) {
                showLabel(labelAdapter.getmCheckedPosition());
            }
        }, true);
        listView = (ListView) findViewById(R.id.sel_site_list);
        // Tree mode is shown first, matching the path bar made just below.
        listView.setAdapter(treeAdapter);
        listView.setOnItemClickListener(this);
        findViewById(R.id.sel_site_by_tree).setOnClickListener(this);
        findViewById(R.id.sel_site_by_type).setOnClickListener(this);
        findViewById(R.id.sel_site_by_label).setOnClickListener(this);
        // Created last, because the constructor loads the root level at once and calls `show`,
        // which uses `treeAdapter`.
        path = new SitePath(this, (LinearLayout) findViewById(R.id.site_tree_path), getString(R.string.all_site), this);
    }

    /** 设备绑定模式：getDeviceSiteList 的网点已有设备，不可再选 */
    private void loadDeviceSites() {
        // Device mode is switched on before the request, with an empty key list, so no site is
        // excluded until the response arrives.
        treeAdapter.setDeviceSite(true);
        treeAdapter.setSites("");
        Map<String, String> params = new HashMap<>();
        params.put("action", "getDeviceSiteList");
        params.put("uid", Application.getInstance().getLoginUid());
        params.put("siteType", siteTypes);
        ApiManager.getDeviceSiteList(this, params, new IDataCallBack<RespDeviceSiteList>() {
            @Override
            public void onSuccess(RespDeviceSiteList resp) {
                // The keys are joined with a comma after each one. For example, sites "a" and "b"
                // give "a,b,".
                StringBuilder keys = new StringBuilder();
                for (Store site : resp.getSites()) {
                    keys.append(site.getSiteKey()).append(',');
                }
                treeAdapter.setSites(keys.toString());
                // A redraw is needed because the key list changed without the rows changing.
                treeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                showToast(errCode, errMsg);
            }
        });
    }

    /** 可选的网点类型，缺省门店 */
    static String types(Intent intent) {
        // When the extra is present but holds null, null is returned rather than "300".
        return intent.hasExtra("siteTypes") ? intent.getStringExtra("siteTypes") : "300";
    }

    /** 返回选中的网点（多选时为逗号分隔的 key 和名称） */
    static void finishWith(Activity activity, String siteKey, String siteName, String siteType) {
        // `siteType` may be null, as the multi-select and label screens pass none. Callers must
        // allow for that.
        Intent data = new Intent();
        data.putExtra("siteKey", siteKey);
        data.putExtra("siteName", siteName);
        data.putExtra("siteType", siteType);
        activity.setResult(RESULT_OK, data);
        activity.finish();
    }

    @Override
    public void show(List<Store> sites) {
        // A new level means new rows, so the old checked position is cleared before it could point
        // at the wrong site.
        treeAdapter.setmCheckedPosition(-1);
        treeAdapter.updateListView(sites);
    }

    /** 切换选择方式 */
    @Override
    public void onClick(View v) {
        // The path bar belongs only to tree mode and is hidden for the other two.
        findViewById(R.id.site_tree_path_view).setVisibility(v.getId() == R.id.sel_site_by_tree ? View.VISIBLE : View.GONE);
        // Built before the switch; the uid is shared, while action and type are added only where
        // needed.
        Map<String, String> params = new HashMap<>();
        params.put("uid", Application.getInstance().getLoginUid());
        switch (v.getId()) {
            case R.id.sel_site_by_tree:
                // Tree mode reuses the already loaded level; nothing is requested again.
                listView.setAdapter(treeAdapter);
                break;
            case R.id.sel_site_by_type:
                listView.setAdapter(typeAdapter);
                // Each press of the type tab sends a new request.
                params.put("action", "getSiteList");
                params.put("siteType", siteTypes);
                ApiManager.getSiteList(this, params, new IDataCallBack<RespStores>() {
                    @Override
                    public void onSuccess(RespStores resp) {
                        typeAdapter.updateList(resp.getSites());
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        showToast(errCode, errMsg);
                    }
                });
                break;
            default:
                // The label list request sends only the uid, so labels are not filtered by
                // `siteTypes`.
                listView.setAdapter(labelAdapter);
                ApiManager.getLabelList(this, params, new IDataCallBack<RespStoreLabel>() {
                    @Override
                    public void onSuccess(RespStoreLabel resp) {
                        labelAdapter.updateList(resp.getLabelList());
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        showToast(errCode, errMsg);
                    }
                });
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The active mode is known from which adapter the list currently holds.
        if (listView.getAdapter() == treeAdapter) {
            Store site = (Store) treeAdapter.getItem(position);
            // Type "300" rows are not opened as a level; in tree mode a site is chosen through its
            // checkbox.
            if (!"300".equals(site.getSiteType())) {
                path.open(site);
            }
        } else if (listView.getAdapter() == typeAdapter) {
            Store site = (Store) typeAdapter.getItem(position);
            finishWith(this, site.getSiteKey(), site.getSiteName(), site.getSiteType());
        } else {
            // Label mode: a row tap opens the label, like the label adapter's own callback.
            showLabel(position);
        }
    }

    /** 到标签下的网点里选 */
    private void showLabel(int position) {
        Bundle extras = new Bundle();
        // The label is passed whole as a Serializable, so the details screen needs no new request.
        extras.putSerializable("labelListBean", (RespStoreLabel.LabelListBean) labelAdapter.getItem(position));
        UiHelper.showLabelDetails(this, extras);
    }

    /** 搜索或按标签选中的网点原样返回 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child screen returning RESULT_OK ends this screen too; a cancelled child leaves it
        // open.
        if (resultCode == RESULT_OK) {
            // The child's intent is returned as is, so its siteKey, siteName and siteType reach
            // the caller unchanged.
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
