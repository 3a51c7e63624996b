/*
 * Lists shop-hours records from getShopHourList, filtered by the site, date range and period
 * passed in the launching intent, and opens the detail page for a tapped row. A broadcast receiver
 * is registered in onCreate and removed in onDestroy. It re-runs the same query whenever the
 * hours-refresh action is sent, so the list reloads when another page announces a change.
 */
package com.soldanix.zky.ui.businesshours;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.soldanix.sdk.model.bean.ShopHours;
import com.soldanix.sdk.model.resp.RespShopHours;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;
import com.soldanix.zky.R;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.BaseActivity;
import com.soldanix.zky.ui.businesshours.adapter.ListViewShopHourAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 营业时间列表：按网点（没有 siteKey 为全部）、日期和类型取 getShopHourList，点一行看详情；标题栏“添加”；
 * 收到营业时间刷新广播时重新加载
 */
public class ShopHoursListActivity extends BaseActivity {

    /**
     * Starts empty and is refilled by updateList after each successful load; tapped rows are read
     * back from it.
     */
    private ListViewShopHourAdapter adapter;

    /**
     * Created as a field so the same instance is registered in onCreate and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            load();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_shop_hours_list);
        // A missing siteName falls back to the all-hours title, which matches a query with no site
        // filter.
        String siteName = getIntent().getStringExtra("siteName");
        if (siteName != null) {
            getTitleView().setTitleText(siteName);
        } else {
            getTitleView().setTitleText(R.string.all_shop_hours);
        }
        getTitleView().setRightButton(getString(R.string.add), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiHelper.showShopHoursAdd(ShopHoursListActivity.this);
            }
        });
        adapter = new ListViewShopHourAdapter(this, new ArrayList<ShopHours>());
        ListView listView = (ListView) findViewById(R.id.shop_hours_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter's current list, so the detail page always gets
                // a record from the latest load.
                UiHelper.showShopHoursDetail(ShopHoursListActivity.this, (ShopHours) adapter.getItem(position));
            }
        });
        IntentFilter filter = new IntentFilter(UiHelper.INTENT_ACTION_HOURS_REFRESH);
        registerReceiver(receiver, filter);
        load();
    }

    private void load() {
        // Filters are read from the launch intent on every call, so a refresh repeats the original
        // query. Absent extras go into the map as null values.
        Intent intent = getIntent();
        Map<String, String> params = new HashMap<>();
        params.put("uid", Application.getInstance().getLoginUid());
        params.put("siteKey", intent.getStringExtra("siteKey"));
        params.put("startDate", intent.getStringExtra("startDate"));
        params.put("endDate", intent.getStringExtra("endDate"));
        params.put("period", intent.getStringExtra("period"));
        ApiManager.getShopHourList(this, params, new IDataCallBack<RespShopHours>() {
            @Override
            public void onSuccess(RespShopHours resp) {
                // Replaces the whole list with the server result; on error the rows already shown
                // stay as they are.
                adapter.updateList(resp.getShopHoursList());
            }

            @Override
            public void onError(int errCode, String errMsg) {
                showToast(errCode, errMsg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; without it the receiver would keep referring to
        // a destroyed activity.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
