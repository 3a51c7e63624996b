/*
 * Reuses the add-hours form to edit an existing record. After the parent builds the form, this
 * page hides the site picker and fills each field from the "shopHours" extra. It overrides send so
 * the parameters the parent collects are submitted as an update of that record's id.
 */
package com.soldanix.zky.ui.businesshours;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.soldanix.sdk.model.bean.ShopHours;
import com.soldanix.zky.R;
import com.soldanix.zky.manager.ApiManager;

import java.util.Map;

/**
 * 修改营业时间：表单和检查同添加（网点不可改），填入 extra 里 shopHours 的原值，shopHourOperation（updateShopHours）
 */
public class ShopHoursModifyActivity extends ShopHoursAddActivity {

    private ShopHours hours;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleView().setTitleText(R.string.modify_shop_hours);
        hours = (ShopHours) getIntent().getSerializableExtra("shopHours");
        siteText.setVisibility(View.GONE);
        ((RadioGroup) findViewById(R.id.shop_hours_period)).check("3".equals(hours.getPeriod()) ? R.id.shop_hours_special : R.id.shop_hours_normal);
        // Keeps only the text before the first space, dropping any time part the stored dates
        // carry.
        startDate.setText(hours.getBeginDate().split(" ")[0]);
        endDate.setText(hours.getEndDate().split(" ")[0]);
        startTime.setText(hours.getBeginTime());
        endTime.setText(hours.getEndTime());
        crossDay.setChecked("1".equals(hours.getIsCrossDays()));
        // Must be set before showWeek so the week summary is drawn from the record's days.
        effectWeek = hours.getEffectWeek();
        showWeek();
    }

    @Override
    protected void send(Map<String, String> params) {
        params.put("action", "updateShopHours");
        // The record id is what turns the form data into an update rather than a new record.
        params.put("id", hours.getId());
        ApiManager.shopHourOperation(this, params, done(this, R.string.toast_modify_shopHour_succeed));
    }
}
