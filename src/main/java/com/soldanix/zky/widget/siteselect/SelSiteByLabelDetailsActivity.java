/*
 * Lists the sites inside one label and lets the user pick one. The title button returns the picked
 * site's key and name through `SelSiteActivity.finishWith`, with no type. The label object comes
 * in through the intent and supplies both the title and the rows.
 */
package com.soldanix.zky.widget.siteselect;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.soldanix.sdk.model.resp.RespStoreLabel;
import com.soldanix.zky.R;
import com.soldanix.zky.ui.BaseActivity;
import com.soldanix.zky.widget.siteselect.adapter.ListViewSiteLabelSelectAdapter;

/**
 * 按标签选网点：extra 里 labelListBean 标签下的网点单选，标题栏“确定”返回 RESULT_OK 和 siteKey、siteName
 */
public class SelSiteByLabelDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_sel_site_by_label_details);
        // Reads the label from a nested bundle: the extra named "extra" holds it under
        // "labelListBean". Either one missing fails here.
        final RespStoreLabel.LabelListBean label = (RespStoreLabel.LabelListBean) getIntent().getBundleExtra("extra").getSerializable("labelListBean");
        getTitleView().setTitleText(label.getLabelName());
        // -1 means no row is selected yet.
        final ListViewSiteLabelSelectAdapter adapter = new ListViewSiteLabelSelectAdapter(this, label.getCollections(), -1);
        ((ListView) findViewById(R.id.label_details_list)).setAdapter(adapter);
        getTitleView().setRightButton(getString(R.string.affirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected, pressing the button does nothing and the screen stays
                // open.
                if (adapter.getIndex() >= 0) {
                    RespStoreLabel.LabelListBean.CollectionsBean site = label.getCollections().get(adapter.getIndex());
                    // The index read from the adapter is used on the label's own list, so both
                    // must have the same order.
                    SelSiteActivity.finishWith(SelSiteByLabelDetailsActivity.this, site.getSiteKey(), site.getSiteName(), null);
                }
            }
        });
    }
}
