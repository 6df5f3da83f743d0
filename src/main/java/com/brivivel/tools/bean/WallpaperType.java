package com.brivivel.tools.bean;

/**
 * Which of the local videos a wallpaper list shows: all of them, those set before, or the liked.
 */
public enum WallpaperType {
    ALL_VIDEO,
    HISTORY_VIDEO,
    LIKE_VIDEO
}
