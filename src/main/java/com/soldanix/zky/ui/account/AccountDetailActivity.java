/*
 * Shows one account's details, fetched by userId, and lets the user call its phone, list its
 * visible stores, toggle its lock state, or delete it after confirming. onCreate wires the views
 * and calls load, whose success stores the response in account. Every click handler returns early
 * until that field is set, and showLock reads it. Toggling the lock and a successful return from
 * an edit both mark the result RESULT_OK while the screen stays open. A successful delete goes
 * through the static done callback, which sets RESULT_OK and finishes, so the caller can reload
 * its list.
 */
package com.soldanix.zky.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.soldanix.sdk.model.resp.Resp;
import com.soldanix.sdk.model.resp.RespAccount;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;
import com.soldanix.zky.R;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.helper.DialogHelp;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.BaseActivity;
import com.soldanix.zky.widget.dialog.AccountAuthListDialog;
import com.soldanix.zky.widget.dialog.CustomDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 帐号详情：姓名、手机号（点击拨打）、角色、可见门店（点击看全部）和数据权限；
 * 可修改、停用/启用、删除，之后以 RESULT_OK 返回列表
 */
public class AccountDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Id of the account being shown, taken from the "uid" extra; it is sent as userId, while the
     * request's own uid is the logged-in user.
     */
    private String userId;
    /**
     * Null until the first detail load succeeds; onClick ignores every click while it is null.
     */
    private RespAccount account;
    private Button lockButton;
    /**
     * Kept as a field so the confirm button's listener, which is created before the dialog exists,
     * can dismiss it.
     */
    private CustomDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_account_detail);
        getTitleView().setTitleText(R.string.account_detail);
        // The listener reads userId only when clicked, so assigning it a few lines below is early
        // enough.
        getTitleView().setRightButton(getString(R.string.modify_account), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiHelper.showAccountModify(AccountDetailActivity.this, userId);
            }
        });
        // The role extra set on the next line shows before the details arrive; load then
        // overwrites it with the server's role name.
        userId = getIntent().getStringExtra("uid");
        ((TextView) findViewById(R.id.account_detail_account_role)).setText(getIntent().getStringExtra("role"));
        lockButton = (Button) findViewById(R.id.account_lock);
        findViewById(R.id.account_detail_phone_num).setOnClickListener(this);
        findViewById(R.id.account_detail_account_site_layout).setOnClickListener(this);
        lockButton.setOnClickListener(this);
        findViewById(R.id.account_delete).setOnClickListener(this);
        load();
    }

    /**
     * Builds a new map on each call, so a caller can add keys, as the lock toggle does, without
     * touching other requests.
     */
    private Map<String, String> params(String action) {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        params.put("uid", Application.getInstance().getLoginUid());
        params.put("userId", userId);
        return params;
    }

    private void load() {
        // On success every field is filled: store names are joined with commas, so A and B become
        // "A,B", and each data permission becomes one grid cell.
        ApiManager.getAccountDetail(this, params("getAccountDetail"), new IDataCallBack<RespAccount>() {
            @Override
            public void onSuccess(RespAccount resp) {
                account = resp;
                ((TextView) findViewById(R.id.account_detail_account_name)).setText(resp.getRealName());
                ((TextView) findViewById(R.id.account_detail_phone_num)).setText(resp.getUserName());
                ((TextView) findViewById(R.id.account_detail_account_role)).setText(resp.getRoleName());
                ((TextView) findViewById(R.id.account_detail_account_site)).setText(TextUtils.join(",", resp.getSiteName()));
                ((GridView) findViewById(R.id.account_detail_data_priviledge_grid)).setAdapter(new ArrayAdapter<>(
                        AccountDetailActivity.this, R.layout.grid_view_data_priviledge_item, R.id.data_priviledge_item_text, resp.getDataAuth()));
                // Called only after account is set, because showLock reads account.
                showLock();
            }

            @Override
            public void onError(int code, String msg) {
                showToast(code, msg);
            }
        });
    }

    private void showLock() {
        // A locked account offers the unlock label, and an unlocked one offers the lock label.
        lockButton.setText(account.getAccountLocked() ? R.string.unLocked_account : R.string.lock_account);
    }

    @Override
    public void onClick(View v) {
        if (account == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.account_detail_phone_num:
                UiHelper.showCall(this, account.getUserName());
                break;
            case R.id.account_detail_account_site_layout:
                new AccountAuthListDialog(this, account.getSiteName(), getString(R.string.account_site), R.style.myDialogTheme).show();
                break;
            case R.id.account_lock:
                Map<String, String> params = params("disabledAccount");
                // Sends the opposite of the current state: a locked account (true) sends "false"
                // to unlock it.
                params.put("accountLocked", String.valueOf(!account.getAccountLocked()));
                ApiManager.disabledAccount(this, params, new IDataCallBack<Resp>() {
                    @Override
                    public void onSuccess(Resp resp) {
                        // The local flag flips only after the server accepts the change, so on
                        // error the button keeps its old label.
                        account.setAccountLocked(!account.getAccountLocked());
                        showLock();
                        showToast(account.getAccountLocked() ? R.string.account_locked : R.string.account_unlocked);
                        // The screen stays open; RESULT_OK tells the caller to reload once this
                        // screen closes.
                        setResult(RESULT_OK);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        showToast(code, msg);
                    }
                });
                break;
            case R.id.account_delete:
                // Deletion starts only from the confirm dialog's positive button, which dismisses
                // the dialog first.
                dialog = new CustomDialog.Builder(this).setMessage(getString(R.string.sure_to_delete))
                        .setPositiveButton(getString(R.string.affirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                delete();
                            }
                        }).create();
                dialog.show();
                break;
        }
    }

    private void delete() {
        // done hides this loading indicator on both success and error.
        DialogHelp.showLoading(this);
        ApiManager.delAccount(this, params("delAccount"), done(this, R.string.delete_account_succeed));
    }

    /** 删除或修改结束（帐号修改、POS 删除也用）：成功时提示 success 并以 RESULT_OK 返回；失败时提示服务器的原因 */
    public static IDataCallBack<Resp> done(final BaseActivity activity, final int success) {
        // On success it hides loading, shows the toast, and sets RESULT_OK before finish so the
        // result reaches the caller. On error the screen stays open so the user can try again.
        return new IDataCallBack<Resp>() {
            @Override
            public void onSuccess(Resp resp) {
                DialogHelp.hideLoading();
                activity.showToast(success);
                activity.setResult(RESULT_OK);
                activity.finish();
            }

            @Override
            public void onError(int code, String msg) {
                DialogHelp.hideLoading();
                activity.showToast(code, msg);
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return under this request code also marks this screen's result as OK, and
        // reloads the details so the edited fields show at once.
        if (requestCode == UiHelper.REQUEST_CODE_FOR_RESULT_ADDACCOUNT && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            load();
        }
    }
}
