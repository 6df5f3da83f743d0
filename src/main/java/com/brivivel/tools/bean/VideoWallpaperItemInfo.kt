package com.brivivel.tools.bean

import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
class VideoWallpaperItemInfo(var id: String? = null,  var title: String="",  var url: String="",  var poster: String="", var aniPoster: String="",var downloadUrl: String="",var type: Int=0) : Parcelable, MultiItemEntity {

    /** The native ad view shown in an ad row (type 1); not parcelled. */
    @IgnoredOnParcel
    var adVIew: Any? = null

    /**
     * Multi-type adapters pick the row layout from itemType, so it returns type (0 unless set).
     */
    override val itemType: Int
        get() = type
}
