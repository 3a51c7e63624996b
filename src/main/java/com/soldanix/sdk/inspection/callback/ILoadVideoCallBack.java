/*
 * Callback that reports the loaded video's width and whether its frames are YUV.
 */
package com.soldanix.sdk.inspection.callback;

public interface ILoadVideoCallBack {
    void onLoadVideoResult(int width, boolean isYUV);
}
