/*
 * Covers the device screens against the Backend rule: the list and its link to the counting-line
 * screen, adding a serial through AddDevActivity, the checks DevNetConfigActivity makes before
 * configuring, and the counting-line screen's save and unbind. addDevice holds the shared add
 * flow. countLine opens the counting-line screen and waits until the device's stored camera height
 * is shown. One test installs its own MockWebServer so that a serial is reported as already in
 * use.
 */
package com.soldanix.zky.ui.device;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.soldanix.sdk.model.bean.Store;
import com.soldanix.sdk.okhttp.HttpTestSupport;
import com.soldanix.sdk.okhttp.HttpTestSupport.Backend;
import com.soldanix.zky.R;
import com.soldanix.zky.helper.DialogHelp;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.widget.dialog.TimerLoadingDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Devices: the list, adding one, the network setup's checks, the counting line and unbinding. */
@RunWith(RobolectricTestRunner.class)
public class DeviceScreensTest {

    @Rule
    public final Backend backend = new Backend("user.uid", "1001", "user.username", "13800138000");
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Sets the target class on the given intent, so extras can be added first, then creates,
     * starts and resumes the screen.
     */
    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(context, screen)).setup().get();
    }

    /**
     * Fills in the serial, answers the store picker directly with S001, then presses the config
     * button. The checks and requests start from that click, and the caller waits for their
     * outcome.
     */
    private AddDevActivity addDevice(String sn) {
        AddDevActivity activity = start(AddDevActivity.class, new Intent());
        ((EditText) activity.findViewById(R.id.device_add_sn)).setText(sn);
        activity.findViewById(R.id.device_add_store_name_item).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("siteKey", "S001").putExtra("siteName", "Store A"));
        activity.findViewById(R.id.device_add_config_btn).performClick();
        return activity;
    }

    @Test
    public void listShowsTheDevicesAndOpensTheirCountingLine() throws Exception {
        DevListActivity activity = start(DevListActivity.class, new Intent());
        ListView list = (ListView) activity.findViewById(R.id.device_list);
        // Both devices come from a request, so the list is awaited before a row view is built.
        HttpTestSupport.await(() -> list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("W10002", ((TextView) row.findViewById(R.id.user_name)).getText().toString());
        assertEquals("Chunxi Road Store", ((TextView) row.findViewById(R.id.user_desc)).getText().toString());
        // Clicking the row's item view opens the counting-line screen with the serial in the
        // result extra.
        row.findViewById(R.id.accountItem).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CountLineConfigActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("W10002", started.getStringExtra("result"));
    }

    @Test
    public void newSerialIsBoundThenTheNetworkIsSetUp() throws Exception {
        AddDevActivity activity = addDevice("W10003");
        // Binding answers asynchronously, so the test waits until a screen has been started before
        // taking it.
        HttpTestSupport.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DevNetConfigActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("W10003", started.getStringExtra("result"));
        assertEquals("S001", started.getStringExtra("siteKey"));
        // A new list screen then shows three devices, proving the backend kept the binding.
        ListView list = (ListView) start(DevListActivity.class, new Intent()).findViewById(R.id.device_list);
        HttpTestSupport.await(() -> list.getAdapter().getCount() == 3);
    }

    @Test
    public void boundSerialListsItsStoresAndItsBindingIsReplaced() throws Exception {
        MockWebServer server = new MockWebServer();
        // The dispatcher runs on the server's own thread while the test reads the forms, so the
        // list must be thread-safe.
        List<String> forms = new CopyOnWriteArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String form = request.getBody().readUtf8();
                forms.add(form);
                // isDeviceUse answers status 0 with a reason, findDeviceSite returns two host
                // entries, and any other action gets an access-token answer.
                return new MockResponse().setBody(form.contains("action=isDeviceUse") ? "{\"status\":\"0\",\"reason\":\"in use\"}"
                        : form.contains("action=findDeviceSite") ? "{\"status\":\"1\",\"deviceSiteList\":[{\"hostName\":"
                        + "\"W10001.t.winneryun.com\",\"siteName\":\"Store B\"},{\"hostName\":\"W10002.t.winneryun.com\",\"siteName\":\"Store C\"}]}"
                        : "{\"status\":\"1\",\"accessToken\":\"tok\",\"expiresIn\":3600}");
            }
        });
        // HttpTestSupport is pointed at this local server, so the add flow's requests reach the
        // dispatcher above.
        HttpTestSupport.pointAt("127.0.0.1:" + server.getPort());
        AddDevActivity activity = addDevice("W10001");
        HttpTestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Of the two entries returned, only Store B, whose host name carries W10001, is offered.
        assertEquals(1, dialog.getListView().getAdapter().getCount());
        assertEquals("Store B", ((Store) dialog.getListView().getAdapter().getItem(0)).getSiteName());

        // Accepting the dialog must send replaceDeviceSite with the serial and the newly chosen
        // S001, then open the network setup.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        HttpTestSupport.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(DevNetConfigActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(forms.stream().anyMatch(f -> f.contains("action=replaceDeviceSite") && f.contains("sn=W10001") && f.contains("siteKey=S001")));
        // Shutting the server down at the end releases its port.
        server.shutdown();
    }

    @Test
    public void emptySerialIsRefused() {
        // An empty serial is refused before any loading dialog is shown.
        AddDevActivity activity = addDevice("");
        assertEquals(activity.getString(R.string.sn_is_null), ShadowToast.getTextOfLatestToast());
        assertFalse(DialogHelp.isShow());
    }

    @Test
    public void staticIpWithABadAddressIsRefused() {
        // the phone's Wi-Fi radio found no networks
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setScanResults(new ArrayList<>());
        DevNetConfigActivity activity = start(DevNetConfigActivity.class, new Intent().putExtra("result", "W10003"));
        activity.findViewById(R.id.choice_cable).performClick();
        activity.findViewById(R.id.check_static_ip).performClick();
        ((EditText) activity.findViewById(R.id.static_ip)).setText("192.168.1.300");
        ((EditText) activity.findViewById(R.id.static_mask)).setText("255.255.255.0");
        activity.findViewById(R.id.config_start).performClick();
        assertEquals(activity.getString(R.string.error_device_ip_format_wrong), ShadowToast.getTextOfLatestToast());
        assertFalse(DialogHelp.isShow());
    }

    /** The counting line screen of W10001 once it shows the device's line at this height. */
    private CountLineConfigActivity countLine(String cameraHeight) throws Exception {
        // The screen opens in edit mode for W10001. Waiting on the height text also means the
        // device's settings have loaded.
        CountLineConfigActivity activity = start(CountLineConfigActivity.class,
                new Intent().putExtra("result", "W10001").putExtra("isEdit", true));
        TextView height = (TextView) activity.findViewById(R.id.countline_install_height);
        HttpTestSupport.await(() -> cameraHeight.equals(height.getText().toString()));
        return activity;
    }

    @Test
    public void countingLineIsSavedWhereItIsDrawnForTheChosenHeight() throws Exception {
        CountLineConfigActivity activity = countLine("3.0");
        activity.findViewById(R.id.countline_install_height_layout).performClick();
        // Item 0 of the height dialog is 2.5, as the wait on 2.5 in the reopened screen below
        // shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        activity.findViewById(R.id.countline_compare_finished_btn).performClick();
        HttpTestSupport.await(() -> activity.getString(R.string.counter_line_save_succeed).equals(ShadowToast.getTextOfLatestToast()));
        // A fresh screen reads the saved height back, confirming it was stored and not only drawn.
        countLine("2.5");
    }

    @Test
    public void unbindingWaitsForTheDevicesAnswer() throws Exception {
        CountLineConfigActivity activity = countLine("3.0");
        activity.findViewById(R.id.device_unbind).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_positive_btn).performClick();
        // After the confirmation, a TimerLoadingDialog waits for the device. The screen stays open
        // until the unbind broadcast for W10001 arrives.
        HttpTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof TimerLoadingDialog);
        assertFalse(activity.isFinishing());

        // The broadcast carries the serial as code. On receiving it, the screen finishes with
        // RESULT_OK, dismisses the loading dialog and sends a device-refresh broadcast.
        context.sendBroadcast(new Intent(UiHelper.INTENT_ACTION_UNBIND).putExtra("code", "W10001"));
        HttpTestSupport.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shadowOf((Application) context).getBroadcastIntents().stream()
                .anyMatch(i -> UiHelper.INTENT_ACTION_DEVICE_REFRESH.equals(i.getAction())));
    }
}
