/*
 * Converts a dp size to physical pixels, rounding to the nearest whole pixel.
 */
package com.soldanix.zky.widget.camera;

import android.content.Context;

/**
 * 相机界面用到的尺寸换算
 */
public class CameraUtils {

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
