/*
 * Entry screen for signing in, and the hub for the register, find-password, server and language
 * screens. login validates the username and password locally, then posts the login action. On
 * success the returned user, with the typed password and remember-me set, is saved through
 * Application. Three values also go into preferences, and the tab screen replaces this one. A
 * language change comes back through onActivityResult and rebuilds the screen.
 */
package com.soldanix.zky.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.soldanix.sdk.model.bean.User;
import com.soldanix.sdk.model.resp.RespLogon;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;
import com.soldanix.sdk.utils.SharedPreferenceUtils;
import com.soldanix.sdk.utils.VerifyUtils;
import com.soldanix.zky.R;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.helper.DialogHelp;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.BaseActivity;
import com.soldanix.zky.ui.tab.TabActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录页：校验用户名和密码后登录，成功后保存登录信息并进入主界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText userNameEdit;
    private EditText passwordEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_login);
        getTitleView().setTitleText(R.string.login);
        getTitleView().setBackVisible(false);

        userNameEdit = (EditText) findViewById(R.id.login_user_name);
        passwordEdit = (EditText) findViewById(R.id.login_password);
        findViewById(R.id.login_btn).setOnClickListener(this);
        findViewById(R.id.login_register).setOnClickListener(this);
        findViewById(R.id.login_find_psw).setOnClickListener(this);
        findViewById(R.id.login_server_setting).setOnClickListener(this);
        findViewById(R.id.login_language).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn:
                login();
                break;
            case R.id.login_register:
                UiHelper.showRegister(this);
                break;
            case R.id.login_find_psw:
                UiHelper.showFindpwd(this);
                break;
            case R.id.login_server_setting:
                // false means saving the server only returns a result to this screen, rather than
                // opening another login page.
                UiHelper.showIpConfig(this, false);
                break;
            case R.id.login_language:
                // The current language is passed so the language list can mark it as checked.
                UiHelper.showLanguageConfg(this, Application.getInstance().getLanguage());
                break;
        }
    }

    private void login() {
        final String userName = userNameEdit.getText().toString().trim();
        // The password is not trimmed, so any spaces are part of what is sent and later saved with
        // the user.
        final String password = passwordEdit.getText().toString();
        int code = VerifyUtils.verifyUserName(userName);
        if (code != 1) {
            showToast(code);
            return;
        }
        code = VerifyUtils.verifyPsw(password);
        if (code != 1) {
            showToast(code);
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("action", "login");
        params.put("username", userName);
        params.put("password", password);
        DialogHelp.showLoading(this);
        ApiManager.login(this, params, new IDataCallBack<RespLogon>() {
            @Override
            public void onSuccess(RespLogon resp) {
                DialogHelp.hideLoading();
                User user = resp.getUser();
                // The password from the form is put on the user before saving, so the stored login
                // info holds it along with remember-me set to true.
                user.setPass(password);
                user.setRememberMe(true);
                Application.getInstance().saveLoginInfo(user);
                // The keys are spelled as written here, including "user.boos"; anything that reads
                // them must use the same spelling.
                SharedPreferenceUtils.setPreference(LoginActivity.this, "user.supervisor", user.getSupervisor(), "B");
                SharedPreferenceUtils.setPreference(LoginActivity.this, "user.boos", user.getBoss(), "B");
                SharedPreferenceUtils.setPreference(LoginActivity.this, "user.videoService", resp.getVideoService(), "S");
                // The tab screen starts before this one finishes, so pressing back from the tabs
                // does not return here.
                startActivity(new Intent(LoginActivity.this, TabActivity.class));
                finish();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // On error the fields keep their input so the user can correct it and retry.
                DialogHelp.hideLoading();
                showToast(errCode, errMsg);
            }
        });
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
