/*
 * Ranks the stores under the chosen site by traffic or by sales for the chosen period. The last
 * reply is kept in tops. showRank redraws the list from it when a reply arrives or either toggle
 * changes, so switching metric or order sends no new request. The adapter receives the type, the
 * order flag and the matching list.
 */
package com.soldanix.zky.ui.report;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.soldanix.sdk.model.bean.Menu;
import com.soldanix.sdk.model.resp.RespTops;
import com.soldanix.zky.R;
import com.soldanix.zky.helper.DialogHelp;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.report.adapter.ListViewStoreRankAdapter;

/**
 * 门店排行 (60005): 所选门店下各店在时段内的客流或销售额排名, 降序或升序
 */
public class StoreRankActivity extends SiteDateReportActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Starts as an empty response so the adapter and showRank have data before the first reply.
     */
    private RespTops tops = new RespTops();
    private ListViewStoreRankAdapter adapter;
    private CompoundButton saleButton;
    private CompoundButton ascButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_store_rank);
        getTitleView().setTitleText(((Menu) getIntent().getSerializableExtra("menu")).getMenuName());
        ListView listView = (ListView) findViewById(R.id.store_rank_list);
        listView.setEmptyView(findViewById(R.id.empty));
        // The initial state matches unchecked toggles: the traffic list, type flow, and descending
        // order.
        adapter = new ListViewStoreRankAdapter(this, tops.getIns(), "flow", true);
        listView.setAdapter(adapter);
        saleButton = (CompoundButton) findViewById(R.id.store_rank_sale);
        ascButton = (CompoundButton) findViewById(R.id.store_rank_asc);
        saleButton.setOnCheckedChangeListener(this);
        ascButton.setOnCheckedChangeListener(this);
        initPickers();
    }

    @Override
    void load() {
        DialogHelp.showLoading(this);
        ApiManager.getTops(this, params("getTops"), new Callback<RespTops>() {
            @Override
            void show(RespTops resp) {
                tops = resp;
                showRank();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                super.onError(errCode, errMsg);
                // Replaces the cached tops with a new response, so the toggles no longer bring
                // back the previous rows.
                show(new RespTops());
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A change on either button re-renders from the cached reply.
        showRank();
    }

    /** 服务器按从高到低排好, 升序时倒过来显示 */
    private void showRank() {
        boolean sale = saleButton.isChecked();
        adapter.setType(sale ? "sale" : "flow");
        // This is true while ascending is unchecked; per the method comment, the adapter then
        // keeps the server's high-to-low order.
        adapter.setOrder(!ascButton.isChecked());
        adapter.setData(sale ? tops.getSales() : tops.getIns());
        adapter.notifyDataSetChanged();
    }
}
