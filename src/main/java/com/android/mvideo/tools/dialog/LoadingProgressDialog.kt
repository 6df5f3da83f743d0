/*
 * Full-screen, non-cancelable progress dialog with a circular indicator and a label. Callers push
 * values through the two update methods, which do nothing while no view exists.
 */
package com.android.mvideo.tools.dialog

import android.view.ViewGroup
import android.widget.TextView
import com.android.mvideo.tools.R
import com.android.mvideo.tools.widget.CircleProgressView
import com.easy.exoplayer.base.BaseDialog

class LoadingProgressDialog : BaseDialog() {

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_loading
    }

    override fun initView() {
        // nothing
    }

    override fun isDialogCancelable(): Boolean {
        return false
    }

    override fun isCancelable(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun updateProgress(progress: Int) {
        view?.findViewById<CircleProgressView>(R.id.mCircleView)?.progress = progress
        // The label is the processing string followed by the number and a percent sign, so 42
        // gives that string plus "42%".
        view?.findViewById<TextView>(R.id.mTvProgress)?.text = getString(R.string.app_processing) + progress + "%"
    }

    /**
     * Same indicator update, but the label shows the given hint instead of a percentage.
     */
    fun updateProgressWithHint(hint: String, progress: Int) {
        view?.findViewById<CircleProgressView>(R.id.mCircleView)?.progress = progress
        view?.findViewById<TextView>(R.id.mTvProgress)?.text = hint
    }

    /**
     * Unlike the update methods, these getters throw IllegalStateException when called without a
     * view.
     */
    fun getCircleView(): CircleProgressView {
        return requireView().findViewById(R.id.mCircleView)
    }

    fun getProgressLabel(): TextView {
        return requireView().findViewById(R.id.mTvProgress)
    }

    companion object {
        fun create(): LoadingProgressDialog {
            return LoadingProgressDialog()
        }
    }
}
