/*
 * Shows a full-width confirmation with a caller-supplied message. The cancel button only
 * dismisses, while the preview button first passes the clicked view to the confirm listener and
 * then dismisses.
 */
package com.brivivel.tools.dialog

import android.view.View
import android.view.ViewGroup
import com.brivivel.tools.databinding.DialogDeleteSubtitleBinding
import com.easy.exoplayer.base.BaseDialog

class DeleteSubtitleDialog : BaseDialog<DialogDeleteSubtitleBinding>() {

    var content: String? = ""
    var confirmListener: View.OnClickListener? = null

    fun interface OnConfirmListener {
        fun onConfirm()
    }

    override fun onInitFastData() {
        binding.contentView.text = content

        binding.cancelView.setOnClickListener { v -> onCancelClick(v) }

        binding.previewView.setOnClickListener { v -> onConfirmClick(v) }
    }

    private fun onCancelClick(view: View?) {

        dismiss()
    }

    private fun onConfirmClick(view: View?) {
        // With no listener set, this only closes the dialog.
        confirmListener?.onClick(view)

        dismiss()
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    companion object {

        fun newInstance(
            content: String? = "", listener: View.OnClickListener? = null
        ): DeleteSubtitleDialog {
            val dialog = DeleteSubtitleDialog()
            // Passing null content leaves the message view blank.
            dialog.content = content
            dialog.confirmListener = listener
            return dialog
        }
    }
}
