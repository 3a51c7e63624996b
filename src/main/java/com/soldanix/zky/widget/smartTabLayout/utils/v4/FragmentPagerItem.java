/*
 * Describes one page to be created later: its title, its relative width, and the Fragment class to
 * make with its arguments. The `of` overloads fill in a width of 1 and an empty Bundle when these
 * are not given.
 */
package com.soldanix.zky.widget.smartTabLayout.utils.v4;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 一页：标题、宽度、Fragment 类名和参数 args（instantiate 时交给新 Fragment）
 */
public class FragmentPagerItem {

    /**
     * The width used when none is given, for every page made through the shorter `of` overloads.
     */
    private static final float DEFAULT_WIDTH = 1.f;

    private final CharSequence title;
    private final float width;
    private final String className;
    /**
     * Public and not copied, so changes made before `instantiate` reach the new Fragment.
     */
    public final Bundle args;

    protected FragmentPagerItem(CharSequence title, float width, String className, Bundle args) {
        this.title = title;
        this.width = width;
        this.className = className;
        this.args = args;
    }

    public static FragmentPagerItem of(CharSequence title, Class<? extends Fragment> clazz) {
        return of(title, DEFAULT_WIDTH, clazz);
    }

    public static FragmentPagerItem of(CharSequence title, Class<? extends Fragment> clazz, Bundle args) {
        return of(title, DEFAULT_WIDTH, clazz, args);
    }

    public static FragmentPagerItem of(CharSequence title, float width, Class<? extends Fragment> clazz) {
        // Each page gets its own new Bundle, so pages never share arguments.
        return of(title, width, clazz, new Bundle());
    }

    public static FragmentPagerItem of(CharSequence title, float width, Class<? extends Fragment> clazz, Bundle args) {
        // Only the class name is kept; the class is looked up again when the page is created.
        return new FragmentPagerItem(title, width, clazz.getName(), args);
    }

    public CharSequence getTitle() {
        return title;
    }

    public float getWidth() {
        return width;
    }

    public Fragment instantiate(Context context, int position) {
        // `Fragment.instantiate` creates the class by name through its public no-argument
        // constructor and sets `args` as its arguments.
        return Fragment.instantiate(context, className, args);
    }
}
