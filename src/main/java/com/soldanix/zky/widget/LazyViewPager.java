/*
 * Adds only the two standard ViewPager constructors, so it can be created from code or from an XML
 * layout. The nested OnPageChangeListener extends ViewPager's own interface and declares no
 * further methods.
 */
package com.soldanix.zky.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 说明：日历页用的 ViewPager（页面由 FragmentPagerAdapter 在切到时建好，再通知 OnPageChangeListener）
 */
public class LazyViewPager extends ViewPager {

    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 页面切换监听，用 addOnPageChangeListener 注册 */
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }
}
