/*
 * Clears the report screen's content field on a click, dropping any click that comes within the
 * interval of the previous one.
 */
package com.brivivel.tools.ui.activity

import android.view.View
import kotlin.jvm.internal.Ref

class ClearInputClickListener(
    private val clearInputClickListenerLastClickRef: Ref.LongRef,
    private val intervalMillis: Long,
    private val activity: ReportActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val currentTime = System.currentTimeMillis()
        // Clicks closer than the interval to the previous one are ignored
        if (currentTime - clearInputClickListenerLastClickRef.element < intervalMillis) {
            // Dropped clicks also move the mark, so taps every 500 ms against a 600 ms interval
            // keep being dropped.
            clearInputClickListenerLastClickRef.element = currentTime
            return
        }
        clearInputClickListenerLastClickRef.element = currentTime
        activity.getBinding().contentInput.setText("")
    }
}
