/* Stand-in for the video vendor SDK's MatrixManager: keeps a view's zoom and pan and gives them as a 4x4 GL matrix. */
package com.syrovan.yunding.model;

public class MatrixManager {
    private final int width;
    private final int height;
    private float scale;
    private float tx;
    private float ty;

    public MatrixManager(int width, int height) {
        this.width = width;
        this.height = height;
        reset();
    }

    public void reset() {
        scale = 1;
        tx = 0;
        ty = 0;
    }

    /** Scales by sx around the point (px, py) in view pixels; the picture keeps its aspect, so sy is not used. */
    public void scale(float sx, float sy, float px, float py) {
        scale *= sx;
        tx = sx * (tx - px) + px;
        ty = sx * (ty - py) + py;
    }

    public void translate(float dx, float dy) {
        tx += dx;
        ty += dy;
    }

    public boolean isZoomed() {
        return scale > 1;
    }

    /** Column-major, in GL's -1..1 coordinates (y up). */
    public float[] getTransformMatrix() {
        float[] m = new float[16];
        m[0] = scale;
        m[5] = scale;
        m[10] = 1;
        m[15] = 1;
        m[12] = scale - 1 + 2 * tx / width;
        m[13] = 1 - scale - 2 * ty / height;
        return m;
    }
}
