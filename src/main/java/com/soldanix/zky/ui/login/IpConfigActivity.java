/*
 * Edits the server that requests are sent to. onCreate splits the saved "ip:port" string back into
 * the address and port fields and restores the https switch. onClick validates both fields, saves
 * the joined string and the https flag, and points OkHttpRequest at the new server at once.
 * isFirstLogin decides whether saving opens the login page or just reports RESULT_OK to the
 * caller.
 */
package com.soldanix.zky.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import com.soldanix.sdk.okhttp.OkHttpRequest;
import com.soldanix.sdk.utils.SharedPreferenceUtils;
import com.soldanix.sdk.utils.VerifyUtils;
import com.soldanix.zky.R;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.ui.BaseActivity;

/**
 * 服务器设置：地址、端口和是否 https，保存到 login.server（ip:port）和 login.protocol。
 * 首次登录（isFirstLogin）保存后进入登录页，否则返回 RESULT_OK。
 */
public class IpConfigActivity extends BaseActivity implements View.OnClickListener {

    private EditText addressEdit;
    private EditText portEdit;
    private Switch httpsSwitch;
    private boolean isFirstLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_ip_config);
        getTitleView().setTitleText(R.string.server_setting);
        isFirstLogin = getIntent().getBooleanExtra("isFirstLogin", false);

        addressEdit = (EditText) findViewById(R.id.ip_config_address);
        portEdit = (EditText) findViewById(R.id.ip_config_port);
        httpsSwitch = (Switch) findViewById(R.id.ip_config_https);
        findViewById(R.id.ip_config_save).setOnClickListener(this);

        String server = (String) SharedPreferenceUtils.getPreference(this, "login.server", "S");
        if (!TextUtils.isEmpty(server)) {
            String[] parts = server.split(":");
            addressEdit.setText(parts[0]);
            if (parts.length > 1) {
                portEdit.setText(parts[1]);
            }
        }
        httpsSwitch.setChecked((Boolean) SharedPreferenceUtils.getPreference(this, "login.protocol", "B"));
    }

    @Override
    public void onClick(View v) {
        // Emptiness is checked before format, so an empty address gets its own message rather than
        // the format error.
        String ip = addressEdit.getText().toString().trim();
        String port = portEdit.getText().toString().trim();
        if (TextUtils.isEmpty(ip)) {
            showToast(R.string.error_ip_address_is_null);
            return;
        }
        if (!VerifyUtils.verifyIPAddress(ip)) {
            showToast(R.string.error_ip_address_format_wrong);
            return;
        }
        if (!VerifyUtils.verifyPort(port)) {
            showToast(R.string.error_port_wrong);
            return;
        }
        String server = ip + ":" + port;
        SharedPreferenceUtils.setPreference(this, "login.server", server, "S");
        SharedPreferenceUtils.setPreference(this, "login.protocol", httpsSwitch.isChecked(), "B");
        // Besides being saved, the address is set on OkHttpRequest directly, so later requests use
        // the new server at once.
        OkHttpRequest.init(this).setIp(server);

        // Both branches end in finish, so this screen always closes after a successful save.
        if (isFirstLogin) {
            UiHelper.showLogin(this);
        } else {
            setResult(RESULT_OK);
        }
        finish();
    }
}
