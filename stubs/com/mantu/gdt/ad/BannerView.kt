// Stand-in for the GDT ad wrapper com.mantu.gdt.ad (not served here): the banner view. No ad is
// served: a load reports failure (false) on the main looper and the view stays empty.
package com.mantu.gdt.ad

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout

class BannerView(context: Context) : FrameLayout(context) {

    fun load(activity: Activity, posId: String, appKey: String, code: String, secondPosId: String, callback: (Boolean) -> Unit) {
        Handler(Looper.getMainLooper()).post { callback(false) }
    }
}
