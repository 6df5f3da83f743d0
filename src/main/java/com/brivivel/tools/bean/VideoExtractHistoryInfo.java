/*
 * Room entity: Room maps each private field to an extractVideo column through its public getter
 * and setter, which is why every field has both. Every field is a boxed type or a String, so any
 * column can come back null.
 */
package com.brivivel.tools.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of the extractVideo table: a video saved from a parsed share link.
 */
@Entity(tableName = "extractVideo")
public final class VideoExtractHistoryInfo {
    /**
     * The only key of extractVideo, so two beans with the same id stand for the same row.
     */
    @PrimaryKey
    private Long id;
    private String videoId;
    /**
     * Boxed, so a row saved without a time reads back as null, and unboxing that to a long throws
     * NullPointerException.
     */
    private Long time;
    private String title;
    private String nickName;
    private String videoUrl;
    private String coverUrl;
    private String avatarUrl;
    /**
     * The column is named from, an SQL keyword; Room's generated SQL backquotes column names, as
     * the wallTab adapter shows, so the name still works in queries.
     */
    private String from;

    public final Long getId() {
        return this.id;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final String getVideoId() {
        return this.videoId;
    }

    public final void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public final Long getTime() {
        return this.time;
    }

    public final void setTime(Long time) {
        this.time = time;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getNickName() {
        return this.nickName;
    }

    public final void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public final String getVideoUrl() {
        return this.videoUrl;
    }

    public final void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public final String getCoverUrl() {
        return this.coverUrl;
    }

    public final void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public final String getAvatarUrl() {
        return this.avatarUrl;
    }

    public final void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public final String getFrom() {
        return this.from;
    }

    public final void setFrom(String from) {
        this.from = from;
    }
}
