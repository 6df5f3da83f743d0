/*
 * Plain stand-in for the GDT interstitial ad that ad.gdt.GdtEngine loads under this name: the ad
 * SDK is not available here, so no ad is loaded or shown; load reports "no ad" through onNoAd, as
 * the SDK does when no ad is served.
 */
package dao

import android.app.Activity
import android.util.Log

class ExtractVideoDao {

    var loaded = false

    var onNoAd: ((Int, String) -> Unit)? = null

    fun load(activity: Activity, posId: String, appKey: String, code: String, secondPosId: String) {
        Log.i("ExtractVideoDao", "interstitial $posId: no ad served")
        loaded = false
        onNoAd?.invoke(NO_AD, "no ad served")
    }

    companion object {
        /** The SDK's code for a request that no ad fills. */
        const val NO_AD = 5004
    }
}
