/*
 * Template for tab screens. onCreate removes the title bar, applies the Tab_host theme, sets the
 * base layout, stores the TabHost and then calls initTabs. addTabs builds one tab for each index
 * from 0 to getTabCount() minus one. For each tab it asks the subclass for the tag, the indicator
 * text binding and the content intent.
 */
package com.soldanix.zky.ui.tab;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TabHost;
import android.widget.TextView;

import com.soldanix.zky.R;

public abstract class BaseTabHostActivity extends TabActivity {
    public TabHost tabHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws because content
        // was already added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setTheme(R.style.Tab_host);
        setContentView(R.layout.activity_base_tab_host);

        // tabHost is assigned before initTabs, since addTabs reads it.
        tabHost = getTabHost();
        initTabs();
    }

    protected void addTabs() {
        int tabCount = getTabCount();
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        for (int i = 0; i < tabCount; i++) {
            View view = layoutInflater.inflate(R.layout.item_tab_host, null);
            TextView tabText = (TextView) view.findViewById(R.id.tab_text);
            bindTabView(tabText,i);

            // The title serves as the tab's tag, which is what tag-based lookups on the TabHost
            // match against.
            TabHost.TabSpec spec = tabHost.newTabSpec(getTabTitle(i));
            spec.setIndicator(view);
            spec.setContent(getTabIntent(i));
            // Tabs are appended in index order, so index 0 is the leftmost tab.
            tabHost.addTab(spec);
        }
    }

    protected void setTabWidgetVisible(boolean isVisible){
        if(isVisible){
            getTabWidget().setVisibility(View.VISIBLE);
        }else{
            // GONE rather than INVISIBLE, so the hidden widget takes up no space.
            getTabWidget().setVisibility(View.GONE);
        }
    }
    protected abstract String getTabTitle(int index);

    /**
     * This runs last in onCreate and does nothing by default, so a subclass must add its tabs here
     * itself, for example by calling addTabs.
     */
    protected void initTabs(){}

    protected abstract void bindTabView(TextView tabText, int index);

    protected abstract Intent getTabIntent(int index);

    protected abstract int getTabCount();
}
