/*
 * Marks a calendar cell with extra drawable states on top of TextView's own, so selectors can
 * style it. Callers reset and add states, and the changes show when the view rebuilds its drawable
 * state.
 */
package com.soldanix.zky.widget.calendarView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 说明：日历单元格，可附加自定义状态（R.attr.state_date_*），供背景和文字颜色的 selector 使用
 */
public class CellView extends TextView {
    /**
     * Attribute ids, each held at most once, in the order they were added.
     */
    private ArrayList<Integer> customStates = new ArrayList<>();

    public CellView(Context context) {
        super(context);
    }

    public CellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CellView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void resetCustomStates() {
        customStates.clear();
    }

    /**
     * Duplicates are skipped so the merged state array holds no repeated ids.
     */
    public void addCustomState(int attrState) {
        if (!customStates.contains(attrState)) {
            customStates.add(attrState);
        }
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // 父类构造时也会调用，此时字段还未初始化
        if (customStates == null) {
            return super.onCreateDrawableState(extraSpace);
        }
        // Asks the parent for extraSpace plus room for the custom states, then merges them in;
        // mergeDrawableStates needs that free room.
        int[] states = new int[customStates.size()];
        for (int i = 0; i < states.length; i++) {
            states[i] = customStates.get(i);
        }
        return mergeDrawableStates(super.onCreateDrawableState(extraSpace + states.length), states);
    }
}
