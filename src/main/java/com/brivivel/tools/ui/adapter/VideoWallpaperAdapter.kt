/*
 * Feeds a list of video wallpaper posters mixed with native express ad slots. Type 0 items load
 * their poster into a rounded image with Glide, using one shared RequestOptions. Every other view
 * type takes the ad branch. That branch moves the item's NativeExpressADView into the holder's
 * container and renders it, or collapses the container when the item carries no ad. Ad margins
 * come from margin3, which is computed once from the application context.
 */
package com.brivivel.tools.ui.adapter

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.util3.CommonUtils
import app.util3.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.brivivel.tools.R
import com.brivivel.tools.bean.VideoWallpaperItemInfo
import com.qq.e.ads.nativ.NativeExpressADView

class VideoWallpaperAdapter : BaseMultiItemQuickAdapter<VideoWallpaperItemInfo, BaseViewHolder>(null) {

    /**
     * This object is built once and reused on every bind, so all posters share the same
     * placeholder and error drawable.
     */
    val requestOption: RequestOptions = RequestOptions()
        .placeholder(R.drawable.G2)
        .error(R.drawable.G2)
    val margin3 = ScreenUtils.dp2px(CommonUtils.getAppContext(), 3f)

    init {
        addItemType(0, R.layout.g2)
        addItemType(1, R.layout.j2)
    }

    override fun convert(helper: BaseViewHolder, item: VideoWallpaperItemInfo?) {
        // 根据类型显示不同item
        when(helper.itemViewType) {
            0 -> {
                helper.getView<RoundedImageView>(R.id.Z2).run {
                    // mContext is the adapter's context supplied by the library. A null item
                    // passes a null model to Glide.
                    Glide.with(mContext)
                        .load(item?.poster)
                        .apply(requestOption)
                        .into(this)
                }
            }
            else -> {
                val ad = item?.adVIew
                // A safe cast, so any other value, including null, counts as no ad.
                val adView = ad as? NativeExpressADView
                // Clearing first removes an ad that a recycled holder may still hold.
                val adContainer = helper.getView<FrameLayout>(R.id.u0).apply {
                    removeAllViews()
                }
                (adView?.parent as? ViewGroup)?.run {
                    removeAllViews()
                }
                if (adView == null) {
                    adContainer.run {
                        val llParams =
                            layoutParams as LinearLayout.LayoutParams
                        // Zero height collapses the slot when there is no ad to show.
                        llParams.height = 0
                        llParams.setMargins(3, 3, 3, 3)
                        layoutParams = llParams
                    }
                } else {
                    adContainer.run {
                        val llParams =
                            layoutParams as LinearLayout.LayoutParams
                        llParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
                        llParams.setMargins(margin3, margin3, margin3, margin3)
                        layoutParams = llParams
                        addView(adView)
                    }
                    // render is called only after the ad view is attached to the container.
                    adView.render()
                }
            }
        }
    }
}
