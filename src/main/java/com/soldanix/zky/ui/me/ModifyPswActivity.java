/*
 * Changes the logged-in user's password. The old password may arrive prefilled through the
 * orgPassword extra. isFirstLogin decides where success leads: the tab screen on a first login,
 * otherwise just closing. onClick checks the old and new passwords with the same rule and requires
 * an exact match with the confirmation. It then posts updatePass with the login uid.
 */
package com.soldanix.zky.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.soldanix.sdk.model.resp.Resp;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;
import com.soldanix.sdk.utils.VerifyUtils;
import com.soldanix.zky.R;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.helper.DialogHelp;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.BaseActivity;
import com.soldanix.zky.ui.tab.TabActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码：原密码（首次登录时带入 orgPassword）、新密码和确认密码；首次登录改完后进入主界面
 */
public class ModifyPswActivity extends BaseActivity implements View.OnClickListener {

    private EditText oldEdit;
    private EditText newEdit;
    private EditText confirmEdit;
    private boolean isFirstLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_modify_pwd);
        getTitleView().setTitleText(R.string.modify_psw);
        isFirstLogin = getIntent().getBooleanExtra("isFirstLogin", false);

        oldEdit = (EditText) findViewById(R.id.modify_psw_old);
        newEdit = (EditText) findViewById(R.id.modify_psw_new);
        confirmEdit = (EditText) findViewById(R.id.modify_psw_confirm);
        // Without the extra, the old password field starts empty and the user types it.
        oldEdit.setText(getIntent().getStringExtra("orgPassword"));
        findViewById(R.id.modify_psw_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Neither value is trimmed, so spaces are part of each password.
        String oldPassword = oldEdit.getText().toString();
        String newPassword = newEdit.getText().toString();
        // The old password must pass the same verifyPsw rule as the new one before anything is
        // sent.
        int code = VerifyUtils.verifyPsw(oldPassword);
        if (code != 1) {
            showToast(code);
            return;
        }
        code = VerifyUtils.verifyPsw(newPassword);
        if (code != 1) {
            showToast(code);
            return;
        }
        if (!newPassword.equals(confirmEdit.getText().toString())) {
            showToast(R.string.error_psw_not_match);
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("action", "updatePass");
        params.put("uid", Application.getInstance().getLoginUid());
        params.put("oldPassword", oldPassword);
        params.put("newPassword", newPassword);
        DialogHelp.showLoading(this);
        ApiManager.updatePass(this, params, new IDataCallBack<Resp>() {
            @Override
            public void onSuccess(Resp resp) {
                DialogHelp.hideLoading();
                showToast(R.string.toast_modify_psw_succeed);
                // The tab screen is started before finish, so the user lands there instead of on
                // the screen that opened this one.
                if (isFirstLogin) {
                    startActivity(new Intent(ModifyPswActivity.this, TabActivity.class));
                }
                finish();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                DialogHelp.hideLoading();
                showToast(errCode, errMsg);
            }
        });
    }
}
