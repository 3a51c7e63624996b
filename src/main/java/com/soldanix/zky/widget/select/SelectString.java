/*
 * Shows a bottom popup with one wheel over rows stored as maps, displaying each row's "showText"
 * value and tagging it with its "key" value. The constructor stores the rows and the text to
 * preselect, and initAdapter selects the row whose "showText" equals it, or row 0. The wheel
 * listener keeps index current; on submit the chosen row's text and key go to InspRecListActivity,
 * to returnSource when code is 1 and to returnFilter otherwise. It overrides the standard
 * four-argument showAtLocation, so no operation string is involved.
 */
package com.soldanix.zky.widget.select;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.soldanix.sdk.utils.CollectionUtils;
import com.soldanix.sdk.widget.wheel.AbstractWheelTextAdapter;
import com.soldanix.sdk.widget.wheel.OnWheelChangedListener;
import com.soldanix.sdk.widget.wheel.WheelView;
import com.soldanix.zky.R;
import com.soldanix.zky.ui.inspection.record.InspRecListActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 单列字符串选择弹出框
 */
@NBSInstrumented
public class SelectString extends PopupWindow implements View.OnClickListener {
    private Context context;
    /**
     * The empty default is replaced in the constructor by the caller's list, which the adapter
     * then shares.
     */
    private List<Map<String, Object>> list = new ArrayList<>();
    private WheelView channelWV;

    private int index = 0;// 下标

    /**
     * Matched against each row's "showText" to choose the initial row.
     */
    private String selectData;

    /**
     * 1 routes the result to returnSource; any other value routes it to returnFilter.
     */
    private int code;


    private ViewFlipper viewFlipper;

    @SuppressLint("InflateParams")
    public SelectString(Context context, List<Map<String, Object>> list, String selectData, int code) {
        super(context);

        this.context = context;
        this.list = list;
        this.code = code;
        this.selectData = selectData;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Kept local because it is only needed until it is added to the flipper.
        View mMenuView = inflater.inflate(R.layout.select_channel, null);

        viewFlipper = new ViewFlipper(context);
        viewFlipper.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        channelWV = (WheelView) mMenuView.findViewById(R.id.channel_name);

        // Both buttons share onClick, which tells them apart by id.
        mMenuView.findViewById(R.id.submit).setOnClickListener(this);
        mMenuView.findViewById(R.id.cancel).setOnClickListener(this);

        initAdapter();

        viewFlipper.addView(mMenuView);
        // The interval is in milliseconds, so 6000000 is 100 minutes.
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
     * 监听器--wheel滑动监听
     *
     */
    private OnWheelChangedListener listener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            channelWV.setCurrentItem(newValue);
            // Updated on every change so submit reads the row currently shown.
            index = newValue;
        }
    };

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        // The initial row is found before the adapter is attached so the wheel can open on it.
        index = findIndex(list, selectData);
        RowWheelAdapter rowWheelAdapter = new RowWheelAdapter(context, list);
        rowWheelAdapter.setTextColor(context.getResources().getColor(R.color.ui_color_grey_666666));
        // Applied after the adapter constructor's default of 16, so rows show at size 17.
        rowWheelAdapter.setTextSize(17);
        channelWV.setViewAdapter(rowWheelAdapter);
        channelWV.addChangingListener(listener);
        channelWV.setCurrentItem(index);
    }

    /**
     * 通过下标获取对应项
     */
    private Map<String, Object> findValue(List<Map<String, Object>> list, int index) {
        // An empty list yields null, and onClick then skips the callback.
        if (CollectionUtils.isEmpty(list)) {
            return null;
        } else {
            return list.get(index);
        }
    }

    /**
     * 数据源适配器
     *
     */
    private class RowWheelAdapter extends AbstractWheelTextAdapter {
        List<Map<String, Object>> items;

        private RowWheelAdapter(Context context, List<Map<String, Object>> items) {
            super(context);
            this.items = items;
            // 设置默认文字大小
            setTextSize(16);
        }

        @Override
        public Object getItemTag(int index) {
            return items.get(index).get("key");
        }

        @Override
        public CharSequence getItemText(int index) {
            // toString is called on "showText", so every row needs a non-null value under that
            // key.
            return items.get(index).get("showText").toString();
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        /**
         * Both overrides only delegate to the base adapter.
         */
        @Override
        public void setTextColor(int textColor) {
            super.setTextColor(textColor);
        }

        @Override
        public void setTextSize(int textSize) {
            super.setTextSize(textSize);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            // The sans-serif face is applied after the base styling so it is not overwritten.
            view.setTypeface(Typeface.SANS_SERIF);
        }
    }

    /**
     * 通过显示文字查找下标
     */
    private int findIndex(List<Map<String, Object>> list, String channelName) {
        for (int i = 0; i < list.size(); i++) {
            // Uses the stored object's equals, so a row whose "showText" is a String matches only
            // an identical string.
            if (list.get(i).get("showText").equals(channelName)) {
                return i;
            }
        }
        // Text not found selects the first row.
        return 0;
    }

    /**
     * 设置弹出的窗口
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Overriding the four-argument version makes every show start the flipper.
        viewFlipper.startFlipping();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.submit) { // 确定

            Map<String, Object> row = findValue(list, index);
            if (row != null) {
                // Both callbacks get the row's "showText" and "key" as strings, so "key" must also
                // be non-null.
                if (code == 1) {
                    ((InspRecListActivity) context).returnSource(row.get("showText").toString(), row.get("key").toString());
                } else {
                    ((InspRecListActivity) context).returnFilter(row.get("showText").toString(), row.get("key").toString());
                }
            }
        }
        // Runs for both buttons, and after submit even when no row was sent.
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
