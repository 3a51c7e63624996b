/*
 * Draws a green focus marker: a square outline set inside the view's bounds, plus four short ticks
 * running inward from the midpoint of each edge. The stroke width and tick length are given in dp
 * and converted to pixels once, in init.
 */
package com.soldanix.zky.widget.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 自定义聚焦View
 */

public class FocusView extends View {

    /**
     * These fields hold dp values until init overwrites them with pixels, so init must run exactly
     * once.
     */
    private int mStrokeWidth = 2;   // 线宽,默认2dp
    private int mLineLength = 12;   // 线长,默认12dp

    private Paint mPaint;

    public FocusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public FocusView(Context context) {
        this(context, null);
    }

    public FocusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        mStrokeWidth = CameraUtils.dp2px(getContext(), mStrokeWidth);
        mLineLength = CameraUtils.dp2px(getContext(), mLineLength);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(0xff00cc00);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStrokeWidth);
    }

    @Override protected void onDraw(Canvas canvas) {
        // The outline is inset by half the stroke so the whole stroke stays inside the bounds. For
        // example, 2dp at 3x density is a 6 px stroke with a 3 px inset; an odd stroke such as 5
        // truncates to an inset of 2.
        int halfStroke = mStrokeWidth / 2;
        // 方形的四边
        canvas.drawRect(halfStroke, halfStroke, getWidth() - halfStroke, getHeight() - halfStroke, mPaint);
        // 四个延伸线
        // 左
        canvas.drawLine(0, getHeight() / 2f, mLineLength, getHeight() / 2f, mPaint);
        // 上
        canvas.drawLine(getWidth() / 2f, 0, getWidth() / 2f, mLineLength, mPaint);
        // 右
        canvas.drawLine(getWidth(), getHeight() / 2f, getWidth() - mLineLength, getHeight() / 2f, mPaint);
        // 下
        canvas.drawLine(getWidth() / 2f, getHeight(), getWidth() / 2f, getHeight() - mLineLength, mPaint);
    }
}
