/*
 * Paints one anti-aliased filled circle at a fixed 8dp size. The constructor converts the size to
 * pixels once and sets the bounds to it. draw centres the circle in the current bounds, so
 * resizing the bounds moves the centre but keeps the radius.
 */
package com.soldanix.zky.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.soldanix.sdk.utils.DensityUtil;

/**
 * 图例用的实心圆点（直径 8dp）。构造时即设好边界，可直接交给 setCompoundDrawables。
 */
public class ColorfulDot extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;

    public ColorfulDot(Context context, int color) {
        paint.setColor(color);
        size = DensityUtil.dip2px(context, 8);
        setBounds(0, 0, size, size);
    }

    @Override
    public void draw(Canvas canvas) {
        // The radius is half the size; at a density of 3, 8dp gives 24px bounds and a 12px radius.
        canvas.drawCircle(getBounds().exactCenterX(), getBounds().exactCenterY(), size / 2f, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the area outside the circle stays transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
