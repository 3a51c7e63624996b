/*
 * Shows a bottom popup with two linked wheels: the first lists the map's keys, and the second
 * lists the strings the map holds for the selected key. The constructor splits the incoming
 * "brand/format" text, and initAdapter places both wheels on those values, using index 0 when a
 * value is not found. Scrolling either wheel fires changeListener, which passes the wheel's tag to
 * reloadAdapter to refresh the dependent wheel and the stored indexes. On submit the two current
 * values are joined with "/" and sent to the Activity chosen by the operation string given to
 * showAtLocation.
 */
package com.soldanix.zky.widget.select;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.soldanix.sdk.utils.CollectionUtils;
import com.soldanix.sdk.utils.StrUtil;
import com.soldanix.sdk.widget.wheel.AbstractWheelTextAdapter;
import com.soldanix.sdk.widget.wheel.OnWheelChangedListener;
import com.soldanix.sdk.widget.wheel.WheelView;
import com.soldanix.zky.R;
import com.soldanix.zky.ui.site.AddSiteActivity;
import com.soldanix.zky.ui.site.ModifySiteActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class SelectBrand extends PopupWindow implements View.OnClickListener {
    /**
     * Kept as an Activity because onClick casts it to the add or modify site screen to deliver the
     * result.
     */
    private Activity mContext;
    private WheelView brandWV;
    private WheelView formatWV;
    private StringWheelAdapter brandAdapter;
    private StringWheelAdapter formatAdapter;
    /* 数据 */
    private Map<String, List<String>> map;
    /**
     * Holds the map's keys in the order the supplied Map's key set yields them, so that order is
     * the wheel order.
     */
    private List<String> brandList;
    /**
     * Always the map's value for the brand at mCurBrand, and replaced whenever the first wheel
     * changes.
     */
    private List<String> formatList;
    /**
     * Start as the two halves of the constructor text, and are overwritten with the chosen values
     * on submit.
     */
    private String brand;
    private String format;

    private View mMenuView;
    private Button btn_submit, btn_cancel;

    /* 当前确定值 */
    private int mCurBrand = 0;
    /**
     * Indexes into brandList and formatList; onClick reads these, not the wheels.
     */
    private int mCurFormat = 0;

    /* 返回标识 */
    private String operation;

    private ViewFlipper viewFlipper;

    @SuppressLint("InflateParams")
    public SelectBrand(Activity context, Map<String,List<String>> map, String brandFormat) {
        super(context);
        this.mContext = context;
        this.map = map;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the view becomes the popup content through the
        // ViewFlipper.
        mMenuView = inflater.inflate(R.layout.select_brand, null);

        viewFlipper = new ViewFlipper(context);
        viewFlipper.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The layout's "year" and "month" wheels are reused here for brand and format.
        brandWV = (WheelView) mMenuView.findViewById(R.id.year);
        formatWV = (WheelView) mMenuView.findViewById(R.id.month);
        btn_submit = (Button) mMenuView.findViewById(R.id.submit);
        btn_cancel = (Button) mMenuView.findViewById(R.id.cancel);
        btn_submit.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);

        brandList = new ArrayList<>(map.keySet());
        // The text is read as brand then format separated by "/", e.g. "Acme/X1" gives brand
        // "Acme" and format "X1".
        String[] brandFormatArray = StrUtil.split(brandFormat, "/");
        brand = brandFormatArray[0];
        format = brandFormatArray[1];

        // Must run after brandList, brand and format are set, since it looks all three up.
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
     * 初始化adapter
     */
    private void initAdapter() {
        // The brand is resolved first because the second wheel's list depends on it; a brand
        // missing from the keys falls back to the first key's list.
        mCurBrand = findIndex(brandList, brand);
        brandAdapter = new StringWheelAdapter(mContext,
                brandList);
        brandWV.setViewAdapter(brandAdapter);
        brandWV.addChangingListener(changeListener);
        // The tags "province" and "city" are exactly what reloadAdapter compares against, so both
        // places must change together.
        brandWV.setTag("province");
        brandWV.setCurrentItem(mCurBrand);
        formatList = map.get(brandList.get(mCurBrand));

        formatAdapter = new StringWheelAdapter(mContext,
                formatList);
        formatWV.setViewAdapter(formatAdapter);
        formatWV.addChangingListener(changeListener);
        formatWV.setTag("city");
        // The format is searched only within the selected brand's list, e.g. a format absent from
        // it selects row 0.
        mCurFormat = findIndex(formatList, format);
        formatWV.setCurrentItem(mCurFormat);
    }
    /**
     * 重新设置
     */
    private void reloadAdapter(String tag, int curIndex) {
        // A brand change swaps the second wheel to that brand's list and resets its index to the
        // first row.
        if (StrUtil.equals(tag, "province")) {
            mCurBrand = curIndex;
            formatList = map.get(brandList.get(mCurBrand));
            mCurFormat = 0;
            formatAdapter = new StringWheelAdapter(mContext,
                    formatList);
            formatWV.setViewAdapter(formatAdapter);
            formatWV.addChangingListener(changeListener);
            formatWV.setTag("city");
        } else if (StrUtil.equals(tag, "city")) {
            mCurFormat = curIndex;
        }
        // Re-applies both stored indexes so the wheels match them after an adapter swap.
        brandWV.setCurrentItem(mCurBrand);
        formatWV.setCurrentItem(mCurFormat);
    }

    /**
     * 监听器
     */
    OnWheelChangedListener changeListener = new OnWheelChangedListener() {

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            String tag = (String) wheel.getTag();
            reloadAdapter(tag, newValue);
        }
    };

    /**
     * 通过下标获取值
     */
    private String findValue(List<String> list, int index) {
        // An empty list yields the placeholder "--", so the joined result still has two parts,
        // e.g. "Acme/--".
        if (CollectionUtils.isEmpty(list))
            return "--";
        else
            return list.get(index);
    }

    /**
     * 查找下标
     */
    private int findIndex(List<String> list, String brand) {
        // Case-sensitive equals match; the first matching entry wins.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(brand)) {
                return i;
            }
        }
        // A value not found selects the first entry.
        return 0;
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
    private class StringWheelAdapter extends AbstractWheelTextAdapter {
        List<String> items;

        public StringWheelAdapter(Context context, List<String> items) {
            super(context);
            this.items = items;
            // 设置默认文字大小
            setTextSize(16);
        }

        @Override
        public Object getItemTag(int index) {
            // Every row carries the tag 0, so rows are told apart only by position.
            return 0;
        }

        @Override
        public CharSequence getItemText(int index) {
            return items.get(index);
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
            this.brand = findValue(brandList, mCurBrand);
            this.format = findValue(formatList, mCurFormat);
            // E.g. brand "Acme" and format "X1" give "Acme/X1".
            String brandFormat = brand + "/" + format;
            // 根据操作类型回调对应的Activity
            if ("add".equals(operation)) {
                ((AddSiteActivity) mContext).returnBrand(brandFormat);
            }else if("modify".equals(operation)) {
                ((ModifySiteActivity) mContext).returnBrand(brandFormat);
            }
            // Closes whether or not a callback ran; any operation other than "add" or "modify"
            // only closes the popup.
            dismiss();
        } else {
            dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
