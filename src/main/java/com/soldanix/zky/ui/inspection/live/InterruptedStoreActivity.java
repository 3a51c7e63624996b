/*
 * Lists the stores passed in the launching bundle under "stores". When one is tapped, it opens
 * that store's live-inspection list with the same siteKey/siteName bundle that the store-selection
 * screen builds, then finishes so that going back skips this list.
 */
package com.soldanix.zky.ui.inspection.live;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.soldanix.sdk.model.bean.Store;
import com.soldanix.zky.R;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.ui.BaseActivity;
import com.soldanix.zky.ui.inspection.live.adapter.LvInterruptedStoreAdapter;

import java.util.List;

/**
 * 中断了现场巡店的门店 (extra 的 stores), 点一家继续检查
 */
public class InterruptedStoreActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_interrupted_store);
        getTitleView().setTitleText(R.string.today_interrupted_inspection);
        // The value is the ArrayList of stores with local records that LiveStoreInspectionActivity
        // serializes, and the cast is unchecked.
        final List<Store> stores = (List<Store>) getIntent().getBundleExtra("extra").getSerializable("stores");
        ListView listView = (ListView) findViewById(R.id.interrupted_store_list);
        listView.setAdapter(new LvInterruptedStoreAdapter(this, stores));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list that the adapter shows.
                UiHelper.showLiveInspectionListActivity(InterruptedStoreActivity.this, LiveStoreInspectionActivity.storeExtra(stores.get(position)));
                finish();
            }
        });
    }
}
