/*
 * Ignores any click that comes less than interval milliseconds after the previous click and passes
 * the others to onSafeClick.
 */
package viewextensions

import android.view.View
import kotlin.jvm.internal.Ref

class IntervalClickListener(
    private val lastClickTimestamp: Ref.LongRef,
    private val interval: Long,
    private val onSafeClick: (View) -> Unit
) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = System.currentTimeMillis()
        // Suppressed clicks also update the stamp: at interval 600, taps at 1000, 1400 and 1800 ms
        // run the callback once only.
        if (now - lastClickTimestamp.element < interval) {
            lastClickTimestamp.element = now
        } else {
            lastClickTimestamp.element = now
            onSafeClick(view)
        }
    }
}
