// Stand-in for Chaquopy (not served here): a Python exception raised into Java; the message holds
// the Python traceback.
package com.chaquo.python;

public class PyException extends RuntimeException {
    public PyException(String message) {
        super(message);
    }
}
