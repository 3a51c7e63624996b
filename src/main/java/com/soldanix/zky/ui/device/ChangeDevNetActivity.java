/*
 * Reuses the network-setup page to move an existing device to a new network. The serial comes from
 * the "pin" extra, and the page closes once the device reports back online.
 */
package com.soldanix.zky.ui.device;

import android.os.Bundle;
import android.widget.TextView;

import com.soldanix.zky.R;

/**
 * 更换设备网络：与配网相同的界面和交互，设备以 pin 指定；设备在新网络上线即结束
 */
public class ChangeDevNetActivity extends DevNetConfigActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleView().setTitleText(R.string.change_net);
        ((TextView) findViewById(R.id.config_tip)).setText(R.string.device_change_net_tip);
        sn = getIntent().getStringExtra("pin");
    }

    @Override
    protected void onConfigured(int cmd) {
        // A command outside ONLINE leaves the page open so the user can try again.
        if (ONLINE.contains(cmd)) {
            showToast(R.string.device_replace_net_success);
            finish();
        } else {
            showToast(R.string.device_replace_net_failed);
        }
    }
}
