package com.brivivel.tools.bean;

/**
 * One notice line: its title, and what a click opens (type APPLETS or DOWNLOAD_APP, url, extras).
 */
public class NoticeItemInfo {
    private String title;
    private String url;
    private String type;
    private String extras;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }
}
