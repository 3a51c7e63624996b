/*
 * Collects query filters for business hours and opens the result list. The store and date buttons
 * launch pickers whose results come back through onActivityResult into siteKey, startDate and
 * endDate. The query button passes those fields, plus the period radio choice, to
 * UiHelper.showShopHoursList.
 */
package com.soldanix.zky.ui.businesshours;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.soldanix.zky.R;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.ui.BaseActivity;

/**
 * 营业时间：选网点（不选为全部）、日期范围和类型（全部/日常/特殊）后查看营业时间列表
 */
public class ShopHoursActivity extends BaseActivity implements View.OnClickListener {

    private TextView siteText;
    private TextView dateText;
    /**
     * Null until a store is picked; while it is null, the query also sends no store name.
     */
    private String siteKey;
    /**
     * startDate and endDate stay null until a date is picked, and are passed to the query as null
     * until then.
     */
    private String startDate;
    private String endDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_shop_hours);
        getTitleView().setTitleText(R.string.business_hours);
        siteText = (TextView) findViewById(R.id.btn_select_store);
        dateText = (TextView) findViewById(R.id.btn_select_time);
        siteText.setOnClickListener(this);
        dateText.setOnClickListener(this);
        findViewById(R.id.shop_hours_query).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_select_store:
                UiHelper.showSiteSelect(this, new Bundle());
                break;
            case R.id.btn_select_time:
                UiHelper.showDateSelect(this);
                break;
            // Only the query button reaches this branch, because it is the only other view given
            // this listener.
            default:
                int checked = ((RadioGroup) findViewById(R.id.shop_hours_period)).getCheckedRadioButtonId();
                // Normal maps to "1", special maps to "3", and any other choice maps to null.
                String period = checked == R.id.shop_hours_normal ? "1" : checked == R.id.shop_hours_special ? "3" : null;
                UiHelper.showShopHoursList(this, siteKey, startDate, endDate, period, siteKey == null ? null : siteText.getText().toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == UiHelper.REQUEST_CODE_FOR_RESULT_SELECT_SITE) {
            siteKey = data.getStringExtra("siteKey");
            siteText.setText(data.getStringExtra("siteName"));
        } else if (requestCode == UiHelper.REQUEST_CODE_FOR_RESULT_DATESEL) {
            // 日期选择给 yyyy.MM.dd，单日时没有结束日期
            startDate = data.getStringExtra("date_res_start").replace('.', '-');
            // Replacing '.' turns yyyy.MM.dd into yyyy-MM-dd. When a single day is picked, the
            // start date is reused as the end date.
            endDate = data.hasExtra("date_res_end") ? data.getStringExtra("date_res_end").replace('.', '-') : startDate;
            dateText.setText(startDate + getString(R.string.to) + endDate);
        }
    }
}
