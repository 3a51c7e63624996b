/*
 * Resets a forgotten password by phone verification. onClick handles both buttons. The phone
 * number is checked first for either button. The code button then requests an SMS code through
 * getVerifyCode, while the submit button goes on to check the code, the new password and its
 * confirmation before posting findAndModifyPass. The static helpers getVerifyCode and done are
 * also called by the registration screen, so a change to either affects both flows.
 */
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
        // The phone is validated before the button is identified, so even the send-code button
        // refuses an invalid number. VerifyUtils reports success as 1, and any other value goes
        // straight to showToast as the message to show.
        String phone = phoneEdit.getText().toString().trim();
        int code = VerifyUtils.verifyPhoneNum(phone);
        if (code != 1) {
            showToast(code);
            return;
        }
        if (v.getId() == R.id.find_psw_auth_code_btn) {
            getVerifyCode(this, phone);
            return;
        }
        // Only the code and phone are trimmed; spaces at either end of the password are kept and
        // must appear in the confirmation too for the equality check below to pass.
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
        // The loading dialog opened here is closed by the callback from done, in both the success
        // and the error path.
        DialogHelp.showLoading(this);
        ApiManager.findAndModifyPass(this, params, done(this, R.string.find_psw_succeed));
    }

    /** 提交结束（注册也用）：成功时提示 success 并回到登录页；失败时提示服务器的原因 */
    static IDataCallBack<RespLogon> done(final BaseActivity activity, final int success) {
        // Each call builds a new callback bound to the given activity. Success shows the given
        // string id and finishes that activity. Error keeps the form open with its input so the
        // user can retry.
        return new IDataCallBack<RespLogon>() {
            @Override
            public void onSuccess(RespLogon resp) {
                DialogHelp.hideLoading();
                activity.showToast(success);
                activity.finish();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                DialogHelp.hideLoading();
                activity.showToast(errCode, errMsg);
            }
        };
    }

    /** 向 phone 发验证码（注册也用） */
    static void getVerifyCode(final BaseActivity activity, String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("action", "getVerifyCode");
        params.put("phone", phone);
        // No loading dialog is shown for this request; its only visible result is a toast, and the
        // received code must be typed into the code field by hand.
        ApiManager.getVerifyCode(activity, params, new IDataCallBack<Resp>() {
            @Override
            public void onSuccess(Resp resp) {
                activity.showToast(R.string.auth_code_sent);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                activity.showToast(errCode, errMsg);
            }
        });
    }
}
