/*
 * Calendar cell that stays square because it sizes its height from its width.
 */
package com.soldanix.zky.widget.calendarView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 说明：正方形TextView
 */

public class SquareTextView extends CellView {

    public SquareTextView(Context context) {
        super(context);
    }

    public SquareTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec twice means the height is measured under the same constraint as
        // the width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The new width is also passed on as the new height, so CellView is given a square size.
        super.onSizeChanged(w, w, oldw, oldh);
    }
}
