/*
 * Exit hint, reported as not cancelable and sized at 80% of the screen width, with two choices.
 * Abandon finishes the host activity. Confirm opens a new PrivacyProtocolDialog, handing on
 * protocolListener, and then dismisses this dialog.
 */
package com.brivivel.tools.dialog

import android.view.View
import com.brivivel.tools.databinding.DialogQuitHintBinding
import com.easy.exoplayer.base.BaseDialog

/**
 * @Describe 离开时，提示对话框
 */
class QuitHintDialog : BaseDialog<DialogQuitHintBinding>() {

    var protocolListener: View.OnClickListener? = null

    companion object {
        fun newInstance(listener: View.OnClickListener?): QuitHintDialog {
            return QuitHintDialog().apply {
                this.protocolListener = listener
            }
        }
    }

    override fun isCancelable(): Boolean = false

    override fun getDialogWidth(): Int {
        return getScreenWidthByRatio(0.8f)
    }

    override fun onInitFastData() {
        binding.abandonView.setOnClickListener {
            onAbandonClick(it)
        }

        binding.confirmView.setOnClickListener {
            onConfirmClick(it)
        }
    }

    /**
     * 放弃按钮点击事件 -> 结束应用
     */
    private fun onAbandonClick(view: View) {
        activity?.finish()
    }

    /**
     * 确认按钮点击事件 -> 再次显示隐私协议对话框
     */
    private fun onConfirmClick(view: View) {
        // Shown before dismiss, since requireActivity needs this dialog still attached; the tag
        // names the new dialog in the fragment manager.
        PrivacyProtocolDialog.Companion().newInstance(protocolListener)
            .show(requireActivity().supportFragmentManager,"privacyProtocolDialog")
        dismiss()
    }
}
