/*
 * Parcelable list of video wallpaper items plus a response code.
 */
package com.brivivel.tools.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class VideoWallpaperInfo(var videos: ArrayList<VideoWallpaperItemInfo>? = null, var code: String) : Parcelable
