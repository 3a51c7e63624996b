/*
 * Shows the app version and a customer service number; tapping the number starts a call through
 * UiHelper.showCall. The version text comes from SettingsActivity.versionName, which yields an
 * empty string when the package lookup fails.
 */
package com.soldanix.zky.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.soldanix.zky.R;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.ui.BaseActivity;

/**
 * 关于：应用版本和客服电话（点击拨号）
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_about);
        getTitleView().setTitleText(R.string.me_about);

        ((TextView) findViewById(R.id.app_version)).setText(getString(R.string.about_version) + " " + SettingsActivity.versionName(this));
        TextView phoneView = (TextView) findViewById(R.id.about_service_phone);
        // The label is prefixed only for display; the call is given service_phone on its own.
        phoneView.setText(getString(R.string.call_service_phone) + "  " + getString(R.string.service_phone));
        phoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiHelper.showCall(AboutActivity.this, getString(R.string.service_phone));
            }
        });
    }
}
