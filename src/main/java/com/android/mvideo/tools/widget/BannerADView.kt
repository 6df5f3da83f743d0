/*
 * Shows one banner ad inside a FrameLayout. loadAD stores the id and listener, and stops if
 * banners are switched off. Otherwise it destroys any earlier banner, then builds, attaches and
 * loads a new UnifiedBannerView. Callbacks track show, click and error events keyed by the id, and
 * failures also reach the listener.
 */
package com.android.mvideo.tools.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.android.mvideo.tools.MYApplication
import com.android.mvideo.tools.R
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.comm.util.AdError
import utils.LogUtils
import download.DownloadConfirmHelper
import common.EventTracker
import common.TabSelectListener
import listener.ADListener

class BannerADView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val TAG = "BannerADView"

    var id: String? = null
    var listener: ADListener? = null


    init {
        LayoutInflater.from(context).inflate(R.layout.view_banner_ad, this)
    }

    var bv: UnifiedBannerView? = null

    fun loadAD(activity: Activity, id: String?, listener: ADListener? = null) {
        this.id = id
        this.listener = listener

        // When banners are off, id and listener still update but the existing banner stays in
        // place.
        if (!BannerADViewKt.isLoadBannerAD()) return

        // Also removes the views inflated in init, so only the new banner remains.
        removeAllViews()
        // Destroys the old banner before bv is replaced; on the first call bv is null and nothing
        // happens.
        onDestroy()
        //横幅广告
        bv = UnifiedBannerView(activity, BannerADViewKt.getMiBannerAD(), object : UnifiedBannerADListener {
            override fun onADReceive() {
                if (TabSelectListener.canDownload()) bv?.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER)
                LogUtils.d(TAG, "onADReceive")
            }

            override fun onADExposure() {
                // The event name is the id plus a suffix: id "home" gives "homeshow", and a null
                // id gives "nullshow".
                EventTracker.track("${id}show")
            }

            override fun onADClosed() {
            }

            override fun onADLeftApplication() {
            }

            override fun onNoAD(e: AdError?) {
                LogUtils.d(TAG, MYApplication.getInstance().gson.toJson(e))
                EventTracker.track("${id}error")
                // Only the log gets the error details; the listener receives empty strings.
                listener?.onError("","", "")
            }

            override fun onADOpenOverlay() {
            }

            override fun onADCloseOverlay() {
            }

            override fun onADClicked() {
                EventTracker.track("${id}click")
            }

        })

        addView(bv)
        bv?.loadAD()
    }


    fun onDestroy() {
        bv?.destroy()
    }


}
