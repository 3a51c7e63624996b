/*
 * Callback that delivers the result of a login attempt as a single int code.
 */
package com.soldanix.sdk.inspection.callback;

public interface ILoginResultCallBack {
    void onLoginResult(int result);
}
