/*
 * Callback that reports a capture as a single long time value.
 */
package com.soldanix.sdk.inspection.callback;

public interface ICaptureCallBack {
    void captureTime(long time);
}
