/*
 * A layout that lets a single child list be dragged past its top or bottom.
 * `onInterceptTouchEvent` records where the finger went down, then on each move asks `pullOf`
 * whether this is a pull-down or pull-up. When it is, the gesture is taken from the list.
 * `onTouchEvent` then shifts the list by half the finger's distance, and on release fires the
 * callback if the shift reached the trigger distance. `downY` and `pull` are shared between the
 * two touch handlers.
 */
package com.soldanix.zky.widget.freshLoadView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 包住一个列表的下拉刷新 / 上拉加载布局。列表已在顶部时继续下拉、已在底部时继续上拉，
 * 列表随手指移动，拉过 60dp 松手即回调 onRefresh / onLoadMore，直到 finishRefreshing /
 * finishLoadmore 之前不再触发同一回调。
 */
public class RefreshLayout extends FrameLayout {

    /**
     * Starts as a listener that does nothing, so a pull before `setOnRefreshListener` is harmless.
     */
    private RefreshListenerAdapter listener = new RefreshListenerAdapter();
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loading;
    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    /** 1 下拉，-1 上拉，0 未拉动 */
    private int pull;

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 60dp in pixels, for example 180px at density 3.
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void finishRefreshing() {
        refreshing = false;
    }

    public void finishLoadmore() {
        loading = false;
    }

    /**
     * Returns 1 only when the finger moved down beyond the touch slop, no refresh is running, and
     * the child cannot scroll further up. Returns -1 for the mirror case at the bottom when
     * load-more is enabled, and 0 otherwise. The child at index 0 must exist.
     */
    private int pullOf(float dy) {
        View list = getChildAt(0);
        if (dy > touchSlop && !refreshing && !list.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -touchSlop && enableLoadmore && !loading && !list.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pull = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            pull = pullOf(ev.getY() - downY);
        }
        // Returning true takes the rest of the gesture from the list and sends it to
        // `onTouchEvent`.
        return pull != 0;
    }

    /**
     * 拉动被拦截后（或列表没有接住按下事件时）由这里处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View list = getChildAt(0);
        // The list moves half as far as the finger. A 360px finger travel gives a 180px offset,
        // just enough to trigger at density 3.
        float offset = (ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (pull == 0) {
                    // Covers gestures that reach here without being intercepted, testing the full
                    // finger distance.
                    pull = pullOf(offset * 2);
                }
                // The list follows the finger only in the chosen direction. Dragging back past the
                // start pins it at 0 instead of pushing it the other way.
                list.setTranslationY(pull * offset > 0 ? offset : 0);
                break;
            case MotionEvent.ACTION_UP:
                if (pull == 1 && offset >= triggerDistance) {
                    // The flag is set before the callback, so a new pull-down is refused until
                    // `finishRefreshing` is called.
                    refreshing = true;
                    listener.onRefresh(this);
                } else if (pull == -1 && -offset >= triggerDistance) {
                    loading = true;
                    listener.onLoadMore(this);
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                // Both release and cancel snap the list back and clear the direction for the next
                // gesture.
                list.setTranslationY(0);
                pull = 0;
                break;
        }
        return true;
    }
}
