package com.brivivel.tools.bean

import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
class WallpaperInfo @JvmOverloads constructor(var cover: String? = null, var pic: String? = null,var mItemType:Int = 0,var previewURL:String? = null,var largeImageURL:String? = null,
                    var categoryUrl: String? = null, var title: String? = null, var resId: Int = 0) : MultiItemEntity,Parcelable {

    /**
     * Returns mItemType, which the multi-type adapter uses to choose a row layout; defaults to 0.
     */
    override val itemType: Int
        get() = mItemType

    /** The native ad shown in this row (rows of type 0 in the category grid, 1 in a picture list). */
    @IgnoredOnParcel
    var adVIew: Any? = null

}
