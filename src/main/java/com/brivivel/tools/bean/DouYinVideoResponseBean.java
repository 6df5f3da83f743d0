/*
 * Gson target for a parsed video result. It adds to VideoBaseResponseBean a status flag, video and
 * music URL lists, author and image details, an id and the nested share info.
 */
package com.brivivel.tools.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DouYinVideoResponseBean extends VideoBaseResponseBean {
    /**
     * status reads false when the key is absent, which looks the same as an explicit false.
     */
    private boolean status;
    /**
     * Only music_urls has an explicit key. Under Gson's default naming the other fields are
     * matched by their own names, so renaming one changes the JSON key it expects.
     */
    @SerializedName("music_urls")
    private List<String> musicUrls;
    private List<String> urls;
    private String headImage;
    private String nickname;
    private String image;
    private String awemeId;
    private DouYinVideoInfoResponseBean info;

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
