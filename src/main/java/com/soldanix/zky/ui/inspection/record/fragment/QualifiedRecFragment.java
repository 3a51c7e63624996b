/*
 * Shows a paged list of qualified inspection records for one site, with pull-to-refresh and
 * pull-up load-more. buildRecordData keeps the page counter and builds the request, taking the
 * source and createTime filters from the shared base fragment. Its callback merges each page into
 * recordList, which the adapter displays. Tapping a row opens that record's details. Tapping the
 * site row opens a site picker, and its result replaces siteKey and reloads from the first page.
 * The page field is raised before a load-more and lowered again when that load returns nothing or
 * fails.
 */
package com.soldanix.zky.ui.inspection.record.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.soldanix.sdk.model.bean.InspectionRecord;
import com.soldanix.sdk.model.resp.Page;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;
import com.soldanix.zky.R;
import com.soldanix.zky.constants.Constant;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.constants.MenuIdentity;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.inspection.InspectionConstant;
import com.soldanix.zky.ui.inspection.record.InspRecListActivity;
import com.soldanix.zky.ui.inspection.record.adapter.ListViewInspectionRecordAdapter;
import com.soldanix.zky.widget.freshLoadView.RefreshLayout;
import com.soldanix.zky.widget.freshLoadView.RefreshListenerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class QualifiedRecFragment extends BaseInspRecFragment implements View.OnClickListener{
	/**
	 * Set in onCreate by casting getActivity(), so this fragment must be hosted by
	 * InspRecListActivity or that cast throws ClassCastException.
	 */
	private InspRecListActivity activity;
	private Application application;
	/**
	 * Supplies the source and createTime filters for every request, obtained from
	 * BaseInspRecFragment.getInstance() rather than from this instance.
	 */
	private BaseInspRecFragment baseFragment;
	/**
	 * The same list object is handed to the adapter, and the callbacks change it in place before
	 * notifying, so the reference must not be replaced.
	 */
	private ArrayList<InspectionRecord> recordList;
	private ListViewInspectionRecordAdapter inspectionRecordAdapter;

	private TextView siteName;
	private RefreshLayout refreshLayout; 
	private ListView listView;
	private ImageView noDataImage;
	
	/**
	 * Starts at the root site and changes only when the site picker returns a result.
	 */
	private String siteKey=Constant.DEFAULT_ROOT_SITE;
	/**
	 * 1-based page number sent as pageNo.
	 */
	private int page=1;
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		activity=(InspRecListActivity)getActivity();
		application=Application.getInstance();
		baseFragment=BaseInspRecFragment.getInstance();
		recordList=new ArrayList<InspectionRecord>();
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_qualified_inspection_record, null);
		initView(view);
		// Created after initView because listView must already be looked up.
		inspectionRecordAdapter=new ListViewInspectionRecordAdapter(getActivity(), recordList);
		listView.setAdapter(inspectionRecordAdapter);
		
		return view;
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Loaded here rather than in onCreate so that the views the callback touches already
		// exist.
		initData();
	}
	
	/**
	 * 构造巡检记录的数据
	 * @param mode 1-加载最新的数据，2-刷新，3-加载更多
	 */
	private void buildRecordData(final int mode){
		// Init and refresh both restart at page 1, while scroll advances first. For example, after
		// two load-mores page is 3, and a refresh then sends pageNo "1". Any other mode sends the
		// current page unchanged.
		if(mode==UiHelper.LISTVIEW_ACTION_INIT){
			page=1;
		}else if(mode==UiHelper.LISTVIEW_ACTION_REFRESH){
			page=1;
		}else if(mode==UiHelper.LISTVIEW_ACTION_SCROLL){
			page++;
		}
		
		Map<String,String> map=new HashMap<String,String>();
		map.put("uid", application.getLoginUid());
		map.put("siteKey", siteKey);
		map.put("status", InspectionConstant.RECORD_ALL);
		map.put("pageNo", page+"");
		map.put("source", baseFragment.getSource());
		// The type filter is fixed to qualified, while status asks for all records.
		map.put("type",InspectionConstant.RECORD_QUALIFIED);
		map.put("createTime", baseFragment.getCreateTime());
		map.put("action", "getInspectionRecords");
		
		ApiManager.getInspectionRecords(getActivity(), map, new IDataCallBack<Page<InspectionRecord>>() {
			
			@Override
			public void onSuccess(Page<InspectionRecord> record) {
				if(record.getResult()!=null){
					List<InspectionRecord> list=record.getResult();
					// hasNext toggles pull-up loading so that it stops after the last page.
					if(record.isHasNext()){
						refreshLayout.setEnableLoadmore(true);
					}else{
						refreshLayout.setEnableLoadmore(false);
					}
					
					switch (mode) {
					case UiHelper.LISTVIEW_ACTION_INIT:
						if(list.size()>0){
							showContent(true);
							
							recordList.clear();
							recordList.addAll(list);
							inspectionRecordAdapter.notifyDataSetChanged();
							listView.setSelection(0);
						}else{
							showContent(false);
						}
						break;
					case UiHelper.LISTVIEW_ACTION_REFRESH:
						if(list.size()>0){
							showContent(true);
							
							recordList.clear();
							recordList.addAll(list);
							inspectionRecordAdapter.notifyDataSetChanged();
							listView.setSelection(0);
						}else{
							// On refresh the list is also cleared, so rows from a previous site do
							// not reappear when the list is shown again.
							showContent(false);
							
							recordList.clear();
							inspectionRecordAdapter.notifyDataSetChanged();
						}
						break;
					case UiHelper.LISTVIEW_ACTION_SCROLL:
						if(list.size()>0){
							recordList.addAll(list);
							inspectionRecordAdapter.notifyDataSetChanged();
						}else{
							// Undoes the increment so the next pull asks for the same page again:
							// with page 2 loaded, a pull sends 3, gets nothing, and page returns
							// to 2.
							page--;
						}
						break;
					}
					
				}else{
					// A null result is treated like a failed load-more, and the guard keeps page
					// from dropping below 1.
					if(page>1){
						page--;
					}
					
					Toast.makeText(activity, activity.getResources().getString(R.string.no_data), Toast.LENGTH_SHORT).show();
				}
				
				// Both spinners are stopped whatever the mode, since either gesture may have
				// started this request.
				refreshLayout.finishRefreshing();
				refreshLayout.finishLoadmore();
				
			}
			
			@Override
			public void onError(int errCode, String errMsg) {
				// Rolls back a load-more increment so that a retry requests the same page.
				if(page>1){
					page--;
				}
				refreshLayout.finishRefreshing();
				refreshLayout.finishLoadmore();
				
				activity.showToast(errCode, activity.getResources().getString(R.string.failed_to_get_inspection_record));
			}
		});
	}

	/**
	 * fragment的刷新方法
	 */
	@Override
	public void refreshFragment() {
		// Reloads from page 1 with the current siteKey and base-fragment filters.
		buildRecordData(UiHelper.LISTVIEW_ACTION_REFRESH);
	}
	
	private void initData(){
		buildRecordData(UiHelper.LISTVIEW_ACTION_INIT);
		listView.setSelection(recordList.size());
	}
	
	/**
	 * Exactly one of the list and the no-data image is visible afterwards.
	 */
	private void showContent(boolean visible) {
		if(visible){
			listView.setVisibility(View.VISIBLE);
			noDataImage.setVisibility(View.GONE);
		}else{
			listView.setVisibility(View.GONE);
			noDataImage.setVisibility(View.VISIBLE);
		}
	}
	
	private void initView(View view){
		view.findViewById(R.id.qualified_record_site_layout).setOnClickListener(this);
		siteName = (TextView) view.findViewById(R.id.qualified_record_site_name);
		refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
		listView = (ListView) view.findViewById(R.id.refresh_listview);
		noDataImage = (ImageView) view.findViewById(R.id.qualified_record_no_result);

		// Pull down reloads from page 1, and pull up fetches the next page.
		refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
            	buildRecordData(UiHelper.LISTVIEW_ACTION_REFRESH);
            }

            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
            	buildRecordData(UiHelper.LISTVIEW_ACTION_SCROLL);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
				NBSActionInstrumentation.onItemClickEnter(itemView, position, this);
				// The record is read from the adapter at the tapped position and passed on as a
				// serializable "record" together with the qualified type.
				InspectionRecord record = (InspectionRecord)inspectionRecordAdapter.getItem(position);
				Bundle args = new Bundle();
				args.putSerializable("record", record);
				args.putString("type", InspectionConstant.RECORD_QUALIFIED);
				UiHelper.showInspectionRecordDetails(getActivity(), args, true);
				NBSActionInstrumentation.onItemClickExit();
			}
		});
        
	}
	
	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.qualified_record_site_layout:
			// Passing this fragment lets the picker's result come back to onActivityResult below.
			UiHelper.showStoreInspection(getActivity(), this, MenuIdentity.INSPECTION_RECORD, "","1");
			break;
		default:
			break;
		}
		NBSActionInstrumentation.onClickEventExit();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only an OK result for the site-picker request is handled, so a cancelled pick leaves the
		// site unchanged.
		if(requestCode==UiHelper.REQUEST_CODE_FOR_RESULT_INSPECTION_RECORD && resultCode==Activity.RESULT_OK){
			siteName.setText(data.getStringExtra("siteName"));
			
			siteKey=data.getStringExtra("siteKey");
			// Reloads from page 1 so that the list shows only the newly chosen site.
			buildRecordData(UiHelper.LISTVIEW_ACTION_REFRESH);
		}
	}
}
