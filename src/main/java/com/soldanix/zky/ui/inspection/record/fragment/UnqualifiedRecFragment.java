/*
 * Hosts three child record lists, for processing, processed and all, in a ViewPager, with a radio
 * group and an indicator line kept in step with the current page. A radio check moves the pager,
 * and a page change checks the matching radio, so both listeners rely on the index order set up in
 * initData. Refresh requests and site changes coming into this fragment are passed on to every
 * child. The chosen site is shown here and copied into each child through setSiteKey.
 */
package com.soldanix.zky.ui.inspection.record.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.soldanix.zky.R;
import com.soldanix.zky.constants.Constant;
import com.soldanix.zky.constants.MenuIdentity;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.ui.inspection.InspectionConstant;
import com.soldanix.zky.widget.viewpager.ViewPageIndicator;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class UnqualifiedRecFragment extends BaseInspRecFragment implements View.OnClickListener{
	/**
	 * Its order defines the pager index, the radio mapping and the indicator tab count. It stays
	 * null until initData runs in onActivityCreated, so refreshFragment and onActivityResult
	 * depend on that having happened.
	 */
	private List<BaseInspRecFragment> fragmentList;
	private InspRecViewPagerAdapter viewPagerAdapter;
	
	private RadioGroup radioGroup;
	private RadioButton processingRB;
	private RadioButton processedRB;
	private RadioButton allRB;
	private TextView siteName;
	private ViewPager viewPager;
	private ViewPageIndicator indicatorLine;
	
	/**
	 * Replaced by the site picker's result, then copied into each child.
	 */
	private String siteKey = Constant.DEFAULT_ROOT_SITE;
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_unqualified_inspection_record, null);
		initView(view);
		
		return view;
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// The views are already looked up in onCreateView, so both init methods can use the fields
		// directly.
		initData();
		initListener();
	}

	@Override
	public void refreshFragment() {
		// Each child handles its own reload, so what a refresh fetches depends on the child's
		// settings.
		for(BaseInspRecFragment fragment:fragmentList){
			fragment.refreshFragment();
		}
	}
	
	private void initListener(){
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Page indexes follow the order children are added in initData: 0 processing, 1
				// processed, 2 all.
				if(checkedId==processingRB.getId()){
					viewPager.setCurrentItem(0);
				}else if(checkedId==processedRB.getId()){
					viewPager.setCurrentItem(1);
				}else if(checkedId==allRB.getId()){
					viewPager.setCurrentItem(2);
				}
			}
		});
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				NBSActionInstrumentation.onPageSelectedEnter(position, this);
				switch (position) {
				case 0:
					// Checking a radio fires onCheckedChanged, which requests the page that is
					// already showing, so the two listeners settle instead of alternating.
					radioGroup.check(processingRB.getId());
					break;
				case 1:
					radioGroup.check(processedRB.getId());
					break;
				case 2:
					radioGroup.check(allRB.getId());
					break;
				}
				NBSActionInstrumentation.onPageSelectedExit();
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// The indicator follows the drag, so halfway from page 0 to page 1 gives position
				// 0 and offset 0.5.
				indicatorLine.scroll(position, positionOffset);
			}
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	
	private void initData(){
		fragmentList=new ArrayList<BaseInspRecFragment>();
		
		InspRecFragment processing=new InspRecFragment();
		Bundle processingBundle=new Bundle();
		// The "status" argument chooses which records this child lists.
		processingBundle.putString("status", InspectionConstant.RECORD_PROCESSING);
		processing.setArguments(processingBundle);
		fragmentList.add(processing);
		
		InspRecFragment processed=new InspRecFragment();
		Bundle processedBundle=new Bundle();
		processedBundle.putString("status", InspectionConstant.RECORD_PROCESSED);
		processed.setArguments(processedBundle);
		fragmentList.add(processed);
		
		InspRecFragment all=new InspRecFragment();
		Bundle allBundle=new Bundle();
		allBundle.putString("status", InspectionConstant.RECORD_ALL);
		all.setArguments(allBundle);
		fragmentList.add(all);
		
		// The child fragment manager makes these pages owned by this fragment rather than by the
		// activity.
		viewPagerAdapter=new InspRecViewPagerAdapter(getChildFragmentManager(), fragmentList);
		viewPager.setAdapter(viewPagerAdapter);
		// With the limit equal to the page count, 3, all pages stay created, so forwarded
		// refreshes and site changes reach children that have views.
		viewPager.setOffscreenPageLimit(fragmentList.size());
		indicatorLine.setmTabNumber(fragmentList.size());
	}
	
	private void initView(View view){
		radioGroup = (RadioGroup) view.findViewById(R.id.unqualified_record_radio_group);
		processingRB = (RadioButton) view.findViewById(R.id.unqualified_record_processing);
		processedRB = (RadioButton) view.findViewById(R.id.unqualified_record_processed);
		allRB = (RadioButton) view.findViewById(R.id.unqualified_record_all);
		view.findViewById(R.id.unqualified_record_site_layout).setOnClickListener(this);
		siteName = (TextView) view.findViewById(R.id.unqualified_record_site_name);
		viewPager = (ViewPager) view.findViewById(R.id.unqualified_record_view_pager);
		indicatorLine=(ViewPageIndicator)view.findViewById(R.id.unqualified_record_indicator_line);
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.unqualified_record_site_layout:
			// Passing this fragment routes the picker's result back to onActivityResult below.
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
		
		if(requestCode==UiHelper.REQUEST_CODE_FOR_RESULT_INSPECTION_RECORD && resultCode==Activity.RESULT_OK){
			siteName.setText(data.getStringExtra("siteName"));
			
			siteKey=data.getStringExtra("siteKey");
			// Only the key is handed to each child; no refresh is called here.
			for(BaseInspRecFragment fragment:fragmentList){
				fragment.setSiteKey(siteKey);
			}
			
		}
	}
}
