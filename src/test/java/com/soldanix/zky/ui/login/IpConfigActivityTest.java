/*
 * Checks the server-address screen. A valid IP and port are stored as "host:port" under
 * login.server, the screen finishes with RESULT_OK, and the next API call goes to that address. An
 * out-of-range address or port is refused with a toast and leaves the stored value unchanged.
 * setUp starts a local backend on a free port and points the app at an address where nothing
 * listens, so a request can only succeed after a save has replaced that address.
 */
package com.soldanix.zky.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.soldanix.sdk.model.resp.RespLogon;
import com.soldanix.sdk.okhttp.HttpTestSupport;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;
import com.soldanix.sdk.utils.SharedPreferenceUtils;
import com.soldanix.server.BackendStandIn;
import com.soldanix.zky.R;
import com.soldanix.zky.manager.ApiManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IpConfigActivityTest {

    private BackendStandIn server;
    private Context context;
    private IpConfigActivity activity;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server pick any free port; port() reads back the one it got.
        server = BackendStandIn.start(0);
        // The last assertion of the refusal test shows this address ends up in login.server; a
        // request still using it cannot connect.
        context = HttpTestSupport.pointAt("127.0.0.1:1"); // nothing listens there
        Intent intent = new Intent(context, IpConfigActivity.class).putExtra("isFirstLogin", false);
        activity = Robolectric.buildActivity(IpConfigActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        // Stops the server so each test's port is released before the next setUp starts another.
        server.stop();
    }

    private void save(String ip, String port) {
        ((EditText) activity.findViewById(R.id.ip_config_address)).setText(ip);
        ((EditText) activity.findViewById(R.id.ip_config_port)).setText(port);
        activity.findViewById(R.id.ip_config_save).performClick();
    }

    @Test
    public void goodAddressIsSavedAndUsedByTheNextRequest() throws Exception {
        save("127.0.0.1", String.valueOf(server.port()));
        assertEquals("127.0.0.1:" + server.port(), SharedPreferenceUtils.getPreference(context, "login.server", "S"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        // A real login request through ApiManager, which reaches the backend only if the address
        // saved above is the one in use.
        Map<String, String> params = new HashMap<>();
        params.put("action", "login");
        params.put("username", "13800138000");
        params.put("password", "zky123456");
        // A one-element array lets the anonymous callback hand its result back to the test thread,
        // where await polls it.
        final RespLogon[] answer = new RespLogon[1];
        ApiManager.login(context, params, new IDataCallBack<RespLogon>() {
            @Override
            public void onSuccess(RespLogon resp) {
                answer[0] = resp;
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        HttpTestSupport.await(() -> answer[0] != null);
        assertNotNull(answer[0].getUser());
    }

    @Test
    public void badAddressOrPortIsRefused() {
        // 300 is above the 255 allowed in an IPv4 octet, and 70000 further down is above the
        // largest port, 65535.
        save("300.1.1.1", "8080");
        assertEquals(activity.getString(R.string.error_ip_address_format_wrong), ShadowToast.getTextOfLatestToast());
        save("127.0.0.1", "70000");
        assertEquals(activity.getString(R.string.error_port_wrong), ShadowToast.getTextOfLatestToast());
        // Neither refused save overwrote the unreachable address that setUp put in place.
        assertEquals("127.0.0.1:1", SharedPreferenceUtils.getPreference(context, "login.server", "S"));
        assertFalse(activity.isFinishing());
    }
}
