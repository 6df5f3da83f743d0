package com.brivivel.tools.bean

import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlinx.parcelize.Parcelize

@Parcelize
class WallpaperInfo(var cover: String? = null, var pic: String? = null,var mItemType:Int = 0,var previewURL:String? = null,var largeImageURL:String? = null) : MultiItemEntity,Parcelable {

    /**
     * Returns mItemType, which the multi-type adapter uses to choose a row layout; defaults to 0.
     */
    override val itemType: Int
        get() = mItemType

}
