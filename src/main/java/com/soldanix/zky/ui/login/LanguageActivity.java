/*
 * Lets the user pick a display language from a list. The language array supplies the labels and
 * language_tag the tags at matching positions, so one checked position indexes both. Selecting a
 * row saves the tag to self_lang and applies it. It then sets RESULT_OK and broadcasts the change
 * before telling the server. The screen closes only when the server accepts.
 */
package com.soldanix.zky.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.soldanix.sdk.model.resp.Resp;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;
import com.soldanix.sdk.utils.SharedPreferenceUtils;
import com.soldanix.zky.R;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.BaseActivity;
import com.soldanix.zky.ui.login.adapter.ListViewMultiLanguageAdapter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 语言设置：选中的语言存入 self_lang 并告知服务器，返回 RESULT_OK 让调用方按新语言重建，
 * 并广播 INTENT_ACTION_LANGUAGE_CHANGED 让已打开的主界面重建。
 * 传入的 index 为当前语言（language_tag 中的值）。
 */
public class LanguageActivity extends BaseActivity implements ListViewMultiLanguageAdapter.Callback {

    private String[] tags;
    private ListViewMultiLanguageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_language);
        getTitleView().setTitleText(R.string.login_language);

        tags = getResources().getStringArray(R.array.language_tag);
        adapter = new ListViewMultiLanguageAdapter(this, this, Arrays.asList(getResources().getStringArray(R.array.language)));
        // indexOf gives -1 when the index extra is missing or matches none of the tags.
        adapter.setmCheckedPosition(Arrays.asList(tags).indexOf(getIntent().getStringExtra("index")));
        ((ListView) findViewById(R.id.language_listview)).setAdapter(adapter);
    }

    @Override
    public void languageSelectCallback(View view) {
        // The checked position is mapped to a tag by position, so language and language_tag must
        // keep the same length and order.
        String lang = tags[adapter.getmCheckedPosition()];
        SharedPreferenceUtils.setPreference(this, "self_lang", lang, "S");
        Application.getInstance().toCurrentLanguage(lang);
        setResult(RESULT_OK);
        sendBroadcast(new Intent(UiHelper.INTENT_ACTION_LANGUAGE_CHANGED));

        Map<String, String> params = new HashMap<>();
        params.put("action", "setLocalLanguage");
        params.put("uid", Application.getInstance().getLoginUid());
        params.put("lang", lang);
        // The language has already changed locally at this point; on error only a toast appears
        // and the activity stays open, with RESULT_OK already set.
        ApiManager.setLocalLanguage(this, params, new IDataCallBack<Resp>() {
            @Override
            public void onSuccess(Resp resp) {
                finish();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                showToast(errCode, errMsg);
            }
        });
    }
}
