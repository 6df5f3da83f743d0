package com.brivivel.tools.bean;

/**
 * One entry of a Kuaishou page's mainMvUrls list: a URL of the video.
 */
public class KsMainMvUrl {
    private String cdn;
    private String url;

    public String getCdn() {
        return cdn;
    }

    public String getUrl() {
        return url;
    }
}
