/*
 * Loads each AI result image into a rounded cover in its row. One shared set of options shows the
 * wallpaper placeholder while the image loads and when it fails.
 */
package com.brivivel.tools.ui.adapter

import com.brivivel.tools.R
import com.brivivel.tools.bean.AIImgUrlInfo
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.bumptech.glide.request.RequestOptions

class AIPreviewAdapter : BaseQuickAdapter<AIImgUrlInfo, BaseViewHolder>(R.layout.item_ai_preview) {

    val requestOptions: RequestOptions =
        RequestOptions().placeholder(R.drawable.icon_wallpaper_placeholder)
            .error(R.drawable.icon_wallpaper_placeholder)

    var imageSize = "1024*1024"

    /**
     * Only the image field of the item is used when binding.
     */
    override fun convert(helper: BaseViewHolder, item: AIImgUrlInfo) {
        Glide.with(mContext).load(item.image)
            .apply(requestOptions)
            .into(helper.getView<RoundedImageView>(R.id.mRIVCover))
    }

}
