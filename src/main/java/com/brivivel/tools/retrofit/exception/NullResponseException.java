/*
 * Checked throwable carrying an integer code with the usual message and cause.
 */
package com.brivivel.tools.retrofit.exception;

public class NullResponseException extends Throwable{
   /**
    * The no-argument and message-only constructors leave this at 0.
    */
   private  int code;
    public NullResponseException() {
    }

    public NullResponseException(int code) {
        super("数据为空");
        this.code=code;
    }

    public NullResponseException(String message) {
        super(message);
    }

    public NullResponseException(Throwable cause,int code) {
        super(cause);
        this.code=code;
    }

    public NullResponseException(String message, Throwable cause,int code) {
        super(message, cause);
        this.code=code;
    }

}
