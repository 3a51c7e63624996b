/*
 * Settings hub with five rows: server, language, clearing the cache, checking the version and
 * logout. The version check sends the manifest version name to the check action. When the reply
 * reports a newer version, a dialog offers the download link. A forced update hides the later
 * button and makes the dialog impossible to cancel. A language change returns here as RESULT_OK
 * and rebuilds the screen.
 */
package com.soldanix.zky.ui.me;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.soldanix.sdk.model.resp.RespVersion;
import com.soldanix.sdk.okhttp.OkHttpRequest;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;
import com.soldanix.zky.R;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.BaseActivity;
import com.soldanix.zky.widget.dialog.NoTitleDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置：服务器设置、语言、清除缓存、检查更新和退出登录
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_settings);
        getTitleView().setTitleText(R.string.me_settings);
        for (int id : new int[]{R.id.settings_server, R.id.settings_language, R.id.clear_cache_view, R.id.settings_check_version, R.id.settings_logout}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.settings_server:
                // false makes the server screen only return a result, instead of opening the login
                // page.
                UiHelper.showIpConfig(this, false);
                break;
            case R.id.settings_language:
                UiHelper.showLanguageConfg(this, Application.getInstance().getLanguage());
                break;
            case R.id.clear_cache_view:
                // 接口缓存库（CacheDbManager 的 Cache.db），删除后重新建
                deleteDatabase("Cache.db");
                OkHttpRequest.refreshDbManager();
                showToast(R.string.cache_cleared);
                break;
            case R.id.settings_check_version:
                checkVersion();
                break;
            case R.id.settings_logout:
                // Same sequence as the logout row on the profile screen: logout, then the login
                // page, then finish.
                Application.getInstance().logout();
                UiHelper.showLogin(this);
                finish();
                break;
        }
    }

    /**
     * 清单中的版本名
     */
    static String versionName(Context context) {
        try {
            // Flag 0 requests no extra package details; only versionName is read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // This empty name is what checkVersion then sends as ver, and what the about screen
            // shows.
            return "";
        }
    }

    private void checkVersion() {
        Map<String, String> params = new HashMap<>();
        params.put("action", "check");
        params.put("ver", versionName(this));
        ApiManager.check(this, params, new IDataCallBack<RespVersion>() {
            @Override
            public void onSuccess(RespVersion resp) {
                // isNewVer chooses between the update dialog and the already-latest toast.
                if (resp.isNewVer()) {
                    showUpdateDialog(resp);
                } else {
                    showToast(R.string.already_latest);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                showToast(errCode, errMsg);
            }
        });
    }

    /**
     * 新版本提示：下载打开 upurl；强制更新时不能关闭
     */
    private void showUpdateDialog(final RespVersion resp) {
        final NoTitleDialog dialog = new NoTitleDialog(this, R.layout.dialog_version_update, R.style.myDialogTheme);
        ((TextView) dialog.findViewById(R.id.version_update_title)).setText(getString(R.string.version_title) + " " + resp.getVer());
        ((TextView) dialog.findViewById(R.id.version_update_content)).setText(getString(R.string.update_content) + "\n" + resp.getImproved());
        View next = dialog.findViewById(R.id.version_update_next);
        // The later button's clicks go to the dialog object itself.
        next.setOnClickListener(dialog);
        dialog.findViewById(R.id.version_update_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // upurl is opened with ACTION_VIEW, so whichever app handles the link performs the
                // download.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(resp.getUpurl())));
                // In a forced update the dialog is not dismissed after the link opens, so it is
                // still showing when the user returns.
                if (!resp.isForceupd()) {
                    dialog.dismiss();
                }
            }
        });
        // When forced, the later button is hidden and back or outside taps cannot cancel, leaving
        // download as the only action.
        if (resp.isForceupd()) {
            next.setVisibility(View.GONE);
            dialog.setCancelable(false);
        }
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 切换语言后重建界面
        if (requestCode == UiHelper.REQUEST_CODE_FOR_RESULT_SET_LANGUAGE && resultCode == RESULT_OK) {
            recreate();
        }
    }
}
