/*
 * Shows video in an OpenGL ES 2.0 surface, lets the user zoom and pan it with gestures, and maps
 * single taps to pan-tilt directions. On construction a handle from HMSimulator.create is stored,
 * and the PlayRenderer forwards the GL lifecycle to the gl* methods at the end of the class.
 * Gesture callbacks from GestureRecognizer update a MatrixManager built for each surface size. Its
 * own zoom state decides whether scrolling pans and whether flings reach the EventListener. A
 * placeholder ImageView given through setFrandImage is hidden once the first frame has been
 * handled.
 */
package com.syrovan.yunding.wegit;

import android.content.Context;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;

import com.syrovan.api.HMSimulator;
import com.syrovan.yunding.model.GestureRecognizer;
import com.syrovan.yunding.model.MatrixManager;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class VideoRenderView extends GLSurfaceView  implements GestureRecognizer.Listener
{


    /**
     * Codes sent to EventListener.onPtz by getPtzDirection: CENTER for the middle cell of a 3x3
     * grid, UP, DOWN, LEFT and RIGHT for the edge-centre cells, NONE for the four corners.
     */
    public static final int PTZ_MOVE_CENTER = 0;
    public static final int PTZ_MOVE_UP = 1;
    public static final int PTZ_MOVE_DOWN = 2;
    public static final int PTZ_MOVE_LEFT = 3;
    public static final int PTZ_MOVE_RIGHT = 4;
    public static final int PTZ_MOVE_NONE = 5;

    private GestureRecognizer mGestureRecognizer;
    /**
     * Holds the value from create(), set once in init and exposed through getNativeVideoRender.
     */
    private long nativeVideoRender = 0;
    private boolean isTransformMode= true;
    private EventListener mEventListener;
    private ImageView imageView;
    private PlayRenderer playRenderer = null;
    /**
     * Starts true and is set true again by setFrandImage, so the next onDrawFrame clears the
     * surface and hides the placeholder instead of rendering.
     */
    private boolean isFirstIn = true;
    private MatrixManager mMatrixManager=null;

    public VideoRenderView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public VideoRenderView(Context context)
    {
        this(context, null);
    }


    private void init()
    {
        // Taken before setRenderer starts the GL thread, so the handle already exists when any
        // renderer callback runs.
        nativeVideoRender = create();

        setEGLContextClientVersion(2);

        playRenderer = new PlayRenderer();
        // No render mode is set, so the GLSurfaceView default of continuous rendering keeps
        // calling onDrawFrame.
        setRenderer(playRenderer);

        mGestureRecognizer =  new GestureRecognizer(getContext(), this);
    }

    @Override
    protected void finalize()  throws Throwable
    {
        dispose();
        super.finalize();
    }

    public long getNativeVideoRender(){

        return nativeVideoRender;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While zoomed, the parent is told not to intercept, so drags pan the video; doing it
        // before dispatch makes it apply from the down event on.
        if (mMatrixManager!=null && mMatrixManager.isZoomed()){
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e)
    {
        if (mMatrixManager!=null && mMatrixManager.isZoomed()){
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        mGestureRecognizer.onTouchEvent(e);


        // Always returns true so the rest of the gesture keeps arriving here.
        return true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        super.surfaceDestroyed(holder);

        gLUninit();
    }



    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        performClick();
        if (mEventListener != null) {
            mEventListener.onSingleTapUp(this,e);
            // The tap position is classified into the 3x3 grid and its PTZ code sent, whether or
            // not the view is zoomed.
            mEventListener.onPtz (getPtzDirection((int)e.getX(),(int)e.getY()));
        }
        return false;
    }


    @Override
    public boolean onDoubleTap(float focusX, float focusY) {
        if (mMatrixManager == null || !isTransformMode) {
            return false;
        }
        // Zoom state comes from MatrixManager, so after a pinch a double tap resets; otherwise it
        // zooms 2x about the tapped point.
        if (mMatrixManager.isZoomed()) {
            //zoom out
            mMatrixManager.reset();
        } else {
            //zoom in
            mMatrixManager.reset();
            mMatrixManager.scale(2, 2, focusX, focusY);
        }
        setGLTransformMatrix();

        return true;
    }

    @Override
    public boolean onScroll(float dx, float dy, float focusX, float focusY) {
        if (mMatrixManager == null || !isTransformMode) {
            return false;
        }
        if (!mMatrixManager.isZoomed()) {
            Log.d("onScroll", " no scale，so you cannot scroll……");
            return false;
        }
        // Deltas are negated so the content follows the finger.
        mMatrixManager.translate(-dx, -dy);
        setGLTransformMatrix();
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2,
                           float vX, float vY) {
        // Unlike onScroll, this ignores isTransformMode; with no manager yet, flings always reach
        // the listener.
        if (mMatrixManager != null && mMatrixManager.isZoomed()){
            Log.d("OnFling", "zoomed,so you cannot on fling……");
            return false;
        }
        if (mEventListener != null)
            mEventListener.onFling(this,e1, e2, vX, vY);
        return true;
    }


    @Override
    public boolean onScale(float focusX, float focusY, float factor) {

        if (mMatrixManager == null || !isTransformMode) {
            return false;
        }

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

        gLResizeMaritx(mMatrixManager.getTransformMatrix());
        requestRender();
    }

    class PlayRenderer implements Renderer
    {
        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height)
        {
            // Runs before the new manager is created, so it acts on the previous one; on the first
            // surface change mMatrixManager is still null and it returns at once.
            VideoRenderView.this.resetGLTransformMatrix();
            gLResize(width,height);
            if ( isTransformMode ) {
                mMatrixManager = new MatrixManager(width, height);
            }

            // Puts this surface in the media-overlay layer, above ordinary SurfaceViews in the
            // window but still behind the window itself.
            VideoRenderView.this.setZOrderMediaOverlay(true);
        }

        @Override
        public void onDrawFrame(GL10 gl)
        {
            /** On the first frame skip native rendering and
             * hide the placeholder image view; afterwards call
             * the native method gLRender()
             */
            if (isFirstIn){

                isFirstIn = false;

                // The first frame is left cleared rather than showing native output.
                gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
                gl.glClear(GL10.GL_DEPTH_BUFFER_BIT);

                //remove image with out bg
                new Handler(getContext().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (imageView != null) {
                            imageView.setVisibility(View.GONE);
                        }
                    }
                });
                return;
            }

            gLRender();
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config)
        {
            gLInit();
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

    public void resetGLTransformMatrix() {
        if (mMatrixManager == null || !isTransformMode) {
            return ;
        }
        // The matrix is pushed even when nothing was reset, so native code always receives the
        // current transform.
        if (mMatrixManager.isZoomed()){
            mMatrixManager.reset();
        }
        setGLTransformMatrix();
    }

    public void setFrandImage(ImageView imageView)
    {
        isFirstIn = true;
        this.imageView = imageView;
    }
    /**
     * For a 900x600 view the cells split at x=300,600 and y=200,400; Rect.contains includes the
     * left and top edges but not the right and bottom ones, so (300,200) is CENTER, (450,100) is
     * UP and the corner point (100,100) is NONE.
     */
    private int getPtzDirection(int x,int y) {
        int w = getWidth();
        int h = getHeight();
        final Rect centerRect =  new Rect(1*w/3, 1*h/3, 2*w/3, 2*h/3);
        final Rect upRect =  new Rect(1*w/3, 0, 2*w/3, 1*h/3);
        final Rect downRect =  new Rect(1*w/3, 2*h/3, 2*w/3, h);
        final Rect leftRect =  new Rect(0, 1*h/3, 1*w/3, 2*h/3);
        final Rect rightRect =  new Rect(2*w/3, 1*h/3, w, 2*h/3);


        if (centerRect.contains(x,y)) {
            return  PTZ_MOVE_CENTER;
        }
        else if (upRect.contains(x,y)) {
            return PTZ_MOVE_UP;
        } else if (downRect.contains(x,y)) {
            return  PTZ_MOVE_DOWN;
        }else if (leftRect.contains(x,y)) {
            return PTZ_MOVE_LEFT;
        } else if (rightRect.contains(x,y)) {
            return  PTZ_MOVE_RIGHT;
        }else {
            return  PTZ_MOVE_NONE;
        }
    }

    public static interface EventListener {

        /**
         * called when a fling occurred while not zoomed
         *
         * @param gestureRenderView
         * @param e1
         * @param e2
         * @param velocityX
         * @param velocityY
         */
        boolean onFling(VideoRenderView gestureRenderView,MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

        /**
         * called when a single tap occurred
         *
         * @param gestureRenderView
         * @param event
         */
        boolean onSingleTapUp(VideoRenderView gestureRenderView,MotionEvent event);

        /**
         * Receives one PTZ_MOVE_* code for each single tap.
         */
        void onPtz(int event);
    }

    /**
     * Called once from init; its result is kept in nativeVideoRender.
     */
    public long create() { return HMSimulator.create(); }
    public void dispose() { }
    public void gLInit() { }
    public void gLResize(int width, int height) { }

    public void gLRender() { }

    public void gLUninit() { }
    public void gLResizeMaritx(float []matrixf) { }


}
