package com.android.mvideo.tools.dialog

import android.view.View
import com.android.mvideo.tools.R
import com.easy.exoplayer.base.BaseDialog
import kotlinx.android.synthetic.main.dialog_quit_hint.*
import util.DisplayUtils

/**
 * @Describe 离开时，提示对话框
 */
class QuitHintDialog : BaseDialog() {

    var protocolListener: View.OnClickListener? = null

    companion object {
        fun newInstance(listener: View.OnClickListener?): QuitHintDialog {
            return QuitHintDialog().apply {
                this.protocolListener = listener
            }
        }
    }

    override fun getLayoutRes() = R.layout.dialog_quit_hint

    override fun isCancelable(): Boolean = false

    override fun isFullScreen(): Boolean = false

    override fun getDialogWidth(): Int {
        val displayWidth = DisplayUtils.getScreenWidth(requireContext())
        // 80% of screen width, truncated: 1080 px gives 864.
        return (displayWidth * 0.8f).toInt()
    }

    override fun initViews() {
        mTVAbandon.setOnClickListener {
            onAbandonClick(it)
        }

        mTVConfirm.setOnClickListener {
            onConfirmClick(it)
        }
    }

    /**
     * 放弃按钮点击事件 -> 结束应用
     */
    private fun onAbandonClick(view: View) {
        // Declining a second time closes the host activity.
        activity?.finish()
    }

    /**
     * 确认按钮点击事件 -> 再次显示隐私协议对话框
     */
    private fun onConfirmClick(view: View) {
        // Passes the original listener on, so accepting the reopened protocol dialog still reaches
        // the caller. Shown before dismiss, while requireActivity is still valid.
        PrivacyProtocolDialog.newInstance(protocolListener)
            .show(requireActivity().supportFragmentManager,"privacyProtocolDialog")
        dismiss()
    }
}
