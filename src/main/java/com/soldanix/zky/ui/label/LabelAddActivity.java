/*
 * Builds the form for creating a label or changing an existing one. An existing label pre-fills
 * the name and its sites, keeping site keys in siteKeys and site names in the text view. Tapping
 * the sites opens the multi-site picker, whose result replaces both. Commit checks the name and
 * sends one labelOperation request; on success it broadcasts the label-list action so the list
 * screen reloads, then finishes.
 */
package com.soldanix.zky.ui.label;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.soldanix.sdk.model.resp.Resp;
import com.soldanix.sdk.model.resp.RespStoreLabel;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;
import com.soldanix.zky.R;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新建或编辑门店标签（extra labelListBean 为 null 时新建）：名称和网点（多选），labelOperation（addStoreLabel /
 * updateStoreLabel），成功后发标签列表广播并关闭
 */
public class LabelAddActivity extends BaseActivity {

    /**
     * Null selects create mode; it decides the title, the action and the labelId sent by save().
     */
    private RespStoreLabel.LabelListBean label;
    private EditText nameEdit;
    private TextView sitesText;
    /** 网点 key，逗号分隔 */
    private String siteKeys = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_label_add);
        label = (RespStoreLabel.LabelListBean) getIntent().getSerializableExtra("labelListBean");
        getTitleView().setTitleText(label == null ? R.string.build_new_label : R.string.edit_label);
        nameEdit = (EditText) findViewById(R.id.label_add_name);
        sitesText = (TextView) findViewById(R.id.label_add_sites);
        if (label != null) {
            nameEdit.setText(label.getLabelName());
            // 标签可以没有网点（collections 为 null）
            List<RespStoreLabel.LabelListBean.CollectionsBean> sites = label.getCollections();
            // Keys and names are joined in the same order: sites A (key k1) and B (key k2) give
            // "k1,k2" and "A,B".
            for (int i = 0; sites != null && i < sites.size(); i++) {
                siteKeys += (i > 0 ? "," : "") + sites.get(i).getSiteKey();
                sitesText.append((i > 0 ? "," : "") + sites.get(i).getSiteName());
            }
        }
        sitesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The current keys and names go to the picker so it opens with the present
                // selection.
                bundle.putString("siteKey", siteKeys);
                bundle.putString("siteName", sitesText.getText().toString());
                UiHelper.showMultiSiteSelect(LabelAddActivity.this, bundle);
            }
        });
        getTitleView().setRightButton(getString(R.string.commit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picker result with RESULT_OK changes anything; a cancelled pick keeps the
        // previous keys and names.
        if (requestCode == UiHelper.REQUEST_CODE_FOR_RESULT_SELECT_SITE && resultCode == RESULT_OK) {
            siteKeys = data.getStringExtra("siteKey");
            sitesText.setText(data.getStringExtra("siteName"));
        }
    }

    private void save() {
        String name = nameEdit.getText().toString().trim();
        // The name is trimmed first, so a name made only of spaces is rejected here.
        if (name.isEmpty()) {
            showToast(R.string.error_label_name_is_null);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("action", label == null ? "addStoreLabel" : "updateStoreLabel");
        params.put("uid", Application.getInstance().getLoginUid());
        // A new label sends labelId as null, and an edit sends the existing id.
        params.put("labelId", label == null ? null : label.getLabelId());
        params.put("labelName", name);
        // The value is an empty string when no sites are chosen.
        params.put("siteKeys", siteKeys);
        ApiManager.labelOperation(this, params, new IDataCallBack<Resp>() {
            @Override
            public void onSuccess(Resp resp) {
                // Tells the list screen to reload before this screen closes.
                sendBroadcast(new Intent(UiHelper.INTENT_ACTION_GET_LABEL_LIST));
                finish();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                showToast(errCode, errMsg);
            }
        });
    }
}
