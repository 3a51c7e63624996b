/*
 * Reuses the add-account form from AccountAddActivity to edit an account. It retitles the screen,
 * hides the save-and-continue button, and loads the account's current details into the inherited
 * fields. It overrides send so that saving posts updateAccount for this userId. Success goes
 * through AccountDetailActivity.done, which sets RESULT_OK and closes the screen.
 */
package com.soldanix.zky.ui.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.soldanix.sdk.model.resp.RespAccount;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;
import com.soldanix.zky.R;
import com.soldanix.zky.manager.ApiManager;

import java.util.Map;

/**
 * 修改帐号：与添加相同的表单，先填入帐号现有的资料，保存后以 RESULT_OK 返回
 */
public class AccountModifyActivity extends AccountAddActivity {

    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleView().setTitleText(R.string.modify_account);
        findViewById(R.id.account_add_save_and_continue).setVisibility(View.GONE);
        userId = getIntent().getStringExtra("uid");
        // Starts from the parent's parameter map and adds the id of the account to fetch.
        Map<String, String> params = params("getAccountDetail");
        params.put("userId", userId);
        ApiManager.getAccountDetail(this, params, new IDataCallBack<RespAccount>() {
            @Override
            public void onSuccess(RespAccount account) {
                nameEdit.setText(account.getRealName());
                phoneEdit.setText(account.getUserName());
                roleText.setText(account.getRoleName());
                // Site keys are joined with commas, so keys k1 and k2 become "k1,k2"; the names on
                // the next line are joined the same way.
                siteKeys = TextUtils.join(",", account.getSiteKey());
                siteText.setText(TextUtils.join(",", account.getSiteName()));
                checkedAuth = account.getDataAuth();
                // Runs after checkedAuth is set, so the permission choices reflect the loaded
                // values.
                applyAuth();
            }

            @Override
            public void onError(int code, String msg) {
                showToast(code, msg);
            }
        });
    }

    @Override
    protected int contentLayout() {
        return R.layout.activity_account_modify;
    }

    @Override
    protected void send(Map<String, String> params, boolean goOn) {
        params.put("action", "updateAccount");
        params.put("userId", userId);
        ApiManager.updateAccount(this, params, AccountDetailActivity.done(this, R.string.modify_account_succeed));
    }
}
