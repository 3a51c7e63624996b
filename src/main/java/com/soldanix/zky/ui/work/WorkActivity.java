/*
 * Builds the workbench from the menu tree. loadMenus gives the callback a cached response first
 * when there is one, then passes the same callback to getMenuList, so showMenus clears and
 * rebuilds the layout on each delivery. Only top-level sections whose id equals
 * MenuIdentity.REPORT or MenuIdentity.MANAGE get a titled grid of their children. A click on a
 * grid item goes through onMenuClick, which checks purchase, permission and clickability in turn
 * before UiHelper.uiDirection is called.
 */
package com.soldanix.zky.ui.work;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldanix.sdk.model.bean.Menu;
import com.soldanix.sdk.model.resp.RespMenuList;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;
import com.soldanix.zky.R;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.constants.Constant;
import com.soldanix.zky.constants.MenuIdentity;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.BaseActivity;
import com.soldanix.zky.ui.work.adapter.WorkGridAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 工作台: 用户的报表 (60002) 和管理 (60003) 菜单, 每组一个九宫格
 */
public class WorkActivity extends BaseActivity {

    /**
     * Holds one inflated section per matching top-level menu; cleared at each showMenus.
     */
    private LinearLayout menuLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_work);
        getTitleView().setTitleText(R.string.ui_work_title);
        getTitleView().setBackVisible(false);
        menuLayout = (LinearLayout) findViewById(R.id.work_menu_layout);

        // 先用缓存显示, 再取最新菜单
        loadMenus(this, new IDataCallBack<RespMenuList>() {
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

    /**
     * 取菜单树 (子菜单列表也用, 同一请求才共用菜单缓存): 有缓存时先交给 callBack.onSuccess, 再取最新
     */
    public static void loadMenus(Context context, IDataCallBack<RespMenuList> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("action", "getMenuList");
        params.put("uid", Application.getInstance().getLoginUid());
        // The cache lookup uses the same params map as the request below, so both use the same
        // keys.
        RespMenuList cache = ApiManager.getMenuListCache(params);
        if (cache != null) {
            // Called synchronously, before the request is sent, so callers must cope with
            // onSuccess running inside loadMenus and again later.
            callBack.onSuccess(cache);
        }
        ApiManager.getMenuList(context, Constant.CACHE_TIME, params, callBack);
    }

    private void showMenus(RespMenuList resp) {
        // A null response or list leaves what is already shown, such as menus from an earlier
        // delivery.
        if (resp == null || resp.getMenuList() == null) {
            return;
        }
        // Clearing first keeps a second delivery from stacking a duplicate set of sections.
        menuLayout.removeAllViews();
        for (Menu section : resp.getMenuList()) {
            if (!MenuIdentity.REPORT.equals(section.getMenuId()) && !MenuIdentity.MANAGE.equals(section.getMenuId())) {
                continue;
            }
            View view = mInflater.inflate(R.layout.fragment_work_menu, menuLayout, false);
            ((TextView) view.findViewById(R.id.work_menu_title)).setText(section.getMenuName());
            // The click listener looks the tapped menu up in this list by grid position; the
            // adapter is given the same list.
            final List<Menu> menus = section.getChildren();
            GridView gridView = (GridView) view.findViewById(R.id.fragment_work_grid_view);
            gridView.setAdapter(new WorkGridAdapter(this, menus));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    onMenuClick(WorkActivity.this, menus.get(position));
                }
            });
            menuLayout.addView(view);
        }
    }

    /**
     * 点菜单 (子菜单列表也用): 未购买 / 无权限只提示, 可点击的才进入
     */
    public static void onMenuClick(BaseActivity activity, Menu menu) {
        // The checks run in order, so an unbought menu shows the not-open toast even if it also
        // lacks permission, and a bought, permitted menu with isClick 0 does nothing.
        if (menu.getIsBuy() == 0) {
            activity.showToast(R.string.menu_not_open);
        } else if (menu.getIsPower() == 0) {
            activity.showToast(R.string.menu_no_access);
        } else if (menu.getIsClick() != 0) {
            UiHelper.uiDirection(activity, menu);
        }
    }
}
