/*
 * Callback that delivers an int state after a video speed change.
 */
package com.soldanix.sdk.inspection.callback;

public interface IVideoSpeedCallBack {
    void onVideoSpeedResult(int state);
}
