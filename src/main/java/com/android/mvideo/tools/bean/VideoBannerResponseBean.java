/*
 * Serializable banner entry with a link string, an int resInt, a title and an int type, so it can
 * be passed in an Intent or Bundle.
 */
package com.android.mvideo.tools.bean;

import java.io.Serializable;

/**
 * Banner对象
 */
public class VideoBannerResponseBean implements Serializable {
    private String intentUrl;
    private int resInt;
    private String title;
    private int type;

    /**
     * Each of the three constructors fills a different subset: this one sets only intentUrl,
     * leaving resInt and type at 0 and title null. No constructor sets title; only setTitle
     * assigns it.
     */
    public VideoBannerResponseBean(
            String intentUrl
    ) {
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

    public VideoBannerResponseBean(int resInt, int type) {
        this.resInt = resInt;
        this.type = type;
    }

    public VideoBannerResponseBean(int resInt) {
        this.resInt = resInt;
    }



}
