package com.brivivel.tools.bean;

/**
 * One notice: its title, and what a tap opens. type is "APPLETS" (a WeChat mini program: url is
 * its id, extras the page path) or "DOWNLOAD_APP" (url is an APK, saved as extras + ".apk").
 */
public final class NoticeItemInfo {
    private String title;
    private String url;
    private String type;
    private String extras;

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getExtras() {
        return this.extras;
    }

    public final void setExtras(String extras) {
        this.extras = extras;
    }
}
