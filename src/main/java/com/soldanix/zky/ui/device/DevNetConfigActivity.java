/*
 * Collects network settings for a device and pushes them to it over local UDP broadcast. onCreate
 * reads the serial number from the "result" extra, wires the Wi-Fi/cable and static-IP toggles,
 * and fills the Wi-Fi list from the last scan plus a trailing manual-entry row. onClick validates
 * the input into a JSON packet, picks one of four modes and calls start, which runs exchange on a
 * background thread. exchange keeps broadcasting the packet and feeds matching replies to the
 * ConfigMode until it signals a stop or time runs out. The volatile configuring flag is shared by
 * the worker, finished and onDestroy: clearing it ends the loop and makes a late result be
 * dropped.
 */
package com.soldanix.zky.ui.device;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.soldanix.sdk.model.enums.CmdEnum;
import com.soldanix.sdk.utils.VerifyUtils;
import com.soldanix.zky.R;
import com.soldanix.zky.constants.WifiConfigMode;
import com.soldanix.zky.helper.DialogHelp;
import com.soldanix.zky.helper.confighelper.ConfigMode;
import com.soldanix.zky.helper.confighelper.ConfigModeFactory;
import com.soldanix.zky.ui.BaseActivity;
import com.soldanix.zky.ui.device.adapter.ListViewWifiAdapter;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 设备配网：Wi-Fi（从扫描列表选或手动输入）或有线，自动获取或静态 IP；
 * 配置以 JSON 在局域网 UDP 广播给设备（sn 相符的设备接收），设备以指令 cmd 应答，
 * 按 ConfigMode 回复，直到可以停止；设备上线时以 RESULT_OK 返回
 */
public class DevNetConfigActivity extends BaseActivity implements View.OnClickListener {

    /** 设备收配置的端口，手机收设备应答的端口 */
    static final int DEVICE_PORT = 18301, PHONE_PORT = 18302;
    /** 等待设备上线的最长时间（秒） */
    private static final int CONFIG_SECONDS = 90;
    /** 各模式下“设备成功上线”的指令 */
    protected static final List<Integer> ONLINE = Arrays.asList(CmdEnum.WIFI_W_ONLINE_SUCCEED.getCmd(),
            CmdEnum.CABLE_E_ONLINE_SUCCEED.getCmd(), CmdEnum.WIFI_S_ONLINE_SUCCEED.getCmd(),
            CmdEnum.CABLE_J_ONLINE_SUCCEED.getCmd());

