/*
 * Clears the activity's loading flag, then shows the Y6 string resource as a toast.
 */
package com.brivivel.tools.ui.activity

import app.util3.ToastUtils
import com.brivivel.tools.R

internal fun MusicTrimmerActivity.reportLoadFailure() {
	getLoadingLiveData().value = false
	ToastUtils.showToastText(getString(R.string.Y6))
}
