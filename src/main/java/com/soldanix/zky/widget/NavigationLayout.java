/*
 * A tab-style title bar: a row of equal-weight clickable titles sits over a bottom-aligned strip
 * that holds an indicator line and, optionally, a thin divider. setTitles builds one padded
 * wrapper and TextView per title, keeps them in parallel arrays, and sets the slot width to screen
 * width divided by the title count. setNavLine then creates the indicator and places it through
 * margins. Clicks only report the slot index to the listener; the host must call
 * setSelectedTxtStyle to recolor, resize and move the bar. setNavLine must follow setTitles, since
 * it reads titleWidth.
 */
package com.soldanix.zky.widget;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.soldanix.sdk.utils.DensityUtil;
import com.soldanix.zky.R;

public class NavigationLayout extends RelativeLayout {

    private int txtUnselectedColor;
    private int txtSelectedColor;
    private int txtUnselectedSize;
    private int txtSelectedSize;
    private int titleWidth;
    /**
     * Indicator width in px; stays 0 until setNavLine runs.
     */
    private int navWidth = 0;
    private int bottomPadding;
    /**
     * When true the selected title gets fake bold and the others lose it; when false
     * setSelectedTxtStyle leaves boldness as it is.
     */
    private boolean isBold = false; //选中的是否加粗和未选中的是否加粗要反向

    private LinearLayout titleLayout; //标题
    private LinearLayout navLineLayout; //导航线
    private View navLine;
    private TextView[] textViews; //标题
    private View[] titleWrappers; //包裹标题的每一个窗口
    private Context mContext;
    private Position position;
    private OnTitleClickListener onTitleClickListener;

    public enum Position {
        CENTER,
        CENTER_HORIZONTAL //水平居中
    }

    public NavigationLayout(Context context) {
        this(context, null);
    }

    public NavigationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        titleWidth = DensityUtil.dip2px(context, 100);
        titleLayout = new LinearLayout(context);
        titleLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(titleLayout);

        navLineLayout = new LinearLayout(context);
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        barParams.addRule(ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        navLineLayout.setOrientation(LinearLayout.VERTICAL);
        addView(navLineLayout, barParams);
    }

    public void setOnTitleClickListener(OnTitleClickListener onTitleClickListener) {
        this.onTitleClickListener = onTitleClickListener;
    }

    public void setTitles(String[] titlesList) {
        // Default style: size 18 in both states and no bold; the null position becomes CENTER
        // inside TitleBarStyle.
        TitleBarStyle titleBarStyle = new TitleBarStyle(mContext.getResources().getColor(R.color.ui_color_black_333333),
                mContext.getResources().getColor(R.color.ui_color_blue_00a0e9),
                18, 18, false, null);
        setTitles(titlesList, titleBarStyle);
        // The strip is cleared before the indicator is added, so repeated calls don't stack old
        // bars; the divider is added after it, so the vertical layout puts it below the indicator.
        navLineLayout.removeAllViews();
        setNavLine(mContext.getResources().getColor(R.color.ui_color_blue_00a0e9), 0, 0);
        setBgLine();
    }

    public void setTitles(String[] titlesList, TitleBarStyle bgStyle) {
        titleLayout.removeAllViews();
        txtUnselectedColor = bgStyle.txtUnselectedColor;
        txtSelectedColor = bgStyle.txtSelectedColor;
        txtUnselectedSize = bgStyle.txtUnselectedSize;
        txtSelectedSize = bgStyle.txtSelectedSize;
        isBold = bgStyle.isSelectedBold;
        position = bgStyle.position;

        // Uses screen width, not this view's width, so titleWidth matches the real slot only when
        // the view spans the screen; e.g. 1080 px and 3 titles give 360. An empty array divides by
        // zero here.
        titleWidth = (DensityUtil.getScreenWidth(mContext)) / titlesList.length;  //平均分配的宽度
        textViews = new TextView[titlesList.length];
        titleWrappers = new View[titlesList.length];
        // One LayoutParams instance is shared by every wrapper; weight 1 splits the row equally.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT
                , 1.0f);  //平分宽度
        for (int i = 0; i < titlesList.length; i++) {
            LinearLayout linearLayout = new LinearLayout(mContext);
            int padding = DensityUtil.dip2px(mContext,5);
            linearLayout.setPadding(padding, 0, padding, 0);

            switch (position) {
                case CENTER:
                    linearLayout.setGravity(Gravity.CENTER);
                    break;
                case CENTER_HORIZONTAL:
                    linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                    break;
                default:
                    break;
            }

            TextView tv = new TextView(mContext);
            //设置文字
            tv.setText(titlesList[i]);
            // TextView.setTextSize(float) takes sp, so 18 means 18sp.
            tv.setTextSize(txtUnselectedSize);

            tv.setTextColor(txtUnselectedColor);
            tv.setGravity(Gravity.CENTER);
            tv.setSingleLine(true);
            tv.setMaxLines(1);
            //存起来，后期修改字体颜色等操作会用到
            final int index = i;
            linearLayout.addView(tv);
            textViews[i] = tv;
            titleWrappers[i] = linearLayout;
            titleWrappers[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if(onTitleClickListener != null){
                        onTitleClickListener.onTitleClick(v,index);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            titleLayout.addView(linearLayout, layoutParams);
        }

        // 刚开始默认选第0个
        textViews[0].setTextColor(txtSelectedColor);
        TextPaint tp = textViews[0].getPaint();
        //粗体，调用这个函数就行
        tp.setFakeBoldText(isBold);
    }

    public interface OnTitleClickListener {
        void onTitleClick(View v ,int position);
    }

    public void setBgLine() {
        // A 0.5dp gray divider spanning the full width.
        int lineHeight = DensityUtil.dip2px(mContext,0.5f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, lineHeight);
        View view = new View(mContext);
        view.setLayoutParams(layoutParams);
        view.setBackgroundColor(mContext.getResources().getColor(R.color.ui_color_white_e6e6e6));
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, lineHeight);
        navLineLayout.addView(view, barParams);
    }

