/*
 * Shows one site's details and lets the user modify or delete it. The siteKey, name, type and
 * parent name arrive as Intent extras. The title uses the name extra at once, while the body
 * fields are filled only when getSiteDetail answers. The modify button passes the extras to
 * UiHelper.showStoreModify, and onActivityResult closes this page when the
 * REQUEST_CODE_FOR_RESULT_CLOSE_ME request returns RESULT_OK. The static delete method is shared
 * with SiteListActivity, which passes close=false so it stays open.
 */
package com.soldanix.zky.ui.site;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.soldanix.sdk.model.resp.Resp;
import com.soldanix.sdk.model.resp.RespSiteDetails;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;
import com.soldanix.zky.R;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 网点详情：getSiteDetail 的名称、品牌/业态、城市、员工人数和面积；标题栏“修改”（修改成功后关闭本页），底部删除
 */
public class SiteDetailsActivity extends BaseActivity {

    /**
     * Key of the site shown, read once from the Intent; the detail request, modify and delete all
     * use it.
     */
    private String siteKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_site_details);
        // Final so the click listeners below can still read the other extras when they are
        // clicked.
        final Intent intent = getIntent();
        siteKey = intent.getStringExtra("siteKey");
        getTitleView().setTitleText(intent.getStringExtra("siteName"));
        getTitleView().setRightButton(getString(R.string.modify), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name and type passed on come from this page's Intent extras, not from the
                // fetched details.
                UiHelper.showStoreModify(SiteDetailsActivity.this, intent.getStringExtra("parentSiteName"), null, siteKey,
                        intent.getStringExtra("siteName"), intent.getStringExtra("siteType"));
            }
        });
        findViewById(R.id.site_details_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // close=true, so this page finishes after a successful delete.
                delete(SiteDetailsActivity.this, siteKey, intent.getStringExtra("siteName"), true);
            }
        });

        Map<String, String> params = new HashMap<>();
        params.put("action", "getSiteDetail");
        params.put("uid", Application.getInstance().getLoginUid());
        params.put("siteKey", siteKey);
        // The views are filled only on success; on error they keep their layout defaults and a
        // toast shows the error.
        ApiManager.getSiteDetail(this, params, new IDataCallBack<RespSiteDetails>() {
            @Override
            public void onSuccess(RespSiteDetails site) {
                ((TextView) findViewById(R.id.site_details_name)).setText(site.getSiteName());
                ((TextView) findViewById(R.id.site_details_brand)).setText(site.getBrand() + "/" + site.getFormat());
                ((TextView) findViewById(R.id.site_details_city)).setText(site.getCity());
                ((TextView) findViewById(R.id.site_details_staff_num)).setText(site.getStaffNum());
                ((TextView) findViewById(R.id.site_details_store_area)).setText(site.getStoreArea());
            }

            @Override
            public void onError(int errCode, String errMsg) {
                showToast(errCode, errMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for this request code closes the page; a cancelled edit leaves
        // it open.
        if (requestCode == UiHelper.REQUEST_CODE_FOR_RESULT_CLOSE_ME && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * 确认后删除网点（deleteSite）：成功后发网点刷新广播，close 时关闭 activity
     */
    static void delete(final BaseActivity activity, final String siteKey, String siteName, final boolean close) {
        // Nothing is sent until the positive button is pressed; cancel just dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.sure_to_delete_site, siteName))
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.affirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Map<String, String> params = new HashMap<>();
                        params.put("action", "deleteSite");
                        params.put("uid", Application.getInstance().getLoginUid());
                        params.put("siteKey", siteKey);
                        // The calling activity is used for the request and in the callbacks, so
                        // the toast and finish apply to whichever screen started the delete.
                        ApiManager.deleteSite(activity, params, new IDataCallBack<Resp>() {
                            @Override
                            public void onSuccess(Resp resp) {
                                activity.showToast(R.string.delete_success);
                                // SiteListActivity registers for this action, so the broadcast
                                // makes it reload the level it is showing.
                                activity.sendBroadcast(new Intent(UiHelper.INTENT_ACTION_STORE_REFRESH));
                                // The list screen passes false so the user stays on the list; the
                                // details page passes true.
                                if (close) {
                                    activity.finish();
                                }
                            }

                            @Override
                            public void onError(int errCode, String errMsg) {
                                activity.showToast(errCode, errMsg);
                            }
                        });
                    }
                })
                .show();
    }
}
