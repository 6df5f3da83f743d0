/*
 * Bottom-anchored, full-width dialog for entering text: onViewCreated focuses the input and, after
 * a short delay, raises the keyboard and fills in initialText, then labels and wires the confirm
 * button. Confirming non-empty text passes it to listener and closes the dialog, while empty text
 * only shows a toast. The button label comes from properties, so withButtonText has to run before
 * the view is created to take effect.
 */
package com.android.mvideo.tools.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import com.android.mvideo.tools.R
import utils.AppContext
import utils.ToastHelper

class EditSubtitleDialog : DialogFragment() {

    /**
     * Default button label, read from resources when the object is built; bindConfirmButton copies
     * it once, so later changes don't reach a button that is already shown.
     */
    var properties: String = AppContext.getContext().getString(R.string.app_confirm)
    var listener: TextConfirmListener? = null
    var initialText: String = ""

    companion object {
        /**
         * Listener and text are kept in plain fields, not in the fragment arguments bundle.
         */
        fun create(initialText: String = "", listener: TextConfirmListener?): EditSubtitleDialog {
            return EditSubtitleDialog().apply {
                this.listener = listener
                this.initialText = initialText
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        // setStyle only affects a dialog that has not been built yet, which is why it runs in
        // onCreate, before onCreateDialog.
        setStyle(STYLE_NO_FRAME, R.style.BottomDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart, once the dialog window is shown, to pin it to the bottom edge
        // at full screen width.
        dialog?.window?.let { window ->
            val attributes = window.attributes
            attributes?.gravity = Gravity.BOTTOM
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = attributes
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupInput()
        bindConfirmButton()
    }

    fun bindConfirmButton() {
        requireView().findViewById<TextView>(R.id.tv_issue_btn).text = properties
        requireView().findViewById<TextView>(R.id.tv_issue_btn).setOnClickListener {
            onConfirmClick(it)
        }
    }

    private fun onConfirmClick(v: View) {
        val editText = view?.findViewById<EditText>(R.id.ev_input)
        val text = editText?.text?.toString()
        // A null and an empty string both count as empty; text made only of spaces is not trimmed
        // and passes.
        if (TextUtils.isEmpty(text)) {
            ToastHelper.showMsg(R.string.app_enter_text)
            return
        }
        // With no listener set, the text is dropped and the dialog stays open.
        listener?.let {
            it.onTextConfirmed(text ?: "")
            dismiss()
        }
    }

    fun setupInput() {
        view?.findViewById<EditText>(R.id.ev_input)?.isFocusable = true
        view?.findViewById<EditText>(R.id.ev_input)?.isFocusableInTouchMode = true
        view?.findViewById<EditText>(R.id.ev_input)?.requestFocus()
        // The keyboard and the initialText filling come 110 ms later through the input's message
        // queue, not during onViewCreated.
        view?.findViewById<EditText>(R.id.ev_input)?.postDelayed({
            showKeyboard()
        }, 110)
    }

    private fun showKeyboard() {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE)
            ?: return
        (imm as InputMethodManager).toggleSoftInput(0, InputMethodManager.SHOW_FORCED)
        
        if (!TextUtils.isEmpty(initialText)) {
            view?.findViewById<EditText>(R.id.ev_input)?.setText(initialText)
            // Puts the caret at the end, so initialText "Hello" leaves it at index 5.
            view?.findViewById<EditText>(R.id.ev_input)?.setSelection(initialText.length)
        }
    }

    fun withButtonText(text: String): EditSubtitleDialog {
        properties = text
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    @LayoutRes
    fun getLayoutId(): Int {
        return R.layout.dialog_edit_subtitle
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface TextConfirmListener {
        fun onTextConfirmed(text: String)
    }
}
