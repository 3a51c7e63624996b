/*
 * Serves a list of record fragments to a ViewPager, one page per entry, in list order. The adapter
 * keeps the caller's list rather than a copy, so its page count and pages follow that list.
 */
package com.soldanix.zky.ui.inspection.record.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 巡检记录页内 ViewPager 的适配器：每页一个给定的记录列表 Fragment。
 */
public class InspRecViewPagerAdapter extends FragmentPagerAdapter {

    private List<BaseInspRecFragment> fragmentList;

    public InspRecViewPagerAdapter(FragmentManager fm, List<BaseInspRecFragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // position must be in range for the list; the pager asks only for positions below
        // getCount().
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
