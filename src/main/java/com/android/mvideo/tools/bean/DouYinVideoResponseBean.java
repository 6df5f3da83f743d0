/*
 * Gson model adding to VideoBaseResponseBean the awemeId, nickname, headImage and image strings, a
 * nested info share object, lists of urls and music urls, and a status flag.
 */
package com.android.mvideo.tools.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 抖音视频对象
 */
public class DouYinVideoResponseBean extends VideoBaseResponseBean {
    private String awemeId;
    private String headImage;
    private String image;
    private DouYinVideoInfoResponseBean info;
    /**
     * Only this field has an explicit key, music_urls; the others map by their Java names under
     * whatever Gson naming policy is in use.
     */
    @SerializedName("music_urls")
    private List<String> musicUrls;
    private String nickname;
    /**
     * Defaults to false when the JSON omits status.
     */
    private boolean status;
    /**
     * Either list is null, not empty, when its key is missing.
     */
    private List<String> urls;

    public String getAwemeId() {
        return awemeId;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getImage() {
        return image;
    }

    public DouYinVideoInfoResponseBean getInfo() {
        return info;
    }

    public List<String> getMusicUrls() {
        return musicUrls;
    }

    public String getNickname() {
        return nickname;
    }

    public List<String> getUrls() {
        return urls;
    }

    public boolean isStatus() {
        return status;
    }

    public void setAwemeId(String awemeId) {
        this.awemeId = awemeId;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setInfo(DouYinVideoInfoResponseBean info) {
        this.info = info;
    }

    public void setMusicUrls(List<String> musicUrls) {
        this.musicUrls = musicUrls;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }
}
