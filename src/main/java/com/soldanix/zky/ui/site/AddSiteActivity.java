/*
 * Creates a child site under the parentSiteKey from the intent. It is either a store, with name,
 * brand/format, city, staff count and area, or a pass with just a name. onCreate builds the two
 * type choices, defaults to store and fetches the brand and city lists. The pop-ups write back
 * through returnSiteType, returnBrand and returnCitys. The save button runs save, which validates
 * in order and builds the request map; send then picks createStore or createPass, and done
 * finishes with RESULT_OK on success. operation, send and done are protected, so a subclass can
 * change them.
 */
package com.soldanix.zky.ui.site;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.soldanix.sdk.model.bean.SiteType;
import com.soldanix.sdk.model.resp.Resp;
import com.soldanix.sdk.model.resp.RespSiteBaseData;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;
import com.soldanix.sdk.utils.VerifyUtils;
import com.soldanix.zky.R;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.helper.DialogHelp;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.BaseActivity;
import com.soldanix.zky.widget.select.SelectBrand;
import com.soldanix.zky.widget.select.SelectDomain;
import com.soldanix.zky.widget.select.SelectSiteType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新建网点：在上级网点（parentSiteKey）下新建门店（createStore：名称、品牌/业态、城市、员工人数、面积）
 * 或地域（createPass：名称）。类型、品牌和城市用 SelectSiteType、SelectBrand、SelectDomain 选择，
 * 品牌和城市数据来自 getSiteBaseData。成功后返回 RESULT_OK
 */
public class AddSiteActivity extends BaseActivity implements View.OnClickListener {

    /** 可新建的类型：地域、门店，名称依次取自 R.array.siteType */
    private static final String[] TYPE_CODES = {"200", "300"};

