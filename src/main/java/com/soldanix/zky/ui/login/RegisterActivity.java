/*
 * Creates an account. onClick follows the same shape as the find-password screen. The phone is
 * checked first, and the code button reuses FindPswActivity.getVerifyCode. Submit validates the
 * code, password, username and company before posting the register action. The shared done
 * callback hides the loading dialog and then either shows the success toast and closes this
 * screen, or shows the server's error.
 */
package com.soldanix.zky.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.soldanix.sdk.utils.VerifyUtils;
import com.soldanix.zky.R;
import com.soldanix.zky.helper.DialogHelp;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册：手机号、验证码、密码、用户名和公司名称，校验后提交；成功后回到登录页
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private EditText phoneEdit;
    private EditText codeEdit;
    private EditText passwordEdit;
    private EditText userNameEdit;
    private EditText companyEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_register);
        getTitleView().setTitleText(R.string.login_register);

        phoneEdit = (EditText) findViewById(R.id.register_phone);
        codeEdit = (EditText) findViewById(R.id.register_auth_code);
        passwordEdit = (EditText) findViewById(R.id.register_password);
        userNameEdit = (EditText) findViewById(R.id.register_user_name);
        companyEdit = (EditText) findViewById(R.id.register_company);
        findViewById(R.id.register_auth_code_btn).setOnClickListener(this);
        findViewById(R.id.register_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String phone = phoneEdit.getText().toString().trim();
        int code = VerifyUtils.verifyPhoneNum(phone);
        if (code != 1) {
            showToast(code);
            return;
        }
        if (v.getId() == R.id.register_auth_code_btn) {
            FindPswActivity.getVerifyCode(this, phone);
            return;
        }
        String authCode = codeEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        String userName = userNameEdit.getText().toString().trim();
        String company = companyEdit.getText().toString().trim();
        // The code is only checked for emptiness here; whether it is correct is decided by the
        // server.
        if (TextUtils.isEmpty(authCode)) {
            showToast(R.string.error_auth_code_is_null);
            return;
        }
        // The checks run in order and stop at the first failure. For example, a valid password
        // with an invalid username takes its code from verifyUserName, the company is never
        // checked, and that code is shown.
        code = VerifyUtils.verifyPsw(password);
        if (code == 1) {
            code = VerifyUtils.verifyUserName(userName);
        }
        if (code == 1) {
            code = VerifyUtils.verifyCompanyname(company);
        }
        if (code != 1) {
            showToast(code);
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("action", "register");
        params.put("phone", phone);
        params.put("code", authCode);
        params.put("password", password);
        params.put("username", userName);
        params.put("company", company);
        DialogHelp.showLoading(this);
        // register_succeed is the string done shows on success before finishing this screen.
        ApiManager.register(this, params, FindPswActivity.done(this, R.string.register_succeed));
    }
}
