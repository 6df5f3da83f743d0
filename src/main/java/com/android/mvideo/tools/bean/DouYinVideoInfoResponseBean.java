/*
 * Gson model of the share block inside a video response. Every field is a String read from the
 * snake_case JSON key named in its SerializedName annotation, and the plain getters and setters
 * expose it with no checks or conversion.
 */
package com.android.mvideo.tools.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 抖音视频分享信息
 */
public class DouYinVideoInfoResponseBean {
    /**
     * Typed as String rather than boolean, so Gson stores a JSON true or false as the text "true"
     * or "false".
     */
    @SerializedName("bool_persist")
    private String boolPersist;

    /**
     * Each SerializedName key must match the server JSON exactly; a wrong key leaves the field
     * null without any error.
     */
    @SerializedName("share_desc")
    private String shareDesc;

    @SerializedName("share_link_desc")
    private String shareLinkDesc;

    @SerializedName("share_quote")
    private String shareQuote;

    @SerializedName("share_signature_desc")
    private String shareSignatureDesc;

    @SerializedName("share_signature_url")
    private String shareSignatureUrl;

    @SerializedName("share_title")
    private String shareTitle;

    @SerializedName("share_title_myself")
    private String shareTitleMyself;

    @SerializedName("share_title_other")
    private String shareTitleOther;

    /**
     * shareUrl and shareSignatureUrl hold URL text as given; nothing here parses or validates it.
     */
    @SerializedName("share_url")
    private String shareUrl;

    @SerializedName("share_weibo_desc")
    private String shareWeiboDesc;

    /**
     * Each getter returns null when its key was absent from the JSON, so callers must handle null.
     */
    public String getBoolPersist() {
        return boolPersist;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getShareLinkDesc() {
        return shareLinkDesc;
    }

    public String getShareQuote() {
        return shareQuote;
    }

    public String getShareSignatureDesc() {
        return shareSignatureDesc;
    }

    public String getShareSignatureUrl() {
        return shareSignatureUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareTitleMyself() {
        return shareTitleMyself;
    }

    public String getShareTitleOther() {
        return shareTitleOther;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareWeiboDesc() {
        return shareWeiboDesc;
    }

    /**
     * Setters overwrite the value as is; none of them reject null or empty text.
     */
    public void setBoolPersist(String boolPersist) {
        this.boolPersist = boolPersist;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setShareLinkDesc(String shareLinkDesc) {
        this.shareLinkDesc = shareLinkDesc;
    }

    public void setShareQuote(String shareQuote) {
        this.shareQuote = shareQuote;
    }

    public void setShareSignatureDesc(String shareSignatureDesc) {
        this.shareSignatureDesc = shareSignatureDesc;
    }

    public void setShareSignatureUrl(String shareSignatureUrl) {
        this.shareSignatureUrl = shareSignatureUrl;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareTitleMyself(String shareTitleMyself) {
        this.shareTitleMyself = shareTitleMyself;
    }

    public void setShareTitleOther(String shareTitleOther) {
        this.shareTitleOther = shareTitleOther;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShareWeiboDesc(String shareWeiboDesc) {
        this.shareWeiboDesc = shareWeiboDesc;
    }
}
