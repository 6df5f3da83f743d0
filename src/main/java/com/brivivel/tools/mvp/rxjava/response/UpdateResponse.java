/*
 * A serializable holder for a data payload of type T, an int errorcode and a msg string, with a
 * plain getter and setter for each field.
 */
package com.brivivel.tools.mvp.rxjava.response;

import java.io.Serializable;

public class UpdateResponse<T> implements Serializable {
    /**
     * Java serialization of this object works only if the value held here is itself serializable
     * at runtime.
     */
    private T data;
    private int errorcode;
    private String msg;

    public T getData() {
        return this.data;
    }

    public int getErrorcode() {
        return this.errorcode;
    }

    public String getMsg() {
        return this.msg;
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
