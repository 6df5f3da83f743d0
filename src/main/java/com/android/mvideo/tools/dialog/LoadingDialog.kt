package com.android.mvideo.tools.dialog

import android.content.DialogInterface
import android.view.ViewGroup
import com.android.mvideo.tools.R
import com.easy.exoplayer.base.BaseDialog
import callback.ClickUtils

class LoadingDialog : BaseDialog() {

    /**
     * Returned from isDialogCancelable, so it can be false to block back and outside-touch
     * dismissal.
     */
    var dialogCancelable: Boolean = true
    var dismissListener: ClickUtils? = null

    companion object {
        fun create(): LoadingDialog {
            return LoadingDialog()
        }
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getLayoutId(): Int {
        return R.layout.loading_layout
    }

    override fun initView() {
        // nothing
    }

    override fun isDialogCancelable(): Boolean {
        return dialogCancelable
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Notified after the base handling on every dismissal, whether it came from code or a
        // cancel.
        dismissListener?.onDismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
