package com.soldanix.zky.ui.tab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.soldanix.sdk.utils.LanguageUtil;
import com.soldanix.zky.R;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.ui.me.MeActivity;
import com.soldanix.zky.ui.message.MessageActivity;
import com.soldanix.zky.ui.work.WorkActivity;

/**
 * 主界面: 工作台, 消息, 我的 三个标签页。
 * extra TAB_INDEX 选中的标签页; extra dailyFlow (推送"透视数据异常") 选中工作台。
 */
public class TabActivity extends BaseTabHostActivity {

    public static final String TAB_INDEX = "tabIndex";
    public static final int TAB_WORK = 0;
    public static final int TAB_MESSAGE = 1;

    private static final int[] TITLES = {R.string.ui_work_title, R.string.ui_message_title, R.string.ui_me_title};
    private static final Class<?>[] SCREENS = {WorkActivity.class, MessageActivity.class, MeActivity.class};

    // 切换语言后按新语言重建，各标签页随之重建
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            recreate();
        }
    };

    @Override
    protected void attachBaseContext(Context newBase) {
        // 与 BaseActivity 相同：按 self_lang 加载资源
        super.attachBaseContext(LanguageUtil.attachBaseContext(newBase, PreferenceManager.getDefaultSharedPreferences(newBase)
                .getString("self_lang", "zh_CN")));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceiver(receiver, new IntentFilter(UiHelper.INTENT_ACTION_LANGUAGE_CHANGED));
        if (getIntent().getBooleanExtra("dailyFlow", false)) {
            tabHost.setCurrentTab(TAB_WORK);
        } else {
            tabHost.setCurrentTab(getIntent().getIntExtra(TAB_INDEX, TAB_WORK));
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    protected void initTabs() {
        addTabs();
    }

    @Override
    protected String getTabTitle(int index) {
        return getString(TITLES[index]);
    }

    @Override
    protected void bindTabView(TextView tabText, int index) {
        tabText.setText(TITLES[index]);
    }

    @Override
    protected Intent getTabIntent(int index) {
        return new Intent(this, SCREENS[index]);
    }

    @Override
    protected int getTabCount() {
        return TITLES.length;
    }
}
