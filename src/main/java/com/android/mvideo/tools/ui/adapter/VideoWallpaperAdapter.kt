/*
 * Shows wallpaper posters in two layouts chosen by each item's type. Type 0 uses
 * item_video_wallpaper and loads into a plain image view. Type 1 uses the list layout with a
 * rounded view, and only this second path applies the placeholder options.
 */
package com.android.mvideo.tools.ui.adapter

import android.widget.ImageView
import com.android.mvideo.tools.R
import com.android.mvideo.tools.bean.VideoWallpaperItemInfo
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import request.RequestOptions

class VideoWallpaperAdapter :
    BaseMultiItemQuickAdapter<VideoWallpaperItemInfo, BaseViewHolder>(null) {

    /**
     * The same drawable covers loading and failure; the options are built once and reused for
     * every rounded row.
     */
    val requestOptions: RequestOptions =
        RequestOptions().placeholder(R.drawable.icon_wallpaper_placeholder)
            .error(R.drawable.icon_wallpaper_placeholder)

    init {
        addItemType(0, R.layout.item_video_wallpaper)
        addItemType(1, R.layout.item_video_wallpaper_list)
    }

    override fun convert(helper: BaseViewHolder, info: VideoWallpaperItemInfo?) {
        // Any view type other than 0 takes the rounded branch.
        if (helper.itemViewType == 0) {
            Glide.with(mContext).load(info?.poster)
                .into(helper.getView<ImageView>(R.id.mIVCover))
        } else {
            Glide.with(mContext).load(info?.poster)
                .apply(requestOptions)
                .into(helper.getView<RoundedImageView>(R.id.mRIVCover))
        }
    }
}
