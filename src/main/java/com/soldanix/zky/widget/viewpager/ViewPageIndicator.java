/*
 * A LinearLayout that paints a one-slot-wide underline under its children, where a slot is the
 * view width divided by the tab count. scroll() takes page position and offset, moves the
 * underline by whole and partial slots, and redraws. A size change rebuilds the rectangle at the
 * current translation. setmTabNumber only redraws, so a new count changes the width at the next
 * size change or scroll call.
 */
package com.soldanix.zky.widget.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.soldanix.zky.R;

public class ViewPageIndicator extends LinearLayout {

    private Paint mPaint;
    private int mTabLineWidth;
    private int mTabLineHeight;
    private int mTranslationX;
    private int mTabNumber;
    private Context mContext;

    public ViewPageIndicator(Context context) {
        this(context,null);
    }

    public ViewPageIndicator(Context context,AttributeSet attrs) {
        this(context,attrs,0);
    }


    public ViewPageIndicator(Context context,AttributeSet attrs,int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        // Two slots until setmTabNumber is called.
        mTabNumber = 2;//默认2个tab

        mTabLineHeight = getDp2Px(2);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(context.getResources().getColor(R.color.ui_color_blue_00a0e9));
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setPathEffect(new CornerPathEffect(getDp2Px(1)));

    }

    private int getDp2Px(int dp){
        // Example: 2dp at density 3.0 gives 6.5, truncated to 6; adding 0.5 makes the cast round
        // to the nearest pixel.
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }


    public void setmTabNumber(int number){
        mTabNumber=number;
        invalidate();
    }
    private RectF mRectF;
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Slot width per tab: for example, 1080 px across 3 tabs gives 360.
        mTabLineWidth = w/mTabNumber;//处理显示下划线窗口
        height = h;
        initLine();
    }

    private int height;

    private void initLine(){
        mRectF = new RectF(mTranslationX,height-mTabLineHeight,mTabLineWidth + mTranslationX,height);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The underline is drawn before super.dispatchDraw, so the children render on top of it.
        canvas.save();
        //画下划线
        canvas.drawRect(mRectF, mPaint);
        canvas.restore();
        super.dispatchDraw(canvas);
    }
    /**
     * 页卡滚动
     * @param position  当前ViewPager选中的Position
     * @param positionOffset 当前是否手势拖动操作的变化率
     */
    public void scroll(int position, float positionOffset) {
        mTabLineWidth = getWidth() / mTabNumber;
        // Example: slot width 360, position 1, offset 0.5 gives a translation of 540, so the
        // underline spans 540 to 900.
        mTranslationX = (int) (mTabLineWidth * (position + positionOffset));
        initLine();
        invalidate();
    }

}
