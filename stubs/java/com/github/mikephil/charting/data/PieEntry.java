/* Stand-in for MPAndroidChart's PieEntry: a slice value (its y); x stays 0, a slice's index is its place in the list. */
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    public PieEntry(float value) {
        super(0f, value);
    }

    public PieEntry(float value, Object data) {
        super(0f, value, data);
    }

    public float getValue() {
        return getY();
    }
}
