/*
 * Form that creates an account on the server. Creation starts two parallel requests. One fills the
 * role list used by the role picker and by the label lookup in save. The other builds one checkbox
 * per data privilege, with the label as text and the value as tag. Phone and store selection
 * arrive through onActivityResult. save validates the fields in a fixed order and builds the
 * request parameters, and send posts them. Several members are protected, so a subclass can change
 * the layout, the parameters, the pre-ticked privileges and the final request.
 */
package com.soldanix.zky.ui.account;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldanix.sdk.model.bean.LabelValue;
import com.soldanix.sdk.model.bean.Phone;
import com.soldanix.sdk.model.resp.Resp;
import com.soldanix.sdk.model.resp.RespAccountBaseData;
import com.soldanix.sdk.model.resp.RespDataPriviledge;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;
import com.soldanix.sdk.utils.VerifyUtils;
import com.soldanix.zky.R;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.helper.DialogHelp;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.BaseActivity;
import com.soldanix.zky.widget.dialog.AccountPhoneNumberDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加帐号：姓名、手机号（可从通讯录选）、角色、可见门店和数据权限，校验后创建；
 * “保存”后以 RESULT_OK 返回，“保存并继续”清空表单接着添加
 */
public class AccountAddActivity extends BaseActivity implements View.OnClickListener {

    protected EditText nameEdit;
    protected EditText phoneEdit;
    protected TextView roleText;
    protected TextView siteText;
    /** 可见门店 key，逗号分隔 */
    protected String siteKeys;
    /** 应勾选的数据权限名称 */
    protected List<String> checkedAuth = new ArrayList<>();
    /**
     * Empty until getAccountBaseData succeeds; choosing a role before then shows a dialog with no
     * entries.
     */
    private List<LabelValue> roles = new ArrayList<>();
    private CheckBox allCheck;
    private LinearLayout indicatorTable;
    private AccountPhoneNumberDialog phoneDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(contentLayout());
        getTitleView().setTitleText(R.string.add_account);
        nameEdit = (EditText) findViewById(R.id.account_add_account_name);
        phoneEdit = (EditText) findViewById(R.id.account_add_phone_num);
        roleText = (TextView) findViewById(R.id.account_add_account_role);
        siteText = (TextView) findViewById(R.id.account_add_account_site);
        allCheck = (CheckBox) findViewById(R.id.account_add_all_indicator);
        indicatorTable = (LinearLayout) findViewById(R.id.account_add_indicator_table);
        findViewById(R.id.account_add_phone_num_icon).setOnClickListener(this);
        findViewById(R.id.account_add_account_role_layout).setOnClickListener(this);
        findViewById(R.id.account_add_account_site_layout).setOnClickListener(this);
        findViewById(R.id.account_add_save).setOnClickListener(this);
        findViewById(R.id.account_add_save_and_continue).setOnClickListener(this);
        allCheck.setOnClickListener(this);

