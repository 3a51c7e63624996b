/*
 * Configures a device's counting line over its camera picture. loadConfig fetches the config
 * resource and sets the height, picture and line from it. The receiver reloads whenever a pushed
 * event for this serial arrives, so photo refreshes and saved lines appear without user action.
 * Choosing a height redraws the line limits for that height, and save sends the line's endpoints
 * and the height as JSON. Unbinding happens in two phases: the request starts a timed loading
 * dialog, and only the pushed unbind event closes the page with RESULT_OK.
 */
package com.soldanix.zky.ui.device;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.soldanix.sdk.model.resp.Resp;
import com.soldanix.sdk.model.resp.RespCountLineConfig;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;
import com.soldanix.sdk.widget.smartimageview.SmartImageView;
import com.soldanix.zky.R;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.helper.DialogHelp;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.BaseActivity;
import com.soldanix.zky.widget.dialog.CustomDialog;
import com.soldanix.zky.widget.view.CirclesDrawingLineView3;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 计数线配置：设备图片上拖动计数线两端，选择安装高度后保存；可让设备重新拍照；
 * 编辑已有设备时可更换网络或解绑（解绑后等设备经推送回报，超时由计时框提示）
 */
public class CountLineConfigActivity extends BaseActivity implements View.OnClickListener {

    /** 等待设备回报解绑结果的秒数 */
    private static final int UNBIND_SECONDS = 30;

    private String sn;
    /**
     * Null until the first load succeeds; chooseHeight and save do nothing before then.
     */
    private RespCountLineConfig config;
    /** 选中的安装高度 */
    private String height;
    private SmartImageView picture;
    private CirclesDrawingLineView3 lineView;
    private TextView heightText;
    private CustomDialog dialog;

