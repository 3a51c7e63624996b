/*
 * Callback that delivers an int model value from a console control operation.
 */
package com.soldanix.sdk.inspection.callback;

public interface IConsoleControlCallBack {
    void onControlResult(int model);
}
