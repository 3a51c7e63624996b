/*
 * Callback that delivers the int result of setting the video quality.
 */
package com.soldanix.sdk.inspection.callback;

public interface ISetQualityCallBack {
    void setQualityResult(int result);
}
