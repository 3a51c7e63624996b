/*
 * Compares customer flow in one two-line chart, either two stores over the same period or one
 * store over two periods. A checkbox switches between the modes and hides the second date view in
 * store mode. Clicks open the site or date picker. Their results come back through sitePicked and
 * datePicked, which set the fields that load sends as the compare parameters. The response draws
 * flow A and flow B as two named lines.
 */
package com.soldanix.zky.ui.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.soldanix.sdk.model.bean.Menu;
import com.soldanix.sdk.model.resp.RespCompareFlow;
import com.soldanix.sdk.utils.DateUtils;
import com.soldanix.zky.R;
import com.soldanix.zky.helper.DialogHelp;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.manager.ApiManager;

import java.util.Arrays;
import java.util.Date;
import java.util.Map;

/**
 * 对比分析 (60028): 两个门店在同一时段 (门店对比), 或一个门店在两个时段 (时段对比, 默认今天对昨天) 的客流对比
 */
public class CompAnalActivity extends SiteDateReportActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * True in store-versus-store mode. Only the checkbox sets it; onClick, showSites and load read
     * it.
     */
    private boolean bySite;
    /**
     * Records whether the last date click came from the second date view, so datePicked knows
     * which period the picked range belongs to.
     */
    private boolean pickingB;
    private String siteName;
    /**
     * Takes the inherited siteKey as it stands when the object is built, before onCreate runs;
     * sitePicked replaces it later.
     */
    private String compareSiteKey = siteKey;
    private String compareSiteName;
    /**
     * The second period starts 24 hours before now, in the yyyy-MM-dd form that load sends.
     */
    private String compareStartDate = DateUtils.getDate(new Date(System.currentTimeMillis() - 24 * 3600 * 1000L), "yyyy-MM-dd");
    private String compareEndDate = compareStartDate;
    private TextView timeBView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_comparison_analysis);
        Menu menu = (Menu) getIntent().getSerializableExtra("menu");
        getTitleView().setTitleText(menu.getMenuName());
        waterMark(R.id.comparison_water_mark, menu.getIsWaterMark());
        siteName = compareSiteName = getString(R.string.all_site);
        timeBView = (TextView) findViewById(R.id.comparison_time_b);
        // The screen shows the stored dashes as dots; datePicked converts picker results back to
        // dashes.
        timeBView.setText(compareStartDate.replace('-', '.'));
        timeBView.setOnClickListener(this);
        ((CompoundButton) findViewById(R.id.comparison_by_site)).setOnCheckedChangeListener(this);
        initPickers();
        siteView.setOnClickListener(this);
        dateView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Set before any picker opens, so a click on the first date view or the site view resets
        // it to false.
        pickingB = v == timeBView;
        // Every view other than siteView opens the date picker, so both date views share one
        // picker and pickingB tells their results apart.
        if (v != siteView) {
            UiHelper.showDateSelect(this);
        } else if (bySite) {
            UiHelper.showMultiSiteSelect(this, new Bundle());
        } else {
            UiHelper.showSiteSelect(this, new Bundle());
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        bySite = isChecked;
        // Only time mode needs a second period; in store mode both sides use the primary dates.
        timeBView.setVisibility(bySite ? View.GONE : View.VISIBLE);
        showSites();
        // Reloads at once because the compare parameters built in load depend on the mode.
        load();
    }

    @Override
    void datePicked(Intent data) {
        if (!pickingB) {
            super.datePicked(data);
            return;
        }
        compareStartDate = data.getStringExtra("date_res_start").replace('.', '-');
        // A single-day pick carries no end extra, so the range collapses to the start day.
        compareEndDate = data.hasExtra("date_res_end") ? data.getStringExtra("date_res_end").replace('.', '-') : compareStartDate;
        timeBView.setText(data.getStringExtra("display_date"));
    }

    /** 多选返回逗号分隔的门店, 取第一个和最后一个; 单选时两边是同一个门店 */
    @Override
    void sitePicked(Intent data) {
        // Keys and names are split separately and line up only if both extras list the same count
        // in the same order. For example, "k1,k2,k3" puts k1 on side A and k3 on side B.
        String[] keys = data.getStringExtra("siteKey").split(",");
        String[] names = data.getStringExtra("siteName").split(",");
        siteKey = keys[0];
        siteName = names[0];
        compareSiteKey = keys[keys.length - 1];
        compareSiteName = names[names.length - 1];
        showSites();
    }

    private void showSites() {
        // In time mode one store name is enough, since both periods use that store.
        siteView.setText(bySite ? siteName + " " + getString(R.string.vs) + " " + compareSiteName : siteName);
    }

    @Override
    void load() {
        Map<String, String> params = params("getCompare");
        // Store mode sends compareSiteKey over the same dates as side A. Time mode sends the same
        // store over the second period.
        params.put("compareSiteKey", bySite ? compareSiteKey : siteKey);
        params.put("compareStartDate", bySite ? startDate : compareStartDate);
        params.put("compareEndDate", bySite ? endDate : compareEndDate);
        DialogHelp.showLoading(this);
        ApiManager.getCompare(this, params, new Callback<RespCompareFlow>(R.id.comparison_line_chart, R.id.comparison_line_chart_no_data) {
            @Override
            void show(RespCompareFlow resp) {
                // Labels follow the mode: the two store names, or the on-screen texts of the two
                // date views. Flow A pairs with the first label and flow B with the second.
                showLines(R.id.comparison_line_chart, R.id.comparison_line_chart_load_more, R.id.comparison_line_chart_scale,
                        R.id.comparison_line_chart_no_data, lines(bySite ? Arrays.asList(siteName, compareSiteName)
                                : Arrays.asList(dateView.getText().toString(), timeBView.getText().toString()),
                                Arrays.asList(resp.getCompareFlowA(), resp.getCompareFlowB())));
            }
        });
    }
}
