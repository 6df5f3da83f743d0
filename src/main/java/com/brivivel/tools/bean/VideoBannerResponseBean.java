/*
 * Serializable item with a type, an int resource value, an intent URL and a title. Each
 * constructor sets only part of these and leaves the rest at 0 or null. title is set only through
 * setTitle.
 */
package com.brivivel.tools.bean;

import java.io.Serializable;

public class VideoBannerResponseBean implements Serializable {
    private int type;
    private int resInt;
    private String intentUrl;
    private String title;

    /**
     * Sets only intentUrl, so type and resInt stay 0.
     */
    public VideoBannerResponseBean(String intentUrl) {
        this.intentUrl = intentUrl;
    }

    public String getIntentUrl() {
        return intentUrl;
    }

    public int getResInt() {
        return resInt;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setIntentUrl(String intentUrl) {
        this.intentUrl = intentUrl;
    }

    public void setResInt(int resInt) {
        this.resInt = resInt;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Arguments run resInt then type. Both are plain ints, so passing them swapped still compiles.
     */
    public VideoBannerResponseBean(int resInt, int type) {
        this.resInt = resInt;
        this.type = type;
    }

    /**
     * Sets only resInt, so type stays 0 and the strings stay null.
     */
    public VideoBannerResponseBean(int resInt) {
        this.resInt = resInt;
    }
}