        // The two requests are independent, so either may finish first or fail without affecting
        // the other.
        ApiManager.getAccountBaseData(this, params("getAccountBaseData"), new IDataCallBack<RespAccountBaseData>() {
            @Override
            public void onSuccess(RespAccountBaseData resp) {
                roles = resp.getRoleList();
            }

            @Override
            public void onError(int code, String msg) {
                showToast(code, msg);
            }
        });
        ApiManager.getDataPrivilege(this, params("getDataPrivilege"), new IDataCallBack<RespDataPriviledge>() {
            @Override
            public void onSuccess(RespDataPriviledge resp) {
                for (LabelValue item : resp.getResult()) {
                    CheckBox check = new CheckBox(AccountAddActivity.this);
                    check.setText(item.getLabel());
                    check.setTag(item.getValue());
                    indicatorTable.addView(check);
                }
                // Ticks boxes whose label appears in checkedAuth. This matters for a subclass that
                // fills checkedAuth before the list arrives.
                applyAuth();
            }

            @Override
            public void onError(int code, String msg) {
                showToast(code, msg);
            }
        });
    }

    /**
     * Overridable so a subclass can supply another layout, which must contain the same view ids.
     */
    protected int contentLayout() {
        return R.layout.activity_account_add;
    }

    /**
     * Every request carries the action name and the logged-in uid; callers add their own fields to
     * the returned map.
     */
    protected Map<String, String> params(String action) {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        params.put("uid", Application.getInstance().getLoginUid());
        return params;
    }

    /** 勾选 checkedAuth 里的数据权限 */
    protected void applyAuth() {
        for (int i = 0; i < indicatorTable.getChildCount(); i++) {
            CheckBox check = (CheckBox) indicatorTable.getChildAt(i);
            // Matches by visible label text, not by the value stored in the tag.
            check.setChecked(checkedAuth.contains(check.getText().toString()));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_add_phone_num_icon:
                UiHelper.showPhoneContacts(this);
                break;
            case R.id.account_add_account_role_layout:
                chooseRole();
                break;
            case R.id.account_add_account_site_layout:
                Bundle bundle = new Bundle();
                // Passed unchanged to the store picker as its siteTypes filter.
                bundle.putString("siteTypes", "300");
                UiHelper.showMultiSiteSelect(this, bundle);
                break;
            case R.id.account_add_all_indicator:
                for (int i = 0; i < indicatorTable.getChildCount(); i++) {
                    ((CheckBox) indicatorTable.getChildAt(i)).setChecked(allCheck.isChecked());
                }
                break;
            default:
                // Only the two save buttons reach here among the registered views; only the
                // continue button sets goOn.
                save(v.getId() == R.id.account_add_save_and_continue);
        }
    }

    private void chooseRole() {
        final String[] names = new String[roles.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = roles.get(i).getLabel();
        }
        new AlertDialog.Builder(this).setTitle(R.string.account_role).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the label is kept; save maps it back to an id by comparing text.
                roleText.setText(names[which]);
            }
        }).show();
    }

    private void save(boolean goOn) {
        // Fields are checked in this order: name, phone, role, store, privileges. The first
        // failure shows a message and stops.
        String name = nameEdit.getText().toString().trim();
        int code = VerifyUtils.verifyUserName(name);
        // 1 means valid; any other code is passed to showToast as is.
        if (code != 1) {
            showToast(code);
            return;
        }
        String phone = phoneEdit.getText().toString().trim();
        code = VerifyUtils.verifyPhoneNum(phone);
        if (code != 1) {
            showToast(code);
            return;
        }
        String roleId = null;
        for (LabelValue role : roles) {
            // No break, so if labels repeat the last match supplies the id. Empty text matches
            // nothing and gives null.
            if (role.getLabel().equals(roleText.getText().toString())) {
                roleId = role.getValue();
            }
        }
        if (roleId == null) {
            showToast(R.string.account_role_is_null);
            return;
        }
        if (TextUtils.isEmpty(siteKeys)) {
            showToast(R.string.account_site_is_null);
            return;
        }
        List<String> auth = new ArrayList<>();
        for (int i = 0; i < indicatorTable.getChildCount(); i++) {
            CheckBox check = (CheckBox) indicatorTable.getChildAt(i);
            if (check.isChecked()) {
                // Collects the privilege values from the tags, not the labels.
                auth.add((String) check.getTag());
            }
        }
        if (auth.isEmpty()) {
            showToast(R.string.data_priviledge_is_null);
            return;
        }
        Map<String, String> params = params("createAccount");
        params.put("realName", name);
        params.put("phone", phone);
        params.put("roleId", roleId);
        params.put("siteKeys", siteKeys);
        // Comma-joined values, so tags "a" and "b" become "a,b".
        params.put("dataAuth", TextUtils.join(",", auth));
        // Both callbacks in send hide this indicator.
        DialogHelp.showLoading(this);
        send(params, goOn);
    }

    /** 创建帐号，成功后返回或清空表单继续 */
    protected void send(Map<String, String> params, final boolean goOn) {
        ApiManager.createAccount(this, params, new IDataCallBack<Resp>() {
            @Override
            public void onSuccess(Resp resp) {
                DialogHelp.hideLoading();
                showToast(R.string.add_account_succeed);
                // Set even when continuing, so the caller still sees RESULT_OK when the user later
                // leaves with Back.
                setResult(RESULT_OK);
                if (!goOn) {
                    finish();
                    return;
                }
                nameEdit.setText("");
                phoneEdit.setText("");
                roleText.setText("");
                siteText.setText("");
                // Clearing siteKeys makes the next save fail the store check until a store is
                // picked again.
                siteKeys = null;
                allCheck.setChecked(false);
                checkedAuth.clear();
                // With checkedAuth empty this unticks every privilege box.
                applyAuth();
            }

            @Override
            public void onError(int code, String msg) {
                DialogHelp.hideLoading();
                showToast(code, msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers leave the form unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == UiHelper.REQUEST_CODE_FOR_RESULT_SELECT_SITE) {
            siteKeys = data.getStringExtra("siteKey");
            siteText.setText(data.getStringExtra("siteName"));
        } else if (requestCode == UiHelper.REQUEST_CODE_FOR_RESULT_PHONECONTACTS) {
            // The last path segment of the picked contact URI is used as its contact id.
            pickPhone(data.getData().getLastPathSegment());
        }
    }

    /** 联系人只有一个号码时直接填入，多个时让用户选 */
    private void pickPhone(String contactId) {
        ArrayList<Phone> phones = new ArrayList<>();
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.TYPE},
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{contactId}, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Phone phone = new Phone();
                // Strips spaces and dashes, so "12 34-56" becomes "123456".
                phone.setPhoneNumber(cursor.getString(0).replaceAll("[ -]", ""));
                // The type code is turned into a localized label; "" is the label used for custom
                // types.
                phone.setPhoneType(ContactsContract.CommonDataKinds.Phone.getTypeLabel(getResources(), cursor.getInt(1), "").toString());
                phones.add(phone);
            }
            cursor.close();
        }
        // A contact with no numbers changes nothing.
        if (phones.size() == 1) {
            phoneEdit.setText(phones.get(0).getPhoneNumber());
        } else if (phones.size() > 1) {
            // Kept in a field so the selection callback can dismiss the dialog after filling the
            // phone field.
            phoneDialog = new AccountPhoneNumberDialog.Builder(this).setList(phones)
                    .setCallBackListener(new AccountPhoneNumberDialog.DialogCallBackListener() {
                        @Override
                        public void callBack(String text) {
                            phoneEdit.setText(text);
                            phoneDialog.dismiss();
                        }
                    }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            phoneDialog.show();
        }
    }
}
