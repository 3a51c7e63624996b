/*
 * Subclasses HMPlayView without adding behavior, and each constructor only forwards its arguments
 * to the superclass.
 */
package com.soldanix.winnerydsdk;

import android.content.Context;
import android.util.AttributeSet;

import com.syrovan.yunding.wegit.HMPlayView;

public class YDReplayView extends HMPlayView {
    public YDReplayView(Context context) {
        super(context);
    }

    /**
     * Android's XML layout inflation calls this constructor, so it is required for use in layout
     * files.
     */
    public YDReplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
