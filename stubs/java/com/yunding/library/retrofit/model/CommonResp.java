/* Stand-in for the Yunding cloud client's CommonResp: the answer envelope; only its data is read. */
package com.yunding.library.retrofit.model;

public class CommonResp<T> {
    private final T data;

    public CommonResp(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
