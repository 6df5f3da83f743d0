/*
 * Plain stand-in for the GDT interstitial ad that ad.gdt.GdtEngine loads under this name: the ad
 * SDK is not available here, so no ad is loaded or shown.
 */
package dao

import android.app.Activity
import android.util.Log

class ExtractVideoDao {

    var loaded = false

    fun load(activity: Activity, posId: String, appKey: String, code: String, secondPosId: String) {
        Log.i("ExtractVideoDao", "interstitial $posId: no ad served")
        loaded = false
    }
}
