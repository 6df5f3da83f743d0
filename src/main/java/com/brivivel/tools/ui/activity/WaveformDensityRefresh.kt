/*
 * Reads the screen density, has the waveform view recompute its heights from it, then clears the
 * loading flag.
 */
package com.brivivel.tools.ui.activity

import android.util.DisplayMetrics
import com.brivivel.tools.databinding.ActivityCutMusicTimeBinding

internal fun MusicTrimmerActivity.refreshWaveformDensity() {
	val displayMetrics = DisplayMetrics()
	@Suppress("DEPRECATION")
	windowManager.defaultDisplay.getMetrics(displayMetrics)
	(getBinding() as ActivityCutMusicTimeBinding).waveformView.recomputeHeights(displayMetrics.density)
	getLoadingLiveData().value = false
}
