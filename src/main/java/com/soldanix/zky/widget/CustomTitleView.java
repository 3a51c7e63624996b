/*
 * Builds the title bar in code as a RelativeLayout holding three white, centred TextViews. The
 * back and right views get generated ids so the title can be laid out right of one and left of the
 * other. The right view stays hidden until setRightButton shows it. The back view's click casts
 * the constructing Context to Activity, so the view has to be created with an Activity context.
 */
package com.soldanix.zky.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldanix.sdk.utils.DensityUtil;

/**
 * BaseActivity 顶部的标题栏：左边返回（结束所在 Activity），中间标题，右边可选的文字按钮。
 */
public class CustomTitleView extends RelativeLayout {

    private TextView backView;
    private TextView titleView;
    private TextView rightView;

    public CustomTitleView(final Context context) {
        super(context);
        setBackgroundColor(Color.parseColor("#00a0e9"));
        int padding = DensityUtil.dip2px(context, 15);

        backView = newText(context, 20, padding);
        backView.setText("<");
        // An id is needed for the title's RIGHT_OF rule; generateViewId gives one that does not
        // clash with ids from XML layouts.
        backView.setId(generateViewId());
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        addView(backView, backParams);

        // Padding 0, since the title fills the space between the buttons and centres its own text.
        titleView = newText(context, 18, 0);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        titleParams.addRule(RIGHT_OF, backView.getId());
        addView(titleView, titleParams);

        rightView = newText(context, 15, padding);
        rightView.setVisibility(GONE);
        rightView.setId(generateViewId());
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightView, rightParams);
        // 标题夹在两个按钮之间，过长时省略
        titleParams.addRule(LEFT_OF, rightView.getId());
    }

    /**
     * Shared setup for all three views; sp is the text size in scaled pixels, and padding is
     * applied left and right only.
     */
    private static TextView newText(Context context, int sp, int padding) {
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        text.setGravity(Gravity.CENTER);
        text.setPadding(padding, 0, padding, 0);
        return text;
    }

    public void setTitleText(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleText(int resId) {
        titleView.setText(resId);
    }

    /**
     * 返回按钮默认显示
     */
    public void setBackVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden back button takes no space.
        backView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 显示右边的文字按钮；点击时调用 listener
     */
    public void setRightButton(CharSequence text, OnClickListener listener) {
        // Each call replaces the previous text and listener.
        rightView.setText(text);
        rightView.setOnClickListener(listener);
        rightView.setVisibility(VISIBLE);
    }
}
