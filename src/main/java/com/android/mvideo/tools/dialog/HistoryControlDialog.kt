package com.android.mvideo.tools.dialog

import android.widget.TextView
import com.android.mvideo.tools.R
import com.easy.exoplayer.base.BaseDialog
import utils.DisplayUtils

class HistoryControlDialog : BaseDialog() {

    companion object {
        fun create(onDelete: (() -> Unit)?) = HistoryControlDialog().apply {
            this.deleteAction = onDelete
        }
    }

    var deleteAction: (() -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_history_control
    }

    override fun getDialogWidth(): Int {
        // Three quarters of the screen width, for example 810 px on a 1080 px screen.
        return (DisplayUtils.screenWidth(requireContext()) * 0.75).toInt()
    }

    override fun initView() {
        requireView().findViewById<TextView>(R.id.mTVDeleteVideo).setOnClickListener {
            // Dismisses first, then runs the callback. With no deleteAction, the button only
            // closes the dialog.
            dismiss()
            deleteAction?.invoke()
        }
    }
}
