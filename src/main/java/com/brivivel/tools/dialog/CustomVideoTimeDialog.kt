/*
 * Collects a custom duration in seconds from a single text field and returns it through
 * OnEditTextListener. Once the view is created the field takes focus and the soft keyboard is
 * opened after a short delay; onStart then pins the window to the bottom at full width. The
 * confirm button validates the text and, only when a listener is set, reports the value and
 * dismisses; dismissal hides the keyboard again. Views are fetched through a per-id cache that is
 * emptied in onDestroyView, so views from a destroyed layout are not reused.
 */
package com.brivivel.tools.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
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
import com.brivivel.tools.R
import app.util3.KeyboardHelper
import app.util3.ToastUtils

/**
 * Bottom, full-width dialog for entering a custom duration in seconds. The value is returned
 * through OnEditTextListener.
 */
class CustomVideoTimeDialog : DialogFragment() {

    /**
     * 设置监听器
     */
    fun interface OnEditTextListener {
        /**
         * 当用户确认设置时间后回调
         *
         * @param duration 设置的时长（秒）
         */
        fun onScrawlText(duration: Int)
    }

    private var durationListener: OnEditTextListener? = null

    fun getOnDurationSetListener(): OnEditTextListener? {
        return durationListener
    }

    fun setOnDurationSetListener(listener: OnEditTextListener?) {
        this.durationListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        dialog?.run {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        super.onCreate(savedInstanceState)

        // The style is set in onCreate because DialogFragment applies it when onCreateDialog
        // builds the dialog, which comes later.
        setStyle(
            DialogFragment.STYLE_NO_FRAME,
            R.style.BottomDialog
        ) // 设置对话框的背景
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Tapping outside cancels the dialog, which also ends in onDismiss and so hides the
        // keyboard.
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        // 关闭键盘
        (findViewById(R.id.E) as EditText?)?.let { KeyboardHelper.hideKeyboardFromView(it) }
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // 设置宽度全屏，并显示在底部
        dialog?.window?.run {
            // The window's current attributes are edited and then assigned back, since changes
            // take effect only when set on the window again.
            val layoutParams = getAttributes()
            layoutParams?.apply {
                gravity = Gravity.BOTTOM
            }

            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT

            attributes = layoutParams
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requestInputFocus()
        bindClickListeners()
    }

    fun requestInputFocus() {
        (findViewById(R.id.E) as EditText?)?.setFocusable(true)
        (findViewById(R.id.E) as EditText?)?.setFocusableInTouchMode(true)
        (findViewById(R.id.E) as EditText?)?.requestFocus()
        (findViewById(R.id.E) as EditText?)?.postDelayed({ this.showKeyboard() }, 110)
    }

    private val viewCache: MutableMap<Int, View?> = mutableMapOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getLayoutId2(), container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    fun findViewById(id: Int): View? {
        return viewCache[id] ?: view?.findViewById<View?>(id)?.apply {
            viewCache[id] = this
        }
    }


    @LayoutRes
    fun getLayoutId2(): Int {
        return R.layout.Y
    }


    fun bindClickListeners() {

        (findViewById(R.id.m7) as TextView).setOnClickListener { onConfirmClick(it) }

    }

    private fun onConfirmClick(view: View?) {
        val input = findViewById(R.id.E) as EditText?
        val durationStr = input?.getText()?.toString()

        if (TextUtils.isEmpty(durationStr)) {
            ToastUtils.showToast(R.string.app_enter_custom_duration)
            return
        }

        // 校验修改
        val duration = durationStr?.toIntOrNull() ?: 0
        // 判断用户设置的时长是否小于最小值3秒
        if (duration < 3) {
            ToastUtils.showToast(R.string.app_duration_must_be_greater_than_3_seconds)
            return
        }

        // Without a listener the value is dropped and the dialog stays open.
        if (durationListener != null) {
            durationListener?.onScrawlText(duration)
            dismiss()
        }
    }

    /**
     * 显示键盘
     */
    private fun showKeyboard() {
        val imm = this.activity?.getSystemService(Context.INPUT_METHOD_SERVICE)
        if (imm == null) {
            return
        }
        (imm as InputMethodManager).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    companion object {
        /**
         * 创建自定义视频时间对话框实例
         *
         * @param listener 时间设置监听器
         * @return CustomVideoTimeDialog 实例
         */
        fun newInstance(listener: OnEditTextListener?): CustomVideoTimeDialog {
            val dialog = CustomVideoTimeDialog()
            dialog.setOnDurationSetListener(listener)
            return dialog
        }
    }
}
