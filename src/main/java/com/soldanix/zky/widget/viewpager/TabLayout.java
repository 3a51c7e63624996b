/*
 * A horizontally scrolling tab bar that puts its tabs into one inner horizontal strip and paints a
 * filled underline under the selected tab or between two tabs. Tabs can be plain TextViews or
 * inflated tab_item views. After tabs are added, initStrip marks the first tab as selected and
 * places the underline once layout has run. Clicks then restyle the titles and report the tab's
 * integer tag through OnSelectedCallBack. selectTab(position, offset) takes page scroll progress,
 * slides the underline between neighbouring tabs and scrolls the tab toward the centre. During
 * measuring, tabs either share the screen's shorter side equally or get side padding and scroll.
 */
package com.soldanix.zky.widget.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.soldanix.sdk.utils.DensityUtil;
import com.soldanix.zky.R;

import java.util.ArrayList;

/**
 * Holds the style values for tab titles and the underline, plus the title that is currently
 * highlighted, which onClick compares against to ignore repeat taps.
 */
@NBSInstrumented
public class TabLayout extends HorizontalScrollView implements View.OnClickListener {
    private Context mContext;
    private TabStripLayout mTabStripLayout;
    /**
     * These are sp values, because TextView.setTextSize(float) reads its argument as scaled
     * pixels; both sizes are 15, so selecting a tab changes only its colour.
     */
    private int mSelectedSize;
    private int mTabLineHeight;
    private int mSelectedColor;
    private int mTabLineColor;
    /**
     * The title TextView currently styled as selected; for an inflated tab_item this is the inner
     * tab_title, not the container view that was clicked.
     */
    private TextView mLastSelectedTab;
    private int mNormalColor;
    private int mNormalSize;
    private OnSelectedCallBack mOnSelectedCallBack;
    /**
     * These are pixel paddings given to each tab when the tabs overflow; onMeasure also uses
     * mPaddingLeft for both sides in its fit test.
     */
    private int mPaddingLeft;
    private int mPaddingRight;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // initData must run first, because initTabStrip reads mTabLineColor to build the underline
        // paint.
        initData();
        initTabStrip();
    }

    private void initData() {
        mSelectedSize = 15;
        mNormalSize = 15;
        mTabLineHeight = DensityUtil.dip2px(mContext, 2);
        mNormalColor = Color.parseColor("#333333");
        mSelectedColor = Color.parseColor("#00a0e9");
        mTabLineColor = Color.parseColor("#00a0e9");
        mPaddingLeft = DensityUtil.dip2px(mContext,20);
        mPaddingRight = DensityUtil.dip2px(mContext,20);
    }

    /**
     *  初始化下划线
     */
    private void initTabStrip() {
        TabStripLayout tabStripLayout = new TabStripLayout(mContext);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(mTabLineColor);
        tabStripLayout.setPaint(paint);
        tabStripLayout.setGravity(Gravity.CENTER);
        // HorizontalScrollView accepts only one child, so any existing child is removed before the
        // strip is attached.
        if (getChildCount() > 0) removeAllViews();
        // The strip's width wraps its content, so the strip can grow wider than this view and be
        // scrolled.
        addView(tabStripLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mTabStripLayout = tabStripLayout;
    }

    /**
     * Adds a plain text tab. Its tag becomes the position passed to the callback, while selectTab
     * finds tabs by child index.
     */
    public void addTab(int tag, String title) {
        TextView tv = new TextView(getContext());
        tv.setText(title);
        tv.setTextSize(mNormalSize);
        tv.setTextColor(mNormalColor);
        tv.setGravity(Gravity.CENTER);
        tv.setOnClickListener(this);
        tv.setFocusable(true);
        tv.setTag(tag);
        mTabStripLayout.addView(tv);
    }

    /**
     *  动态添加TabItem
     * @param tag 当前Tab的Position位置
     * @param title 标题
     * @param progress 进度
     */
    public void addTab(int tag, String title, String progress) {
        // The view is inflated without a parent, so the layout's root parameters are dropped and
        // the strip gives it default wrap-content parameters when it is added.
        View view = LayoutInflater.from(mContext).inflate(R.layout.tab_item, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tab_title);
        tvTitle.setText(title);
        tvTitle.setTextSize(mNormalSize);
        tvTitle.setTextColor(mNormalColor);
        TextView tvProgress = (TextView)view.findViewById(R.id.tab_progress);
        // An empty or null progress hides the badge so it takes no space; setTabProgress only
        // changes its text, not its visibility.
        if(TextUtils.isEmpty(progress))tvProgress.setVisibility(GONE);
        tvProgress.setText(progress);
        view.setOnClickListener(this);
        view.setFocusable(true);
        view.setTag(tag);
        mTabStripLayout.addView(view);
    }

    /**
     * Removes the tabs but leaves mLastSelectedTab and the underline rectangle as they were;
     * initStrip resets both after tabs are added again.
     */
    public void clearAllTab(){
        mTabStripLayout.removeAllViews();
    }

    /**
     * 初始化位置
     * @param position
     */
    public void initStrip(final int position) {
        // With no tabs, the underline becomes an empty rectangle, so nothing visible is drawn.
        if (mTabStripLayout.getChildCount() <= 0) {
            mTabStripLayout.setRectF(new RectF());
            return;
        }
        TextView title;
        //布局适配
        final View tab;
        // A plain text tab is its own title, and an inflated tab keeps its title in tab_title; in
        // both cases the underline is sized to the whole tab view.
        if(mTabStripLayout.getChildAt(position) instanceof TextView){
            tab = title = (TextView) mTabStripLayout.getChildAt(position);
        }else{
            tab = mTabStripLayout.getChildAt(position);
            title = (TextView) tab.findViewById(R.id.tab_title);
        }
        // Recording the title here makes a later click on this same tab a no-op in onClick.
        mLastSelectedTab =  title;
        setTabSelected(title);
        //初始化位置
        post(new Runnable() {
            @Override
            public void run() {
                //动态布局适配
                float left = tab.getLeft();
                float top = getHeight() - mTabLineHeight;
                float right = left + tab.getWidth();
                float bottom = getHeight();
                RectF rectF = new RectF(left, top, right, bottom);
                mTabStripLayout.setRectF(rectF);
            }
        });
    }

    private void setTabNormal(TextView tv) {
        tv.setTextSize(mNormalSize);
        tv.setTextColor(mNormalColor);
    }
    /**
     * Positions past the last tab are ignored; the tab_progress view is looked up inside the tab
     * at that index.
     */
    public void setTabProgress(int position,String content){
        if(position >= mTabStripLayout.getChildCount())return;
        TextView tabProgress = (TextView) mTabStripLayout.getChildAt(position).findViewById(R.id.tab_progress);
        tabProgress.setText(content);
    }

    private void setTabSelected(TextView tv) {
        tv.setTextSize(mSelectedSize);
        tv.setTextColor(mSelectedColor);
    }

    /**
     * An AT_MOST (wrap_content) width is turned into exactly the offered size, and an AT_MOST
     * height into exactly 40dp, so the bar never shrinks to fit its content.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        //wrap_content支持修改
        if(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST)
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec),MeasureSpec.EXACTLY);
        if(MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST)
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(DensityUtil.dip2px(mContext,40),MeasureSpec.EXACTLY);

        // Adds up each tab's natural width, as measured by getViewWidth with its current layout
        // params.
        LinearLayout tabStrip = (LinearLayout) getChildAt(0);
        final int tabCount = tabStrip.getChildCount();
        ArrayList<View> tabs = new ArrayList<>();
        int width = 0;
        for (int i = 0; i < tabCount; i++) {
            View child = tabStrip.getChildAt(i);
            tabs.add(child);
            int measuredWidth = getViewWidth(child);
            width += measuredWidth;
        }
        if(tabCount > 0){
            // 第一种模式,动态测量
            if(width + mPaddingLeft * 2 * tabCount <= getWindowWidth(mContext)){
                for(View view :tabs)
                    view.setLayoutParams(new LinearLayout.LayoutParams(getWindowWidth(mContext) / tabCount , ViewGroup.LayoutParams.MATCH_PARENT));
            }else{
                //添加padding值,padding值是动态添加的
                for(View view :tabs)
                    view.setPadding(mPaddingLeft,0,mPaddingRight,0);
            }
        }
        // Runs with the possibly rewritten specs, after the tab params or padding above have been
        // changed.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 获取布局宽度
     * @param view
     * @return
     */
    private int getViewWidth(View view) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        // Uses the view's own layout-param width and height as AT_MOST limits and returns the
        // resulting measured width.
        view.measure(MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.AT_MOST));
        return view.getMeasuredWidth();
    }


    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Tapping the already selected tab (or the tab_item holding that title) changes nothing and
        // fires no callback. Each return path must close the instrumentation span opened above.
        if (mLastSelectedTab == view || mLastSelectedTab.getParent() == view) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // The previous title is set back to normal style before the new one is styled.
        setTabNormal(mLastSelectedTab);
        TextView tab;
        //布局适配
        if(view instanceof TextView){
            tab = (TextView) view;
        }else{
            tab = (TextView) view.findViewById(R.id.tab_title);
        }
        setTabSelected(tab);
        mLastSelectedTab =  tab;
        // The Integer tag stored by addTab is unboxed into the reported position.
        int position = (int) view.getTag();
        if(mOnSelectedCallBack != null)mOnSelectedCallBack.selected(position);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 选择Tab
     * @param position  Tab的Position
     */
    public void selectTab(final int position) {
        // Goes through performClick, so styling and the callback run just as for a user tap,
        // including the no-op when this tab is already selected.
        View tab = mTabStripLayout.getChildAt(position);
        tab.performClick();
    }

    /**
     * 添加滚动功能
     * @param position
     * @param positionOffset
     */
    public void selectTab(final int position, float positionOffset) {
        // Rounds position plus offset, so the call returns early only when the nearer tab is out
        // of range. For example, position 2 with offset 0.6 rounds to 3, which must be below the
        // tab count.
        final int roundedPosition = Math.round(position + positionOffset);
        if (roundedPosition < 0 || roundedPosition >= mTabStripLayout.getChildCount()) {
            return;
        }
        // The underline moves only if initStrip has already created its rectangle; otherwise
        // updateHorizontalStrip does nothing.
        mTabStripLayout.setIndicatorPositionFromTabPosition(position, positionOffset);
        scrollTo(calculateScrollXForTab(position, positionOffset), 0);
    }

    /**
     * 计算滚动到Tab居中---当前为滚动到中间补给滚动
     * @param position
     * @param positionOffset
     * @return
     */
    private int calculateScrollXForTab(int position, float positionOffset) {
        // Example: tab left 400, width 200, next tab width 300, view width 1000, offset 0.5. The
        // base is 400 + 100 - 500 = 0 and the offset is (200 + 300) * 0.5 * 0.5 = 125, so
        // left-to-right layout returns 125; HorizontalScrollView.scrollTo clamps values outside
        // the scroll range.
        final View selectedChild = mTabStripLayout.getChildAt(position);
        final View nextChild = position + 1 < mTabStripLayout.getChildCount()
                ? mTabStripLayout.getChildAt(position + 1)
                : null;
        final int selectedWidth = selectedChild != null ? selectedChild.getWidth() : 0;
        final int nextWidth = nextChild != null ? nextChild.getWidth() : 0;

        // base scroll amount: places center of tab in center of parent
        int scrollBase = selectedChild != null
                ? selectedChild.getLeft() + selectedWidth / 2 - getWidth() / 2
                : 0;
        // offset amount: fraction of the distance between centers of tabs
        int scrollOffset = (int) ((selectedWidth + nextWidth) * 0.5f * positionOffset);

        // In right-to-left layout the offset is subtracted, because the LinearLayout places the
        // next tab to the left.
        return ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_LTR
                ? scrollBase + scrollOffset
                : scrollBase - scrollOffset;
    }

    public void setOnSelectedCallBack(OnSelectedCallBack onSelectedCallBack) {
        mOnSelectedCallBack = onSelectedCallBack;
    }

    /**
     * Returns the smaller of the screen height and width, so the value is the same in portrait and
     * landscape.
     */
    public static int getWindowWidth(Context context){
        int heightPixels = DensityUtil.getScreenHeight(context);
        int widthPixels = DensityUtil.getScreenWidth(context);
        return heightPixels > widthPixels? widthPixels : heightPixels;
    }

    /**
     * Receives the tag of a newly selected tab; it is not called when the selected tab is tapped
     * again.
     */
    public interface OnSelectedCallBack {
        void selected(int position);
    }
    /**
     * This class draws a simple horizontal indicator.
     */
    private static class TabStripLayout extends LinearLayout {
        /**
         * Both of these are set from TabLayout, and onDraw draws nothing until both exist.
         */
        private Paint mPaint = null;
        private RectF mRectF = null;
        /**
         * The page index and fraction last passed in by selectTab; the index is -1 until then.
         */
        int selectedPosition = -1;
        float positionOffset;

        private TabStripLayout(Context context) {
            this(context, null);
        }

        private TabStripLayout(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        private TabStripLayout(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            setOrientation(LinearLayout.HORIZONTAL);
            // LinearLayout skips onDraw when it has no background, so drawing is switched on here
            // for the underline to appear.
            setWillNotDraw(false);
        }

        private void setPaint(Paint paint) {
            mPaint = paint;
        }

        /**
         * Replaces the rectangle and schedules a redraw; postInvalidate may be called from any
         * thread.
         */
        private void setRectF(RectF rectF) {
            mRectF = rectF;
            postInvalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Children are drawn later, in dispatchDraw, so tab content paints over the underline.
            super.onDraw(canvas);
            if (mPaint != null && mRectF != null) {
                drawIndicator(canvas, mPaint, mRectF);
            }
        }

        /**
         * 绘制指示器
         *
         * @param paint 画笔
         * @param rectF 指定显示区域
         */
        protected void drawIndicator(Canvas canvas, Paint paint, RectF rectF) {
            canvas.drawRect(rectF, paint);
        }

        /**
         * Only the left and right edges change; top and bottom keep the values set by initStrip.
         */
        private void updateHorizontalStrip(float start, float end) {
            if (mRectF != null) {
                mRectF.left = start;
                mRectF.right = end;
                postInvalidateOnAnimation();
            }
        }

        private void setIndicatorPositionFromTabPosition(int position, float positionOffset) {
            selectedPosition = position;
            this.positionOffset = positionOffset;
            updateIndicatorPosition();
        }

        private void updateIndicatorPosition() {

            final View selectedTitle = getChildAt(selectedPosition);
            int left, right;
            if (selectedTitle != null && selectedTitle.getWidth() > 0) {
                left = selectedTitle.getLeft();
                right = selectedTitle.getRight();

                // Interpolates linearly toward the next tab. Example: current tab 0 to 300, next
                // tab 300 to 700, offset 0.25 gives left 75 and right 0.25 * 700 + 0.75 * 300 =
                // 400.
                if (positionOffset > 0f && selectedPosition < getChildCount() - 1) {
                    // Draw the selection partway between the tabs
                    View nextTitle = getChildAt(selectedPosition + 1);
                    left = (int) (positionOffset * nextTitle.getLeft() +
                            (1.0f - positionOffset) * left);
                    right = (int) (positionOffset * nextTitle.getRight() +
                            (1.0f - positionOffset) * right);
                }
            } else {
                // If the tab is missing or not yet laid out, both edges become -1 and the
                // underline collapses to zero width.
                left = right = -1;
            }
            updateHorizontalStrip(left, right);
        }
    }
}
