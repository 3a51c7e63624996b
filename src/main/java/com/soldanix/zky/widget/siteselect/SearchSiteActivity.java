/*
 * Searches sites by a typed keyword when the title button is pressed. It posts a `getSiteByKey`
 * request and fills the list with the results. Tapping a result returns its key, name and type
 * through `SelSiteActivity.finishWith`.
 */
package com.soldanix.zky.widget.siteselect;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.soldanix.sdk.model.resp.RespKeySite;
import com.soldanix.sdk.model.resp.RespSiteDetails;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;
import com.soldanix.zky.R;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.BaseActivity;
import com.soldanix.zky.widget.siteselect.adapter.ListViewSiteSearchAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 网点搜索：按关键字 getSiteByKey，点一行返回 RESULT_OK 和 siteKey、siteName、siteType。传入 menuId（行的样式随它）
 */
public class SearchSiteActivity extends BaseActivity {

    /**
     * Starts empty; each successful search replaces its rows.
     */
    private ListViewSiteSearchAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_search_site);
        getTitleView().setTitleText(R.string.search);
        final EditText keyEdit = (EditText) findViewById(R.id.search_site_key);
        getTitleView().setRightButton(getString(R.string.search), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword is trimmed before sending, so surrounding spaces do not affect the
                // match.
                search(keyEdit.getText().toString().trim());
            }
        });
        // The `menuId` extra is passed straight to the adapter; if the extra is absent this is
        // null.
        adapter = new ListViewSiteSearchAdapter(this, new ArrayList<RespSiteDetails>(), getIntent().getStringExtra("menuId"));
        ListView listView = (ListView) findViewById(R.id.search_site_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the row from the adapter's current data, so the position always refers to
                // the latest search results.
                RespSiteDetails site = adapter.getListData().get(position);
                SelSiteActivity.finishWith(SearchSiteActivity.this, site.getSiteKey(), site.getSiteName(), site.getSiteType());
            }
        });
    }

    private void search(String key) {
        Map<String, String> params = new HashMap<>();
        params.put("action", "getSiteByKey");
        // The logged-in user's id goes with every request.
        params.put("uid", Application.getInstance().getLoginUid());
        params.put("key", key);
        ApiManager.getSiteByKey(this, params, new IDataCallBack<RespKeySite>() {
            @Override
            public void onSuccess(RespKeySite resp) {
                // The list is replaced even when empty, which clears old results before the toast
                // explains why nothing is shown.
                adapter.updateListView(resp.getGetSiteList());
                if (resp.getGetSiteList().isEmpty()) {
                    showToast(R.string.site_search_failed);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // Failures only show a toast; the previous results stay on screen.
                showToast(errCode, errMsg);
            }
        });
    }
}
