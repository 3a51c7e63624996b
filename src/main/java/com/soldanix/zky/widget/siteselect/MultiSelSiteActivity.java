/*
 * Lets the user tick sites while browsing the site tree level by level. The map `checked` holds
 * the picks across levels. `SitePath` loads each level and calls back `show`, which re-applies
 * ticks from `checked`. A row's checkbox callback toggles the site in `checked`. Tapping a row
 * whose type is not "300" goes one level deeper. The title button joins the map's keys and names
 * and returns them through `SelSiteActivity.finishWith`.
 */
package com.soldanix.zky.widget.siteselect;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.soldanix.sdk.model.bean.Store;
import com.soldanix.zky.R;
import com.soldanix.zky.ui.BaseActivity;
import com.soldanix.zky.widget.siteselect.adapter.ListViewSiteMultiSelectAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 网点多选：在网点树里逐级勾选（可跨级），标题栏“确定”返回 RESULT_OK 和逗号分隔的 siteKey、siteName（与单选同键）。
 * 传入（扁平 extras）：siteTypes 可选的网点类型（缺省 "300"），已选网点 siteKey、siteName（同样逗号分隔）
 */
public class MultiSelSiteActivity extends BaseActivity implements SitePath.Callback {

    /** 已选网点：key -> 名称 */
    private final Map<String, String> checked = new LinkedHashMap<>();
    /**
     * Starts empty; `show` fills it each time a level is loaded.
     */
    private ListViewSiteMultiSelectAdapter adapter;
    private SitePath path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_sel_site);
        getTitleView().setTitleText(R.string.select_site);
        getTitleView().setRightButton(getString(R.string.affirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `checked` is a `LinkedHashMap`, so both joins list entries in the same order and
                // the keys line up with the names. No site type is returned, because the selection
                // can mix types.
                SelSiteActivity.finishWith(MultiSelSiteActivity.this, TextUtils.join(",", checked.keySet()),
                        TextUtils.join(",", checked.values()), null);
            }
        });
        // Only tree browsing is offered here, so the mode tabs of the shared layout are hidden.
        findViewById(R.id.sel_site_tabs).setVisibility(View.GONE);
        String keys = getIntent().getStringExtra("siteKey");
        if (!TextUtils.isEmpty(keys)) {
            // The names are split in parallel with the keys and paired by index. A key list with
            // more entries than the name list would run past the end of `names`.
            String[] names = getIntent().getStringExtra("siteName").split(",");
            String[] siteKeys = keys.split(",");
            for (int i = 0; i < siteKeys.length; i++) {
                checked.put(siteKeys[i], names[i]);
            }
        }
        // The checkbox callback flips the row's flag and adds or removes the site in `checked` to
        // match.
        adapter = new ListViewSiteMultiSelectAdapter(this, new ArrayList<Store>(), new ListViewSiteMultiSelectAdapter.Callback() {
            @Override
            public void click(View v, int position) {
                Store site = (Store) adapter.getItem(position);
                site.setCheck(!site.isCheck());
                if (site.isCheck()) {
                    checked.put(site.getSiteKey(), site.getSiteName());
                } else {
                    checked.remove(site.getSiteKey());
                }
            }
        }, SelSiteActivity.types(getIntent()));
        ListView listView = (ListView) findViewById(R.id.sel_site_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Store site = (Store) adapter.getItem(position);
                // Type "300" sites (the default type from `SelSiteActivity.types`) are not opened
                // as a level.
                if (!"300".equals(site.getSiteType())) {
                    path.open(site);
                }
            }
        });
        // Created last because the constructor loads the root level at once and calls `show`,
        // which needs `adapter` and the pre-filled `checked` to exist.
        path = new SitePath(this, (LinearLayout) findViewById(R.id.site_tree_path), getString(R.string.all_site), this);
    }

    @Override
    public void show(List<Store> sites) {
        for (Store site : sites) {
            // Each load brings new `Store` objects, so ticks are restored from `checked` by site
            // key.
            site.setCheck(checked.containsKey(site.getSiteKey()));
        }
        adapter.updateListView(sites);
    }
}
