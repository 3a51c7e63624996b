/*
 * Draws the image as usual and, after setRedHotVisible(true), overlays a red dot with a thin white
 * ring in the top-right corner. The dot's radius and ring width are converted from 6 dp and 1 dp
 * once, at construction.
 */
package com.soldanix.zky.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.soldanix.sdk.utils.DensityUtil;

public class RedHotImageView extends ImageView {

    private boolean isVisible;
    private int radius;
    private int ringWidth;

    public RedHotImageView(Context context) {
        this(context, null);
    }

    public RedHotImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedHotImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = DensityUtil.dip2px(context,6);
        ringWidth = DensityUtil.dip2px(context,1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(isVisible){
            Paint circlePaint = new Paint();
            circlePaint.setColor(Color.RED);
            circlePaint.setAntiAlias(true);
            circlePaint.setStyle(Paint.Style.FILL);
            // The center is inset by radius plus ring width from the right and top edges, so the
            // half of the ring stroke outside the radius stays in the view. If dip2px gives 12 and
            // 2 px, the center sits 14 px from both edges.
            canvas.drawCircle(getWidth()-radius-ringWidth, radius+ringWidth, radius, circlePaint);

            Paint ringPaint = new Paint();
            ringPaint.setColor(Color.WHITE);
            ringPaint.setAntiAlias(true);
            ringPaint.setStyle(Paint.Style.STROKE);
            ringPaint.setStrokeWidth(ringWidth);
            // The ring uses the same center and radius as the fill, so it traces the dot's edge.
            canvas.drawCircle(getWidth()-radius-ringWidth, radius+ringWidth, radius, ringPaint);
        }
    }

    /**
     * Calls invalidate so the change shows on the next frame.
     */
    public void setRedHotVisible(boolean isVisible){
        this.isVisible = isVisible;
        invalidate();
    }
}
