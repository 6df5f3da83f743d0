package com.brivivel.tools.bean;

/**
 * One slot of the side-by-side video screen: the picked video's path, null while the slot is empty.
 */
public class MultipleVideoInfo {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
