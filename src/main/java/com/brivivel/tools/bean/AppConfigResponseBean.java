/*
 * Holds the app configuration returned by a server and stores it as a row of the Room table
 * appConfig, keyed by the nullable Long id. The fields cover an update check (version names,
 * change log, force flag, APK URL), assorted links and texts, and nested ad-control and notice
 * objects. Each field has a plain getter and setter with no checks. The hand-written Parcelable
 * support writes no field values, so a bean passed through a Parcel arrives with every field at
 * its default.
 */
package com.brivivel.tools.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import java.util.List;

import kotlinx.parcelize.Parcelize;

/**
 * Room cannot store List<String>, ADControlInfo or NoticeInfo columns directly, so those fields
 * rely on the converter classes listed here; a new field of another non-primitive type needs its
 * converter added to this list.
 */
@Entity(tableName = "appConfig")
@TypeConverters({ConfigADConvertString.class, ConfigListConvertString.class, NoticeDConvertString.class})
@Parcelize
public final class AppConfigResponseBean implements Parcelable {
    // The key is a boxed Long, so it stays null on a newly built bean until setId is called.
    @PrimaryKey
    private Long id;
    // isUpdate and isForce are read through isUpdate() and isForce(), written through setUpdate
    // and setForce, and default to false.
    private boolean isUpdate;
    private String locationVersionName;
    private String newVersion;
    private List<String> updateLog;
    private boolean isForce;
    private String apkFileUrl;
    private String copeUrl;
    private String shareUrl;
    private List<String> extractChannel;
    private String explainUrl;
    private List<String> inspirationalText;
    private String qqChatKey;
    private ADControlInfo adControl;
    private String moreText;
    private String moreIntent;
    private NoticeInfo noticeInfo;

    public final ADControlInfo getAdControl() {
        return this.adControl;
    }

    public final String getApkFileUrl() {
        return this.apkFileUrl;
    }

    public final String getCopeUrl() {
        return this.copeUrl;
    }

    public final String getExplainUrl() {
        return this.explainUrl;
    }

    public final List<String> getExtractChannel() {
        return this.extractChannel;
    }

    public final Long getId() {
        return this.id;
    }

    public final List<String> getInspirationalText() {
        return this.inspirationalText;
    }

    public final String getLocationVersionName() {
        return this.locationVersionName;
    }

    public final String getMoreIntent() {
        return this.moreIntent;
    }

    public final String getMoreText() {
        return this.moreText;
    }

    public final String getNewVersion() {
        return this.newVersion;
    }

    public final NoticeInfo getNoticeInfo() {
        return this.noticeInfo;
    }

    public final String getQqChatKey() {
        return this.qqChatKey;
    }

    public final String getShareUrl() {
        return this.shareUrl;
    }

    public final List<String> getUpdateLog() {
        return this.updateLog;
    }

    public final boolean isForce() {
        return this.isForce;
    }

    public final boolean isUpdate() {
        return this.isUpdate;
    }

    public final void setAdControl(ADControlInfo adControl) {
        this.adControl = adControl;
    }

    public final void setApkFileUrl(String apkFileUrl) {
        this.apkFileUrl = apkFileUrl;
    }

    public final void setCopeUrl(String copeUrl) {
        this.copeUrl = copeUrl;
    }

    public final void setExplainUrl(String explainUrl) {
        this.explainUrl = explainUrl;
    }

    public final void setExtractChannel(List<String> extractChannel) {
        this.extractChannel = extractChannel;
    }

    public final void setForce(boolean isForce) {
        this.isForce = isForce;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final void setInspirationalText(List<String> inspirationalText) {
        this.inspirationalText = inspirationalText;
    }

    public final void setLocationVersionName(String locationVersionName) {
        this.locationVersionName = locationVersionName;
    }

    public final void setMoreIntent(String moreIntent) {
        this.moreIntent = moreIntent;
    }

    public final void setMoreText(String moreText) {
        this.moreText = moreText;
    }

    public final void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public final void setNoticeInfo(NoticeInfo noticeInfo) {
        this.noticeInfo = noticeInfo;
    }

    public final void setQqChatKey(String qqChatKey) {
        this.qqChatKey = qqChatKey;
    }

    public final void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public final void setUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public final void setUpdateLog(List<String> updateLog) {
        this.updateLog = updateLog;
    }

    // Android finds this field by name when unparcelling, so it must stay public, static and named
    // CREATOR.
    public static final Parcelable.Creator<AppConfigResponseBean> CREATOR = new Creator();

    @Override
    public final int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // No fields are parcelled; only a presence marker is written.
        dest.writeInt(1);
    }

    public static final class Creator implements Parcelable.Creator<AppConfigResponseBean> {
        @Override
        public final AppConfigResponseBean createFromParcel(Parcel parcel) {
            // Consumes the one int that writeToParcel wrote, so the parcel's read position stays
            // in step with what was written; its value is not checked.
            parcel.readInt();
            // The new bean has a null id, false flags and every other field null.
            return new AppConfigResponseBean();
        }

        @Override
        public final AppConfigResponseBean[] newArray(int size) {
            return new AppConfigResponseBean[size];
        }
    }
}
