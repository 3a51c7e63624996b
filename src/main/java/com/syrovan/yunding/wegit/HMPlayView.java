/*
 * Shows video drawn by native code in an OpenGL ES 2.0 surface and lets the user zoom and pan it
 * with touch gestures. init wires a PlayRenderer whose lifecycle callbacks forward surface
 * creation, resizing, drawing and teardown to HMJniInterface. It also registers a native render
 * callback, so frames are drawn only when requested. Touches go to a GestureRecognizer, which
 * calls the Listener methods here; they update a MatrixManager built for each surface size and
 * push its matrix to native code through setGLTransformMatrix. Taps, and flings while not zoomed,
 * are passed on to an optional EventListener.
 */
package com.syrovan.yunding.wegit;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.syrovan.api.HMCallback;
import com.syrovan.api.HMJniInterface;
import com.syrovan.yunding.model.GestureRecognizer;
import com.syrovan.yunding.model.MatrixManager;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class HMPlayView extends GLSurfaceView  implements GestureRecognizer.Listener
{
    private GestureRecognizer mGestureRecognizer;
    /**
     * When false, double tap, scroll and pinch are ignored; the GL thread also reads it in
     * onSurfaceChanged to decide whether a MatrixManager is built.
     */
    private boolean isTransformMode= true;
    private EventListener mEventListener;
    private PlayRenderer playRenderer = null;
    private boolean isFirstIn = true;
    /**
     * Null until the first onSurfaceChanged; the zoom and pan handlers check for null, so such
     * gestures are ignored before the surface has a size.
     */
    private MatrixManager mMatrixManager=null;

    public HMPlayView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public HMPlayView(Context context)
    {
        this(context, null);
    }


    private void init()
    {
        setEGLContextClientVersion(2);

        playRenderer = new PlayRenderer();
        setRenderer(playRenderer);
//         Render the view only when there is a change in the drawing data
        setRenderMode(RENDERMODE_WHEN_DIRTY);
        // Native code fires this callback when it has a frame; requestRender is needed because the
        // WHEN_DIRTY mode above never draws on its own.
        HMJniInterface jni = new HMJniInterface();
        jni.setRenderCallback(new HMCallback.RenderCallback()
        {
            @Override
            public void onRequest() {
                requestRender();
            }
        });
        mGestureRecognizer =  new GestureRecognizer(getContext(), this);
    }
    @Override
    public boolean onTouchEvent(MotionEvent e)
    {
        mGestureRecognizer.onTouchEvent(e);
        // Always consumes the event, so later moves and the up of the same gesture keep arriving
        // at this view.
        return true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        super.surfaceDestroyed(holder);

        HMJniInterface jni = new HMJniInterface();
        jni.gLUninit();
    }


    @Override
    public boolean onSingleTapUp(MotionEvent e) {

        // performClick lets any click listener and accessibility services see the tap; the false
        // result marks the gesture as not consumed.
        performClick();
        if (mEventListener != null)
            mEventListener.onSingleTapUp(e);
        return false;
    }

    /**
     * if double tap ,zoom
     */
    boolean zoomed = false;

    /**
     * Toggles between the identity transform and a 2x zoom about the tap, e.g. a first double tap
     * at (100,50) scales by 2 around that point and the next one resets; the zoomed flag flips in
     * both branches.
     */
    @Override
    public boolean onDoubleTap(float focusX, float focusY) {
        if (mMatrixManager == null || !isTransformMode) {
            return false;
        }
        if (zoomed) {
            //zoom out
            mMatrixManager.reset();
        } else {
            //zoom in
            mMatrixManager.reset();
            mMatrixManager.scale(2, 2, focusX, focusY);
        }

        zoomed = !zoomed;
        setGLTransformMatrix();

        return true;
    }

    @Override
    public boolean onScroll(float dx, float dy, float focusX, float focusY) {
        if (mMatrixManager == null || !isTransformMode) {
            return false;
        }
        // Panning is only allowed after a zoom; the deltas are negated so the content follows the
        // finger.
        if (!zoomed) {
            Log.d("onScroll", " no scale，so you cannot scroll……");
            return false;
        }
        zoomed = true;
        mMatrixManager.translate(-dx, -dy);
        setGLTransformMatrix();
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2,
                           float vX, float vY) {
        // Only at the default scale are swipes passed to the listener, so while zoomed a fast drag
        // cannot trigger it.
        if (zoomed){
            Log.d("OnFling", "zoomed,so you cannot on fling……");
            return false;
        }

        if (mEventListener != null)
            mEventListener.onFling(e1, e2, vX, vY);
        return true;
    }


    @Override
    public boolean onScale(float focusX, float focusY, float factor) {

        if (mMatrixManager == null || !isTransformMode) {
            return false;
        }
        // Any pinch marks the view zoomed, even one that shrinks the image, so the next double tap
        // resets instead of zooming in.
        zoomed = true;
        mMatrixManager.scale(factor, factor, focusX, focusY);
        setGLTransformMatrix();
        return true;
    }
    @Override
    public void onScaleEnd() {

    }

    @Override
    public boolean onScaleBegin(float focusX, float focusY) {

        return true;
    }

    private void  setGLTransformMatrix(){

        HMJniInterface jni = new HMJniInterface();

        // Callers must ensure mMatrixManager is non-null; every caller here reaches this only
        // after that check or right after creating it.
        jni.gLResizeMaritx(mMatrixManager.getTransformMatrix());
        requestRender();
    }

    class PlayRenderer implements Renderer
    {
        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height)
        {
            HMJniInterface jni = new HMJniInterface();
            jni.gLResize(width, height);
            if ( isTransformMode ) {
                // A new manager for the new size drops any earlier zoom, and zoomed is cleared
                // with it so the flag and the matrix stay in step.
                mMatrixManager = new MatrixManager(width, height);
                zoomed = false;
                setGLTransformMatrix();
            }
        }

        @Override
        public void onDrawFrame(GL10 gl)
        {
            // skip the first frame
            if (isFirstIn){

                isFirstIn = false;
                return;
            }

            HMJniInterface jni = new HMJniInterface();
            jni.gLRender();
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config)
        {
            HMJniInterface jni = new HMJniInterface();
            jni.gLInit();
        }
    }


    public boolean isTransformMode() {
        return isTransformMode;
    }



    public void setTransformMode(boolean isTransformMode) {
        this.isTransformMode = isTransformMode;
    }


    public EventListener getEventListener() {
        return mEventListener;
    }

    public void setEventListener(EventListener mEventListener) {
        this.mEventListener = mEventListener;
    }

    public static interface EventListener {

        /**
         * called when a fling occurred while not zoomed
         *
         * @param e1
         * @param e2
         * @param velocityX
         * @param velocityY
         */
        boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

        /**
         * called when a single tap occurred
         *
         * @param event
         */
        boolean onSingleTapUp(MotionEvent event);

    }


}
