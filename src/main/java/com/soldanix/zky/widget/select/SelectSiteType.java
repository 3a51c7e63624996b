/*
 * Shows a bottom popup with one wheel listing SiteType entries by description. initAdapter selects
 * the entry whose type code equals the text given to the constructor, or the first entry when none
 * does, and the change listener keeps index in step with the wheel. On submit the SiteType at
 * index is handed to the add or modify site Activity named by the operation given to
 * showAtLocation, and the popup closes.
 */
package com.soldanix.zky.widget.select;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.ViewFlipper;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.soldanix.sdk.model.bean.SiteType;
import com.soldanix.sdk.widget.wheel.AbstractWheelTextAdapter;
import com.soldanix.sdk.widget.wheel.OnWheelChangedListener;
import com.soldanix.sdk.widget.wheel.WheelView;
import com.soldanix.zky.R;
import com.soldanix.zky.ui.site.AddSiteActivity;
import com.soldanix.zky.ui.site.ModifySiteActivity;

import java.util.List;

@NBSInstrumented
public class SelectSiteType extends PopupWindow implements View.OnClickListener {
    /**
     * Cast in onClick to the add or modify site Activity, so it must be one of those when the
     * operation is "add" or "modify".
     */
    private Context context;
    private WheelView siteTypeWV;
    private SiteTypeWheelAdapter siteTypeWheelAdapter;
    /**
     * The same list reference is passed to the adapter and read on submit.
     */
    private List<SiteType> siteTypeList;

    /**
     * Holds a type code, not a description, since findIndex compares it with getTypeCode.
     */
    private String siteTypeText;


    private View mMenuView;
    private Button btn_submit, btn_cancel;

    /**
     * Current wheel row; set by initAdapter and by every change, and read on submit.
     */
    private int index = 0;
    /**
     * Null until showAtLocation supplies it; onClick then matches "add" or "modify".
     */
    private String operation;

    private ViewFlipper viewFlipper;

    public SelectSiteType(Context context, List<SiteType> siteTypeList, String siteTypeText) {
        super(context);
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.select_site_type, null);

        viewFlipper = new ViewFlipper(context);
        viewFlipper.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Reuses the layout's "year" wheel id.
        siteTypeWV = (WheelView) mMenuView.findViewById(R.id.year);
        btn_submit = (Button) mMenuView.findViewById(R.id.submit);
        btn_cancel = (Button) mMenuView.findViewById(R.id.cancel);
        btn_submit.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);

        // Must be set before initAdapter, which reads both.
        this.siteTypeList = siteTypeList;
        this.siteTypeText = siteTypeText;


        initAdapter();

        viewFlipper.addView(mMenuView);
        viewFlipper.setFlipInterval(6000000);
        this.setContentView(viewFlipper);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        update();
    }

    /**
     * With a single list there is nothing to rebuild, so a change only records the row and
     * re-applies it to the wheel.
     */
    private void reloadAdapter(int curIndex) {
        index = curIndex;
        siteTypeWV.setCurrentItem(index);
    }



    /**
     * 监听器
     */
    OnWheelChangedListener changeListener = new OnWheelChangedListener() {

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            reloadAdapter(newValue);
        }
    };

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        // The match is found before the adapter is attached so the wheel can open on it.
        index = findIndex(siteTypeList, siteTypeText);
        siteTypeWheelAdapter = new SiteTypeWheelAdapter(context,
                siteTypeList);
        siteTypeWV.setViewAdapter(siteTypeWheelAdapter);
        siteTypeWV.addChangingListener(changeListener);
        siteTypeWV.setTag("province");
        siteTypeWV.setCurrentItem(index);
    }

    /**
     * 通过类型编码查找下标
     */
    private int findIndex(List<SiteType> list, String siteType) {
        for (int i = 0; i < list.size(); i++) {
            // Case-sensitive type-code match; the first matching entry wins.
            if (list.get(i).getTypeCode().equals(siteType)) {
                return i;
            }
        }
        // A code not found selects the first entry.
        return 0;
    }

    /**
     * 通过下标获取类型
     */
    private SiteType findValue(List<SiteType> list, int index) {
        // A null or empty list yields null, which is then handed to the callback.
        if (list == null || list.size() == 0)
            return null;
        else if (index > list.size())
            return null;
        else
            return list.get(index);
    }

    /**
     * 显示popupWindow
     */
    public void showAtLocation(View view, int gravity, int x, int y, String operation) {
        super.showAtLocation(view, gravity, x, y);
        viewFlipper.startFlipping();
        // Stored for onClick, which uses it to pick the callback.
        this.operation = operation;
    }

    /**
     * 数据源适配器
     */
    private class SiteTypeWheelAdapter extends AbstractWheelTextAdapter {
        List<SiteType> items;

        public SiteTypeWheelAdapter(Context context, List<SiteType> items) {
            super(context);
            this.items = items;
            // 设置默认文字大小
            setTextSize(16);
        }

        @Override
        public Object getItemTag(int index) {
            // Rows are tagged with the type code and shown with the description.
            return items.get(index).getTypeCode();
        }

        @Override
        public CharSequence getItemText(int index) {
            return items.get(index).getTypeDesc();
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.submit) {
            // The whole SiteType object is returned, not only its code or description.
            SiteType siteType = findValue(siteTypeList, index);
            // 根据操作类型回调对应的Activity
            if ("add".equals(operation)) {
                ((AddSiteActivity) context).returnSiteType(siteType);
            }else if("modify".equals(operation)) {
                ((ModifySiteActivity) context).returnSiteType(siteType);
            }
            // Closes whether or not a callback ran; any other operation only closes the popup.
            dismiss();
        } else {
            dismiss();

        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
