package com.soldanix.zky.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.soldanix.sdk.model.resp.Resp;
import com.soldanix.sdk.model.resp.RespLogon;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;
import com.soldanix.sdk.utils.VerifyUtils;
import com.soldanix.zky.R;
import com.soldanix.zky.helper.DialogHelp;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 找回密码：手机号、验证码和两次新密码，校验后重置；成功后回到登录页
 */
public class FindPswActivity extends BaseActivity implements View.OnClickListener {

    private EditText phoneEdit;
    private EditText codeEdit;
    private EditText passwordEdit;
    private EditText confirmEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_find_pwd);
        getTitleView().setTitleText(R.string.login_find_psw);

        phoneEdit = (EditText) findViewById(R.id.find_psw_phone_number);
        codeEdit = (EditText) findViewById(R.id.find_psw_auth_code);
        passwordEdit = (EditText) findViewById(R.id.find_psw_password);
        confirmEdit = (EditText) findViewById(R.id.find_psw_password_confirm);
        findViewById(R.id.find_psw_auth_code_btn).setOnClickListener(this);
        findViewById(R.id.find_psw_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String phone = phoneEdit.getText().toString().trim();
        int code = VerifyUtils.verifyPhoneNum(phone);
        if (code != 1) {
            showToast(code);
            return;
        }
        if (v.getId() == R.id.find_psw_auth_code_btn) {
            getVerifyCode(phone);
            return;
        }
        String authCode = codeEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(authCode)) {
            showToast(R.string.error_auth_code_is_null);
            return;
        }
        code = VerifyUtils.verifyPsw(password);
        if (code != 1) {
            showToast(code);
            return;
        }
        if (!password.equals(confirmEdit.getText().toString())) {
            showToast(R.string.error_psw_not_match);
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("action", "findAndModifyPass");
        params.put("phone", phone);
        params.put("code", authCode);
        params.put("password", password);
        DialogHelp.showLoading(this);
        ApiManager.findAndModifyPass(this, params, new IDataCallBack<RespLogon>() {
            @Override
            public void onSuccess(RespLogon resp) {
                DialogHelp.hideLoading();
                showToast(R.string.find_psw_succeed);
                finish();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                DialogHelp.hideLoading();
                showToast(errCode, errMsg);
            }
        });
    }

    private void getVerifyCode(String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("action", "getVerifyCode");
        params.put("phone", phone);
        ApiManager.getVerifyCode(this, params, new IDataCallBack<Resp>() {
            @Override
            public void onSuccess(Resp resp) {
                showToast(R.string.auth_code_sent);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                showToast(errCode, errMsg);
            }
        });
    }
}
