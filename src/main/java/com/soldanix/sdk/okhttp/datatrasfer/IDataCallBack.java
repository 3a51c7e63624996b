/*
 * Result callback for a data request, giving either the parsed value or an error code with a
 * message.
 */
package com.soldanix.sdk.okhttp.datatrasfer;

/**
 * 数据回调
 */
public interface IDataCallBack<T> {

    void onSuccess(T t);

    void onError(int code, String msg);
}
