/*
 * Shows two red dots joined by a line, over two dashed outlines drawn from point lists for a start
 * region and an end region. initRange supplies the regions and picks a mode, and initCircles
 * places the dots. onDraw copies a dragged circle's center into the drawn endpoint only while that
 * center lies inside its region. While isMoreSaid is false, x is pinned near each region's first
 * point and only y follows the finger. onTouchEvent binds pointer ids to circles hit near the
 * drawn endpoints, and getCircleXY reports the endpoints back.
 */
package com.soldanix.zky.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.soldanix.sdk.model.resp.RespCountLineConfig;
import com.soldanix.zky.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Lets the user drag two circles, joined by a line, inside two outlined regions.
 */
@NBSInstrumented
public class CirclesDrawingLineView3 extends View {

    private final static String TAG = "CirclesDrawingView";

    private final static int RADIUS = 20;
    private final static int CIRCLES_LIMIT = 3;
    private final static int RADIUS_LIMIT = 100;
    /**
     * Added to RADIUS when hit testing, so a touch counts if it falls within 60 px of an endpoint.
     */
    private static final int factor = 40; //触摸判定范围
    private static final int factor2 = 20;
    private Bitmap mBitmap = null;
    private Rect mMeasuredRect;
    private Paint mCirclePaint;
    private Paint rectPaint;
    private Paint linePaint;

    /**
     * Drawn endpoint positions. Only initCircles and onDraw update them, and hit testing measures
     * from them rather than from the circle centers.
     */
    private float x1,y1,x2,y2;
    /**
     * Touch-tracked positions that onTouchEvent moves freely, even outside the regions; onDraw
     * decides whether they reach the drawn endpoints.
     */
    private CircleArea circle1,circle2;
    private Lasso lasso;
    //定义图形大致区域范围
    private List<RespCountLineConfig.PointRange> startPoints=new ArrayList<>();
    private List<RespCountLineConfig.PointRange> endPoints=new ArrayList<>();
    public void initCircles(float x1t,float y1t,float x2t,float y2t){
        x1=x1t;y1=y1t;
        x2=x2t;y2=y2t;

        circle1 = new CircleArea(x1,y1, RADIUS);
        circle2 = new CircleArea(x2,y2, RADIUS);
        invalidate();
    }
    //初始化图形区域
    public void initRange(List<RespCountLineConfig.PointRange> startPointsMoreSaid,List<RespCountLineConfig.PointRange> endPointsMoreSaid){
        startPoints=startPointsMoreSaid;
        endPoints=endPointsMoreSaid;
        //两侧皆多言，或单侧多言
        if (startPointsMoreSaid.get(0).getX() != startPointsMoreSaid.get(1).getX())
            isMoreSaid=true;
    }

    /**
     * In pinned mode the endpoints sit 20 px inside the regions, and this undoes that offset. With
     * startPoints[0].x = 100, onDraw sets x1 = 120 and this returns 100. The values are those left
     * by the last onDraw.
     */
    public float[] getCircleXY(){
        if(isMoreSaid)
            return new float[]{x1,y1,x2,y2};
        else
            return new float[]{x1-20,y1,x2+20,y2};
    }
    private final Random mRadiusGenerator = new Random();

    public CirclesDrawingLineView3(Context context) {
        super(context);
        init(context);
    }

    public CirclesDrawingLineView3(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CirclesDrawingLineView3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private boolean isMoreSaid=false;
    private void init(Context context) {
        // The transparent drawable is stretched over the measured bounds in onDraw as the bottom
        // layer.
        mBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.transparent);
        mCirclePaint = new Paint();
        mCirclePaint.setColor(Color.RED);
        mCirclePaint.setStrokeWidth(40);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setAntiAlias(true);

        linePaint = new Paint();
        linePaint.setColor(Color.RED);
        linePaint.setStrokeWidth(5);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setAntiAlias(true);

        rectPaint = new Paint();
        rectPaint.setColor(Color.RED);
        rectPaint.setStrokeWidth(5);
        rectPaint.setStyle(Paint.Style.STROKE);
        // setAlpha comes after setColor because setColor replaces the alpha as well; 150 leaves
        // the outline translucent.
        rectPaint.setAlpha(150);
        // The intervals repeat as a 1 px dash, 2 px gap, 4 px dash and 8 px gap, and the pattern
        // starts 1 px in.
        DashPathEffect pathEffect2 = new DashPathEffect(
                new float[] { 1, 2, 4, 8 }, 1);
        rectPaint.setAntiAlias(true);
        rectPaint.setPathEffect(pathEffect2);
    }

