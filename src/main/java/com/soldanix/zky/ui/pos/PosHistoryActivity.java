/*
 * Lists POS records a page at a time, optionally filtered by a store and a date chosen through
 * picker screens. load sends the current filters and a page number. Its result goes to
 * AccountListActivity.showPage together with the shared list, the adapter and the refresh layout.
 * Pull-down, any successful picker result and the POS refresh broadcast all reload from page 1.
 * Pull-up asks for the next page, and tapping a row opens that record's detail.
 */
package com.soldanix.zky.ui.pos;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.soldanix.sdk.model.resp.Page;
import com.soldanix.sdk.model.resp.RespPos;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;
import com.soldanix.zky.R;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.BaseActivity;
import com.soldanix.zky.ui.account.AccountListActivity;
import com.soldanix.zky.ui.pos.adapter.ListViewPosAdapter;
import com.soldanix.zky.widget.freshLoadView.RefreshLayout;
import com.soldanix.zky.widget.freshLoadView.RefreshListenerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * POS 历史：按门店、日期筛选的 POS 数据，分页（下拉刷新、上拉加载）；点一行看详情，
 * 详情里删除或修改后、收到 POS 刷新广播时重新加载
 */
public class PosHistoryActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shared with the adapter and with showPage, which receives it on every successful load.
     */
    private List<RespPos> poses = new ArrayList<>();
    private ListViewPosAdapter adapter;
    private RefreshLayout refreshLayout;
    /** 筛选条件，null 为全部 */
    private String siteKey;
    /**
     * Date filter from the date picker, where null means all dates, as for siteKey.
     */
    private String posTime;
    /**
     * Last page that loaded successfully; a failed request leaves it unchanged.
     */
    private int pageNo = 1;

    /**
     * Fired after a POS save (AddPosActivity broadcasts this action). It reloads page 1 with the
     * current filters.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            load(1);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_pos_history);
        getTitleView().setTitleText(R.string.pos_history);
        findViewById(R.id.btn_select_store).setOnClickListener(this);
        findViewById(R.id.btn_select_time).setOnClickListener(this);
        adapter = new ListViewPosAdapter(this, poses, R.layout.list_pos_history_item);
        ListView listView = (ListView) findViewById(R.id.pos_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Indexes poses directly, which matches the adapter because both use the same
                // list.
                UiHelper.showPosDetail(PosHistoryActivity.this, poses.get(position));
            }
        });
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                load(1);
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
                // pageNo advances only in onSuccess, so a failed pull-up retries the same page.
                load(pageNo + 1);
            }
        });
        IntentFilter filter = new IntentFilter(UiHelper.INTENT_ACTION_POS_REFRESH);
        registerReceiver(receiver, filter);
        // First load, with no filters set.
        load(1);
    }

    private void load(final int page) {
        Map<String, String> params = new HashMap<>();
        params.put("action", "getPoses");
        params.put("uid", Application.getInstance().getLoginUid());
        params.put("pageNo", String.valueOf(page));
        // Each filter is added only when set, so the request carries no key at all for "all".
        if (siteKey != null) {
            params.put("siteKey", siteKey);
        }
        if (posTime != null) {
            params.put("posTime", posTime);
        }
        ApiManager.getPoses(this, params, new IDataCallBack<Page<RespPos>>() {
            @Override
            public void onSuccess(Page<RespPos> resp) {
                // Stored before showPage runs. The page number is also passed to it, so it can
                // tell a first page from a later one.
                pageNo = page;
                AccountListActivity.showPage(refreshLayout, resp, page, poses, adapter);
            }

            @Override
            public void onError(int code, String msg) {
                // On failure both indicators stop and the list keeps what it had.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                showToast(code, msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the store and date buttons use this listener, so any other click is the date
        // button.
        if (v.getId() == R.id.btn_select_store) {
            Bundle bundle = new Bundle();
            bundle.putString("siteTypes", "300");
            UiHelper.showSiteSelect(this, bundle);
        } else {
            UiHelper.showDateSelect(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers keep the old filters and skip the reload below.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == UiHelper.REQUEST_CODE_FOR_RESULT_SELECT_SITE) {
            // The store button's label is replaced with the chosen store's name, showing the
            // active filter.
            siteKey = data.getStringExtra("siteKey");
            ((TextView) findViewById(R.id.btn_select_store)).setText(data.getStringExtra("siteName"));
        } else if (requestCode == UiHelper.REQUEST_CODE_FOR_RESULT_DATESEL) {
            // Only the start date is used, and the date button is relabelled with it.
            posTime = data.getStringExtra("date_res_start");
            ((TextView) findViewById(R.id.btn_select_time)).setText(posTime);
        }
        // Any successful pick reloads page 1, combining the new filter with the one already set.
        load(1);
    }

    @Override
    protected void onDestroy() {
        // Balances the registration in onCreate.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
