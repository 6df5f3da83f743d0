/*
 * Serializable reply holding a payload of type T, an integer error code and a message, each read
 * and written only through plain getters and setters.
 */
package com.android.mvideo.tools.mvp.rxjava.response;

import java.io.Serializable;

public class UpdateResponse<T> implements Serializable {
    private T data;
    private int errorcode;
    private String msg;

    public T getData() {
        return data;
    }

    public int getErrorcode() {
        return errorcode;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setErrorcode(int errorcode) {
        this.errorcode = errorcode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
