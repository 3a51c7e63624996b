/*
 * Maps an HTTP status code to an Android string resource id: 400–499 gives the client-error
 * message, 500 and above gives the server-error message, and anything else gives a generic
 * exception message.
 */
package com.soldanix.sdk.exception;

import com.soldanix.sdk.R;

public enum HttpRequestError {

    CODE_4XX("4XX", R.string.error_client_exception),
    CODE_5XX("5XX", R.string.error_server_exception);

    private String statusCode;
    private Integer desc;

    HttpRequestError(String statusCode, Integer desc) {
        this.statusCode = statusCode;
        this.desc = desc;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public static Integer getDesc(int code) {

        if (code >= 400 && code < 500) {
            return CODE_4XX.desc;
        } else if (code >= 500) {
            return CODE_5XX.desc;
        } else {
            return R.string.exception;
        }

    }
}
