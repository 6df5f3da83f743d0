/*
 * Registers one layout per item type and binds rows in convert. Type 0 loads the cover URL into
 * its image view with Glide. Every other type moves the item's native express ad view into the
 * row's container and renders it there.
 */
package com.brivivel.tools.ui.adapter

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brivivel.tools.R
import com.brivivel.tools.bean.WallpaperInfo
import com.qq.e.ads.nativ.NativeExpressADView

/**
 * A category's pictures with ads mixed in: type 0 is a picture (its cover), type 1 an ad slot.
 */
class PicWallpaperListAdapter : BaseMultiItemQuickAdapter<WallpaperInfo, BaseViewHolder>(null) {

    init {
        addItemType(0, R.layout.V1)
        addItemType(1, R.layout.U1)
    }

    override fun convert(helper: BaseViewHolder, info: WallpaperInfo?) {
        when (helper.itemViewType) {
            0 -> Glide.with(mContext).load(info?.cover).into(helper.getView<ImageView>(R.id.Z2))
            else -> {
                // A null item, or an ad field of another type, gives null and leaves the slot
                // empty.
                val adView = info?.adVIew as? NativeExpressADView
                val adContainer = helper.getView<FrameLayout>(R.id.u0)
                // Clearing first stops a recycled container from keeping an earlier row's ad.
                adContainer.removeAllViews()
                if (adView != null) {
                    (adView.parent as? ViewGroup)?.removeAllViews()
                    adContainer.addView(adView)
                    adView.render()
                }
            }
        }
    }
}
