/*
 * Builds a FragmentPagerItems list through a fluent Creator. with(context) makes a Creator holding
 * a fresh list, and each add overload wraps a title, an optional width, a fragment class and
 * optional arguments into a FragmentPagerItem and appends it. create returns the list. Overloads
 * that take a resource id turn the title into a string with the list's context at add time, so the
 * text is fixed when it is added.
 */
package com.soldanix.zky.widget.smartTabLayout.utils.v4;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

import com.soldanix.zky.widget.smartTabLayout.utils.PagerItems;

public class FragmentPagerItems extends PagerItems<FragmentPagerItem> {

    public static Creator with(Context context) {
        return new Creator(context);
    }

    public FragmentPagerItems(Context context) {
        super(context);
    }

    public static class Creator {
        /**
         * create hands out this same instance, so any add made after create still changes a list
         * already in use.
         */
        private final FragmentPagerItems items;

        public Creator(Context context) {
            this.items = new FragmentPagerItems(context);
        }

        /**
         * The title id is resolved by getString right away; an id with no string resource makes
         * that call throw.
         */
        public Creator add(@StringRes int title, Class<? extends Fragment> fragment) {
            return add(FragmentPagerItem.of(items.getContext().getString(title), fragment));
        }

        public Creator add(@StringRes int title, Class<? extends Fragment> fragment, Bundle args) {
            return add(FragmentPagerItem.of(items.getContext().getString(title), fragment, args));
        }

        public Creator add(@StringRes int title, float width, Class<? extends Fragment> fragment) {
            return add(FragmentPagerItem
                    .of(items.getContext().getString(title), width, fragment));
        }

        public Creator add(@StringRes int title, float width, Class<? extends Fragment> fragment,
                           Bundle args) {
            return add(FragmentPagerItem
                    .of(items.getContext().getString(title), width, fragment, args));
        }

        public Creator add(CharSequence title, Class<? extends Fragment> fragment) {
            return add(FragmentPagerItem.of(title, fragment));
        }

        public Creator add(CharSequence title, Class<? extends Fragment> fragment, Bundle args) {
            return add(FragmentPagerItem.of(title, fragment, args));
        }

        /**
         * Every other add overload ends here, and returning this lets the calls chain.
         */
        public Creator add(FragmentPagerItem pagerItem) {
            items.add(pagerItem);
            return this;
        }

        public FragmentPagerItems create() {
            return items;
        }
    }

}
