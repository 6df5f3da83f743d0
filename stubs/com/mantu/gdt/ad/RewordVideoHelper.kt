// Stand-in for the GDT ad wrapper com.mantu.gdt.ad (not served here): rewarded video. No ad is
// served: a load answers onFail on the main looper, as the SDK does when it has no ad.
package com.mantu.gdt.ad

import android.app.Activity
import android.os.Handler
import android.os.Looper

class RewordVideoHelper {

    fun load(activity: Activity, posId: String, appKey: String, code: String, secondPosId: String, onNext: (Boolean) -> Unit, onFail: () -> Unit) {
        Handler(Looper.getMainLooper()).post { onFail() }
    }
}
