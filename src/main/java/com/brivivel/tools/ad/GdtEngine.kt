/*
 * Implements AdEngine by giving every ad request the same shape: build an AdRequest from the
 * caller's callback builder, end at once with onFinish(true) when AdConfig turns ads (or that ad
 * type) off, and otherwise hand the position to the ad helper classes. Results come back to the
 * caller through onLoaded or onFinish. init sets GdtSettings.initialized only while ads are
 * enabled. start reports the initialisation outcome to AdStatistics from an asynchronous callback.
 */
package com.brivivel.tools.ad

import android.app.Activity
import android.app.Application
import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.mantu.gdt.ad.BannerView
import com.mantu.gdt.ad.GdtUtils
import com.mantu.gdt.ad.RewordVideoHelper
import com.mantu.gdt.ad.SplashADView
import com.brivivel.tools.R
import config.AdConfig
import gdt.GdtInterstitial
import gdt.GdtSettings
import stats.AdStatistics
import util.AdLogger
import util.AppHolder
import java.util.HashMap

class GdtEngine : AdEngine {
    val tag = "GdtEngine"

    override fun init() {
        if (!AdConfig.isAdEnabled()) return
        GdtUtils.m(1)
        GdtUtils.o(R.drawable.icon_splash)
        GdtSettings.initialized = true
    }

    override fun start() {
        if (!AdConfig.isAdEnabled()) {
            AdStatistics.onSdkInitResult(false)
            return
        }
        // Option map passed to the initialisation call together with the application and the app
        // id.
        val result = HashMap<String, String>()
        result["shakable"] = "0"
        GdtUtils.d(
            AppHolder.getApp() as Application,
            "YOUR_GDT_APP_ID",
            result
        ) {
            // The callback's Boolean decides what is recorded: true and false each go to
            // AdStatistics and are logged under tag.
            if (it) {
                AdStatistics.onSdkInitResult(true)
                AdLogger.log(tag, "success")
            } else {
                AdStatistics.onSdkInitResult(false)
                AdLogger.log(tag, "fail")
            }
        }
    }

    /**
     * Not gated by AdConfig, so an ad native is returned even when ads are disabled.
     */
    override fun createAdNative(context: Context): TTAdNative {
        return TTAdSdk.getAdManager().createAdNative(context)
    }

    override fun loadSplash(context: Context, builder: AdRequest.Callback.() -> Unit) {
        val request = AdRequest()
        request.build(builder)
        // A disabled splash counts as finished with true, so the caller's flow goes on without any
        // ad being shown.
        if (!AdConfig.isAdEnabled()) {
            request.callback().onFinish?.invoke(true)
            return
        }
        GdtUtils.l(AdConfig.splashSetting())
        val adView = SplashADView(context)
        // onLoaded gets the view before the position is requested on it, with null in the second
        // slot. The view's callback later reports onFinish(true).
        request.callback().onLoaded?.invoke(adView, null)
        adView.d("YOUR_SPLASH_POS_ID") {
            request.callback().onFinish?.invoke(true)
        }
    }

    override fun loadRewardVideo(activity: Activity, builder: AdRequest.Callback.() -> Unit) {
        val request = AdRequest()
        request.build(builder)
        // Both flags must be on. Past this check isRewardVideoEnabled is true, unless the config
        // changes between the two calls.
        if (!AdConfig.isAdEnabled() || !AdConfig.isRewardVideoEnabled()) {
            request.callback().onFinish?.invoke(true)
            return
        }
        GdtUtils.n(AdConfig.isRewardVideoEnabled())
        RewordVideoHelper().c(
            activity,
            "YOUR_REWARD_VIDEO_POS_ID",
            {
                // The first lambda forwards its Boolean result to onFinish. The second always
                // reports false.
                request.callback().onFinish?.invoke(it)
            },
            {
                request.callback().onFinish?.invoke(false)
            }
        )
    }

    override fun preloadAd(width: Int, height: Int, context: Context, builder: AdRequest.Callback.() -> Unit) {
        val request = AdRequest()
        request.build(builder)
        if (!AdConfig.isAdEnabled() || !AdConfig.isPreloadEnabled()) {
            request.callback().onFinish?.invoke(true)
            return
        }
    }

    override fun loadBanner(width: Int, height: Int, context: Context, builder: AdRequest.Callback.() -> Unit) {
        val request = AdRequest()
        request.build(builder)
        if (!AdConfig.isAdEnabled()) {
            request.callback().onFinish?.invoke(true)
            return
        }
        val bannerView = BannerView(context)
        // The context must be an Activity; any other Context throws ClassCastException here.
        bannerView.b(context as Activity, "YOUR_BANNER_POS_ID")
        // The banner is handed over with an empty string as the second argument. Interstitials use
        // the opposite slots: null view, loaded object second.
        request.callback().onLoaded?.invoke(bannerView, "")
    }

    override fun loadInterstitial(activity: Activity, builder: AdRequest.Callback.() -> Unit) {
        val request = AdRequest()
        request.build(builder)
        if (!AdConfig.isAdEnabled()) {
            request.callback().onFinish?.invoke(true)
            return
        }
        GdtUtils.k(AdConfig.interstitialSetting())
        val interstitialAD = GdtInterstitial().also {
            it.load(activity, "YOUR_INTERSTITIAL_POS_ID")
        }
        request.callback().onLoaded?.invoke(null, interstitialAD)
    }

    override fun release(context: Activity, builder: AdRequest.Callback.() -> Unit) {
    }
}
