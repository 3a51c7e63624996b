/*
 * Adds a device to a site through a chain of server calls. add validates the serial and site, then
 * send walks STEPS one request at a time, each success starting the next, until binding finishes
 * and bound takes over. If the in-use check fails, related looks up the sites the device is tied
 * to and offers a rebind using the last step. After binding, the online checkbox decides whether
 * network setup or counting-line setup comes next, and onActivityResult carries that flow on and
 * closes the page at its end.
 */
package com.soldanix.zky.ui.device;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.soldanix.sdk.model.bean.Device;
import com.soldanix.sdk.model.bean.Store;
import com.soldanix.sdk.model.resp.Resp;
import com.soldanix.sdk.model.resp.RespDeviceSite;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;
import com.soldanix.sdk.utils.StrUtil;
import com.soldanix.zky.R;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.helper.DialogHelp;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.BaseActivity;
import com.soldanix.zky.ui.device.adapter.ListViewRelatedSiteAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加设备：输入或扫描序列号，选择门店，校验设备后创建并绑定门店（设备已绑定时列出其门店，可替换绑定）；
 * 设备未在线时先配网，已在线直接进入计数线配置
 */
public class AddDevActivity extends BaseActivity implements View.OnClickListener {

    /** 依次发送：设备型号（设备是否存在）、是否已被使用、创建设备、绑定门店数据；已被使用时用户可选替换绑定（最后一项） */
    private static final String[] STEPS = {"getDeviceModel", "isDeviceUse", "createDevice", "bindData", "replaceDeviceSite"};
    /**
     * Index of replaceDeviceSite in STEPS. The normal chain stops before it; it is sent only from
     * the rebind dialog.
     */
    private static final int REPLACE = 4;

