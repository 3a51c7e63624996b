/*
 * A camera control bar that inflates a fixed layout of five image buttons and passes their taps to
 * one ClickListener. It has two states: folded, with close and capture shown, and expanded, with
 * retry, edit and ok shown. setExpanded switches state only when the value changes, showing or
 * hiding buttons at once. It then animates the width of the container holding retry, edit and ok
 * between 60dp and a width derived from the screen width, and fades buttons in or out.
 */
package com.soldanix.zky.widget.camera;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.soldanix.sdk.utils.DensityUtil;
import com.soldanix.zky.R;

/**
 * 拍摄控制布局
 */
@NBSInstrumented public class CaptureLayout extends FrameLayout implements View.OnClickListener {

    /**
     * Shared alpha animations: fade-in over 400 ms and fade-out over 200 ms. In fold the single
     * fade-out instance is started on three buttons at once.
     */
    private AlphaAnimation goneToVisibleAnimation;
    private AlphaAnimation visibleToGoneAnimation;

    private ImageView btnClose;
    private ImageView btnCapture;
    private ImageView btnRetry;
    private ImageView btnEdit;
    private ImageView btnOk;

    private View captureRetryLayout;

    /**
     * Starts false, so the first setExpanded(false) returns without doing anything and only
     * setExpanded(true) causes the first change.
     */
    private boolean isExpanded;               // 是否展开了

    /**
     * Stays null until setClickListener is called; while it is null, onClick ignores every tap.
     */
    private ClickListener mClickListener;

    public interface ClickListener {
        void onCloseClick();      // 关闭
        void onCaptureClick();    // 拍摄
        void onRetryClick();      // 重拍
        void onEditClick();       // 编辑
        void onOkClick();         // 确定
    }

    public CaptureLayout(Context context) {
        this(context, null);
    }

    public CaptureLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaptureLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * initView must run first, because initListener attaches listeners to the buttons that
     * initView looks up after inflating.
     */
    private void init() {
        initView();
        initListener();
        initAnimation();
    }

