/*
 * Shows a bottom popup with three linked wheels over a Domain tree: top-level entries, their
 * children, and those children's children, each shown by getLabel. The constructor splits the
 * "province/city/area" text, and initAdapter selects the entries whose labels match, using index 0
 * for any miss. Each wheel change fires changeListener, and reloadAdapter uses the wheel's tag to
 * rebuild the wheels below it and reset their indexes. On submit the three labels are joined with
 * "/" and sent to the Activity chosen by the operation given to showAtLocation, along with either
 * the last level's id or its parsed code.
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
import com.soldanix.sdk.model.bean.Domain;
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

@NBSInstrumented
public class SelectDomain extends PopupWindow implements View.OnClickListener {
    /**
     * Kept as an Activity because onClick casts it to the add or modify site screen.
     */
    private Activity mContext;
    /* 省 */
    private WheelView provinceWV;
    /* 市 */
    private WheelView cityWV;
    /* 区 */
    private WheelView areaWV;
    /**
     * Each lower-level adapter is replaced rather than updated whenever its parent selection
     * changes.
     */
    private DomainArrayWheelAdapter provinceAdapter;
    private DomainArrayWheelAdapter cityAdapter;
    private DomainArrayWheelAdapter areaAdapter;
    /* 数据 */
    private List<Domain> provinceList;
    /**
     * Children of the current province, swapped for an empty list when it has none so later
     * isEmpty and size checks have a list to inspect.
     */
    private List<Domain> cityList;
    /**
     * Children of the current city, or an empty list when there are no cities.
     */
    private List<Domain> areaList;
    private String province;
    private String city;
    private String area;
    /**
     * Set only on submit when cities exist; otherwise it keeps its earlier value, starting at 0.
     */
    private long areaId;

    private String[] levelNames;
    private View mMenuView;
    private Button btn_submit, btn_cancel;

    /* 当前确定值 */
    private int mCurProvince = 0;
    private int mCurCity = 0;
    /**
     * Indexes into the three lists; onClick reads these, not the wheels.
     */
    private int mCurArea = 0;

    /* 返回标识 */
    private String operation;

    private ViewFlipper viewFlipper;

    @SuppressLint("InflateParams")
    public SelectDomain(Activity context, List<Domain> provinceList, String proCityArea) {
        super(context);
        this.mContext = context;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.select_domain, null);

        viewFlipper = new ViewFlipper(context);
        viewFlipper.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        provinceWV = (WheelView) mMenuView.findViewById(R.id.year);
        cityWV = (WheelView) mMenuView.findViewById(R.id.month);
        // The layout's "year", "month" and "day" wheels are reused for the three levels.
        areaWV = (WheelView) mMenuView.findViewById(R.id.day);
        btn_submit = (Button) mMenuView.findViewById(R.id.submit);
        btn_cancel = (Button) mMenuView.findViewById(R.id.cancel);
        btn_submit.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);

        levelNames = context.getResources().getStringArray(
                R.array.select_domain);
        this.provinceList = provinceList;
        // The text is read as three "/"-separated labels, e.g. "P/C/A" gives province P, city C
        // and area A.
        String[] proCityAreaArray = StrUtil.split(proCityArea, "/");
        province = proCityAreaArray[0];
        city = proCityAreaArray[1];
        area = proCityAreaArray[2];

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
     * 初始化adapter
     */
    private void initAdapter() {

        // Each level is resolved only after the level above it, because its list is the selected
        // parent's children.
        mCurProvince = findIndex(provinceList, province);
        provinceAdapter = new DomainArrayWheelAdapter(mContext,
                provinceList);
        provinceWV.setViewAdapter(provinceAdapter);
        provinceWV.addChangingListener(changeListener);
        provinceWV.setTag("province");
        provinceWV.setCurrentItem(mCurProvince);
        cityList = provinceList.get(mCurProvince).getChildren();
        // An empty child list is replaced by a new ArrayList so the adapter and the checks below
        // always get a list.
        if (CollectionUtils.isEmpty(cityList)) {
            cityList = new ArrayList<>();
        }

        cityAdapter = new DomainArrayWheelAdapter(mContext,
                cityList);
        cityWV.setViewAdapter(cityAdapter);
        cityWV.addChangingListener(changeListener);
        cityWV.setTag("city");
        mCurCity = findIndex(cityList, city);
        cityWV.setCurrentItem(mCurCity);
        // With no cities, the area wheel gets an empty list instead of reading a first city that
        // does not exist.
        areaList = cityList.isEmpty() ? new ArrayList<Domain>() : cityList.get(mCurCity).getChildren();

        areaAdapter = new DomainArrayWheelAdapter(mContext,
                areaList);
        areaWV.setViewAdapter(areaAdapter);
        areaWV.addChangingListener(changeListener);
        areaWV.setTag("area");
        // The area label is searched only among the selected city's children.
        mCurArea = findIndex(areaList, area);
        areaWV.setCurrentItem(mCurArea);
    }
    /**
     * 重新设置
     */
    private void reloadAdapter(String tag, int curIndex) {
        if (StrUtil.equals(tag, "province")) {
            mCurProvince = curIndex;
            // A new province resets the city and area to 0 and loads the first city's areas.
            cityList = provinceList.get(mCurProvince).getChildren();
            mCurCity = 0;
            mCurArea = 0;
            // 为了避免没有数据出错，市+区列表置空
            if (CollectionUtils.isEmpty(cityList)) {
                cityList = new ArrayList<>();
                areaList = new ArrayList<>();
            } else {
                // Loads the areas of the first city, matching the reset city index of 0.
                areaList = cityList.get(mCurCity).getChildren();
            }

            cityAdapter = new DomainArrayWheelAdapter(mContext,
                    cityList);
            cityWV.setViewAdapter(cityAdapter);
            cityWV.addChangingListener(changeListener);
            cityWV.setTag("city");
            // Both lower wheels get new adapters so they stop showing the previous province's
            // entries.
            areaAdapter = new DomainArrayWheelAdapter(mContext,
                    areaList);
            areaWV.setViewAdapter(areaAdapter);
            areaWV.addChangingListener(changeListener);
            areaWV.setTag("area");
        } else if (StrUtil.equals(tag, "city")) {
            mCurCity = curIndex;
            mCurArea = 0;
            areaList = cityList.get(mCurCity).getChildren();

            areaAdapter = new DomainArrayWheelAdapter(mContext,
                    areaList);
            areaWV.setViewAdapter(areaAdapter);
            areaWV.addChangingListener(changeListener);
            areaWV.setTag("area");
        } else {
            // Any other tag, here "area", only records the index because nothing sits below it.
            mCurArea = curIndex;
        }
        provinceWV.setCurrentItem(mCurProvince);
        // The lower wheels are repositioned only when the province has cities; with empty lists
        // there is no row to select.
        if (CollectionUtils.isNotEmpty(cityList)) {
            cityWV.setCurrentItem(mCurCity);
            areaWV.setCurrentItem(mCurArea);
        }
    }
    /**
     * Reads the area entry's id; onClick calls it only when the city list is non-empty.
     */
    private long getId(List<Domain> list, int index) {
        return list.get(index).getId();
    }

    private String getCode(List<Domain> list, int index) {
        return list.get(index).getCode();
    }

    /**
     * 监听器
     */
    OnWheelChangedListener changeListener = new OnWheelChangedListener() {

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // The tag set in initAdapter or reloadAdapter picks the reloadAdapter branch.
            String tag = (String) wheel.getTag();
            reloadAdapter(tag, newValue);
        }
    };

    /**
     * 通过下标获取名称
     */
    private String findValue(List<Domain> list, int index) {
        // A null or empty list, or an index past the end, yields "", so the joined text still has
        // three parts, e.g. "P//".
        if (list == null || list.size() == 0)
            return "";
        else if (index >= list.size())
            return "";
        else
            return list.get(index).getLabel();
    }

    /**
     * 通过名称查找下标
     */
    private int findIndex(List<Domain> list, String key) {
        for (int i = 0; i < list.size(); i++) {
            // Case-sensitive label match; the first matching entry wins.
            if (list.get(i).getLabel().equals(key)) {
                return i;
            }
        }
        // A label not found selects the first entry.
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
    private class DomainArrayWheelAdapter extends AbstractWheelTextAdapter {
        List<Domain> items;

        public DomainArrayWheelAdapter(Context context, List<Domain> items) {
            super(context);
            this.items = items;
            // 设置默认文字大小
            setTextSize(16);
        }

        @Override
        public Object getItemTag(int index) {
            // Each row's tag is its Domain id.
            return items.get(index).getId();
        }

        @Override
        public CharSequence getItemText(int index) {
            return items.get(index).getLabel();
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
            this.province = findValue(provinceList, mCurProvince);
            // Defaults to "0", so the modify callback receives 0 when there are no cities.
            String code = "0";
            // Without cities, city and area are sent as empty strings, so the text becomes "P//", and
            // the area id or code is 0.
            if (CollectionUtils.isNotEmpty(cityList)) {
                this.city = findValue(cityList, mCurCity);
                this.area = findValue(areaList, mCurArea);
                // The id and code come from the same area entry whose label is sent.
                areaId = getId(areaList, mCurArea);
                code = getCode(areaList, mCurArea);
            } else {
                this.city = "";
                this.area = "";
            }
            // E.g. "P/C/A", joined from the three chosen labels.
            String proCityArea = province + "/" + city + "/" + area;
            // 根据操作类型回调对应的Activity
            if ("add".equals(operation)) {
                ((AddSiteActivity) mContext).returnCitys(proCityArea, areaId);
            }else if("modify".equals(operation)) {
                ((ModifySiteActivity) mContext).returnCitys(proCityArea, Long.parseLong(code));
            }
            // Closes whether or not a callback ran; any other operation only closes the popup.
            dismiss();
        } else {
            dismiss();

        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
