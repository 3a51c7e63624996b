/*
 * A checked exception carrying a numeric error code and a message string, both fixed at
 * construction. Neither is passed to Exception, so getMessage() returns null.
 */
package com.soldanix.sdk.exception;

public class OkHttpException extends Exception {


    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    /**
     * 错误码
     * 错误信息
     */
    private final  int mErrorCode;

    private final  String mErrorMessage;

    public OkHttpException(int mErrorCode, String mErrorMessage) {
        this.mErrorCode = mErrorCode;
        this.mErrorMessage = mErrorMessage;
    }
}
