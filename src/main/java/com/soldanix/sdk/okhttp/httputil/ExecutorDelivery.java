/*
 * Moves IDataCallBack results onto the thread of the given Handler: each post wraps the call in a
 * Runnable queued to that Handler, so callbacks run later and in the order they were posted.
 */
package com.soldanix.sdk.okhttp.httputil;

import android.os.Handler;

import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;

/**
 * 把数据回调转到 Handler 所在线程(一般是主线程)执行
 */
public class ExecutorDelivery {

    private final Handler mHandler;

    public ExecutorDelivery(Handler handler) {
        mHandler = handler;
    }

    public <T> void postSuccess(final IDataCallBack<T> callBack, final T t) {
        // A null callback is dropped without posting anything.
        if (callBack == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(t);
            }
        });
    }

    public <T> void postError(final int code, final String msg, final IDataCallBack<T> callBack) {
        if (callBack == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(code, msg);
            }
        });
    }
}
