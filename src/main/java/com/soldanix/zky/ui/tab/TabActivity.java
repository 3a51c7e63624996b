/*
 * Hosts the three main screens as tabs. initTabs and the tab title, view, intent and count
 * overrides are answered from the parallel arrays TITLES and SCREENS, so index i pairs a title
 * with its activity. onCreate picks the starting tab from the Intent. A receiver recreates the
 * whole host on a language change. dispatchKeyEvent intercepts back so that a second press within
 * QUIT_INTERVAL is needed to leave.
 */
package com.soldanix.zky.ui.tab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.soldanix.sdk.utils.LanguageUtil;
import com.soldanix.zky.R;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.ui.me.MeActivity;
import com.soldanix.zky.ui.message.MessageActivity;
import com.soldanix.zky.ui.work.WorkActivity;

/**
 * 主界面: 工作台, 消息, 我的 三个标签页。
 * extra TAB_INDEX 选中的标签页; extra dailyFlow (推送"透视数据异常") 选中工作台。
 * 返回键: 第一次提示 click_2_quit, QUIT_INTERVAL 内再按才退出。
 */
public class TabActivity extends BaseTabHostActivity {

    /**
     * Intent extra key for the starting tab; its values are the tab indexes below.
     */
    public static final String TAB_INDEX = "tabIndex";
    public static final int TAB_WORK = 0;
    public static final int TAB_MESSAGE = 1;
    /** 两次返回键的最长间隔（毫秒） */
    static final long QUIT_INTERVAL = 2000;

    /**
     * Must keep the same length and order as SCREENS; getTabCount uses this array's length.
     */
    private static final int[] TITLES = {R.string.ui_work_title, R.string.ui_message_title, R.string.ui_me_title};
    private static final Class<?>[] SCREENS = {WorkActivity.class, MessageActivity.class, MeActivity.class};

    /** 在此之前再按返回键即退出 */
    private long quitUntil;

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
        // Registered here and unregistered in onDestroy.
        registerReceiver(receiver, new IntentFilter(UiHelper.INTENT_ACTION_LANGUAGE_CHANGED));
        // The dailyFlow flag wins over any TAB_INDEX extra; with neither extra the work tab is
        // shown, and any other index is passed to setCurrentTab as given.
        if (getIntent().getBooleanExtra("dailyFlow", false)) {
            tabHost.setCurrentTab(TAB_WORK);
        } else {
            tabHost.setCurrentTab(getIntent().getIntExtra(TAB_INDEX, TAB_WORK));
        }
    }

    /**
     * 返回键在这里截下, 不交给标签页里的界面 (它会直接关掉主界面)
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event);
        }
        // Only the first down event acts; key-up and auto-repeat while the key is held are still
        // swallowed but don't count as presses.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            // Example: a first press at uptime 10000 sets quitUntil to 12000; a second press at
            // 11500 finishes, while one at 12500 shows the toast again and moves the deadline to
            // 14500.
            if (SystemClock.uptimeMillis() < quitUntil) {
                finish();
            } else {
                Toast.makeText(this, R.string.click_2_quit, Toast.LENGTH_SHORT).show();
                quitUntil = SystemClock.uptimeMillis() + QUIT_INTERVAL;
            }
        }
        // Returns true for every back event, so the tab content never receives back.
        return true;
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
        // Each call returns a new Intent for the matching SCREENS entry.
        return new Intent(this, SCREENS[index]);
    }

    @Override
    protected int getTabCount() {
        return TITLES.length;
    }
}
