package ad.gdt

import android.app.Activity
import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdNative

/**
 * One ad network: set up, started, then asked for each kind of ad. Results come back through the
 * callbacks the caller fills in.
 */
interface AdEngine {

    fun init()

    fun start()

    fun preload(context: Activity, builder: AdCallbackHolder.AdCallbacks.() -> Unit)

    fun checkReady(width: Int, height: Int, context: Context, builder: AdCallbackHolder.AdCallbacks.() -> Unit)

    fun createAdNative(context: Context): TTAdNative

    fun loadInterstitial(activity: Activity, builder: AdCallbackHolder.AdCallbacks.() -> Unit)

    fun loadRewardVideo(activity: Activity, builder: AdCallbackHolder.AdCallbacks.() -> Unit)

    fun loadSplash(context: Context, builder: AdCallbackHolder.AdCallbacks.() -> Unit)

    fun loadBanner(width: Int, height: Int, context: Context, builder: AdCallbackHolder.AdCallbacks.() -> Unit)
}
