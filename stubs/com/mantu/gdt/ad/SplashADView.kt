// Stand-in for the GDT ad wrapper com.mantu.gdt.ad (not served here): the splash ad view. No ad is
// served: a load reports failure (false) on the main looper, so the splash screen goes on.
package com.mantu.gdt.ad

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout

class SplashADView(context: Context) : FrameLayout(context) {

    fun load(appId: String, appKey: String, placementId: String, tokenId: String, timeoutMillis: Int = 3000, callback: (Boolean) -> Unit) {
        Handler(Looper.getMainLooper()).post { callback(false) }
    }

    /** Whether an ad is on screen: never, as none is served. */
    fun isShowing(): Boolean = false

    fun release() {
        removeAllViews()
    }
}