    /** 推送（MessageReceiver）转来的设备回报，code 为设备序列号 */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Events without a code pass through; events carrying another device's code are
            // ignored.
            String code = intent.getStringExtra("code");
            if (code != null && !sn.equals(code)) {
                return;
            }
            if (UiHelper.INTENT_ACTION_UNBIND.equals(intent.getAction())) {
                // The pushed unbind confirmation is what hides the timed loading dialog started in
                // unbind.
                DialogHelp.hideLoading();
                showToast(R.string.device_unbind_succeed);
                sendBroadcast(new Intent(UiHelper.INTENT_ACTION_DEVICE_REFRESH));
                // Reports RESULT_OK to the page that opened this one before closing.
                CountLineConfigActivity.this.setResult(RESULT_OK);
                finish();
            } else {
                // 计数线已下发、图片已更新或配置资源变化
                loadConfig();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_device_count_line_config);
        String siteName = getIntent().getStringExtra("siteName");
        getTitleView().setTitleText(TextUtils.isEmpty(siteName) ? getString(R.string.device_info) : siteName);
        // The serial arrives in the "result" extra and is required, because every request and the
        // receiver's filter use it.
        sn = getIntent().getStringExtra("result");
        ((TextView) findViewById(R.id.deviceNo)).setText(getString(R.string.device_sn) + ": " + sn);
        picture = (SmartImageView) findViewById(R.id.bgPic);
        lineView = (CirclesDrawingLineView3) findViewById(R.id.circlesDrawingView);
        heightText = (TextView) findViewById(R.id.countline_install_height);
        findViewById(R.id.countline_install_height_layout).setOnClickListener(this);
        findViewById(R.id.countline_refresh_photo).setOnClickListener(this);
        findViewById(R.id.countline_compare_finished_btn).setOnClickListener(this);
        findViewById(R.id.device_change_net).setOnClickListener(this);
        findViewById(R.id.device_unbind).setOnClickListener(this);
        // 新添加的设备只配置计数线
        if (!getIntent().getBooleanExtra("isEdit", false)) {
            findViewById(R.id.countline_edit_layout).setVisibility(View.GONE);
        }
        // Registered before the first load, so pushes that arrive during the load still trigger a
        // reload.
        IntentFilter filter = new IntentFilter(UiHelper.INTENT_ACTION_UNBIND);
        filter.addAction(UiHelper.INTENT_ACTION_SAVE_COUNTLINE);
        filter.addAction(UiHelper.INTENT_ACTION_UPDATE_IMAGE);
        filter.addAction(UiHelper.INTENT_ACTION_CONFIGRESOURCE_REFRESH);
        registerReceiver(receiver, filter);
        loadConfig();
    }

    /**
     * Every request carries the action, the logged-in uid and the serial; callers add more keys to
     * the returned map.
     */
    private Map<String, String> params(String action) {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        params.put("uid", Application.getInstance().getLoginUid());
        params.put("sn", sn);
        return params;
    }

    private void loadConfig() {
        ApiManager.getDeviceConfigResource(this, params("getDeviceConfigResource"), new IDataCallBack<RespCountLineConfig>() {
            @Override
            public void onSuccess(RespCountLineConfig resp) {
                config = resp;
                // The stored height becomes the current choice and preselects the height dialog.
                height = resp.getCounterLine().getCameraHeight();
                heightText.setText(height);
                picture.setImageUrl(resp.getPicUrl());
                // The default limits are used on load; choosing a height later switches to that
                // height's limits.
                showLine(resp.getDefaultRestrictParams());
            }

            @Override
            public void onError(int code, String msg) {
                showToast(code, msg);
            }
        });
    }

    private void showLine(RespCountLineConfig.Restrict restrict) {
        // Without limits, the line view keeps whatever it showed before.
        if (restrict == null) {
            return;
        }
        lineView.initRange(restrict.getStartPointRange(), restrict.getEndPointRange());
        lineView.initCircles(restrict.getInitStartX(), restrict.getInitStartY(), restrict.getInitEndX(), restrict.getInitEndY());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.countline_install_height_layout:
                chooseHeight();
                break;
            case R.id.countline_refresh_photo:
                // Only asks the device for a new photo. The picture itself updates when the image
                // push arrives and the receiver calls loadConfig.
                ApiManager.requestDevicePic(this, params("requestDevicePic"), new Callback(R.string.request_sent_wait_device));
                break;
            case R.id.countline_compare_finished_btn:
                save();
                break;
            case R.id.device_change_net:
                UiHelper.showChangeNet(this, sn);
                break;
            case R.id.device_unbind:
                // create assigns the dialog field before show, so the button's listener can
                // dismiss it.
                dialog = new CustomDialog.Builder(this).setMessage(getString(R.string.device_unbind_tip))
                        .setPositiveButton(getString(R.string.affirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                unbind();
                            }
                        }).create();
                dialog.show();
                break;
        }
    }

    private void chooseHeight() {
        if (config == null) {
            return;
        }
        final String[] heights = config.getConfList().getCameraHeightList();
        new AlertDialog.Builder(this).setTitle(R.string.install_height)
                .setSingleChoiceItems(heights, Arrays.asList(heights).indexOf(height), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        d.dismiss();
                        height = heights[which];
                        heightText.setText(height);
                        // Picking a height redraws the line from that height's limits; the change
                        // is sent only on save.
                        showLine(config.getRestrictParams(height));
                    }
                }).show();
    }

    private void save() {
        if (config == null) {
            return;
        }
        // The four values from the line view are passed in order to CounterLine. They go together
        // with the chosen height and the focal value from the loaded config, and the result is
        // sent as JSON.
        float[] xy = lineView.getCircleXY();
        Map<String, String> params = params("saveCounterLineJson");
        params.put("counterLine", JSON.toJSONString(new RespCountLineConfig.CounterLine(xy[0], xy[1], xy[2], xy[3],
                height, config.getCounterLine().getCameraFocal())));
        ApiManager.saveCounterLineJson(this, params, new Callback(R.string.counter_line_save_succeed));
    }

    private void unbind() {
        ApiManager.unbindDeviceAndData(this, params("unbindDeviceAndData"), new IDataCallBack<RespCountLineConfig>() {
            @Override
            public void onSuccess(RespCountLineConfig resp) {
                // Success only means the request was accepted. The page then waits up to
                // UNBIND_SECONDS for the pushed confirmation, which the receiver handles.
                DialogHelp.showTimerLoading(CountLineConfigActivity.this, UNBIND_SECONDS, getString(R.string.unbinding_device));
            }

            @Override
            public void onError(int code, String msg) {
                showToast(code, msg);
            }
        });
    }

    /** 请求成功时提示 okRes，失败时提示服务器的原因 */
    private class Callback implements IDataCallBack<Resp> {
        /**
         * String resource shown when the request succeeds; this one class serves both the photo
         * request and the save.
         */
        private final int okRes;

        Callback(int okRes) {
            this.okRes = okRes;
        }

        @Override
        public void onSuccess(Resp resp) {
            showToast(okRes);
        }

        @Override
        public void onError(int code, String msg) {
            showToast(code, msg);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
