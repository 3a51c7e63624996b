/*
 * Fetches the heat-map page address for the logged-in user and loads it into a WebView. An empty
 * address replaces the WebView with a no-data view.
 */
package com.soldanix.zky.ui.attention;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.soldanix.sdk.model.bean.Menu;
import com.soldanix.sdk.model.resp.RespHeatUrl;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;
import com.soldanix.zky.R;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.constants.Module;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 店铺热度图: 取热力图页面地址并在网页中显示
 */
public class HeatMapActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_heat_map);
        // Requires the "menu" extra, whose name becomes the title.
        Menu menu = (Menu) getIntent().getSerializableExtra("menu");
        getTitleView().setTitleText(menu.getMenuName());
        // Declared final so the callback can load the page into it.
        final WebView webView = (WebView) findViewById(R.id.heat_map_webview);
        Map<String, String> params = new HashMap<>();
        params.put("action", "getHeatMapUrl");
        params.put("uid", Application.getInstance().getLoginUid());
        params.put("module", Module.HEATMAP);
        ApiManager.getHeatMapUrl(this, params, new IDataCallBack<RespHeatUrl>() {
            @Override
            public void onSuccess(RespHeatUrl resp) {
                // isEmpty is true for both null and "", and either case hides the web view and
                // shows the no-data view instead.
                if (TextUtils.isEmpty(resp.getUrl())) {
                    webView.setVisibility(View.GONE);
                    findViewById(R.id.heat_map_no_data).setVisibility(View.VISIBLE);
                } else {
                    webView.loadUrl(resp.getUrl());
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // On error nothing is loaded; only the toast reports the failure.
                showToast(errCode, errMsg);
            }
        });
    }
}
