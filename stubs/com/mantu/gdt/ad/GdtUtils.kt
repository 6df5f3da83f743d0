// Stand-in for the GDT ad wrapper com.mantu.gdt.ad (not served here): its settings and SDK start.
// The start always succeeds (answered on the main looper, as the SDK does); the wrapper's views
// serve no ad.
package com.mantu.gdt.ad

import android.app.Application
import android.os.Handler
import android.os.Looper

object GdtUtils {
    var enabled = false
    private var adMode = 0
    private var iconRes = 0
    private var bannerConfig = false
    private var rewardConfig = false
    private var splashConfig = false

    fun setMode(mode: Int) {
        adMode = mode
    }

    fun setIconRes(res: Int) {
        iconRes = res
    }

    fun setBannerConfig(config: Boolean) {
        bannerConfig = config
    }

    fun setRewardConfig(config: Boolean) {
        rewardConfig = config
    }

    fun setSplashConfig(config: Boolean) {
        splashConfig = config
    }

    fun initSdk(app: Application, appId: String, secondAppId: String, extras: Map<String, String>, callback: (Boolean) -> Unit) {
        Handler(Looper.getMainLooper()).post { callback(true) }
    }
}
