/*
 * Keeps the chain of sites from a root to the level being viewed, and draws it as tappable items
 * in the given layout. Each `open` either adds a level or cuts back to one already on the path. It
 * then redraws the items and calls `reload`, which requests that level's child sites and hands
 * them to the `Callback`. The constructor opens the root, so a request is sent as soon as the
 * object is built.
 */
package com.soldanix.zky.widget.siteselect;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldanix.sdk.model.bean.Store;
import com.soldanix.sdk.model.resp.RespStores;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;
import com.soldanix.zky.R;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.constants.Constant;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网点树路径：从根网点（Constant.DEFAULT_ROOT_SITE）到当前网点，每级一项 site_tree_path_item，点一项回到那一级；
 * 进入一级时用 getSiteList 取它的下级网点。网点管理和网点选择共用。
 */
public class SitePath {

    public interface Callback {
        /** 当前网点的下级网点 */
        void show(List<Store> sites);
    }

    /**
     * Never empty after the constructor, which `current` relies on.
     */
    private final List<Store> path = new ArrayList<>();
    private final BaseActivity activity;
    private final LinearLayout layout;
    private final Callback callback;

    /** 从根网点（名称 rootName）开始加载 */
    public SitePath(BaseActivity activity, LinearLayout layout, String rootName, Callback callback) {
        this.activity = activity;
        this.layout = layout;
        this.callback = callback;
        Store root = new Store();
        root.setSiteKey(Constant.DEFAULT_ROOT_SITE);
        root.setSiteName(rootName);
        open(root);
    }

    /** 进入 site：在路径上则退回到它，否则作为下一级 */
    public void open(Store site) {
        // Uses `Store.equals` to find the site on the path. A site that is on the path but reached
        // as a different object depends on how `Store` compares.
        int at = path.indexOf(site);
        if (at >= 0) {
            // For a path [root, A, B, C], opening A gives at = 1 and removes B and C, leaving
            // [root, A].
            path.subList(at + 1, path.size()).clear();
        } else {
            path.add(site);
        }
        // All items are rebuilt, since the path may have grown or shrunk.
        layout.removeAllViews();
        for (final Store item : path) {
            // Uses the activity's inflater and passes false, so the item is added only once, by
            // `addView` below.
            TextView view = (TextView) activity.mInflater.inflate(R.layout.site_tree_path_item, layout, false);
            view.setText(item.getSiteName());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    open(item);
                }
            });
            layout.addView(view);
        }
        // Every open reloads, including opening the level already shown.
        reload();
    }

    /** 重新加载当前网点的下级 */
    public void reload() {
        Map<String, String> params = new HashMap<>();
        params.put("action", "getSiteList");
        params.put("uid", Application.getInstance().getLoginUid());
        // The child list is always for the last site on the path.
        params.put("parentSiteKey", current().getSiteKey());
        ApiManager.getSiteList(activity, params, new IDataCallBack<RespStores>() {
            @Override
            public void onSuccess(RespStores resp) {
                callback.show(resp.getSites());
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // On failure the callback is not called, so the list keeps the previous level's
                // sites.
                activity.showToast(errCode, errMsg);
            }
        });
    }

    public Store current() {
        return path.get(path.size() - 1);
    }
}
