package com.android.mvideo.tools.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.android.mvideo.tools.R
import com.android.mvideo.tools.utils.KeyboardUtils
import com.easy.exoplayer.base.BaseDialog
import helper.DialogUtils
import utils.ToastUtil

class InputNetWorkUrlDialog : BaseDialog() {

    override fun getLayoutId(): Int {
        return R.layout.dialog_input_net_work_url
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Hides the keyboard only when it is showing, so closing the dialog leaves other input
        // untouched.
        if (KeyboardUtils.isSoftInputVisible(requireActivity())) {
            KeyboardUtils.hideKeyboard()
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Opens the keyboard on the URL field as soon as the view exists.
        KeyboardUtils.openKeyboard(requireView().findViewById<EditText>(R.id.mETInputUrl))
    }

    override fun initView() {
        requireView().findViewById<TextView>(R.id.tev_cancel).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tev_confirm).setOnClickListener {
            // Trimmed, so input made only of spaces counts as empty. It shows a toast and the
            // dialog stays open.
            val url = requireView().findViewById<EditText>(R.id.mETInputUrl).text.toString().trim()
            if (TextUtils.isEmpty(url)) {
                ToastUtil.show(R.string.app_url_empty)
                return@setOnClickListener
            }
            // Only a non-empty trimmed URL is saved, and the dialog closes after saving.
            DialogUtils.saveUrl(requireContext(), url)
            dismiss()
        }
    }

    override fun getDialogWidth(): Int {
        // Fraction passed to dialogWidthOf for the dialog width.
        return dialogWidthOf(0.7866f)
    }

    companion object {
        fun create() = InputNetWorkUrlDialog()
    }
}
