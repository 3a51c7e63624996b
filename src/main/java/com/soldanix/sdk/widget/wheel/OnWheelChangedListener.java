package com.soldanix.sdk.widget.wheel;

/**
 * 滚轮当前项改变的监听
 */
public interface OnWheelChangedListener {

    /** 当前项由 oldValue 变为 newValue 后调用，此时 wheel 的当前项已是 newValue */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
