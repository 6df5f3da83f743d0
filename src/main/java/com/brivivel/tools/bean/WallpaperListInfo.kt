/*
 * Wraps a wallpaper list; covert maps each hit's large image and preview URLs onto pic and cover.
 */
package com.brivivel.tools.bean

class WallpaperListInfo {
    var data: MutableList<WallpaperInfo>?=null
    var hits: List<WallpaperInfo>?=null
    /**
     * Nothing happens when hits is null, and data is never changed.
     */
    fun covert(){
        hits?.forEach {
            it.pic=it.largeImageURL
            it.cover=it.previewURL
        }
    }
}
