/*
 * Binds a mixed list of wallpaper entries and native express ad slots through
 * BaseMultiItemQuickAdapter, which picks a layout from each item's type. The init block registers
 * types 1, 3 and 4 on one shared layout and type 0 on another. convert branches on the holder's
 * view type, and any type other than 1, 3 or 4 takes the ad branch. Wallpaper rows get a title and
 * a drawable resource. Ad rows move the item's NativeExpressADView into the holder's container and
 * render it, or collapse the container when there is no ad.
 */
package com.brivivel.tools.ui.adapter

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.util3.CommonUtils
import app.util3.ScreenUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brivivel.tools.R
import com.brivivel.tools.bean.WallpaperInfo
import com.qq.e.ads.nativ.NativeExpressADView

class MoreWallpaperAdapter : BaseMultiItemQuickAdapter<WallpaperInfo, BaseViewHolder>(null) {

    /**
     * Margin in pixels placed around a present ad, computed once per adapter from the application
     * context.
     */
    val margin6 = ScreenUtils.dp2px(CommonUtils.getAppContext(), 6f)

    init {
        addItemType(1, R.layout.O1)
        addItemType(3, R.layout.O1)
        addItemType(4, R.layout.O1)
        addItemType(0, R.layout.j2)
    }

    override fun convert(helper: BaseViewHolder, info: WallpaperInfo?) {

        when (helper.itemViewType) {
            1, 3, 4 -> {
                helper.setText(R.id.t4, info?.title)
                // A null item or null resId passes 0 instead of a real resource id.
                helper.setImageResource(R.id.Z2, info?.resId ?: 0)
            }
            else -> {
                val ad = info?.adVIew

                // Any value that is not a NativeExpressADView, including null, is treated as no
                // ad.
                val adView = ad as? NativeExpressADView
                val adContainer = helper.getView<FrameLayout>(R.id.u0).apply {
                    // Clearing first drops whatever ad a recycled holder showed before.
                    removeAllViews()
                }
                (adView?.parent as? ViewGroup)?.run {
                    removeAllViews()
                }
                if (adView == null) {
                    adContainer.run {
                        val llParams =
                            layoutParams as LinearLayout.LayoutParams
                        // Zero height hides the slot while keeping the row in the list.
                        llParams.height = 0
                        llParams.setMargins(3, 3, 3, 3)
                        layoutParams = llParams
                    }
                } else {
                    adContainer.run {
                        val llParams =
                            layoutParams as LinearLayout.LayoutParams
                        llParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
                        llParams.setMargins(margin6, margin6, margin6, margin6)
                        layoutParams = llParams
                        addView(adView)
                    }
                    adView.render()
                }
            }
        }
    }
}
