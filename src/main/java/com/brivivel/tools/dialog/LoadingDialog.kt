/*
 * Full-screen loading dialog. Whether a touch outside cancels it follows dialogCancelable, and
 * dismissListener runs after the base dismiss handling.
 */
package com.brivivel.tools.dialog

import android.content.DialogInterface
import android.view.ViewGroup
import com.brivivel.tools.databinding.LoadingLayoutBinding
import com.easy.exoplayer.base.BaseDialog

class LoadingDialog : BaseDialog<LoadingLayoutBinding>() {

    var dialogCancelable: Boolean = true
    var dismissListener: (() -> Unit)? = null

    companion object {
        fun newInstance(): LoadingDialog {
            return LoadingDialog()
        }
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onInitFastData() {
        // nothing
    }

    override fun isCancelableOutside(): Boolean {
        return dialogCancelable
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // onDismiss fires for every dismissal, whether by code or by the user cancelling, so the
        // listener runs in each case.
        dismissListener?.invoke()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
