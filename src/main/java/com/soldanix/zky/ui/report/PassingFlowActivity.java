/*
 * Shows the passing-flow report as a list: the menu in the intent gives the title, the shared site
 * and period pickers trigger load(), and each reply, or a failure, replaces the adapter's rows.
 */
package com.soldanix.zky.ui.report;

import android.os.Bundle;
import android.widget.ListView;

import com.soldanix.sdk.model.bean.Menu;
import com.soldanix.sdk.model.bean.ThroughFlow;
import com.soldanix.sdk.model.resp.RespThroughFlow;
import com.soldanix.zky.R;
import com.soldanix.zky.helper.DialogHelp;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.report.adapter.ListViewThroughFlowAdapter;

import java.util.ArrayList;

/**
 * 过店客流 (60029): 各时段的进店客流、过店客流与进店率
 */
public class PassingFlowActivity extends SiteDateReportActivity {

    private ListViewThroughFlowAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_passing_flow);
        getTitleView().setTitleText(((Menu) getIntent().getSerializableExtra("menu")).getMenuName());
        ListView listView = (ListView) findViewById(R.id.passing_flow_list);
        listView.setEmptyView(findViewById(R.id.empty));
        // The adapter starts with no rows, and load() later swaps them in through updateListView.
        adapter = new ListViewThroughFlowAdapter(this, new ArrayList<ThroughFlow>());
        listView.setAdapter(adapter);
        // This must run after setTitleContentView because it looks up the picker views, and it
        // ends by calling load() for today and the default site.
        initPickers();
    }

    @Override
    void load() {
        DialogHelp.showLoading(this);
        ApiManager.getPassingStoresFlow(this, params("getPassingStoresFlow"), new Callback<RespThroughFlow>() {
            @Override
            void show(RespThroughFlow resp) {
                adapter.updateListView(resp.getPassingFlow());
            }

            @Override
            public void onError(int errCode, String errMsg) {
                super.onError(errCode, errMsg);
                // After the toast, the list is refilled from a new, unfilled response, so it does
                // not keep the rows of the previous request.
                show(new RespThroughFlow());
            }
        });
    }
}
