/*
 * Picture entry that adds one int field, resInt, to PasterSelecterBaseResponseBean, with a plain
 * getter and setter.
 */
package com.android.mvideo.tools.bean;

/**
 * 图片
 */
public class PictureResponseBean extends PasterSelecterBaseResponseBean{
    private int resInt;

    public int getResInt() {
        return resInt;
    }

    public void setResInt(int resInt) {
        this.resInt = resInt;
    }
}
