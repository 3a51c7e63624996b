/*
 * Shows one message type's messages as a paged list, where the type comes from the MessageMenu
 * passed in the intent. loadMessages requests a page. Page 1 replaces the shared messages list and
 * later pages are appended to it. The page field advances only after a request succeeds. Pull-down
 * asks for page 1, pull-up asks for page + 1, and load-more is enabled only while the server
 * reports another page. Tapping a row first asks the server to mark that message read, and opens
 * the detail screen only if that succeeds.
 */
package com.soldanix.zky.ui.message;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.soldanix.sdk.model.bean.Message;
import com.soldanix.sdk.model.bean.MessageMenu;
import com.soldanix.sdk.model.resp.Page;
import com.soldanix.sdk.model.resp.Resp;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;
import com.soldanix.zky.R;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.BaseActivity;
import com.soldanix.zky.ui.message.adapter.LvMessageAdapter;
import com.soldanix.zky.widget.freshLoadView.RefreshLayout;
import com.soldanix.zky.widget.freshLoadView.RefreshListenerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一类消息（menu 的 messageType）的分页列表：下拉刷新，上拉加载下一页；点开一条先标记已读再看详情
 */
public class MessageListActivity extends BaseActivity {

    private MessageMenu menu;
    private List<Message> messages = new ArrayList<>();
    private LvMessageAdapter adapter;
    private RefreshLayout refreshLayout;
    /**
     * Number of the last page that loaded successfully. A failed load-more leaves it unchanged, so
     * the next pull-up retries the same page.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_message_list);
        // The "menu" extra is required. Its messageType filters every request and its name becomes
        // the title.
        menu = (MessageMenu) getIntent().getSerializableExtra("menu");
        getTitleView().setTitleText(menu.getMessageName());

        ListView listView = (ListView) findViewById(R.id.refresh_listview);
        adapter = new LvMessageAdapter(messages, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The detail screen is not opened here: markRead opens it only after the server
                // accepts the state change.
                markRead(messages.get(position));
            }
        });
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadMessages(1);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests the page after the last successful one. For example, with page 2 this
                // asks for 3, and page becomes 3 only in onSuccess.
                loadMessages(page + 1);
            }
        });
        // First load, shown before any gesture.
        loadMessages(1);
    }

    private void loadMessages(final int pageNo) {
        Map<String, String> params = new HashMap<>();
        params.put("action", "getMessages");
        params.put("uid", Application.getInstance().getLoginUid());
        params.put("messageType", String.valueOf(menu.getMessageType()));
        params.put("pageNo", String.valueOf(pageNo));
        ApiManager.getMessages(this, params, new IDataCallBack<Page<Message>>() {
            @Override
            public void onSuccess(Page<Message> resp) {
                // Records the page only now, so the pageNo captured by this callback decides both
                // this value and whether the list is replaced.
                page = pageNo;
                // Page 1 comes from the first load or a pull-down, so it replaces the list; any
                // other page is appended.
                if (pageNo == 1) {
                    messages.clear();
                }
                if (resp.getResult() != null) {
                    messages.addAll(resp.getResult());
                }
                adapter.notifyDataSetChanged();
                // Load-more stays enabled only while the server says there is a next page; after
                // the last page, pull-up is switched off.
                refreshLayout.setEnableLoadmore(resp.isHasNext());
                // Both indicators are stopped whatever started the request, so the one that is
                // active stops spinning.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // On failure the list and page stay unchanged; only the indicators stop and the
                // error is shown.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                showToast(errCode, errMsg);
            }
        });
    }

    private void markRead(final Message msg) {
        Map<String, String> params = new HashMap<>();
        params.put("action", "updateMessageState");
        params.put("uid", Application.getInstance().getLoginUid());
        params.put("id", msg.getId());
        ApiManager.updateMessageState(this, params, new IDataCallBack<Resp>() {
            @Override
            public void onSuccess(Resp resp) {
                // Reached only when the read state was updated. On error the user sees a toast and
                // stays on the list.
                UiHelper.showMsgDetailActivity(MessageListActivity.this, msg);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                showToast(errCode, errMsg);
            }
        });
    }
}
