/*
 * Plain holder for one parsed share link. It has a getter and a setter for every field and no
 * checks, so any field may be null and callers must test what they read. The three flags are kept
 * apart from the URLs.
 */
package com.brivivel.tools.bean;

/**
 * What a share link was parsed into: the video (mp4Url), music (mp3Url) and pictures it holds,
 * its cover, title, description, type and platform ("from"); msg is set when parsing failed.
 */
public class ExtractResourceInfo {
    private String mp4Url;
    private String mp3Url;
    /**
     * The array is stored and returned as it was passed, with no copy, so a change a caller makes
     * to it shows through here.
     */
    private String[] images;
    private String cover;
    private String title;
    private String desc;
    private String type;
    private String from;
    private String msg;
    /**
     * The mp4, mp3 and img flags start false and are set separately from mp4Url, mp3Url and
     * images. Nothing here keeps a flag and its data in step, so whoever fills the object sets
     * both. A true flag with a null URL is possible if only the flag is set.
     */
    private boolean mp4;
    private boolean mp3;
    private boolean img;

    public String getMp4Url() {
        return mp4Url;
    }

    public void setMp4Url(String mp4Url) {
        this.mp4Url = mp4Url;
    }

    public String getMp3Url() {
        return mp3Url;
    }

    public void setMp3Url(String mp3Url) {
        this.mp3Url = mp3Url;
    }

    public String[] getImages() {
        return images;
    }

    public void setImages(String[] images) {
        this.images = images;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isMp4() {
        return mp4;
    }

    public void setMp4(boolean mp4) {
        this.mp4 = mp4;
    }

    public boolean isMp3() {
        return mp3;
    }

    public void setMp3(boolean mp3) {
        this.mp3 = mp3;
    }

    public boolean isImg() {
        return img;
    }

    public void setImg(boolean img) {
        this.img = img;
    }
}