    private EditText snEdit;
    private TextView siteText;
    private CheckBox onlineCheck;
    /**
     * Hold the values every request and the follow-up pages use. sn is captured when add runs; the
     * site fields are set when the picker returns.
     */
    private String sn;
    private String siteKey;
    private String siteName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_add_device);
        getTitleView().setTitleText(R.string.add_device);
        snEdit = (EditText) findViewById(R.id.device_add_sn);
        siteText = (TextView) findViewById(R.id.device_add_store_name);
        onlineCheck = (CheckBox) findViewById(R.id.device_is_online);
        findViewById(R.id.device_add_sn_scan).setOnClickListener(this);
        findViewById(R.id.device_add_store_name_item).setOnClickListener(this);
        findViewById(R.id.device_add_config_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.device_add_sn_scan:
                UiHelper.showCapture(this, "AddDevActivity");
                break;
            case R.id.device_add_store_name_item:
                // 设备模式：已绑定设备的门店不可选
                Bundle bundle = new Bundle();
                // Passes the site-type filter and device-mode flag to the picker; the chosen site
                // comes back through onActivityResult.
                bundle.putString("siteTypes", "300");
                bundle.putBoolean("deviceSite", true);
                UiHelper.showSiteSelect(this, bundle);
                break;
            case R.id.device_add_config_btn:
                add();
                break;
        }
    }

    private void add() {
        // Trimmed so input made only of whitespace counts as empty.
        sn = snEdit.getText().toString().trim();
        if (TextUtils.isEmpty(sn)) {
            showToast(R.string.sn_is_null);
            return;
        }
        if (TextUtils.isEmpty(siteKey)) {
            showToast(R.string.site_is_null);
            return;
        }
        // The loading dialog stays up across the whole chain. It is hidden by bound, by a step's
        // error, or inside related.
        DialogHelp.showLoading(this);
        send(0);
    }

    /**
     * Every step sends the same four parameters; only the action name and the ApiManager method
     * change by step.
     */
    private void send(final int step) {
        Map<String, String> params = new HashMap<>();
        params.put("action", STEPS[step]);
        params.put("uid", Application.getInstance().getLoginUid());
        params.put("sn", sn);
        params.put("siteKey", siteKey);
        IDataCallBack<Resp> callBack = new IDataCallBack<Resp>() {
            @Override
            public void onSuccess(Resp resp) {
                // Worked example: steps 0, 1 and 2 each start the next step. When step 3 succeeds,
                // 4 < 4 is false, so bound runs. The replace step 4 also lands in bound, since 5 <
                // 4 is false.
                if (step + 1 < REPLACE) {
                    send(step + 1);
                } else {
                    bound();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // A failed in-use check is treated as the device already being in use, so the user
                // is offered a rebind instead of a plain error. related hides the loading dialog
                // itself.
                if (step == 1) {
                    related(code, msg);
                    return;
                }
                DialogHelp.hideLoading();
                showToast(code, msg);
            }
        };
        switch (step) {
            case 0:
                ApiManager.getDeviceModel(this, params, callBack);
                break;
            case 1:
                ApiManager.isDeviceUse(this, params, callBack);
                break;
            case 2:
                ApiManager.createDevice(this, params, callBack);
                break;
            case 3:
                ApiManager.bindData(this, params, callBack);
                break;
            // Any step other than 0 to 3 (in practice REPLACE) sends the rebind request.
            default:
                ApiManager.replaceDeviceSite(this, params, callBack);
        }
    }

    /** 设备已被使用：列出它绑定的门店，确定则改绑到所选门店；找不到这些门店时提示服务器的原因 */
    private void related(final int code, final String reason) {
        Map<String, String> params = new HashMap<>();
        // The lookup is made for the logged-in user, not for this serial; matching to this device
        // happens locally below.
        params.put("action", "findDeviceSite");
        params.put("uid", Application.getInstance().getLoginUid());
        ApiManager.findDeviceSite(this, params, new IDataCallBack<RespDeviceSite>() {
            @Override
            public void onSuccess(RespDeviceSite resp) {
                DialogHelp.hideLoading();
                List<Store> sites = new ArrayList<>();
                boolean withThis = false;
                // A null list is treated as empty, which leads to the fallback toast below.
                for (Device device : resp.getDeviceSiteList() == null ? new ArrayList<Device>() : resp.getDeviceSiteList()) {
                    // Host names carry a fixed suffix after the serial. Stripping it lets the host
                    // name be compared with the entered serial.
                    if (sn.equals(StrUtil.remove(device.getHostName(), ".t.winneryun.com"))) {
                        Store site = new Store();
                        site.setSiteName(device.getSiteName());
                        sites.add(site);
                        // Records whether the device is already bound to the site the user picked;
                        // this flag selects the dialog title.
                        withThis |= site.getSiteName().equals(siteName);
                    }
                }
                // If no site matches this serial, the original in-use error from the server is
                // shown instead.
                if (sites.isEmpty()) {
                    showToast(code, reason);
                    return;
                }
                new AlertDialog.Builder(AddDevActivity.this)
                        .setTitle(withThis ? R.string.device_already_bundle_with_this : R.string.device_already_bundle)
                        .setAdapter(new ListViewRelatedSiteAdapter(AddDevActivity.this, sites, R.layout.ui_related_site), null)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.affirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int which) {
                                // The rebind shows the loading dialog again and ends in bound,
                                // like the normal chain.
                                DialogHelp.showLoading(AddDevActivity.this);
                                send(REPLACE);
                            }
                        }).show();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                DialogHelp.hideLoading();
                // The lookup's own error is dropped; the user sees the in-use error that triggered
                // the lookup.
                showToast(code, reason);
            }
        });
    }

    private void bound() {
        DialogHelp.hideLoading();
        showToast(R.string.device_site_bind_succeed);
        // Lets device lists that listen for this action reload with the new device.
        sendBroadcast(new Intent(UiHelper.INTENT_ACTION_DEVICE_REFRESH));
        // A device marked as online skips network setup and goes straight to counting-line setup;
        // otherwise network setup runs first.
        if (onlineCheck.isChecked()) {
            UiHelper.showDeviceCountLineConfig(this, sn, siteName, false);
        } else {
            UiHelper.showNetConfig(this, sn, siteKey, siteName);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked before the result-code test, so the page closes whatever result the
        // counting-line page returns.
        if (requestCode == UiHelper.REQUEST_CODE_FOR_RESULT_UNBINDDEVICE) {
            // 计数线配置结束，添加流程完成
            finish();
            return;
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case UiHelper.REQUEST_CODE_FOR_RESULT_OPEN_CAMERA:
                // The scanner returns the serial in "result". This only fills the field; add still
                // validates it.
                snEdit.setText(data.getStringExtra("result"));
                break;
            case UiHelper.REQUEST_CODE_FOR_RESULT_SELECT_SITE:
                siteKey = data.getStringExtra("siteKey");
                siteName = data.getStringExtra("siteName");
                siteText.setText(siteName);
                break;
            case UiHelper.REQUEST_CODE_FOR_RESULT_NET_CONFIG:
                // After successful network setup the flow continues to counting-line setup, the
                // same as for a device already online.
                UiHelper.showDeviceCountLineConfig(this, sn, siteName, false);
                break;
        }
    }
}
