/*
 * Throwable that carries an integer code beside its message and optional cause; the errorCode-only
 * constructor supplies a fixed message.
 */
package com.android.mvideo.tools.retrofit.exception;

public class NullResponseException extends Throwable {
    /**
     * Stays 0 when built with no arguments or with only a message.
     */
    private int code;

    public NullResponseException() {
    }

    public NullResponseException(int errorCode) {
        super("数据为空");
        this.code = errorCode;
    }

    public NullResponseException(String message) {
        super(message);
    }

    public NullResponseException(Throwable cause, int errorCode) {
        super(cause);
        this.code = errorCode;
    }

    public NullResponseException(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.code = errorCode;
    }
}
