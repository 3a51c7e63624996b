/*
 * Sends a free-text feedback message for the logged-in user. onClick trims the content and rejects
 * it if empty. It then shows a loading dialog and posts sendFeedback with the login uid. Both
 * callbacks close the dialog, but only success thanks the user and closes the screen.
 */
package com.soldanix.zky.ui.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.soldanix.sdk.model.resp.Resp;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;
import com.soldanix.zky.R;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.helper.DialogHelp;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈：内容不能为空，发送成功后关闭
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

    private EditText contentEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_feedback);
        getTitleView().setTitleText(R.string.me_feedback);
        contentEdit = (EditText) findViewById(R.id.feedback_content);
        findViewById(R.id.feedback_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Because of the trim, input made only of spaces or newlines counts as empty.
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast(R.string.feedback_is_null);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("action", "sendFeedback");
        params.put("uid", Application.getInstance().getLoginUid());
        params.put("content", content);
        DialogHelp.showLoading(this);
        ApiManager.sendFeedback(this, params, new IDataCallBack<Resp>() {
            @Override
            public void onSuccess(Resp resp) {
                DialogHelp.hideLoading();
                showToast(R.string.thanks_your_feedback);
                finish();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // On error the text stays in the field for another attempt.
                DialogHelp.hideLoading();
                showToast(errCode, errMsg);
            }
        });
    }
}
