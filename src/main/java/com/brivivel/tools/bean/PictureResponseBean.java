/*
 * Adds an int resInt to PasterSelecterBaseResponseBean; it is 0 until set through setResInt.
 */
package com.brivivel.tools.bean;

public class PictureResponseBean extends PasterSelecterBaseResponseBean {
    private int resInt;

    public int getResInt() {
        return resInt;
    }

    public void setResInt(int resInt) {
        this.resInt = resInt;
    }
}
