package com.brivivel.tools.mvp.rxjava.response;

import java.io.Serializable;

/**
 * Plain holder for msg, result and status. Unset fields stay null, and status stays 0.
 */
public class LocalResponse<T> implements Serializable {
    private String msg;

    private T result;

    private int status;


    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
