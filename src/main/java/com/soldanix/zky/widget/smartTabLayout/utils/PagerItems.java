/*
 * A list of pages that also carries the Context needed to create each page.
 */
package com.soldanix.zky.widget.smartTabLayout.utils;

import android.content.Context;

import java.util.ArrayList;

/**
 * 页面列表，带上创建页面用的 Context
 */
public class PagerItems<T> extends ArrayList<T> {

    private final Context context;

    protected PagerItems(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
