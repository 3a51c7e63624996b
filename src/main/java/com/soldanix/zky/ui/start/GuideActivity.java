/*
 * Shows the guide as three inflated pages in a ViewPager with the title bar hidden. The pages are
 * built once and kept in an array. The anonymous PagerAdapter adds and removes those same view
 * objects as the pager asks, so each page keeps its views and listener. Only the third page's
 * enter button gets a listener.
 */
package com.soldanix.zky.ui.start;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.soldanix.zky.R;
import com.soldanix.zky.ui.BaseActivity;

/**
 * 引导页：三页介绍，最后一页的按钮进入服务器设置或登录（GuideActivityClickListener）
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_guide);
        getTitleView().setVisibility(View.GONE);

        // Inflated with a null parent because the pager attaches them itself in instantiateItem.
        final View[] pages = {
                mInflater.inflate(R.layout.activity_guide_viewpager_1, null),
                mInflater.inflate(R.layout.activity_guide_viewpager_2, null),
                mInflater.inflate(R.layout.activity_guide_viewpager_3, null)};
        // Index 2 is the last page; adding or reordering pages means moving this listener.
        pages[2].findViewById(R.id.guide_enter).setOnClickListener(new GuideActivityClickListener(this));

        ViewPager viewPager = (ViewPager) findViewById(R.id.guide_view_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so an identity check is
                // enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The view is only detached, not discarded, so instantiateItem can add the same
                // view again later.
                container.removeView((View) object);
            }
        });
    }
}
