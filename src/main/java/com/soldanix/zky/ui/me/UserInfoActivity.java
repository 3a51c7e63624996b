/*
 * Shows the logged-in user's details. onCreate requests getUserInfo for the login uid each time
 * the screen is created. The success callback copies the real name, username, phone, company and
 * join time into five text views; until then, or after an error, the views keep their layout text.
 */
package com.soldanix.zky.ui.me;

import android.os.Bundle;
import android.widget.TextView;

import com.soldanix.sdk.model.bean.User;
import com.soldanix.sdk.model.resp.RespUserInfo;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;
import com.soldanix.zky.R;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人信息：姓名、用户名、手机号、公司和注册时间
 */
public class UserInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_user_info);
        getTitleView().setTitleText(R.string.me_user_info);

        Map<String, String> params = new HashMap<>();
        params.put("action", "getUserInfo");
        params.put("uid", Application.getInstance().getLoginUid());
        ApiManager.getUserInfo(this, params, new IDataCallBack<RespUserInfo>() {
            @Override
            public void onSuccess(RespUserInfo resp) {
                // The views are looked up inside the callback, after setTitleContentView has
                // inflated the layout they belong to.
                User user = resp.getUser();
                ((TextView) findViewById(R.id.user_info_real_name)).setText(user.getRealName());
                ((TextView) findViewById(R.id.user_info_user_name)).setText(user.getUsername());
                ((TextView) findViewById(R.id.user_info_phone)).setText(user.getPhone());
                ((TextView) findViewById(R.id.user_info_company)).setText(user.getCompany());
                ((TextView) findViewById(R.id.user_info_join_time)).setText(user.getJointime());
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // On error only a toast appears; there is no retry and no loading dialog to close.
                showToast(errCode, errMsg);
            }
        });
    }
}
