/*
 * Room entity that is also Parcelable, so the same object can be stored in allVideo and passed
 * between components. writeToParcel writes the twelve fields in a fixed order, and CREATOR reads
 * them back in that same order into a new instance, so the two lists must change together whenever
 * a field is added, removed or moved.
 */
package com.brivivel.tools.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of the allVideo table: a local video file, with the flags of the wallpaper lists (shown
 * in all videos, liked, in history) and when it was liked or last set.
 */
@Entity(tableName = "allVideo")
public final class VideoInfo implements Parcelable {
    private String path;
    private Long size;
    private String duration;
    /**
     * The key sits fourth among the fields; Room takes the key from the annotation, not from field
     * order.
     */
    @PrimaryKey
    private Long id;
    private String thumbPath;
    private Long addTime;
    /**
     * The three flags are boxed, so an unset flag is null rather than false, and using isShow(),
     * isLike() or isHistory() directly as a condition unboxes it and throws NullPointerException
     * on null.
     */
    private Boolean isShow;
    private Boolean isLike;
    private Boolean isHistory;
    private Long likeTime;
    private Long historyTime;
    private String name;

    public final String getPath() {
        return this.path;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final Long getSize() {
        return this.size;
    }

    public final void setSize(Long size) {
        this.size = size;
    }

    public final String getDuration() {
        return this.duration;
    }

    public final void setDuration(String duration) {
        this.duration = duration;
    }

    public final Long getId() {
        return this.id;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final String getThumbPath() {
        return this.thumbPath;
    }

    public final void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public final Long getAddTime() {
        return this.addTime;
    }

    public final void setAddTime(Long addTime) {
        this.addTime = addTime;
    }

    public final Boolean isShow() {
        return this.isShow;
    }

    public final void setShow(Boolean isShow) {
        this.isShow = isShow;
    }

    public final Boolean isLike() {
        return this.isLike;
    }

    public final void setLike(Boolean isLike) {
        this.isLike = isLike;
    }

    public final Boolean isHistory() {
        return this.isHistory;
    }

    public final void setHistory(Boolean isHistory) {
        this.isHistory = isHistory;
    }

    public final Long getLikeTime() {
        return this.likeTime;
    }

    public final void setLikeTime(Long likeTime) {
        this.likeTime = likeTime;
    }

    public final Long getHistoryTime() {
        return this.historyTime;
    }

    public final void setHistoryTime(Long historyTime) {
        this.historyTime = historyTime;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    /**
     * The platform finds this creator through the static field named CREATOR, so renaming it makes
     * unparcelling fail.
     */
    public static final Parcelable.Creator<VideoInfo> CREATOR = new Parcelable.Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel in) {
            // Reads back in the order writeToParcel wrote.
            VideoInfo info = new VideoInfo();
            // Each cast must match the type written at the same position; swapping the size and
            // duration reads, for example, would cast a String to Long and throw
            // ClassCastException.
            info.path = (String) in.readValue(String.class.getClassLoader());
            info.size = (Long) in.readValue(Long.class.getClassLoader());
            info.duration = (String) in.readValue(String.class.getClassLoader());
            info.id = (Long) in.readValue(Long.class.getClassLoader());
            info.thumbPath = (String) in.readValue(String.class.getClassLoader());
            info.addTime = (Long) in.readValue(Long.class.getClassLoader());
            info.isShow = (Boolean) in.readValue(Boolean.class.getClassLoader());
            info.isLike = (Boolean) in.readValue(Boolean.class.getClassLoader());
            info.isHistory = (Boolean) in.readValue(Boolean.class.getClassLoader());
            info.likeTime = (Long) in.readValue(Long.class.getClassLoader());
            info.historyTime = (Long) in.readValue(Long.class.getClassLoader());
            info.name = (String) in.readValue(String.class.getClassLoader());
            return info;
        }

        @Override
        public VideoInfo[] newArray(int size) {
            // Only allocates; every slot stays null until the platform fills it.
            return new VideoInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 tells the platform the parcel holds no file descriptors.
        return 0;
    }

    /**
     * writeValue puts a type tag before each value, which lets readValue return the right boxed
     * Long, Boolean or String without the reader naming the type.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps nulls, so an unset field comes back unset.
        dest.writeValue(path);
        dest.writeValue(size);
        dest.writeValue(duration);
        dest.writeValue(id);
        dest.writeValue(thumbPath);
        dest.writeValue(addTime);
        dest.writeValue(isShow);
        dest.writeValue(isLike);
        dest.writeValue(isHistory);
        dest.writeValue(likeTime);
        dest.writeValue(historyTime);
        dest.writeValue(name);
    }
}
