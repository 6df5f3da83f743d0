package com.brivivel.tools.ui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brivivel.tools.R
import com.brivivel.tools.bean.WallpaperInfo

/**
 * A picture list with ad rows: type 0 is a picture (its cover), type 1 an ad row, whose ad the
 * list loads when the row shows.
 */
class WallpaperListAdapter : BaseMultiItemQuickAdapter<WallpaperInfo, BaseViewHolder>(null) {

    init {
        addItemType(0, R.layout.item_wallpaper_list)
        addItemType(1, R.layout.item_wallpaper_list_ad)
    }

    override fun convert(helper: BaseViewHolder, info: WallpaperInfo?) {
        if (helper.itemViewType == 0) {
            Glide.with(mContext).load(info?.cover).into(helper.getView<ImageView>(R.id.mRIVCover))
        }
    }
}
