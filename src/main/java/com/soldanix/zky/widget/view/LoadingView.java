/*
 * Builds a vertical, centred panel with an icon above one line of white text, padded by 16 dp on
 * every side and by half that between icon and text. Callers set the icon and message, then call
 * startAnimation to spin the icon.
 */
package com.soldanix.zky.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldanix.sdk.utils.DensityUtil;

/**
 * 加载提示：旋转的图标加一行文字，作为 LoadingDialog 的内容。
 */
public class LoadingView extends LinearLayout {

    private ImageView icon;
    private TextView text;

    public LoadingView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = DensityUtil.dip2px(context, 16);
        setPadding(padding, padding, padding, padding);
        setBackgroundColor(0xcc000000);
        icon = new ImageView(context);
        addView(icon);
        text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setPadding(0, padding / 2, 0, 0);
        addView(text);
    }

    public void setIcon(int resId) {
        icon.setImageResource(resId);
    }

    public void setText(String message) {
        text.setText(message);
    }

    /**
     * 图标绕中心匀速旋转，每圈 1 秒，一直转下去。
     */
    public void startAnimation() {
        // Pivots at half the icon's own width and height so it turns about its centre. The linear
        // interpolator keeps the speed constant, so there is no slow-down at each one-second
        // repeat.
        RotateAnimation rotate = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        icon.startAnimation(rotate);
    }
}
