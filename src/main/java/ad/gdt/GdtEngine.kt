/*
 * Serves ads through the GDT helper classes, with every request gated by AdSwitch. Each load
 * method first turns the caller's builder lambda into AdCallbacks through AdCallbackHolder. When
 * ads are switched off, it reports onResult(true) at once and stops, so callers carry on as if the
 * ad had finished. init sets up GdtUtils, and start initializes the SDK and reports the outcome
 * through PermissionNotifier. Under TestModeHelper, the interstitial, reward and splash loads pass
 * empty position ids while keeping their key and code.
 */
package ad.gdt

import android.app.Activity
import android.app.Application
import android.content.Context
import app.util3.CommonUtils
import app.util3.Logger
import app.util3.TestModeHelper
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.mantu.gdt.ad.BannerView
import com.mantu.gdt.ad.GdtAdListeners
import com.mantu.gdt.ad.GdtUtils
import com.mantu.gdt.ad.RewordVideoHelper
import com.mantu.gdt.ad.SplashADView
import com.brivivel.tools.R
import dao.ExtractVideoDao
import helper.PermissionNotifier

/**
 * Ad engine backed by the GDT SDK.
 */
class GdtEngine : AdEngine {
    /**
     * Tag for the Logger calls in start.
     */
    val name = "GdtEngine"

    override fun init() {
        // When ads are switched off, none of the GdtUtils setup below runs.
        if (!AdSwitch.isEnabled()) return
        GdtUtils.setMode(1)
        GdtUtils.setIconRes(R.drawable.P1)
        GdtAdListeners.enabled = true
    }

    override fun preload(context: Activity, builder: AdCallbackHolder.AdCallbacks.() -> Unit) {
        // Intentionally empty
    }

    override fun start() {
        // Reports false without touching the SDK, so anything waiting on PermissionNotifier still
        // gets a result.
        if (!AdSwitch.isEnabled()) {
            PermissionNotifier.notifyResult(false)
            return
        }
        // Extra settings passed to initSdk, with "shakable" set to "0".
        val endpoints = hashMapOf("shakable" to "0")
        // Both outcomes notify PermissionNotifier and are logged at error level under name.
        GdtUtils.initSdk(CommonUtils.getAppContext() as Application, "YOUR_APP_ID", "YOUR_SECOND_APP_ID", endpoints) { success ->
            if (success) {
                PermissionNotifier.notifyResult(true)
                Logger.error(name, "success")
            } else {
                PermissionNotifier.notifyResult(false)
                Logger.error(name, "fail")
            }
        }
    }

    override fun checkReady(
        width: Int,
        height: Int,
        context: Context,
        builder: AdCallbackHolder.AdCallbacks.() -> Unit
    ) {
        val holder = AdCallbackHolder()
        holder.build(builder)
        val cb = holder.callbacks
        // A result is reported here only when ads are off or AdSwitch is not ready; otherwise this
        // method invokes no callback.
        if (!AdSwitch.isEnabled() || !AdSwitch.isReady()) {
            cb.onResult?.invoke(true)
        }
    }

    /**
     * Unlike the load methods, this does not consult AdSwitch.
     */
    override fun createAdNative(context: Context): TTAdNative {
        return TTAdSdk.getAdManager().createAdNative(context)
    }

    override fun loadInterstitial(activity: Activity, builder: AdCallbackHolder.AdCallbacks.() -> Unit) {
        val holder = AdCallbackHolder()
        holder.build(builder)
        val cb = holder.callbacks
        if (!AdSwitch.isEnabled()) {
            cb.onResult?.invoke(true)
            return
        }
        GdtUtils.setBannerConfig(AdSwitch.bannerConfig())
        val extractDao = ExtractVideoDao()
        // Test mode blanks pos and posId, while the key and code below stay the same.
        val (pos, posId) = if (TestModeHelper.isTestMode()) {
            Pair("", "")
        } else {
            Pair("YOUR_INTERSTITIAL_POS_ID", "YOUR_INTERSTITIAL_SECOND_POS_ID")
        }
        // Wired before load, so a no-ad report raised while loading reaches onError.
        extractDao.onNoAd = { code, message -> cb.onError?.invoke(code, message) }
        extractDao.load(activity, pos, "YOUR_INTERSTITIAL_KEY", "YOUR_INTERSTITIAL_CODE", posId)
        // Called right after loading starts rather than when it ends, with a null view and the dao
        // as the second argument.
        cb.onView?.invoke(null, extractDao)
    }

    override fun loadRewardVideo(activity: Activity, builder: AdCallbackHolder.AdCallbacks.() -> Unit) {
        val holder = AdCallbackHolder()
        holder.build(builder)
        val cb = holder.callbacks
        // A disabled reward switch is also reported as true, the same as ads being off.
        if (!AdSwitch.isEnabled() || !AdSwitch.rewardVideoEnabled()) {
            cb.onResult?.invoke(true)
            return
        }
        GdtUtils.setRewardConfig(AdSwitch.rewardVideoEnabled())
        val helper = RewordVideoHelper()
        val (pos, posId) = if (TestModeHelper.isTestMode()) {
            Pair("", "")
        } else {
            Pair("YOUR_REWARD_POS_ID", "YOUR_REWARD_SECOND_POS_ID")
        }
        // onNext forwards the completion flag and onFail reports false, so only a failed load
        // yields false here.
        helper.load(activity, pos, "YOUR_REWARD_KEY", "YOUR_REWARD_CODE", posId,
            onNext = { completed -> cb.onResult?.invoke(completed) },
            onFail = { cb.onResult?.invoke(false) })
    }

    override fun loadSplash(context: Context, builder: AdCallbackHolder.AdCallbacks.() -> Unit) {
        val holder = AdCallbackHolder()
        holder.build(builder)
        val cb = holder.callbacks
        if (!AdSwitch.isEnabled()) {
            cb.onResult?.invoke(true)
            return
        }
        GdtUtils.setSplashConfig(AdSwitch.splashConfig())
        val splashView = SplashADView(context)
        // The view goes to the caller before load starts, so it can be attached while the splash
        // loads; onResult(true) follows when the load callback fires.
        cb.onView?.invoke(splashView, null)
        val (pos, posId) = if (TestModeHelper.isTestMode()) {
            Pair("", "")
        } else {
            Pair("YOUR_SPLASH_POS_ID", "YOUR_SPLASH_SECOND_POS_ID")
        }
        splashView.load(pos, "YOUR_SPLASH_KEY", "YOUR_SPLASH_CODE", posId) {
            cb.onResult?.invoke(true)
        }
    }

    override fun loadBanner(width: Int, height: Int, context: Context, builder: AdCallbackHolder.AdCallbacks.() -> Unit) {
        val holder = AdCallbackHolder()
        holder.build(builder)
        val cb = holder.callbacks
        if (!AdSwitch.isEnabled()) {
            cb.onResult?.invoke(true)
            return
        }
        // The banner has no test-mode branch and always uses the configured ids; onView receives
        // an empty string as its second argument.
        val bannerView = BannerView(context)
        bannerView.load(
            context as Activity,
            "YOUR_BANNER_POS_ID",
            "YOUR_BANNER_KEY",
            "YOUR_BANNER_CODE",
            "YOUR_BANNER_SECOND_POS_ID"
        ) { cb.onResult?.invoke(true) }
        cb.onView?.invoke(bannerView, "")
    }
}
