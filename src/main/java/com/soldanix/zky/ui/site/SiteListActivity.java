/*
 * Browses the site tree one level at a time. SitePath keeps the current level and is given this
 * activity as its callback, so the rows it loads arrive in show, which only puts them into the
 * adapter. Clicking an item with site type "300" opens its details; any other item descends
 * through path.open. A long click goes through the shared delete dialog. The store refresh and
 * store changed broadcasts, and a successful add result, all call path.reload.
 */
package com.soldanix.zky.ui.site;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.soldanix.sdk.model.bean.Store;
import com.soldanix.zky.R;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.ui.BaseActivity;
import com.soldanix.zky.ui.site.fragment.ListViewSiteAdapter;
import com.soldanix.zky.widget.siteselect.SitePath;

import java.util.ArrayList;
import java.util.List;

/**
 * 网点管理：从根网点起的网点树，路径可点回上级；点组织进入下级，点门店（300）看详情，长按删除；
 * 标题栏“添加”在当前网点下新建，添加成功或收到网点刷新广播时重新加载
 */
public class SiteListActivity extends BaseActivity implements SitePath.Callback {

    private ListViewSiteAdapter adapter;
    private SitePath path;

    /**
     * Registered in onCreate for both the refresh and changed actions and unregistered in
     * onDestroy; each broadcast reloads the level the path is on.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            path.reload();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_site_list);
        getTitleView().setTitleText(R.string.site_manage);
        getTitleView().setRightButton(getString(R.string.add), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // New sites are created under whatever level the path currently shows.
                Store parent = path.current();
                UiHelper.showStoresAdd(SiteListActivity.this, parent.getSiteName(), parent.getSiteKey(), parent.getSiteType());
            }
        });
        // Starts empty; rows appear once SitePath delivers them to show.
        adapter = new ListViewSiteAdapter(this, new ArrayList<Store>());
        ListView listView = (ListView) findViewById(R.id.site_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Store site = (Store) adapter.getItem(position);
                // Putting the constant first means a null type doesn't throw and counts as a
                // non-store, so that item opens as a level.
                if ("300".equals(site.getSiteType())) {
                    UiHelper.showStoreDetails(SiteListActivity.this, path.current().getSiteName(), site.getSiteKey(), site.getSiteName(), site.getSiteType());
                } else {
                    path.open(site);
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Store site = (Store) adapter.getItem(position);
                // close=false keeps the list open; a successful delete sends the refresh
                // broadcast, which reloads it through receiver.
                SiteDetailsActivity.delete(SiteListActivity.this, site.getSiteKey(), site.getSiteName(), false);
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
        IntentFilter filter = new IntentFilter(UiHelper.INTENT_ACTION_STORE_REFRESH);
        filter.addAction(UiHelper.INTENT_ACTION_STORE_CHANGED);
        registerReceiver(receiver, filter);
        // Created last, after the adapter is set, because the rows SitePath loads are handed to
        // show, which writes into adapter.
        path = new SitePath(this, (LinearLayout) findViewById(R.id.site_tree_path), getString(R.string.all_site), this);
    }

    @Override
    public void show(List<Store> sites) {
        adapter.updateListView(sites);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful add reloads; a cancelled add leaves the list as it is.
        if (requestCode == UiHelper.REQUEST_CODE_FOR_RESULT_ADDSTORE && resultCode == RESULT_OK) {
            path.reload();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered here to pair with the registerReceiver call in onCreate.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
