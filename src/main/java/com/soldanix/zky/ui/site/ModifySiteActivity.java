/*
 * Reuses the add-site form to edit an existing store. onCreate switches the inherited form into
 * modify mode, fetches the current values by siteKey and fills the fields with them. send then
 * adds the update action and the same siteKey to the parameters it is given.
 */
package com.soldanix.zky.ui.site;

import android.os.Bundle;

import com.soldanix.sdk.model.resp.RespSiteDetails;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;
import com.soldanix.zky.R;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.manager.ApiManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改门店：表单、弹窗和检查同新建，原值来自 getSiteDetail；updateStore 成功后发网点变更广播并返回 RESULT_OK
 */
public class ModifySiteActivity extends AddSiteActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        operation = "modify";
        getTitleView().setTitleText(R.string.modify_store);
        // Disabling the type view keeps the site type from being changed, while the other fields
        // stay editable.
        findViewById(R.id.add_site_type).setEnabled(false);

        Map<String, String> params = new HashMap<>();
        params.put("action", "getSiteDetail");
        params.put("uid", Application.getInstance().getLoginUid());
        params.put("siteKey", getIntent().getStringExtra("siteKey"));
        ApiManager.getSiteDetail(this, params, new IDataCallBack<RespSiteDetails>() {
            @Override
            public void onSuccess(RespSiteDetails site) {
                nameEdit.setText(site.getSiteName());
                // Brand and format are passed joined as "brand/format", the same shape
                // SiteDetailsActivity shows.
                returnBrand(site.getBrand() + "/" + site.getFormat());
                // Long.parseLong throws NumberFormatException when the area code is null, empty or
                // not numeric.
                returnCitys(site.getCity(), Long.parseLong(site.getAreaCode()));
                staffNumEdit.setText(site.getStaffNum());
                storeAreaEdit.setText(site.getStoreArea());
            }

            @Override
            public void onError(int errCode, String errMsg) {
                showToast(errCode, errMsg);
            }
        });
    }

    @Override
    protected void send(Map<String, String> params) {
        params.put("action", "updateStore");
        // siteKey is read again from the launching Intent rather than from the fetched details, so
        // the update targets the key the form was loaded with.
        params.put("siteKey", getIntent().getStringExtra("siteKey"));
        ApiManager.updateStore(this, params, done(R.string.modify_store_success, UiHelper.INTENT_ACTION_STORE_CHANGED));
    }
}
