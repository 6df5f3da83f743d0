/*
 * Shows a two-button privacy prompt that cannot be closed by back press or outside touch. Either
 * button opens a follow-up dialog carrying the same click listener and then dismisses this one:
 * abandon leads to the quit hint, confirm to the privacy protocol dialog.
 */
package com.brivivel.tools.dialog

import android.view.View
import com.brivivel.tools.databinding.DialogAgainPrivacyProtocolBinding
import com.easy.exoplayer.base.BaseDialog

class AgainPrivacyProtocolDialog : BaseDialog<DialogAgainPrivacyProtocolBinding>(){
    companion object {
        fun newInstance(listener: View.OnClickListener?): AgainPrivacyProtocolDialog {
            val dialog = AgainPrivacyProtocolDialog()
            dialog.clickListener = listener
            return dialog
        }
    }

    var clickListener: View.OnClickListener? = null

    override fun onInitFastData() {
        // 放弃
        binding.abandonView.setOnClickListener {
            onAbandonClick(it)
        }
        // 确定
        binding.confirmView.setOnClickListener {
            onConfirmClick(it)
        }
    }

    private fun onAbandonClick(view: View) {
        // The listener is handed on rather than invoked here, and both follow-ups are shown under
        // the same fragment tag.
        QuitHintDialog.newInstance(clickListener).show(
            requireActivity().supportFragmentManager,
            "privacyProtocolDialog"
        )
        dismiss()
    }
    private fun onConfirmClick(view: View) {
        PrivacyProtocolDialog.Companion().newInstance(clickListener).show(
            requireActivity().supportFragmentManager,
            "privacyProtocolDialog"
        )
        dismiss()
    }

    override fun isCancelableOutside(): Boolean  = false
    override fun getDialogWidth(): Int {
        return getScreenWidthByRatio(0.8f)
    }

    override fun isCancelable(): Boolean = false
}