    /** 设备序列号 */
    protected String sn;
    /**
     * Each row map holds the SSID under list_item_upper plus list_item_level and
     * list_item_capabilities. The last row is the "other network" entry, which has only a name.
     */
    private List<HashMap<String, Object>> wifiRows = new ArrayList<>();
    private RadioGroup choice;
    private CheckBox staticCheck;
    private EditText ssidEdit, passwordEdit, ipEdit, maskEdit, gatewayEdit, dnsEdit;
    private TextView statusText;
    /**
     * Set true by start and cleared by finished or onDestroy. It is volatile because the worker
     * thread polls it while the UI thread writes it.
     */
    private volatile boolean configuring;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.net_config_content);
        getTitleView().setTitleText(R.string.device_config_net);
        sn = getIntent().getStringExtra("result");
        choice = (RadioGroup) findViewById(R.id.choice_Config);
        staticCheck = (CheckBox) findViewById(R.id.check_static_ip);
        ssidEdit = (EditText) findViewById(R.id.wifi_ssid);
        passwordEdit = (EditText) findViewById(R.id.wifi_password);
        ipEdit = (EditText) findViewById(R.id.static_ip);
        maskEdit = (EditText) findViewById(R.id.static_mask);
        gatewayEdit = (EditText) findViewById(R.id.static_gateway);
        dnsEdit = (EditText) findViewById(R.id.static_dns);
        statusText = (TextView) findViewById(R.id.config_status);
        choice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The SSID and password block is visible only while the Wi-Fi option is checked;
                // the cable option hides it.
                findViewById(R.id.wifi_content).setVisibility(checkedId == R.id.choice_wifi ? View.VISIBLE : View.GONE);
            }
        });
        staticCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The static IP fields appear only while the box is checked, which matches onClick
                // reading them only in that case.
                findViewById(R.id.dTIPLayout).setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        ListView wifiList = (ListView) findViewById(R.id.wifi_list);
        wifiList.setAdapter(new ListViewWifiAdapter(this, wifiRows));
        // Picking a row copies its SSID. With three scanned networks, wifiRows has four rows, so
        // positions 0 to 2 fill in a name and position 3 clears the field for typing.
        wifiList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 最后一行是“其他网络”：手动输入
                ssidEdit.setText(position + 1 < wifiRows.size() ? (String) wifiRows.get(position).get("list_item_upper") : "");
                // Focus moves to the password field so it can be typed right after a network is
                // picked.
                passwordEdit.requestFocus();
            }
        });
        // Only the results of the most recent scan are read; no new scan is started here, so the
        // list may be empty and a name can still be typed by hand.
        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        for (ScanResult result : wifi.getScanResults()) {
            // Scan entries with an empty SSID are skipped because they cannot be chosen by name.
            if (!TextUtils.isEmpty(result.SSID)) {
                HashMap<String, Object> row = new HashMap<>();
                row.put("list_item_upper", result.SSID);
                row.put("list_item_level", result.level);
                row.put("list_item_capabilities", result.capabilities);
                wifiRows.add(row);
            }
        }
        // Added after the scan loop so it stays the last row, which the click handler's index
        // check depends on.
        HashMap<String, Object> other = new HashMap<>();
        other.put("list_item_upper", getString(R.string.wifi_other));
        wifiRows.add(other);
        findViewById(R.id.config_start).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any selection other than the Wi-Fi button is treated as cable.
        boolean wifi = choice.getCheckedRadioButtonId() == R.id.choice_wifi;
        JSONObject packet = new JSONObject();
        if (wifi) {
            String ssid = ssidEdit.getText().toString().trim();
            // The SSID is trimmed but the password is sent exactly as typed, so spaces at either
            // end of a password are kept.
            if (ssid.isEmpty()) {
                showToast(R.string.wifi_name_is_null);
                return;
            }
            packet.put("ssid", ssid);
            packet.put("password", passwordEdit.getText().toString());
        }
        String mode;
        if (staticCheck.isChecked()) {
            // The && chain stops at the first bad field. Only one toast shows, and later fields
            // are not added to the packet.
            if (!(field(ipEdit, "ip", R.string.error_device_ip_is_null, R.string.error_device_ip_format_wrong, packet)
                    && field(maskEdit, "mask", R.string.error_mask_is_null, R.string.error_mask_format_wrong, packet)
                    && field(gatewayEdit, "gateway", R.string.error_gateway_is_null, R.string.error_gateway_format_wrong, packet)
                    && field(dnsEdit, "dns", R.string.error_dns_is_null, R.string.error_dns_format_wrong, packet))) {
                return;
            }
            // The mode is Wi-Fi or cable crossed with static or dynamic; for example, Wi-Fi with
            // the static box unchecked gives WIFI_DYNAMIC. The same string goes into the packet
            // and selects the ConfigMode.
            mode = wifi ? WifiConfigMode.WIFI_STATIC : WifiConfigMode.CABLE_STATIC;
        } else {
            mode = wifi ? WifiConfigMode.WIFI_DYNAMIC : WifiConfigMode.CABLE_DYNAMIC;
        }
        packet.put("sn", sn);
        packet.put("mode", mode);
        // The first broadcasts carry cmd 0. Once the device answers, exchange replaces the whole
        // packet with just sn and the answer command.
        packet.put("cmd", 0);
        start(ConfigModeFactory.createConfigMode(mode), packet);
    }

    /** 静态 IP 的一项：不能为空，须是 IP 地址，子网掩码还须是连续的 1 后接 0 */
    private boolean field(EditText edit, String key, int nullRes, int wrongRes, JSONObject packet) {
        String value = edit.getText().toString().trim();
        if (value.isEmpty()) {
            showToast(nullRes);
            return false;
        }
        // The mask field is recognised by reference and is the only field that also goes through
        // verifyMask.
        if (!VerifyUtils.verifyIPAddress(value) || (edit == maskEdit && !VerifyUtils.verifyMask(value))) {
            showToast(wrongRes);
            return false;
        }
        // Valid values are stored under the given key, so a static packet carries ip, mask,
        // gateway and dns.
        packet.put(key, value);
        return true;
    }

    private void start(final ConfigMode mode, final JSONObject packet) {
        // Set before the thread starts so the loop in exchange sees true on its first check.
        configuring = true;
        DialogHelp.showLoading(this, getString(R.string.configuring_dont_quit));
        // The network loop runs off the UI thread because it blocks on socket sends and receives
        // for up to CONFIG_SECONDS.
        new Thread(new Runnable() {
            @Override
            public void run() {
                finished(exchange(mode, packet));
            }
        }).start();
    }

    /** 广播配置并应答设备，返回最后使配网停止的指令；超时或出错为 -1 */
    private int exchange(ConfigMode mode, JSONObject packet) {
        // Binding the fixed phone port means device replies must target that port.
        // try-with-resources closes the socket on every exit, including the early return. If the
        // port cannot be bound, the IOException path shows the message and returns -1.
        try (DatagramSocket socket = new DatagramSocket(PHONE_PORT)) {
            socket.setBroadcast(true);
            // With a one-second receive timeout, each pass lasts about a second when no reply
            // comes, so the packet is rebroadcast roughly once a second. The flag and the deadline
            // are checked just as often.
            socket.setSoTimeout(1000);
            InetAddress all = InetAddress.getByName("255.255.255.255");
            byte[] buf = new byte[1024];
            // The deadline is 90 s from now; multiplying by 1000L keeps the arithmetic in long.
            long end = System.currentTimeMillis() + CONFIG_SECONDS * 1000L;
            while (configuring && System.currentTimeMillis() < end) {
                // Encoded again on each pass because packet is replaced once the device has
                // replied.
                byte[] out = packet.toJSONString().getBytes(StandardCharsets.UTF_8);
                socket.send(new DatagramPacket(out, out.length, all, DEVICE_PORT));
                // getLength limits parsing to this datagram's bytes, so leftover bytes from a
                // longer earlier reply in the shared buffer are ignored.
                DatagramPacket in = new DatagramPacket(buf, buf.length);
                JSONObject reply;
                try {
                    socket.receive(in);
                    reply = JSON.parseObject(new String(in.getData(), 0, in.getLength(), StandardCharsets.UTF_8));
                } catch (SocketTimeoutException | JSONException e) {
                    // A timeout or a non-JSON datagram just starts the next pass, which resends
                    // the current packet.
                    continue;
                }
                if (reply == null || !sn.equals(reply.getString("sn"))) {
                    continue;
                }
                // getIntValue gives 0 when cmd is absent.
                int cmd = reply.getIntValue("cmd");
                int answer = mode.processCMD(cmd);
                if (answer < 0) {
                    // 无效指令，或低优先级指令被忽略
                    continue;
                }
                // status posts the command's name to the UI thread.
                status(CmdEnum.getName(cmd));
                // From this point only sn and the answer command are broadcast; the network
                // settings are not sent again.
                packet = new JSONObject().fluentPut("sn", sn).fluentPut("cmd", answer);
                // On a stop command the answer goes out once more right away, because the loop
                // ends here and would not resend it.
                if (mode.isStopConfig(cmd)) {
                    out = packet.toJSONString().getBytes(StandardCharsets.UTF_8);
                    socket.send(new DatagramPacket(out, out.length, all, DEVICE_PORT));
                    return cmd;
                }
            }
        } catch (IOException e) {
            // A socket error ends the exchange, shows the exception message in the status line and
            // falls through to return -1.
            status(e.getMessage());
        }
        return -1;
    }

    private void status(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                statusText.setText(text);
            }
        });
    }

    private void finished(final int cmd) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If onDestroy or an earlier call already cleared the flag, the result is dropped
                // so a closed screen is not updated.
                if (!configuring) {
                    return;
                }
                configuring = false;
                // The loading dialog is hidden before onConfigured, which may finish the activity.
                DialogHelp.hideLoading();
                onConfigured(cmd);
            }
        });
    }

    /** 配网结束：cmd 为使配网停止的指令，超时为 -1 */
    protected void onConfigured(int cmd) {
        // Success needs one of the four online commands. Any other stop command counts as a
        // failure, and -1 also covers socket errors. On failure the screen stays open so the user
        // can start again.
        if (ONLINE.contains(cmd)) {
            showToast(R.string.device_config_online_succeed);
            setResult(RESULT_OK);
            finish();
        } else {
            showToast(cmd < 0 ? R.string.device_config_timeout : R.string.device_config_online_failed);
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing the flag lets the worker loop exit within about a second and makes finished
        // ignore its result.
        configuring = false;
        super.onDestroy();
    }
}
