package com.soldanix.zky.ui.report;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieEntry;
import com.soldanix.sdk.model.bean.CustomerAge;
import com.soldanix.sdk.model.bean.CustomerSex;
import com.soldanix.sdk.model.bean.Menu;
import com.soldanix.sdk.model.bean.PieChartBean;
import com.soldanix.sdk.model.bean.SingleBarChartBean;
import com.soldanix.sdk.model.resp.RespCustomerProperty;
import com.soldanix.sdk.mp.CustomPieChart;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;
import com.soldanix.sdk.utils.ChartUtils;
import com.soldanix.zky.R;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.BaseActivity;
import com.soldanix.zky.widget.view.WaterMarkBg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 顾客属性: 性别占比(饼图)和各年龄段人数(柱状图), 均为各时间点之和
 */
public class CustomerAttrsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_customer_attrs);
        Menu menu = (Menu) getIntent().getSerializableExtra("menu");
        getTitleView().setTitleText(menu.getMenuName());
        if (menu.getIsWaterMark() == 1) {
            findViewById(R.id.customer_attrs_layout).setBackground(new WaterMarkBg(this, waterText));
        }
        Map<String, String> params = new HashMap<>();
        params.put("action", "getCustomerAttrs");
        params.put("uid", Application.getInstance().getLoginUid());
        ApiManager.getCustomerAttrs(this, params, new IDataCallBack<RespCustomerProperty>() {
            @Override
            public void onSuccess(RespCustomerProperty resp) {
                showSex(resp.getSex());
                showAge(resp.getAge());
            }

            @Override
            public void onError(int errCode, String errMsg) {
                showToast(errCode, errMsg);
            }
        });
    }

    private void showSex(List<CustomerSex> list) {
        if (!show(R.id.customer_ring_pie_chart, R.id.sex_property_pie_chart_empty, list)) {
            return;
        }
        float male = 0;
        float female = 0;
        for (CustomerSex sex : list) {
            male += Float.parseFloat(sex.getMale());
            female += Float.parseFloat(sex.getFemale());
        }
        PieChartBean bean = new PieChartBean(Arrays.asList(getString(R.string.customer_in_shop_male), getString(R.string.customer_in_shop_female)),
                Arrays.asList(new PieEntry(male), new PieEntry(female)));
        bean.setShowLegend(true);
        ChartUtils.showPieChart((CustomPieChart) findViewById(R.id.customer_ring_pie_chart), bean, null);
    }

    private void showAge(List<CustomerAge> list) {
        if (!show(R.id.age_property_barchart, R.id.age_property_barchart_empty, list)) {
            return;
        }
        // 与 ageBarChartXVals 同序: 少年, 青年, 成年, 中青年, 中年, 老年
        float[] sums = new float[6];
        for (CustomerAge age : list) {
            String[] values = {age.getJuvenile(), age.getTeen(), age.getYouth(), age.getMiddle_youth(), age.getMiddle(), age.getElder()};
            for (int i = 0; i < sums.length; i++) {
                sums[i] += Float.parseFloat(values[i]);
            }
        }
        ArrayList<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < sums.length; i++) {
            entries.add(new BarEntry(i, sums[i]));
        }
        SingleBarChartBean bean = new SingleBarChartBean(Arrays.asList(getResources().getStringArray(R.array.ageBarChartXVals)), entries);
        ChartUtils.showBarChart((BarChart) findViewById(R.id.age_property_barchart), bean, (ImageView) findViewById(R.id.age_property_bar_chart_load_more));
    }

    /** 有数据时显示图表, 否则显示无数据; 返回是否有数据 */
    private boolean show(int chartId, int noDataId, List<?> data) {
        boolean has = !data.isEmpty();
        findViewById(chartId).setVisibility(has ? View.VISIBLE : View.GONE);
        findViewById(noDataId).setVisibility(has ? View.GONE : View.VISIBLE);
        return has;
    }
}
