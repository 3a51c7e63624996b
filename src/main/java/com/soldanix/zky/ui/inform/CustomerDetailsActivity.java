/*
 * Shows one in-store customer, passed as JSON from the in-store list, and then fetches that
 * person's visit history. onCreate parses the "info" string from the "data" bundle into an
 * InShopInfo and fills the photos and text fields from it. It then requests the history by
 * personId and, on success, sets a list adapter over the returned records. typeName turns the
 * customer type code into a label resource; times are reformatted to HH:mm and dates to yyyy.MM.dd
 * before display.
 */
package com.soldanix.zky.ui.inform;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.soldanix.sdk.model.bean.InShopInfo;
import com.soldanix.sdk.model.resp.RespCustomerInShopRecord;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;
import com.soldanix.sdk.utils.DateUtils;
import com.soldanix.sdk.widget.smartimageview.SmartImageView;
import com.soldanix.zky.R;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.BaseActivity;
import com.soldanix.zky.ui.inform.adapter.ListViewCusInShopHistoryAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 顾客详情: 店内顾客列表传来的顾客(照片, 类型, 到店次数)及其到店记录
 */
public class CustomerDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_customer_details);
        getTitleView().setTitleText(R.string.customer_details);
        // Needs the "data" bundle holding an "info" JSON string, which is what the in-store list's
        // click handler builds.
        InShopInfo info = JSON.parseObject(getIntent().getBundleExtra("data").getString("info"), InShopInfo.class);
        ((SmartImageView) findViewById(R.id.customer_in_shop_live_photo)).setImageUrl(info.getCurrentImg());
        ((SmartImageView) findViewById(R.id.customer_in_shop_reg_photo)).setImageUrl(info.getRegImg());
        ((TextView) findViewById(R.id.customer_in_shop_cus_type)).setText(typeName(info.getCusType()));
        ((TextView) findViewById(R.id.customer_in_shop_enter_time)).setText(getString(R.string.customer_in_shop_enter_time,
                DateUtils.formatStrToStr2(info.getEnterTime(), "HH:mm")));
        ((TextView) findViewById(R.id.customer_in_shop_visit_today)).setText(getString(R.string.customer_in_shop_visit_today, info.getVisitToday()));
        ((TextView) findViewById(R.id.customer_in_shop_total_visit)).setText(getString(R.string.customer_in_shop_total_visit, info.getTotalVisit()));
        ((TextView) findViewById(R.id.customer_in_shop_last_time)).setText(getString(R.string.customer_in_shop_last_time,
                DateUtils.formatStrToStr2(info.getLastVisit(), "yyyy.MM.dd")));

        // The history is looked up by the logged-in uid together with this customer's personId.
        Map<String, String> params = new HashMap<>();
        params.put("action", "getCustomerInShopHistory");
        params.put("uid", Application.getInstance().getLoginUid());
        params.put("personId", info.getPersonId());
        // The header fields are already filled at this point, so a failed history request still
        // leaves the customer's details on screen.
        ApiManager.getCustomerInShopHistory(this, params, new IDataCallBack<RespCustomerInShopRecord>() {
            @Override
            public void onSuccess(RespCustomerInShopRecord resp) {
                ((ListView) findViewById(R.id.customer_in_shop_record_listview))
                        .setAdapter(new ListViewCusInShopHistoryAdapter(CustomerDetailsActivity.this, resp.getResult()));
                // The adapter is set on every success. The empty-state view appears only when the
                // returned result list is empty.
                findViewById(R.id.customer_in_shop_record_no_data).setVisibility(resp.getResult().isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // On error no adapter is set, so the history list stays blank and only a toast is
                // shown.
                showToast(errCode, errMsg);
            }
        });
    }

    /** 顾客类型代码(TypeConstants)对应的名称 */
    private int typeName(String cusType) {
        // The type codes are compared as strings. Any code that matches none of the four cases
        // gets the "others" label.
        switch (cusType) {
            case TypeConstants.VIP:
                return R.string.customer_in_shop_vip;
            case TypeConstants.OLD_CUSTOMER:
                return R.string.customer_in_shop_old;
            case TypeConstants.NEW_CUSTOMER:
                return R.string.customer_in_shop_new;
            case TypeConstants.POTENTIAL_CUSTOMER:
                return R.string.customer_in_shop_potential;
            default:
                return R.string.customer_in_shop_others;
        }
    }
}
