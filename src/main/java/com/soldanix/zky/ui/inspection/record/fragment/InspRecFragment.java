/*
 * Shows a paged list of inspection records for one status, taken from the status argument, and
 * reloads it on start, pull-to-refresh, a site change, refreshFragment or a matching broadcast.
 * buildRecordData sends the query with this fragment's own siteKey and the source, quality and
 * create-time filters of the shared base instance. The response is written into recordData, the
 * same list the adapter displays, and then the adapter is notified. page tracks the last page
 * requested: init and refresh reset it to 1, load-more raises it, and an empty or failed load-more
 * rolls it back. The broadcast receiver is registered on the activity in onCreate and unregistered
 * in onDestroy.
 */
package com.soldanix.zky.ui.inspection.record.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.soldanix.sdk.model.bean.InspectionRecord;
import com.soldanix.sdk.model.resp.Page;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;
import com.soldanix.zky.R;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.helper.DialogHelp;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.inspection.record.InspRecListActivity;
import com.soldanix.zky.ui.inspection.record.adapter.ListViewInspectionRecordAdapter;
import com.soldanix.zky.widget.freshLoadView.RefreshLayout;
import com.soldanix.zky.widget.freshLoadView.RefreshListenerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InspRecFragment extends BaseInspRecFragment {
    private RefreshLayout refreshLayout;
    private InspRecListActivity activity;
    private Application application;
    private ArrayList<InspectionRecord> recordData;
    private ListView listView;
    private String status;
    private ImageView noDataImage;
    private ListViewInspectionRecordAdapter inspectionRecordAdapter;
    private int page = 1;
    /**
     * Shadows the base class field, so getSiteKey, which reads the base field, does not return the
     * value that setSiteKey stores here.
     */
    private String siteKey = "";
    private BaseInspRecFragment baseFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = Application.getInstance();
        activity = (InspRecListActivity) getActivity();
        // The query filters come from the shared instance, not from this fragment's inherited
        // fields; setting source, quality or createTime on this fragment object itself would not
        // change the request.
        baseFragment = BaseInspRecFragment.getInstance();
        // The host activity must be an InspRecListActivity, or this cast fails.
        activity.registerReceiver(mReceiver, new IntentFilter(UiHelper.INTENT_ACTION_INSPECTION_RECORD_HANDLE));
        recordData = new ArrayList<>();

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inspection_record, null);
        initView(view);
        // The adapter keeps a reference to recordData, so the clear and addAll calls below change
        // what it shows without giving it a new list.
        inspectionRecordAdapter = new ListViewInspectionRecordAdapter(getActivity(),recordData);
        listView.setAdapter(inspectionRecordAdapter);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // status is read here, before onStart triggers the first load, and getArguments must be
        // non-null.
        status = getArguments().getString("status");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start reloads page 1 with the loading dialog, including a return to this fragment
        // after it was stopped.
        buildRecordData(UiHelper.LISTVIEW_ACTION_INIT);
    }

    private void buildRecordData(final int type) {
        if (type == UiHelper.LISTVIEW_ACTION_INIT) {
            page = 1;
            // Only the init path shows the loading dialog. Every response path hides it, which
            // does nothing visible for refresh and load-more.
            DialogHelp.showLoading(getActivity());
        } else if (type == UiHelper.LISTVIEW_ACTION_REFRESH) {
            page = 1;
        } else if (type == UiHelper.LISTVIEW_ACTION_SCROLL) {
            // page is raised before the request, so pageNo already carries the next page; on page
            // 3 a load-more asks for page 4.
            page++;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", application.getLoginUid());
        params.put("siteKey", siteKey);
        params.put("status", status);
        params.put("pageNo", page + "");
        params.put("source", baseFragment.getSource());
        params.put("type", baseFragment.getQuality());
        params.put("createTime", baseFragment.getCreateTime());
        params.put("action", "getInspectionRecords");
        ApiManager.getInspectionRecords(getActivity(), params, new IDataCallBack<Page<InspectionRecord>>() {
            @Override
            public void onSuccess(Page<InspectionRecord> response) {
                DialogHelp.hideLoading();
                if (response.getResult() != null) {
                    List<InspectionRecord> temp = response.getResult();
                    // Load-more stays enabled only while the server reports another page.
                    if (response.isHasNext()) {
                        refreshLayout.setEnableLoadmore(true);
                    } else {
                        refreshLayout.setEnableLoadmore(false);
                    }
                    switch (type) {
                        case UiHelper.LISTVIEW_ACTION_INIT:
                            if (temp.size() > 0) {
                                showContent(true);
                                recordData.clear();
                                recordData.addAll(temp);
                                inspectionRecordAdapter.notifyDataSetChanged();
                                listView.setSelection(0);
                            } else {
                                showContent(false);
                            }
                            break;
                        case UiHelper.LISTVIEW_ACTION_REFRESH:
                            if (temp.size() > 0) {
                                showContent(true);
                                recordData.clear();
                                recordData.addAll(temp);
                                inspectionRecordAdapter.notifyDataSetChanged();
                                listView.setSelection(0);
                            } else {
                                showContent(false);
                                recordData.clear();
                                inspectionRecordAdapter.notifyDataSetChanged();
                            }
                            break;
                        case UiHelper.LISTVIEW_ACTION_SCROLL:
                            if (temp.size() > 0) {
                                recordData.addAll(temp);
                                inspectionRecordAdapter.notifyDataSetChanged();
                            } else {
                                // An empty next page restores the previous number, so the next
                                // load-more asks for the same page again; from 4 it goes back to
                                // 3.
                                page--;
                            }
                            break;
                    }
                } else {
                    // A null result or an error rolls back page only above 1, so a failed init or
                    // refresh leaves it at 1.
                    if (page > 1) {
                        page--;
                    }
                    activity.showToast(R.string.no_data);
                }
                // Both indicators are finished whichever action started the request, which ends
                // the one that is active.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }
            @Override
            public void onError(int errCode, String errMsg) {
                DialogHelp.hideLoading();
                if (page > 1) {
                    page--;
                }
                activity.showToast(errCode, errMsg);
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }
        });
    }

    @Override
    public void setSiteKey(String siteKey) {
        this.siteKey = siteKey;
        // Storing the key reloads page 1 at once without the loading dialog.
        buildRecordData(UiHelper.LISTVIEW_ACTION_REFRESH);
    }

    @Override
    public void refreshFragment() {
        buildRecordData(UiHelper.LISTVIEW_ACTION_REFRESH);
    }

    private void showContent(boolean isShowContent){
        if(isShowContent){
            listView.setVisibility(View.VISIBLE);
            noDataImage.setVisibility(View.GONE);
        }else{
            listView.setVisibility(View.GONE);
            noDataImage.setVisibility(View.VISIBLE);
        }
    }

    private void initView(View view){
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        listView = (ListView) view.findViewById(R.id.refresh_listview);
        noDataImage = (ImageView) view.findViewById(R.id.inspection_record_no_result);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                // The tapped record goes to the details screen serialized in a bundle under the
                // key record.
                InspectionRecord record = (InspectionRecord)inspectionRecordAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("record", record);
                UiHelper.showInspectionRecordDetails(getActivity(), bundle, true);
                NBSActionInstrumentation.onItemClickExit();
            }
        });
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter(){
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                buildRecordData(UiHelper.LISTVIEW_ACTION_REFRESH);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                buildRecordData(UiHelper.LISTVIEW_ACTION_SCROLL);
                // This runs right after the request is sent and before the response adds rows, so
                // it uses the row count before the new page.
                listView.setSelection(recordData.size());
            }
        });

    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter registers only this action, so every broadcast received reloads page 1.
            if (intent.getAction().equals(UiHelper.INTENT_ACTION_INSPECTION_RECORD_HANDLE)) {
                buildRecordData(UiHelper.LISTVIEW_ACTION_REFRESH);
            }
        }
    };
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver was registered on the activity in onCreate, so it is unregistered through
        // the activity here.
        getActivity().unregisterReceiver(mReceiver);
    }
}
