/*
 * Shows one shop-hours record passed in the "shopHours" extra, lets the user open the modify page,
 * and deletes the record after a confirmation dialog. The record's row view comes from the same
 * adapter the list page uses, so both pages render a record the same way. Deletion goes through
 * the shared shop-hours operation call with the completion callback built by the add page.
 */
package com.soldanix.zky.ui.businesshours;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldanix.sdk.model.bean.ShopHours;
import com.soldanix.zky.R;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.BaseActivity;
import com.soldanix.zky.ui.businesshours.adapter.ListViewShopHourAdapter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 营业时间详情：列表那一行的内容和生效星期；标题栏“修改”转到修改页，底部删除（deleteShopHours）
 */
public class ShopHoursDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_shop_hours_detail);
        getTitleView().setTitleText(R.string.business_hours);
        // The record must be present in the launching intent, because every later step reads it
        // without a null check.
        final ShopHours hours = (ShopHours) getIntent().getSerializableExtra("shopHours");
        getTitleView().setRightButton(getString(R.string.modify), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiHelper.showShopHoursModify(ShopHoursDetailActivity.this, hours);
                // This page closes as soon as the modify page starts, so going back from the
                // modify page does not return here.
                finish();
            }
        });
        LinearLayout content = (LinearLayout) findViewById(R.id.shop_hours_detail);
        // Wraps the single record in a one-item list so the list adapter can build its row for
        // position 0. That row is then inserted at the top of the detail layout, ahead of the
        // layout's static children.
        content.addView(new ListViewShopHourAdapter(this, Collections.singletonList(hours)).getView(0, null, content), 0);
        ((TextView) findViewById(R.id.effect_week)).setText(ShopHoursAddActivity.weekNames(this, hours.getEffectWeek()));
        findViewById(R.id.shop_hours_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(ShopHoursDetailActivity.this)
                        .setMessage(R.string.sure_to_delete_shop_hours)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.affirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The request runs only when the confirm button is pressed; cancel
                                // just closes the dialog. The record id alone identifies what to
                                // delete.
                                Map<String, String> params = new HashMap<>();
                                params.put("action", "deleteShopHours");
                                params.put("uid", Application.getInstance().getLoginUid());
                                params.put("id", hours.getId());
                                ApiManager.shopHourOperation(ShopHoursDetailActivity.this, params,
                                        ShopHoursAddActivity.done(ShopHoursDetailActivity.this, R.string.toast_delete_shopHour_succeed));
                            }
                        })
                        .show();
            }
        });
    }
}