    //width标签宽度,padding底部间距
    public void setNavLine(int barColor, int width, int padding) {
        setNavLine(barColor, width, padding, 0);
    }

    public void setNavLine(int barColor, int width, int padding, final int index) {
        // Width is in dp; 0 makes the indicator as wide as a whole slot.
        if(width != 0){
            navWidth = DensityUtil.dip2px(mContext,width);
        }else {
            navWidth = titleWidth;
        }
        bottomPadding = DensityUtil.dip2px(mContext,padding);
        int lineHeight = DensityUtil.dip2px(mContext,2);
        // 底部添加一个导航线属性
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, lineHeight);
        navLine = new View(mContext);
        navLine.setLayoutParams(layoutParams);
        navLine.setBackgroundColor(barColor);
        LayoutParams barParams = new LayoutParams(navWidth, lineHeight);
        navLineLayout.addView(navLine, barParams);
        moveBar(navLine, titleWidth, index);
    }

    private void moveBar(View bar, int width, int index) {
        // Centers the bar in slot index, e.g. titleWidth 360 and navWidth 120 give padding 120,
        // bar width 360 - 240 = 120 and left margin index*360 + 120, which is 840 for index 2.
        int padding = (titleWidth - navWidth)/2;
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) bar.getLayoutParams();
        param.width = width - padding*2;
        // The bottom margin lifts the bar above the bottom of the strip by bottomPadding px.
        param.setMargins(index*width + padding, 0, padding, bottomPadding);
        bar.requestLayout();
    }

    /**
     * 点击标题栏相应的修改
     *
     * @param index 选中的标题下标
     */
    public void setSelectedTxtStyle(int index) {
        // Does nothing before setTitles has filled the arrays; it needs setNavLine to have created
        // navLine, because the selected slot moves it.
        if (titleWrappers != null) {
            for (int i = 0, length = titleWrappers.length; i < length; i++) {
                if (i == index) {
                    moveBar(navLine, titleWidth, index);
                    textViews[i].setTextColor(txtSelectedColor);
                    textViews[i].setTextSize(txtSelectedSize);
                    // Boldness is only touched when bold selection is enabled, so a non-bold style
                    // keeps each title's current paint.
                    if (isBold) {
                        TextPaint textPaint = textViews[i].getPaint();
                        textPaint.setFakeBoldText(isBold);
                    }
                } else {
                    textViews[i].setTextColor(txtUnselectedColor);
                    textViews[i].setTextSize(txtUnselectedSize);
                    if (isBold) {
                        TextPaint textPaint = textViews[i].getPaint();
                        textPaint.setFakeBoldText(!isBold);
                    }
                }
            }
        }
    }



    /**
     * Holds the style that setTitles copies into the outer fields; the outer class reads the
     * private fields directly.
     */
    public static class TitleBarStyle {
        public TitleBarStyle(int txtUnselectedColor, int txtSelectedColor, int txtUnselectedSize, int txtSelectedSize, boolean isSelectedBold, Position position) {
            this.txtUnselectedColor = txtUnselectedColor;
            this.txtSelectedColor = txtSelectedColor;
            this.txtUnselectedSize = txtUnselectedSize;
            this.txtSelectedSize = txtSelectedSize;
            this.isSelectedBold = isSelectedBold;
            // A null position falls back to CENTER, so the switch in setTitles always hits a case.
            if (position != null) {
                this.position = position;
            } else {
                this.position = Position.CENTER;
            }
        }

        private int txtUnselectedColor;
        private int txtSelectedColor;
        private int txtUnselectedSize;
        private int txtSelectedSize;
        private boolean isSelectedBold;
        private Position position;
    }

}
