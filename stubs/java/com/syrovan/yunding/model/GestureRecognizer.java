/* Stand-in for the video vendor SDK's GestureRecognizer: turns touches into taps, double taps, scrolls, flings and pinches with Android's own detectors. */
package com.syrovan.yunding.model;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class GestureRecognizer {
    private final GestureDetector gestures;
    private final ScaleGestureDetector scales;

    public GestureRecognizer(Context ctx, final Listener l) {
        gestures = new GestureDetector(ctx, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return l.onSingleTapUp(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return l.onDoubleTap(e.getX(), e.getY());
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                return l.onScroll(dx, dy, e2.getX(), e2.getY());
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vX, float vY) {
                return l.onFling(e1, e2, vX, vY);
            }
        });
        scales = new ScaleGestureDetector(ctx, new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                return l.onScale(d.getFocusX(), d.getFocusY(), d.getScaleFactor());
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector d) {
                return l.onScaleBegin(d.getFocusX(), d.getFocusY());
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector d) {
                l.onScaleEnd();
            }
        });
    }

    public boolean onTouchEvent(MotionEvent e) {
        scales.onTouchEvent(e);
        return scales.isInProgress() || gestures.onTouchEvent(e);
    }

    public interface Listener {
        boolean onSingleTapUp(MotionEvent e);

        boolean onDoubleTap(float focusX, float focusY);

        boolean onScroll(float dx, float dy, float focusX, float focusY);

        boolean onFling(MotionEvent e1, MotionEvent e2, float vX, float vY);

        boolean onScale(float focusX, float focusY, float factor);

        void onScaleEnd();

        boolean onScaleBegin(float focusX, float focusY);
    }
}
