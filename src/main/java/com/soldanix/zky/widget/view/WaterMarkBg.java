/*
 * Paints a light-grey text watermark as a 2 by 2 grid over the drawable's bounds. Each cell shows
 * either the single company name or one of two logo lines, alternating like a checkerboard. Each
 * draw measures the text and centers a 45-degree rising path of that length in each quadrant, then
 * writes the text along it. setAlpha and setColorFilter do nothing.
 */
package com.soldanix.zky.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.Nullable;

import com.soldanix.sdk.utils.DensityUtil;
import com.soldanix.zky.R;

public class WaterMarkBg extends Drawable {
    private Paint paint = new Paint();
    private String[] logo;
    private String companyName;
    private Context mContext;

    public WaterMarkBg(Context context, String text) {
        this.mContext = context;
        this.companyName = text;
    }

    public WaterMarkBg(Context context,String[] logo) {
        this.mContext = context;
        this.logo = logo;
    }
    @Override
    public void draw(Canvas canvas) {

        // right and bottom stand for width and height, which matches the real size only when the
        // bounds start at 0,0.
        int width = getBounds().right;
        int height = getBounds().bottom;

        canvas.drawColor(mContext.getResources().getColor(R.color.transparent_color));
        paint.setColor(Color.parseColor("#f3f3f7"));
        paint.setAntiAlias(true);
        //设置paint的字体大小
        paint.setTextSize(DensityUtil.sp2px(mContext,14));
        canvas.save();
        float textWidth ;
        if(companyName!=null) {
            textWidth = paint.measureText(companyName);
        }else {
            // With only logo set, the wider of the first two entries sizes every path, so logo
            // needs at least two entries.
            textWidth = Math.max(paint.measureText(logo[0]), paint.measureText(logo[1]));
        }
        // cos and sin of 45 degrees are both ≈ 0.707, so the text rises at 45 degrees. With width
        // 1000 and text 200 px wide, transX = (500 - 141.4) / 2 ≈ 179.3.
        double transX = (width/2 - (Math.cos(Math.toRadians(45)) * textWidth)) / 2;
        double transY = (height/2 - (Math.sin(Math.toRadians(45)) * textWidth)) / 2;


        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 2; j++) {
                float x = (float)transX + j*(width/2);
                // The path starts low in row i and rises. With height 800 and text 200 px wide,
                // transY ≈ 129.3, so row 0 runs from y ≈ 270.7 up to ≈ 129.3, leaving equal
                // margins in its quadrant, and row 1 starts at ≈ 670.7.
                float y =  height/ 2 - (float)transY + i *  (height/2);

                Path path = new Path();
                path.moveTo(x,y);
                path.lineTo((float)(x+Math.cos(Math.toRadians(45)) * textWidth),
                        (float)(y-Math.sin(Math.toRadians(45)) * textWidth));
                // close adds a return segment. The text is exactly as long as the rising leg, so
                // drawTextOnPath places it on that leg alone.
                path.close();

                if(companyName!=null) {
                    canvas.drawTextOnPath(companyName, path, 0, 0, paint);
                }else {
                    // (i+j)%2 puts logo[0] in the top-left and bottom-right cells and logo[1] in
                    // the other two.
                    canvas.drawTextOnPath(logo[(i+j)%2], path, 0, 0, paint);
                }
            }

        }

        canvas.restore();
    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // UNKNOWN gives the framework no opacity information about this drawable.
        return PixelFormat.UNKNOWN;
    }
}
