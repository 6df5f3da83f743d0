/*
 * Forwards a click to MusicTrimmerActivity.handleActionClick unless it falls inside the debounce
 * window, keeping the timestamp in a caller-supplied Ref.LongRef.
 */
package com.brivivel.tools.ui.activity

import android.view.View
import kotlin.jvm.internal.Ref

// Ignores clicks that arrive within intervalMs of the previous click.
class SingleClickListener(
	private val lastClickRef: Ref.LongRef,
	private val intervalMs: Long,
	private val activity: MusicTrimmerActivity
) : View.OnClickListener {
	override fun onClick(v: View?) {
		val currentTime = System.currentTimeMillis()
		if (currentTime - lastClickRef.element < intervalMs) {
			// A rejected tap still moves the timestamp, so the window restarts: with 500 ms, taps
			// at 0, 300 and 700 ms all count from the previous tap, and 700 is also dropped.
			lastClickRef.element = currentTime
			return
		}
		lastClickRef.element = currentTime
		MusicTrimmerActivity.handleActionClick(activity)
	}
}