    @Override
    public void onDraw(Canvas canvas) {

        //判定是最左边和最右侧的点 还是和中间点
       if(circle1==null)  return;
        // A circle's center is copied only while it is inside its region, so dragging it out
        // leaves the endpoint at its last inside position.
        if (isCirclInRect(circle1,startPoints)){
            x1=circle1.centerX;
            y1=circle1.centerY;
        }
        if (isCirclInRect(circle2,endPoints)){
            x2=circle2.centerX;
            y2=circle2.centerY;
        }
        // Pinned mode overwrites x after the copy, so only the dragged y survives.
        if (!isMoreSaid) {
            x1=startPoints.get(0).getX()+20;
            x2=endPoints.get(0).getX()-20;
        }

        // mMeasuredRect comes from onMeasure; a null source rect draws the whole bitmap scaled
        // into it.
        canvas.drawBitmap(mBitmap, null, mMeasuredRect, null);
        canvas.drawCircle(
                x1, y1, circle1.radius, mCirclePaint);
       canvas.drawCircle(
                x2, y2, circle2.radius, mCirclePaint);
        canvas.drawLine(x1,y1,x2,y2,linePaint);
        // Each region is outlined by joining its points in list order and closing back to the
        // first point. Both paths are rebuilt on every frame, and each list must be non-empty.
        Path startPath = new Path();
        RespCountLineConfig.PointRange startRange=startPoints.get(0);
        startPath.moveTo(startRange.getX(),startRange.getY());
        for (int i=1;i<startPoints.size();i++){
            RespCountLineConfig.PointRange range=startPoints.get(i);
            startPath.lineTo(range.getX(),range.getY());
        }
        startPath.close();
        canvas.drawPath(startPath,rectPaint);

        Path endPath = new Path();
        RespCountLineConfig.PointRange endRange=endPoints.get(0);
        endPath.moveTo(endRange.getX(),endRange.getY());
        for (int i=1;i<endPoints.size();i++){
            RespCountLineConfig.PointRange range=endPoints.get(i);
            endPath.lineTo(range.getX(),range.getY());
        }
        endPath.close();
        canvas.drawPath(endPath,rectPaint);

    }



    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // get pointer index from the event object
        final int actionIndex = ev.getActionIndex();
        final int action = ev.getActionMasked();

