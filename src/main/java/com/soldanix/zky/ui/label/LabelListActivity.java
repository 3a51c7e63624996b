/*
 * Shows the user's store labels, loaded from getLabelList into a shared adapter. Tapping a row
 * opens the edit screen for that label, the title bar's add button opens it empty, and a long
 * press asks for confirmation before sending the delete request. Any successful save or delete
 * leads to load() again: deletes call it directly, and saves arrive as the label-list broadcast.
 * The receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.soldanix.zky.ui.label;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.soldanix.sdk.model.resp.Resp;
import com.soldanix.sdk.model.resp.RespStoreLabel;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;
import com.soldanix.zky.R;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.BaseActivity;
import com.soldanix.zky.widget.siteselect.adapter.ListViewStoreLabelAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 门店标签：标签和它们的网点（getLabelList）；点一行编辑，长按删除（labelOperation deleteStoreLabel），标题栏“添加”；
 * 收到标签列表广播时重新加载
 */
public class LabelListActivity extends BaseActivity {

    /**
     * Starts with an empty list; each successful load replaces its contents.
     */
    private ListViewStoreLabelAdapter adapter;

    /**
     * Reloads whenever the label-list broadcast arrives, for example after the add or edit screen
     * saves.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            load();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_label_list);
        getTitleView().setTitleText(R.string.store_label);
        getTitleView().setRightButton(getString(R.string.add), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null opens the add screen in create mode.
                UiHelper.showLabelAdd(LabelListActivity.this, null);
            }
        });
        adapter = new ListViewStoreLabelAdapter(this, new ArrayList<RespStoreLabel.LabelListBean>());
        ListView listView = (ListView) findViewById(R.id.label_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UiHelper.showLabelAdd(LabelListActivity.this, (RespStoreLabel.LabelListBean) adapter.getItem(position));
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                delete((RespStoreLabel.LabelListBean) adapter.getItem(position));
                // Returning true consumes the long press, so the row's click (edit) does not also
                // fire.
                return true;
            }
        });
        IntentFilter filter = new IntentFilter(UiHelper.INTENT_ACTION_GET_LABEL_LIST);
        // Registered here and paired with the unregister in onDestroy, so reloads happen while
        // this screen exists, even behind the edit screen.
        registerReceiver(receiver, filter);
        load();
    }

    private void load() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", Application.getInstance().getLoginUid());
        ApiManager.getLabelList(this, params, new IDataCallBack<RespStoreLabel>() {
            @Override
            public void onSuccess(RespStoreLabel resp) {
                // The adapter takes the whole new list in place of the old one.
                adapter.updateList(resp.getLabelList());
            }

            @Override
            public void onError(int errCode, String errMsg) {
                showToast(errCode, errMsg);
            }
        });
    }

    private void delete(final RespStoreLabel.LabelListBean label) {
        // Deletion happens only after the user confirms in this dialog, which names the label;
        // cancel just closes it.
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.sure_to_delete_label, label.getLabelName()))
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.affirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Map<String, String> params = new HashMap<>();
                        params.put("action", "deleteStoreLabel");
                        params.put("uid", Application.getInstance().getLoginUid());
                        params.put("labelId", label.getLabelId());
                        ApiManager.labelOperation(LabelListActivity.this, params, new IDataCallBack<Resp>() {
                            @Override
                            public void onSuccess(Resp resp) {
                                showToast(R.string.delete_success);
                                // After a successful delete the list is fetched again instead of
                                // removing the row locally.
                                load();
                            }

                            @Override
                            public void onError(int errCode, String errMsg) {
                                showToast(errCode, errMsg);
                            }
                        });
                    }
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered before super.onDestroy so no broadcast reaches a screen
        // being destroyed.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
