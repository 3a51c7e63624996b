/*
 * Shows the logged-in user's devices in a list and keeps that list current. onCreate builds the
 * adapter over the devices list, registers a receiver for the device-refresh broadcast and does
 * the first load. loadDevices runs again when that broadcast arrives and when the unbind screen
 * returns successfully. Each load refills the same list object, so the adapter only needs
 * notifyDataSetChanged. The receiver registered in onCreate is unregistered in onDestroy, so those
 * two calls must stay paired.
 */
package com.soldanix.zky.ui.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.soldanix.sdk.model.bean.Device;
import com.soldanix.sdk.model.resp.RespDeviceSite;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;
import com.soldanix.zky.R;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.BaseActivity;
import com.soldanix.zky.ui.device.adapter.ListViewDeviceAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设备管理：用户门店下的设备，点一行进入计数线配置；标题栏“添加设备”；
 * 收到设备刷新广播或解绑返回时重新加载
 */
public class DevListActivity extends BaseActivity {

    /**
     * The adapter holds this same list object, so it is refilled in place rather than reassigned;
     * a new list would leave the adapter showing the old rows.
     */
    private List<Device> devices = new ArrayList<>();
    private ListViewDeviceAdapter adapter;

    /**
     * Any broadcast that matches the filter set in onCreate triggers a full reload; the intent's
     * contents are not read.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadDevices();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_device_list);
        getTitleView().setTitleText(R.string.device_list);
        getTitleView().setRightButton(getString(R.string.add_device), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiHelper.showDeviceScan(DevListActivity.this);
            }
        });
        adapter = new ListViewDeviceAdapter(this, devices, R.layout.ui_account_item);
        ((ListView) findViewById(R.id.device_list)).setAdapter(adapter);
        // Registered before the first load, so a refresh broadcast that arrives while that request
        // is in flight still causes another reload.
        IntentFilter filter = new IntentFilter(UiHelper.INTENT_ACTION_DEVICE_REFRESH);
        registerReceiver(receiver, filter);
        loadDevices();
    }

    private void loadDevices() {
        // The request carries only the action name and the logged-in uid.
        Map<String, String> params = new HashMap<>();
        params.put("action", "findDeviceSite");
        params.put("uid", Application.getInstance().getLoginUid());
        ApiManager.findDeviceSite(this, params, new IDataCallBack<RespDeviceSite>() {
            @Override
            public void onSuccess(RespDeviceSite resp) {
                // Clearing before adding means a reload never duplicates rows. A null device list
                // from the server empties the screen instead of keeping stale entries.
                devices.clear();
                if (resp.getDeviceSiteList() != null) {
                    devices.addAll(resp.getDeviceSiteList());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the current rows stay as they were and only a toast is shown.
                showToast(code, msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the unbind screen reloads. A cancelled return or any other
        // request code leaves the list unchanged.
        if (requestCode == UiHelper.REQUEST_CODE_FOR_RESULT_UNBINDDEVICE && resultCode == RESULT_OK) {
            loadDevices();
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the registerReceiver call in onCreate; without it the receiver would stay
        // registered after the activity is gone.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
