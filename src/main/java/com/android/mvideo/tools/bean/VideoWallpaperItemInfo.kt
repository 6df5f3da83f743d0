package com.android.mvideo.tools.bean

import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlinx.parcelize.Parcelize

@Parcelize
class VideoWallpaperItemInfo(var id: String? = null,  var title: String="",  var url: String="",  var poster: String="", var aniPoster: String="",var downloadUrl: String="",var type: Int=0) : Parcelable, MultiItemEntity {

    /**
     * Multi-type adapters pick the row layout from itemType, so it returns type (0 unless set).
     */
    override val itemType: Int
        get() = type
}
