/*
 * Shows the logged-in user's message menus and keeps the list current. loadMenus fetches the menu
 * list from the server and refills the shared menus list that the adapter draws. It runs on every
 * onResume and again whenever a broadcast matching the filter registered in onCreate arrives.
 * Tapping a row opens that menu's message list. The receiver is registered in onCreate and
 * unregistered in onDestroy, so those two calls must stay paired.
 */
package com.soldanix.zky.ui.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.soldanix.sdk.model.bean.MessageMenu;
import com.soldanix.sdk.model.resp.RespMsgMenuList;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;
import com.soldanix.zky.R;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.BaseActivity;
import com.soldanix.zky.ui.message.adapter.LvMsgMenuAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息: 各类消息的菜单, 收到推送 (MessageReceiver 的广播) 时刷新
 */
public class MessageActivity extends BaseActivity {

    /**
     * Backing list shared with the adapter. It is cleared and refilled in place, never reassigned,
     * so the adapter always reads this same instance.
     */
    private List<MessageMenu> menus = new ArrayList<>();
    private LvMsgMenuAdapter adapter;

    /**
     * Any matching broadcast triggers a full reload; the intent's extras are not read.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadMenus();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_message);
        getTitleView().setTitleText(R.string.ui_message_title);
        getTitleView().setBackVisible(false);
        ListView listView = (ListView) findViewById(R.id.message_menu_listview);
        adapter = new LvMsgMenuAdapter(this, menus);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes menus directly, which is valid because the adapter
                // draws from the same list.
                UiHelper.showMessageList(MessageActivity.this, menus.get(position));
            }
        });
        IntentFilter filter = new IntentFilter("com.qq.xgdemo.activity.UPDATE_LISTVIEW");
        // Registered here and unregistered in onDestroy, so broadcasts also trigger reloads while
        // the activity is stopped but not yet destroyed.
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从消息列表返回时未读数可能已变
        loadMenus();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy to balance the registration in onCreate; a receiver
        // left registered keeps this activity referenced after it is gone.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    private void loadMenus() {
        Map<String, String> params = new HashMap<>();
        params.put("action", "getMsgMenuList");
        params.put("uid", Application.getInstance().getLoginUid());
        ApiManager.getMsgMenuList(this, params, new IDataCallBack<RespMsgMenuList>() {
            @Override
            public void onSuccess(RespMsgMenuList resp) {
                // Clearing first means a response with a null menu list leaves an empty list, not
                // stale rows from the previous load.
                menus.clear();
                if (resp.getMenuList() != null) {
                    menus.addAll(resp.getMenuList());
                }
                // The adapter holds this same list, so a redraw is enough to show the new
                // contents.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                showToast(errCode, errMsg);
            }
        });
    }
}
