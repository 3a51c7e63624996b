/*
 * Lists the children of one node in the menu tree. menuId and the title come from the launching
 * intent. Menus are loaded through WorkActivity's shared request, the node is located by a
 * depth-first search, and its children replace the adapter's contents on each successful callback.
 * Clicks are handed to WorkActivity.onMenuClick.
 */
package com.soldanix.zky.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.soldanix.sdk.model.bean.Menu;
import com.soldanix.sdk.model.resp.RespMenuList;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;
import com.soldanix.zky.R;
import com.soldanix.zky.adapter.ListViewMenuAdapter;
import com.soldanix.zky.ui.work.WorkActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 子菜单列表: 菜单树里 menuId 的子菜单 (先用缓存, 再取最新), 点一项与工作台一样查购买和权限后进入
 */
public class MenuListActivity extends BaseActivity {

    private ListViewMenuAdapter adapter;
    private String menuId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_menu_list);
        getTitleView().setTitleText(getIntent().getStringExtra("titleName"));
        menuId = getIntent().getStringExtra("menuId");
        ListView listView = (ListView) findViewById(R.id.menu_list_view);
        // Starts empty; rows arrive through showMenus.
        adapter = new ListViewMenuAdapter(this, new ArrayList<Menu>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WorkActivity.onMenuClick(MenuListActivity.this, (Menu) adapter.getItem(position));
            }
        });

        // 与工作台同一请求, 共用菜单缓存
        WorkActivity.loadMenus(this, new IDataCallBack<RespMenuList>() {
            @Override
            public void onSuccess(RespMenuList resp) {
                showMenus(resp);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                showToast(errCode, errMsg);
            }
        });
    }

    private void showMenus(RespMenuList resp) {
        // A null response leaves the current rows. A menuId missing from the tree clears the list.
        if (resp != null) {
            Menu menu = find(resp.getMenuList());
            adapter.updateListView(menu != null ? menu.getChildren() : new ArrayList<Menu>());
        }
    }

    /** 在菜单树里找 menuId */
    private Menu find(List<Menu> menus) {
        if (menus != null) {
            for (Menu menu : menus) {
                // Pre-order search: a node is matched before its children are checked, so the
                // first match in tree order wins.
                Menu found = menuId.equals(menu.getMenuId()) ? menu : find(menu.getChildren());
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
