package com.brivivel.tools.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One video wallpaper category from the server's tab list, kept in the wallTab table so the tabs
 * can be built when the next request fails.
 */
@Entity(tableName = "wallTab")
public final class WallpaperTabItemInfo {
    @PrimaryKey
    private Long id;
    private String name;

    public final Long getId() {
        return this.id;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
