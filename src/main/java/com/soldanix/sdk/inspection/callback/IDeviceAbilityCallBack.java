/*
 * Callback that hands back one boolean saying whether the device ability is supported.
 */
package com.soldanix.sdk.inspection.callback;

public interface IDeviceAbilityCallBack {
    void onDeviceAbility(boolean isSupport);
}
