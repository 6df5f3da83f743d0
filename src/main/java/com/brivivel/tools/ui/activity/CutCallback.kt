/*
 * Adapts ffmpeg task callbacks to optional lambdas: failures forward the message, progress becomes
 * a fraction of durationMs, and success waits for a media metadata update on the output file.
 */
package com.brivivel.tools.ui.activity

import app.ffmpeg.TaskCallback
import com.brivivel.tools.utils.PathUtils
import java.io.File

class CutCallback(
	private val file: File,
	private val onSuccessCallback: ((String) -> Unit)?,
	private val onFailureCallback: ((String?) -> Unit)?,
	private val durationMs: Long,
	private val onProgressCallback: ((Float) -> Unit)?
) : TaskCallback {
	override fun onStart() = Unit

	override fun onFailure(msg: String?) {
		onFailureCallback?.invoke(msg)
	}

	// Reported progress is a position in ms; converted to a fraction of the total duration.
	override fun onProgress(pct: Int?) {
		val value = pct?.let { it.toFloat() / durationMs }
		// A null position is reported as 0f progress.
		onProgressCallback?.invoke(value ?: 0f)
	}

	override fun onSuccess(res: String?) {
		// The success lambda gets the output file's path, not the task's result string, and only
		// from inside the metadata update's completion callback.
		PathUtils.updateMediaMetadata(file.path) {
			onSuccessCallback?.invoke(file.path)
		}
	}

	override fun onCancelled() = Unit
}
