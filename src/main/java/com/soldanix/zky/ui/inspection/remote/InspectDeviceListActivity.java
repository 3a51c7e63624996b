/*
 * Reads siteKey and siteName from the intent, requests that site's inspection devices, and merges
 * the channels of every site in the response into one list shown in a ListView. Tapping a channel
 * whose state is "0" shows an offline toast; any other channel opens the live video screen with
 * the site, the chosen channel and the whole channel list.
 */
package com.soldanix.zky.ui.inspection.remote;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.soldanix.sdk.model.bean.Channel;
import com.soldanix.sdk.model.bean.Store;
import com.soldanix.sdk.model.resp.RespStores;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;
import com.soldanix.zky.R;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.helper.DialogHelp;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.BaseActivity;
import com.soldanix.zky.ui.inspection.remote.adapter.ListViewInspectDeviceAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 门店的巡店设备通道 (在线/离线/未知); 点一个通道看它的实时视频.
 */
public class InspectDeviceListActivity extends BaseActivity {

    /**
     * Filled only in the success callback. The adapter is given this same list, so list positions
     * match its indices.
     */
    private ArrayList<Channel> channels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_inspect_device_list);
        final String siteKey = getIntent().getStringExtra("siteKey");
        final String siteName = getIntent().getStringExtra("siteName");
        getTitleView().setTitleText(siteName);
        final ListView listView = (ListView) findViewById(R.id.inspect_device_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Channel channel = channels.get(position);
                // Only state "0" blocks playback; every other state, including unknown ones, opens
                // the video.
                if ("0".equals(channel.getState())) {
                    showToast(R.string.device_is_out_line);
                } else {
                    // Passes the chosen channel's name and id along with the full channel list.
                    UiHelper.showStoreInspectionVideo(InspectDeviceListActivity.this, siteName, siteKey,
                            channel.getChannelName(), channel.getChannelId(), channels);
                }
            }
        });

        // The loading dialog is shown before the request and hidden in both callbacks.
        DialogHelp.showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("uid", Application.getInstance().getLoginUid());
        params.put("siteKey", siteKey);
        ApiManager.getStoreInspectionDevice(this, params, new IDataCallBack<RespStores>() {
            @Override
            public void onSuccess(RespStores resp) {
                DialogHelp.hideLoading(InspectDeviceListActivity.this);
                // Channels are appended site by site, in response order.
                for (Store store : resp.getSites()) {
                    channels.addAll(store.getChannelList());
                }
                // The empty view is attached only after data arrives, so the no-result text does
                // not show while the request is running.
                listView.setEmptyView(findViewById(R.id.inspect_device_no_result));
                listView.setAdapter(new ListViewInspectDeviceAdapter(InspectDeviceListActivity.this, channels));
            }

            @Override
            public void onError(int code, String msg) {
                DialogHelp.hideLoading(InspectDeviceListActivity.this);
                showToast(code, msg);
            }
        });
    }
}
