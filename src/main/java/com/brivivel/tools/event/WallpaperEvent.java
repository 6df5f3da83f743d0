package com.brivivel.tools.event;

/**
 * Posted when the local videos' like / history / shown flags change: the wallpaper lists rescan.
 */
public final class WallpaperEvent {
}
