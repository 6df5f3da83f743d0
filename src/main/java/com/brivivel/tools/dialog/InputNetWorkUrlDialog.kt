/*
 * Dialog for typing a network URL. The keyboard opens for the input once the view exists and
 * closes on dismiss. Cancel just closes; confirm trims the text, rejects an empty result with a
 * toast, and otherwise stores the URL through DialogUtils before closing.
 */
package com.brivivel.tools.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.brivivel.tools.R
import com.brivivel.tools.databinding.DialogInputNetWorkUrlBinding
import app.util3.KeyboardHelper
import app.util3.ToastUtils
import com.easy.exoplayer.base.BaseDialog
import helper.DialogUtils

class InputNetWorkUrlDialog : BaseDialog<DialogInputNetWorkUrlBinding>() {

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Hides the keyboard only when a view has focus, so closing the dialog leaves other input
        // untouched.
        KeyboardHelper.hideKeyboardFromActivity(requireActivity())
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        KeyboardHelper.showKeyboard(binding.urlInput, requireContext())
    }

    override fun onInitFastData() {
        binding.cancelView.setOnClickListener {
            dismiss()
        }
        binding.confirmView.setOnClickListener {
            // Trimming makes input of only spaces count as empty, so "   " becomes "" and the
            // dialog stays open.
            val url = binding.urlInput.text.toString().trim()
            if (TextUtils.isEmpty(url)) {
                ToastUtils.showToast(R.string.app_url_empty)
                return@setOnClickListener
            }
            // The URL is saved before dismiss, so it is stored even though the dialog closes right
            // after.
            DialogUtils.saveUrl(requireContext(), url)
            dismiss()
        }
    }

    override fun getDialogWidth(): Int {
        // Share of the screen width for the dialog width.
        return getScreenWidthByRatio(0.7866f)
    }

    companion object {
        fun newInstance() = InputNetWorkUrlDialog()
    }
}
