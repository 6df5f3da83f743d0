/*
 * Dialog at 75% of screen width with one delete choice; tapping it closes the dialog and then runs
 * the callback given to newInstance, if there is one.
 */
package com.brivivel.tools.dialog

import com.brivivel.tools.databinding.DialogHistoryControlBinding
import com.easy.exoplayer.base.BaseDialog

class HistoryControlDialog : BaseDialog<DialogHistoryControlBinding>() {

    companion object {
        fun newInstance(onDelete: (() -> Unit)?) = HistoryControlDialog().apply {
            this.deleteAction = onDelete
        }
    }

    var deleteAction: (() -> Unit)? = null

    override fun getDialogWidth(): Int {
        return getScreenWidthByRatio(0.75f)
    }

    override fun onInitFastData() {
        binding.deleteVideoView.setOnClickListener {
            dismiss()
            deleteAction?.invoke()
        }
    }
}
