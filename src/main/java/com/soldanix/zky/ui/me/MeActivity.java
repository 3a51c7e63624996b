/*
 * Profile hub. onCreate shows the user's name and company from the login info held by Application
 * and wires seven rows to one click handler. onClick routes each row to its screen through
 * UiHelper; logout calls Application.logout before opening the login page and closing this screen.
 */
package com.soldanix.zky.ui.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.soldanix.sdk.model.bean.Menu;
import com.soldanix.sdk.model.bean.User;
import com.soldanix.zky.R;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.constants.MenuIdentity;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.ui.BaseActivity;

/**
 * 我的: 用户名和公司, 个人信息, 修改密码, 设置, 关于, 意见反馈, 账号管理, 退出登录
 */
public class MeActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_me);
        getTitleView().setTitleText(R.string.ui_me_title);
        getTitleView().setBackVisible(false);
        // The name shown is the real name unless it is empty, in which case the username is used.
        User user = Application.getInstance().getLoginInfo();
        ((TextView) findViewById(R.id.me_user_name)).setText(TextUtils.isEmpty(user.getRealName()) ? user.getUsername() : user.getRealName());
        ((TextView) findViewById(R.id.companyName)).setText(user.getCompany());
        for (int id : new int[]{R.id.me_user_info, R.id.me_modify_psw, R.id.me_settings, R.id.aboutView, R.id.feedbackView, R.id.me_account_manage, R.id.me_logout}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.me_user_info:
                UiHelper.showUserInfo(this);
                break;
            case R.id.me_modify_psw:
                // null and false mean no prefilled old password and not a first login, so a
                // successful change just closes that screen.
                UiHelper.showModifyPwd(this, null, false);
                break;
            case R.id.me_settings:
                UiHelper.showSettings(this);
                break;
            case R.id.aboutView:
                UiHelper.showAbout(this);
                break;
            case R.id.feedbackView:
                UiHelper.showFeedback(this);
                break;
            case R.id.me_account_manage:
                // The accounts screen takes a Menu, so one is built here with the ACCOUNT_MANAGE
                // id and the localized title.
                Menu menu = new Menu();
                menu.setMenuId(MenuIdentity.ACCOUNT_MANAGE);
                menu.setMenuName(getString(R.string.me_account_manage));
                UiHelper.showAccounts(this, menu);
                break;
            case R.id.me_logout:
                // Same sequence as the logout row in settings: logout, then the login page, then
                // finish.
                Application.getInstance().logout();
                UiHelper.showLogin(this);
                finish();
                break;
        }
    }
}
