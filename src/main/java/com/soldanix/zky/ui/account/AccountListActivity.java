/*
 * Lists the company's accounts page by page inside a RefreshLayout: pulling down reloads page 1,
 * and pulling up asks for the page after pageNo. users is the adapter's backing list, and the
 * shared static showPage clears or extends it before notifying the adapter. Tapping a row opens
 * that account's details, and the title button opens the add screen. A RESULT_OK under either
 * watched request code reloads from page 1.
 */
package com.soldanix.zky.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.soldanix.sdk.model.bean.Menu;
import com.soldanix.sdk.model.bean.User;
import com.soldanix.sdk.model.resp.Page;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;
import com.soldanix.zky.R;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.BaseActivity;
import com.soldanix.zky.ui.account.adapter.ListViewAccountAdapter;
import com.soldanix.zky.widget.freshLoadView.RefreshLayout;
import com.soldanix.zky.widget.freshLoadView.RefreshListenerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 帐号管理：本公司的帐号，分页（下拉刷新、上拉加载）；点一行看详情，标题栏添加帐号；
 * 添加、修改、停用或删除后重新加载
 */
public class AccountListActivity extends BaseActivity {

    /**
     * The same instance the adapter holds; showPage edits it in place, so it must not be
     * reassigned.
     */
    private List<User> users = new ArrayList<>();
    private ListViewAccountAdapter adapter;
    private RefreshLayout refreshLayout;
    /**
     * The last page that loaded successfully; it starts at 1 to match the first load.
     */
    private int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_account_list);
        // Requires the "menu" extra, whose menu name becomes the title.
        getTitleView().setTitleText(((Menu) getIntent().getSerializableExtra("menu")).getMenuName());
        getTitleView().setRightButton(getString(R.string.add_account), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiHelper.showAccountAdd(AccountListActivity.this);
            }
        });
        adapter = new ListViewAccountAdapter(this, users);
        ListView listView = (ListView) findViewById(R.id.account_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes users directly. The role names travel along so the detail
                // screen can show them before its own load finishes.
                User user = users.get(position);
                UiHelper.showAccountDetail(AccountListActivity.this, user.getUid(), user.getRoleNames());
            }
        });
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                load(1);
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
                // For example, after pages 1 and 2 have loaded, pageNo is 2 and this requests page
                // 3.
                load(pageNo + 1);
            }
        });
        load(1);
    }

    private void load(final int page) {
        Map<String, String> params = new HashMap<>();
        params.put("action", "getAccountList");
        params.put("uid", Application.getInstance().getLoginUid());
        params.put("pageNo", String.valueOf(page));
        ApiManager.getAccountList(this, params, new IDataCallBack<Page<User>>() {
            @Override
            public void onSuccess(Page<User> resp) {
                // Updated only on success, so a failed load-more leaves pageNo unchanged and the
                // next pull asks for the same page again.
                pageNo = page;
                showPage(refreshLayout, resp, page, users, adapter);
            }

            @Override
            public void onError(int code, String msg) {
                // Both indicators are stopped because either a refresh or a load-more may have
                // started this call.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                showToast(code, msg);
            }
        });
    }

    /** 分页加载的第 page 页到达（POS 历史也用）：停下刷新和加载，有下一页才可上拉；第一页替换 list，之后的页接在后面 */
    public static <T> void showPage(RefreshLayout refreshLayout, Page<T> resp, int page, List<T> list, BaseAdapter adapter) {
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
        // Pull-up stays enabled only while the server reports a next page.
        refreshLayout.setEnableLoadmore(resp.isHasNext());
        // Page 1 replaces the list. A null result on page 1 leaves the list empty, while on later
        // pages it adds nothing.
        if (page == 1) {
            list.clear();
        }
        if (resp.getResult() != null) {
            list.addAll(resp.getResult());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == UiHelper.REQUEST_CODE_FOR_RESULT_ADDACCOUNT
                || requestCode == UiHelper.REQUEST_CODE_FOR_RESULT_DELANDDISACCOUNT) && resultCode == RESULT_OK) {
            // Reloads from page 1, which also resets pageNo once the load succeeds.
            load(1);
        }
    }
}
