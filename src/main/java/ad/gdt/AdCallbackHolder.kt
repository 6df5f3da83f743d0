package ad.gdt

import android.view.View

/**
 * The callbacks of one ad request: onView hands over the ad's view (or loader), onResult tells
 * whether the caller may go on, onError carries the SDK's error when no ad comes.
 */
class AdCallbackHolder {

    val callbacks = AdCallbacks()

    fun build(builder: AdCallbacks.() -> Unit) {
        callbacks.builder()
    }

    class AdCallbacks {
        var onView: ((View?, Any?) -> Unit)? = null
        var onResult: ((Boolean) -> Unit)? = null
        var onError: ((Int, String) -> Unit)? = null
    }
}
