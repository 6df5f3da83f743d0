package com.brivivel.tools.retrofit.exception;

/**
 * The error a request observer reports instead of the original one when there is no network
 * (LocalObserverO), with its code.
 */
public class NoNetWorkException extends Throwable {
    private final int code;

    public NoNetWorkException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