    /**
     * 初始化动画
     */
    private void initAnimation() {
        goneToVisibleAnimation = new AlphaAnimation(0f, 1f);
        goneToVisibleAnimation.setDuration(400);
        visibleToGoneAnimation = new AlphaAnimation(1f, 0f);
        visibleToGoneAnimation.setDuration(200);
    }

    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }

    /**
     * The early return keeps a repeated call from replaying the show/hide animations.
     */
    public void setExpanded(boolean expanded) {
        if (isExpanded == expanded) {   // 如果没有变化
            return;
        }
        isExpanded = expanded;
        if (isExpanded) {
            expand();
        }else {
            fold();
        }
    }

    /**
     * Visibility is switched first, then the container width is either animated or set directly,
     * depending on the platform level.
     */
    private void expand() {
        btnClose.setVisibility(GONE);
        btnCapture.setVisibility(GONE);
        btnRetry.setVisibility(VISIBLE);
        btnEdit.setVisibility(VISIBLE);
        btnOk.setVisibility(VISIBLE);

        // ValueAnimator and AnimatorSet need API 11, so older devices only get the final gravities
        // and width, with no animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            playExpandAnimation();
        }else {
            FrameLayout.LayoutParams params;
            params = (LayoutParams) btnRetry.getLayoutParams();
            params.gravity = Gravity.CENTER_VERTICAL | Gravity.START;

            params = (LayoutParams) btnEdit.getLayoutParams();
            params.gravity = Gravity.CENTER;

            params = (LayoutParams) btnOk.getLayoutParams();
            params.gravity = Gravity.CENTER_VERTICAL | Gravity.END;

            //调节重拍编辑确定按钮之间的间距
            params = (LayoutParams) captureRetryLayout.getLayoutParams();
            // The side margin is (screen - 180dp) / 4, kept once on each side; integer division
            // truncates before doubling. For example, on a 1080 px screen at 3x density, 180dp is
            // 540, (1080 - 540) / 4 = 135, times 2 is 270, giving 810 px.
            int captureRetryLayoutWidth = DensityUtil.getScreenWidth(getContext()) -
                    (DensityUtil.getScreenWidth(getContext()) - DensityUtil.dip2px(getContext(), 180)) / 4 * 2;
            params.width = captureRetryLayoutWidth;
            captureRetryLayout.requestLayout();
        }

    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void playExpandAnimation() {
        // 60dp is the same width that fold shrinks back to, so the two animations meet at the same
        // size.
        int startWidth = CameraUtils.dp2px(getContext(), 60);             // 开始大小
        final int captureRetryLayoutWidth = DensityUtil.getScreenWidth(getContext()) -
                (DensityUtil.getScreenWidth(getContext()) - DensityUtil.dip2px(getContext(), 180)) / 4 * 2;

        ValueAnimator widthAnimator = ValueAnimator.ofInt(startWidth, captureRetryLayoutWidth);
        widthAnimator.setInterpolator(new LinearInterpolator());
        widthAnimator.setDuration(200);
        // On each frame, retry is pinned to the start edge and ok to the end edge, and the
        // container width is updated and relaid out. The two buttons therefore slide outward as
        // the container widens; edit's gravity is left to the layout.
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                FrameLayout.LayoutParams params;
                params = (LayoutParams) btnRetry.getLayoutParams();
                params.gravity = Gravity.CENTER_VERTICAL | Gravity.START;

                params = (LayoutParams) btnOk.getLayoutParams();
                params.gravity = Gravity.CENTER_VERTICAL | Gravity.END;

                //调节重拍编辑确定按钮之间的间距
                params = (LayoutParams) captureRetryLayout.getLayoutParams();
                params.width = value;
                captureRetryLayout.requestLayout();
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        // A set holding a single animator plays it just as starting that animator alone would.
        animatorSet.playSequentially(widthAnimator);
        animatorSet.start();
        // Edit fades in over 400 ms, so it keeps fading for a while after the 200 ms width change
        // ends.
        btnEdit.startAnimation(goneToVisibleAnimation);
    }

    /**
     * Unlike expand, fold has no API-level branch. It always shrinks the container from the
     * screen-derived width down to 60dp with a property animator.
     */
    private void fold() {
        btnClose.setVisibility(VISIBLE);
        btnCapture.setVisibility(VISIBLE);
        btnRetry.setVisibility(GONE);
        btnEdit.setVisibility(GONE);
        btnOk.setVisibility(GONE);
        int captureRetryLayoutWidth = DensityUtil.getScreenWidth(getContext()) -
                (DensityUtil.getScreenWidth(getContext()) - DensityUtil.dip2px(getContext(), 180)) / 4 * 2;
        ValueAnimator widthAnimator = ValueAnimator.ofInt(captureRetryLayoutWidth, CameraUtils.dp2px(getContext(), 60));
        widthAnimator.setInterpolator(new LinearInterpolator());
        widthAnimator.setDuration(200);
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                FrameLayout.LayoutParams params;
                params = (LayoutParams) btnRetry.getLayoutParams();
                params.gravity = Gravity.CENTER_VERTICAL | Gravity.START;

                params = (LayoutParams) btnOk.getLayoutParams();
                params.gravity = Gravity.CENTER_VERTICAL | Gravity.END;

                //调节重拍编辑确定按钮之间的间距
                params = (LayoutParams) captureRetryLayout.getLayoutParams();
                params.width = value;
                captureRetryLayout.requestLayout();
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(widthAnimator);
        animatorSet.start();
        captureRetryLayout.requestLayout();
        // The same fade-out instance is started on all three expanded buttons, which are already
        // set to GONE above.
        btnEdit.startAnimation(visibleToGoneAnimation);
        btnOk.startAnimation(visibleToGoneAnimation);
        btnRetry.startAnimation(visibleToGoneAnimation);
        btnClose.startAnimation(goneToVisibleAnimation);
        btnCapture.setAnimation(goneToVisibleAnimation);
    }

    private void initListener() {
        btnCapture.setOnClickListener(this);
        btnRetry.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        btnEdit.setOnClickListener(this);
        btnOk.setOnClickListener(this);
    }

    private void initView() {
        // A clickable view consumes touches, so taps on empty areas of the bar do not reach views
        // beneath it.
        setClickable(true);
        // attachToRoot is true, so the inflated views become children of this FrameLayout and
        // findViewById can locate them below.
        LayoutInflater.from(getContext()).inflate(R.layout.camera_capture_layout, this, true);
        captureRetryLayout = findViewById(R.id.camera_capture_edit_retry_layout);
        btnCapture = (ImageView) findViewById(R.id.camera_capture);
        btnClose = (ImageView) findViewById(R.id.camera_close);
        btnRetry = (ImageView) findViewById(R.id.camera_retry);
        btnEdit = (ImageView) findViewById(R.id.camera_edit);
        btnOk = (ImageView) findViewById(R.id.camera_ok);
    }

    /**
     * Dispatches by view id to the matching callback; any id not listed is ignored.
     */
    @Override
    public void onClick(final View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The early return also calls onClickEventExit, so every enter call is matched by an exit.
        if (mClickListener == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        switch (v.getId()) {
            case R.id.camera_close:
                mClickListener.onCloseClick();
                break;
            case R.id.camera_capture:
                mClickListener.onCaptureClick();
                break;
            case R.id.camera_retry:
                mClickListener.onRetryClick();
                break;
            case R.id.camera_edit:
                mClickListener.onEditClick();
                break;
            case R.id.camera_ok:
                mClickListener.onOkClick();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