    protected EditText nameEdit;
    protected EditText staffNumEdit;
    protected EditText storeAreaEdit;
    private TextView typeText;
    private TextView brandText;
    private TextView cityText;
    /**
     * Filled once in onCreate in TYPE_CODES order; index 1 is the store type.
     */
    private final List<SiteType> siteTypes = new ArrayList<>();
    /**
     * Null until getSiteBaseData succeeds; the brand and city pickers do nothing before then or
     * after a failed fetch.
     */
    private RespSiteBaseData baseData;
    /**
     * Code of the chosen type, "200" or "300"; only "300" shows the store fields and runs the
     * store checks.
     */
    private String siteType;
    /**
     * Holds "brand/format" from SelectBrand; it stays null until chosen.
     */
    private String brandFormat;
    /**
     * Holds "province/city/area" from SelectDomain; it stays null until chosen.
     */
    private String proCityArea;
    /** SelectDomain 新建时给区域 id，修改时给区域编码 */
    private long areaId;
    /** 弹窗回调的对象：add / modify */
    protected String operation = "add";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_add_site);
        getTitleView().setTitleText(R.string.add_store);
        nameEdit = (EditText) findViewById(R.id.add_site_name);
        staffNumEdit = (EditText) findViewById(R.id.add_site_staff_num);
        storeAreaEdit = (EditText) findViewById(R.id.add_site_store_area);
        typeText = (TextView) findViewById(R.id.add_site_type);
        brandText = (TextView) findViewById(R.id.add_site_brand);
        cityText = (TextView) findViewById(R.id.add_site_city);
        typeText.setOnClickListener(this);
        brandText.setOnClickListener(this);
        cityText.setOnClickListener(this);
        findViewById(R.id.add_site_save).setOnClickListener(this);

        String[] names = getResources().getStringArray(R.array.siteType);
        // R.array.siteType must hold at least two names; names[i] labels TYPE_CODES[i].
        for (int i = 0; i < TYPE_CODES.length; i++) {
            SiteType type = new SiteType();
            type.setTypeCode(TYPE_CODES[i]);
            type.setTypeDesc(names[i]);
            siteTypes.add(type);
        }
        // 默认新建门店
        returnSiteType(siteTypes.get(1));

        Map<String, String> params = new HashMap<>();
        params.put("action", "getSiteBaseData");
        params.put("uid", Application.getInstance().getLoginUid());
        // A failure only shows a toast, so baseData stays null.
        ApiManager.getSiteBaseData(this, params, new IDataCallBack<RespSiteBaseData>() {
            @Override
            public void onSuccess(RespSiteBaseData resp) {
                baseData = resp;
            }

            @Override
            public void onError(int errCode, String errMsg) {
                showToast(errCode, errMsg);
            }
        });
    }

    /** SelectBrand 的回调："品牌/业态" */
    public void returnBrand(String brandFormat) {
        this.brandFormat = brandFormat;
        brandText.setText(brandFormat);
    }

    /** SelectSiteType 的回调；门店才填品牌、城市、人数和面积 */
    public void returnSiteType(SiteType siteType) {
        // A null pick leaves the current type and its fields as they are.
        if (siteType == null) {
            return;
        }
        this.siteType = siteType.getTypeCode();
        typeText.setText(siteType.getTypeDesc());
        // Hiding the store fields does not clear them; save reads them only for type 300.
        findViewById(R.id.add_site_store_fields).setVisibility("300".equals(this.siteType) ? View.VISIBLE : View.GONE);
    }

    /** SelectDomain 的回调："省/市/区" 和区域 id（修改时为区域编码） */
    public void returnCitys(String proCityArea, long areaId) {
        this.proCityArea = proCityArea;
        this.areaId = areaId;
        cityText.setText(proCityArea);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_site_type:
                // The current code is passed so the pop-up gets the present choice, along with
                // operation as described on the field.
                new SelectSiteType(this, siteTypes, siteType).showAtLocation(v, Gravity.BOTTOM, 0, 0, operation);
                break;
            case R.id.add_site_brand:
                if (baseData != null) {
                    // Until a brand is chosen, the pop-up gets "/", an empty brand/format pair;
                    // the city picker gets "//" in the same way.
                    new SelectBrand(this, baseData.getBrandList(), brandFormat == null ? "/" : brandFormat)
                            .showAtLocation(v, Gravity.BOTTOM, 0, 0, operation);
                }
                break;
            case R.id.add_site_city:
                if (baseData != null) {
                    new SelectDomain(this, baseData.getDomainList(), proCityArea == null ? "//" : proCityArea)
                            .showAtLocation(v, Gravity.BOTTOM, 0, 0, operation);
                }
                break;
            default:
                save();
        }
    }

    /** 按 VerifyUtils 检查各项，通过后发送 */
    private void save() {
        String name = nameEdit.getText().toString().trim();
        // 1 means the name passes; any other value is a message id for showToast.
        int code = VerifyUtils.verifySiteName(name);
        if (code != 1) {
            showToast(code);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("uid", Application.getInstance().getLoginUid());
        params.put("siteName", name);
        params.put("siteType", siteType);
        // Pass sites send only uid, name and type; the store fields are read and checked only for
        // type 300.
        if ("300".equals(siteType)) {
            String staffNum = staffNumEdit.getText().toString();
            String storeArea = storeAreaEdit.getText().toString();
            // Checks stop at the first failure, in this order: brand, city, staff count, then
            // area; code keeps that failure's message.
            if (brandFormat == null) {
                code = R.string.error_brand_is_null;
            } else if (proCityArea == null) {
                code = R.string.error_city_name_is_null;
            } else if ((code = VerifyUtils.verifyStaffNum(staffNum)) == 1) {
                code = VerifyUtils.verifyStoreArea(storeArea);
            }
            if (code != 1) {
                showToast(code);
                return;
            }
            // Example: "A/B" sends brand A and format B.
            String[] brand = brandFormat.split("/");
            params.put("brand", brand[0]);
            params.put("format", brand[1]);
            // In add mode the SelectDomain value is sent as areaId; otherwise it is sent as
            // areaCode.
            params.put("add".equals(operation) ? "areaId" : "areaCode", String.valueOf(areaId));
            params.put("staffNum", staffNum);
            params.put("storeArea", storeArea);
        }
        // Hidden again by done() on either outcome.
        DialogHelp.showLoading(this);
        send(params);
    }

    /** 新建：门店 createStore，其他 createPass */
    protected void send(Map<String, String> params) {
        // Both actions need the parent key from the launching intent.
        params.put("parentSiteKey", getIntent().getStringExtra("parentSiteKey"));
        if ("300".equals(siteType)) {
            params.put("action", "createStore");
            // Creation sends no broadcast, only the success toast and RESULT_OK.
            ApiManager.createStore(this, params, done(R.string.add_store_success, null));
        } else {
            params.put("action", "createPass");
            ApiManager.createPass(this, params, done(R.string.add_store_success, null));
        }
    }

    /** 请求结束：成功时提示 success、发广播 broadcast（可为 null）并返回 RESULT_OK；失败时提示服务器的原因 */
    protected IDataCallBack<Resp> done(final int success, final String broadcast) {
        return new IDataCallBack<Resp>() {
            @Override
            public void onSuccess(Resp resp) {
                DialogHelp.hideLoading();
                showToast(success);
                if (broadcast != null) {
                    sendBroadcast(new Intent(broadcast));
                }
                // Only success ends with RESULT_OK and finish; a failure keeps the screen and its
                // input for another try.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                DialogHelp.hideLoading();
                showToast(errCode, errMsg);
            }
        };
    }
}
