/* Stand-in for the video vendor SDK's HMCallback: the callback interfaces the JNI layer takes. */
package com.syrovan.api;

public interface HMCallback {

    /** Asks the view to draw the next frame. */
    interface RenderCallback {
        void onRequest();
    }

    interface AlarmCallback {
    }
}
