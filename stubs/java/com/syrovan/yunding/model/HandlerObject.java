/* Stand-in for the video vendor SDK's model HandlerObject: the work-thread helper with the Context its subclasses set. */
package com.syrovan.yunding.model;

import android.content.Context;

public class HandlerObject extends com.syrovan.yunding.HandlerObject {
    protected transient Context ctx;

    public Object postRunOnWorkThread(MyRunnable run) {
        return postRunOnWorkThread(ctx, run);
    }
}