        boolean handle = false;
        switch (action) {
            // A new gesture drops earlier bindings, and the touched circle jumps to the finger. If
            // nothing is hit, handle stays false; unless the base view claims the event, the rest
            // of the gesture is then not delivered here.
            case MotionEvent.ACTION_DOWN: {
                // We have a new pointer. Lets add it to the list of pointers
                clearCirclePointer();
                final int x = (int) ev.getX(0);
                final int y = (int) ev.getY(0);
                CircleArea circleA = obtainTouchedCircle(x, y);
                if (circleA == null) {
                    break;
                }
                handle = true;
                circleA.centerX = x;
                circleA.centerY = y;
                mCirclePointer.put(ev.getPointerId(0), circleA);
                invalidate();
                break;
            }
            // A second finger can take the other circle, so both ends can be dragged at once.
            case MotionEvent.ACTION_POINTER_DOWN: {
                Log.w(TAG, "Pointer down");
                final int pointerId = ev.getPointerId(actionIndex);
                final int x = (int) ev.getX(actionIndex);
                final int y = (int) ev.getY(actionIndex);
                CircleArea circleA = obtainTouchedCircle(x, y);
                if (circleA == null) {
                    break;
                }
                handle = true;
                mCirclePointer.put(pointerId, circleA);
                circleA.centerX = x;
                circleA.centerY = y;
                invalidate();
                break;
            }
            // Moves every circle bound to a pointer in this event; pointers with no binding are
            // skipped.
            case MotionEvent.ACTION_MOVE: {
                handle = true;
                final int pointerCount = ev.getPointerCount();
                Log.w(TAG, "Move");
                for(int i=0; i<pointerCount; ++i) {
                    final int id = ev.getPointerId(i);
                    final int x = (int) ev.getX(i);
                    final int y = (int) ev.getY(i);
                    CircleArea circleA = mCirclePointer.get(id);
                    if (circleA != null) {
                        circleA.centerX = x;
                        circleA.centerY = y;
                    }
                }
                invalidate();
                break;
            }
            case MotionEvent.ACTION_UP: {
                handle = true;
                clearCirclePointer();
                invalidate();
                break;
            }
            // Cancel keeps the bindings until the next ACTION_DOWN clears them.
            case MotionEvent.ACTION_CANCEL:
                handle = true;
                break;
            // Releases only the lifted finger's circle and leaves the other bindings in place.
            case MotionEvent.ACTION_POINTER_UP: {
                handle = true;
                final int pointerId = ev.getPointerId(actionIndex);
                mCirclePointer.remove(pointerId);
                invalidate();
                break;
            }
        }
        return super.onTouchEvent(ev) || handle;
    }

    // the index of pointer is the identity of pointer.
    private SparseArray<CircleArea> mCirclePointer = new SparseArray<CircleArea>(CIRCLES_LIMIT);

    private void clearCirclePointer() {
        Log.w(TAG, "clearCirclePointer");
        mCirclePointer.clear();
    }

    private CircleArea obtainTouchedCircle(final int x, final int y) {
        return getTouchedCircle(x, y);
    }

    /**
     * Uses squared distances from the drawn endpoints. Radius 20 plus factor 40 gives 60, so a
     * touch 50 px away (2500 ≤ 3600) is a hit. circle2 is tested last, so it wins when both are in
     * range. Returns null before initCircles has run.
     */
    private CircleArea getTouchedCircle(final int xTouch, final int yTouch) {
        if(circle1==null||circle2==null)
            return null;
        CircleArea touched = null;
        if (  ((x1 - xTouch) * (x1 - xTouch) + (y1 - yTouch) * (y1 - yTouch) ) <=  ((circle1.radius + factor) * (circle1.radius + factor) ) )
            touched = circle1;
        if(  ((x2 - xTouch) * (x2 - xTouch) + (y2 - yTouch) * (y2 - yTouch) ) <=  ((circle2.radius + factor) * (circle2.radius + factor) )) {

            touched = circle2;
        }

        Log.i(TAG, "触摸对象：" + (touched != null ? touched.centerX : ""));
        return touched;
    }


    /**
     * Builds a new Lasso from the list on each call and keeps it in the lasso field. Polygon mode
     * tests the center against the whole polygon. Otherwise only y is checked, between the y
     * values of points 0 and 3 with x ignored, so the list needs at least four points.
     */
    public Boolean isCirclInRect(CircleArea circle, List<RespCountLineConfig.PointRange> res) {
        lasso = new Lasso(res);
        if(isMoreSaid){
            //判定四点构成的区域
            if (lasso.contains(circle.centerX,circle.centerY)) {
                return true;
            }
            else {
                return false;
            }
        }else {
            if (circle.centerY<=res.get(3).getY()&&circle.centerY>=res.get(0).getY())
                return true;
            else
                return false;
        }
    }
    /**
     * Runs the same test against a box given as left, top, right, bottom. Polygon mode checks both
     * axes, the other mode only y between res[1] and res[3]; a null circle counts as outside.
     */
    public Boolean isCirclInRect(CircleArea circle, float[] res) {
        if(circle==null)  return false;
        if(isMoreSaid){
            //判定四点构成的区域
            return circle.centerX >= res[0] && circle.centerX <= res[2] && circle.centerY <= res[3] && circle.centerY >= res[1];
        }else {
            if (circle.centerY<=res[3]&&circle.centerY>=res[1])
                return true;
            else
                return false;
        }
    }


    /**
     * Polygon held as parallel x and y arrays plus a vertex count.
     */
    public class Lasso {

        private float[] mPolyX;
        private float[] mPolyY;
        private int mPolySize;

        public Lasso(float[] polyX, float[] polyY, int polySize) {
            mPolyX = polyX;
            mPolyY = polyY;
            mPolySize = polySize;
        }

        public Lasso(List<RespCountLineConfig.PointRange> res) {
            mPolySize = res.size();
            mPolyX = new float[mPolySize];
            mPolyY = new float[mPolySize];

            for (int i = 0; i < mPolySize; i++) {
                mPolyX[i] = res.get(i).getX();
                mPolyY[i] = res.get(i).getY();
            }
            Log.d("lasso", "lasso size:" + mPolySize);

        }

        /**
         * Even-odd ray test. Each edge that straddles the horizontal line through y, and crosses
         * it left of x, flips c, so an odd count means inside. For square
         * (0,0),(10,0),(10,10),(0,10) and point (5,5), the left edge crosses at x 0 and gives
         * true, while the right edge crosses at 10, which is not left of 5. One end of each
         * straddle test is strict, so a shared vertex is not counted twice.
         */
        public boolean contains(float x, float y) {
            int i, j;
            boolean c = false;
            for (i = 0, j = mPolySize - 1; i < mPolySize; j = i++) {
                if ((((mPolyY[i] < y) && (mPolyY[j] >= y)) ||
                        ((mPolyY[j] < y) && (mPolyY[i] >= y))) &&
                        (mPolyX[i] + (y - mPolyY[i]) / (mPolyY[j] - mPolyY[i]) * (mPolyX[j] - mPolyX[i]) < x)
                        )

                    c = !c;
            }
            return c;
        }
    }

    /**
     * Holds the mutable center that the touch code moves; initCircles always sets the radius to
     * RADIUS.
     */
    private static class CircleArea {
        float centerX;
        float centerY;
        int radius;
        CircleArea(float x, float y, int r) {
            radius = r;
            centerX = x;
            centerY = y;
        }

        public String toString() {
            return "Circle[" + centerX + ", "
                    + centerY + ", " + radius + "]";
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Rebuilt on each measure pass, so the background bitmap follows the view's size.
        mMeasuredRect = new Rect(0, 0,getMeasuredWidth(),getMeasuredHeight());
    }
}
