/*
 * Vertical picker that paints adapter item views around a highlighted centre row and moves the
 * current item by drag or fling. Touch goes through a GestureDetector: scroll distances feed
 * drag() directly, and a fling starts the Scroller. computeScroll then feeds the Scroller's
 * per-frame deltas into the same drag(). drag() keeps offset within half an item by stepping
 * currentItem and notifying listeners. When a gesture or fling ends, justify() animates the
 * leftover offset back to zero.
 */
package com.soldanix.sdk.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.soldanix.sdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮选择器：显示数据源的 visibleItems 项，当前项在中间；拖动或快速滑动改变当前项
 */
public class WheelView extends View {

    private WheelViewAdapter adapter;
    private int currentItem;
    private int visibleItems = 5;
    /**
     * 40dp converted to pixels once in the constructor. Every row, the measured height and drag's
     * half-item thresholds depend on it.
     */
    private final int itemHeight;
    /** 拖动偏移（像素），向下为正 */
    private float offset;
    private int lastY;
    private final List<OnWheelChangedListener> listeners = new ArrayList<>();
    /**
     * Per-slot recycled views, indexed by the row's position from the top of the drawn range
     * rather than by adapter index.
     */
    private final List<View> itemViews = new ArrayList<>();
    private final Scroller scroller;
    private final GestureDetector detector;
    private final Drawable bg;
    private final Drawable centerBar;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        scroller = new Scroller(context);
        bg = context.getDrawable(R.drawable.wheel_bg_num);
        centerBar = context.getDrawable(R.drawable.view_scroll_picker_bar);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops any running fling or snap as soon as a finger lands, so the wheel does not
                // keep moving under the touch.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // GestureDetector's dy is the previous Y minus the current Y, so negating it makes
                // a downward finger move a positive offset.
                drag(-dy);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // The Scroller starts at 0, so lastY is reset for computeScroll's deltas to begin
                // from zero.
                lastY = 0;
                scroller.fling(0, 0, 0, (int) vy, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
                invalidate();
                return true;
            }
        });
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        this.adapter = adapter;
        // Slots held views built by the old adapter, so they are dropped rather than offered as
        // convertView to the new one.
        itemViews.clear();
        invalidate();
    }

    /** 同一监听器只加一次 */
    public void addChangingListener(OnWheelChangedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** 设置当前项；越界或未改变时不做任何事 */
    public void setCurrentItem(int index) {
        // With no adapter count() is 0, so every call returns here.
        if (index == currentItem || index < 0 || index >= count()) {
            return;
        }
        // Cancels any motion and offset so the new item is drawn exactly centred.
        scroller.forceFinished(true);
        offset = 0;
        select(index);
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /** 先更新当前项再通知监听器 */
    private void select(int index) {
        int old = currentItem;
        currentItem = index;
        // Indexed loop over the live list; currentItem already holds the new value when each
        // listener runs.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onChanged(this, old, index);
        }
    }

    /** 移动 dy 像素，超过半项时换到相邻项；到头时停住 */
    private void drag(float dy) {
        offset += dy;
        int count = count();
        // Example with itemHeight 100: offset 60 at item 3 exceeds 50, so offset becomes -40 and
        // item 2 is selected. The loop repeats for fast moves spanning several items.
        while (offset > itemHeight / 2f && currentItem > 0) {
            offset -= itemHeight;
            select(currentItem - 1);
        }
        while (offset < -itemHeight / 2f && currentItem < count - 1) {
            offset += itemHeight;
            select(currentItem + 1);
        }
        // At the first item a downward offset, or at the last item an upward one, is discarded,
        // and any fling stops, so the wheel cannot be pulled past its ends.
        if (offset > 0 && currentItem <= 0 || offset < 0 && currentItem >= count - 1) {
            offset = 0;
            scroller.forceFinished(true);
        }
        invalidate();
    }

    /** 滚回到当前项正中 */
    private void justify() {
        // Sub-pixel remainders are zeroed directly instead of animating.
        if (Math.abs(offset) < 1) {
            offset = 0;
        } else {
            lastY = 0;
            // Scrolls by minus the offset over 200 ms, so the deltas that computeScroll sums
            // through drag() cancel it. For example, an offset of 30 is scrolled by -30.
            scroller.startScroll(0, 0, 0, -Math.round(offset), 200);
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            // drag() calls invalidate, which triggers computeScroll again on the next frame until
            // the Scroller finishes.
            drag(y - lastY);
            lastY = y;
            if (scroller.isFinished()) {
                // After a fling this snaps the wheel. After a snap the offset is below 1 and is
                // simply zeroed.
                justify();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || count() == 0) {
            return false;
        }
        detector.onTouchEvent(event);
        int action = event.getAction();
        // If a fling was just started the Scroller is still running, so snapping is left to
        // computeScroll when it finishes.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            justify();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height asks for exactly visibleItems rows; resolveSize lets the parent's spec cap or
        // override it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        // Y of the centre row, where the current item and the highlight bar are drawn.
        int top = (getHeight() - itemHeight) / 2;
        bg.setBounds(0, 0, w, getHeight());
        bg.draw(canvas);
        centerBar.setBounds(0, top, w, top + itemHeight);
        centerBar.draw(canvas);
        if (adapter == null) {
            return;
        }
        // One extra row on each side, so rows sliding in during a drag are painted. For example, 5
        // visible items give half = 3 and rows -3..3, which is 7 in total.
        int half = visibleItems / 2 + 1;
        for (int i = -half, k = 0; i <= half; i++, k++) {
            // Slots grow lazily to match the number of drawn rows.
            if (k >= itemViews.size()) {
                itemViews.add(null);
            }
            View view = adapter.getItem(currentItem + i, itemViews.get(k));
            // The adapter returns null beyond the ends; the slot keeps whatever view it held
            // before.
            if (view == null) {
                continue;
            }
            itemViews.set(k, view);
            view.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            view.layout(0, 0, w, itemHeight);
            canvas.save();
            // Each row is shifted by the shared drag offset so all rows move together.
            canvas.translate(0, top + i * itemHeight + offset);
            view.draw(canvas);
            canvas.restore();
        }
    }
}
