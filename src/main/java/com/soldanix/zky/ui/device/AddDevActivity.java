package com.soldanix.zky.ui.device;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.soldanix.sdk.model.resp.Resp;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;
import com.soldanix.zky.R;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.helper.DialogHelp;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加设备：输入或扫描序列号，选择门店，校验设备后创建并绑定门店；
 * 设备未在线时先配网，已在线直接进入计数线配置
 */
public class AddDevActivity extends BaseActivity implements View.OnClickListener {

    /** 依次发送：设备型号（设备是否存在）、是否已被使用、创建设备、绑定门店数据 */
    private static final String[] STEPS = {"getDeviceModel", "isDeviceUse", "createDevice", "bindData"};

    private EditText snEdit;
    private TextView siteText;
    private CheckBox onlineCheck;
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
        sn = snEdit.getText().toString().trim();
        if (TextUtils.isEmpty(sn)) {
            showToast(R.string.sn_is_null);
            return;
        }
        if (TextUtils.isEmpty(siteKey)) {
            showToast(R.string.site_is_null);
            return;
        }
        DialogHelp.showLoading(this);
        send(0);
    }

    private void send(final int step) {
        Map<String, String> params = new HashMap<>();
        params.put("action", STEPS[step]);
        params.put("uid", Application.getInstance().getLoginUid());
        params.put("sn", sn);
        params.put("siteKey", siteKey);
        IDataCallBack<Resp> callBack = new IDataCallBack<Resp>() {
            @Override
            public void onSuccess(Resp resp) {
                if (step + 1 < STEPS.length) {
                    send(step + 1);
                } else {
                    bound();
                }
            }

            @Override
            public void onError(int code, String msg) {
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
            default:
                ApiManager.bindData(this, params, callBack);
        }
    }

    private void bound() {
        DialogHelp.hideLoading();
        showToast(R.string.device_site_bind_succeed);
        sendBroadcast(new Intent(UiHelper.INTENT_ACTION_DEVICE_REFRESH));
        if (onlineCheck.isChecked()) {
            UiHelper.showDeviceCountLineConfig(this, sn, siteName, false);
        } else {
            UiHelper.showNetConfig(this, sn, siteKey, siteName);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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
                snEdit.setText(data.getStringExtra("result"));
                break;
            case UiHelper.REQUEST_CODE_FOR_RESULT_SELECT_SITE:
                siteKey = data.getStringExtra("siteKey");
                siteName = data.getStringExtra("siteName");
                siteText.setText(siteName);
                break;
            case UiHelper.REQUEST_CODE_FOR_RESULT_NET_CONFIG:
                UiHelper.showDeviceCountLineConfig(this, sn, siteName, false);
                break;
        }
    }
}
