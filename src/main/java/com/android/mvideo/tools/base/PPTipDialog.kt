/*
 * Builds and shows a tip dialog with a title, optional body text, an optional checkbox, and either
 * a cancel/confirm pair or one centered confirm button. Callers get a Builder from Factory.create,
 * chain its step methods to fill its fields, then call build, which hands that same Builder to the
 * dialog as steps. When the view is ready, initView copies those fields into the layout and wires
 * the three buttons. Each button sets confirmed before dismissing, so onDismiss calls
 * dismissListener only for closes not started by a button, while button listeners receive the
 * checkbox state.
 */
package com.android.mvideo.tools.base

import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import appcontext.getContext
import com.android.mvideo.tools.R
import com.easy.exoplayer.base.BaseDialog
import steps.CancelListenerStep
import steps.CancelStep
import steps.CheckBoxTextStep
import steps.CheckStep
import steps.ConfirmListenerStep
import steps.ConfirmStep
import steps.ContentStep
import steps.DismissStep
import steps.OnlyOneStep
import steps.PopupBuilder
import steps.ShowStep
import steps.TitleStep

class PPTipDialog(var steps: Builder) : BaseDialog() {

    class Factory {

        companion object {

            /**
             * Returned as PopupBuilder so the chain starts at that interface, though the object is
             * a Builder.
             */
            fun create(): PopupBuilder {
                return Builder()
            }
        }
    }

    // 通过按钮关闭时为true，此时不回调dismissListener
    var confirmed = false

    /**
     * Width comes from calcWidth given the ratio 0.7866f.
     */
    override fun getDialogWidth(): Int {
        return calcWidth(0.7866f)
    }

    // 取消按钮点击事件
    @Suppress("UNUSED_PARAMETER")
    private fun onCancelClick(view: View) {
        // Set before dismiss() so onDismiss sees true and skips dismissListener; the cancel
        // listener then gets the checkbox state, or false when the view or checkbox cannot be
        // found.
        confirmed=true
        dismiss()
        steps?.cancelListener?.invoke(this.view?.findViewById<CheckBox>(R.id.check_box)?.isChecked?:false)
    }

    // 中心确认按钮点击事件
    @Suppress("UNUSED_PARAMETER")
    private fun onCenterConfirmClick(view: View) {
        // Same flow as onConfirmClick, for the centered button shown when onlyOne is true.
        confirmed=true
        dismiss()
        steps?.confirmListener?.invoke(this.view?.findViewById<CheckBox>(R.id.check_box)?.isChecked?:false)
    }

    // 确认按钮点击事件
    @Suppress("UNUSED_PARAMETER")
    private fun onConfirmClick(view: View) {
        confirmed=true
        dismiss()
        steps?.confirmListener?.invoke(this.view?.findViewById<CheckBox>(R.id.check_box)?.isChecked?:false)
    }

    class Builder : PopupBuilder,
            TitleStep, ConfirmListenerStep,
            ContentStep, CancelListenerStep,
            ConfirmStep, CheckStep,
            CheckBoxTextStep, ShowStep,
            CancelStep, OnlyOneStep,
            DismissStep {

        // 对话框标题
        var title: String? = null
            private set
        var content: String? = null //正文内容
        /**
         * Default labels are read from string resources through getContext() when the Builder is
         * constructed, so that context must already be available.
         */
        var confirmText: String = getContext().getString(R.string.app_confirm) //确认按钮文字
        var show: Boolean = false //checkbox是否显示
        var checked: Boolean = false //checkbox是否默认选中
        var checkBoxText: String? = null //checkbox 文字
        var onlyOne: Boolean = false //是否只显示一个按钮
        /**
         * Each Boolean callback receives whether the checkbox was checked when the button was
         * clicked.
         */
        var cancelListener: ((Boolean) -> Unit)? = null
        var confirmListener: ((Boolean) -> Unit)? = null
        /**
         * Invoked only when the dialog closes without a button click, as checked in onDismiss.
         */
        var dismissListener: (() -> Unit)? = null
        var cancelText: String = getContext().getString(R.string.app_cancel)

        /**
         * Sets the title like setTitle but returns nothing, so it cannot continue a chain.
         */
        fun setTitleText(s: String?) {
            this.title = s
        }

        /**
         * Passes this Builder itself to the dialog, which reads its fields in initView and in the
         * click handlers.
         */
        override fun build(): PPTipDialog {
            return PPTipDialog(this)
        }

        override fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        override fun content(content: String?): Builder {
            this.content = content
            return this
        }

        override fun confirmText(confirmText: String): Builder {
            this.confirmText = confirmText
            return this
        }

        override fun confirmListener(listener: ((Boolean) -> Unit)?): Builder {
            this.confirmListener = listener
            return this
        }

        override fun show(show: Boolean): Builder {
            this.show = show
            return this
        }

        override fun checked(isChecked: Boolean): Builder {
            this.checked = isChecked
            return this
        }

        override fun checkBoxText(checkBoxText: String?): Builder {
            this.checkBoxText = checkBoxText
            return this
        }

        override fun cancelText(cancelText: String): Builder {
            this.cancelText = cancelText
            return this
        }

        override fun onlyOne(isOnlyOne: Boolean): Builder {
            this.onlyOne = isOnlyOne
            return this
        }

        override fun dismissListener(listener: (() -> Unit)?): Builder {
            this.dismissListener = listener
            return this
        }

        override fun cancelListener(listener: ((Boolean) -> Unit)?): Builder {
            this.cancelListener = listener
            return this
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_pp_tip
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * confirmed stays false unless a button handler ran, so every other dismissal triggers
     * dismissListener.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (!confirmed) {
            steps?.dismissListener?.invoke()
        }
        super.onDismiss(dialog)
    }

    override fun initView() {
        (view?.findViewById<TextView?>(R.id.tev_title))?.text = steps?.title
        // TextUtils.isEmpty treats null and "" alike, so either one hides the content view.
        if (TextUtils.isEmpty(steps?.content)) {
            (view?.findViewById<TextView>(R.id.tev_tip_content))?.visibility = View.GONE
        } else {
            (view?.findViewById<TextView?>(R.id.tev_tip_content))?.text = steps?.content
        }
        // When show is false the checkbox keeps the visibility set in the layout.
        if (steps?.show == true) {
            (view?.findViewById<CheckBox?>(R.id.check_box))?.visibility = View.VISIBLE
            (view?.findViewById<CheckBox?>(R.id.check_box))?.text = steps?.checkBoxText
        }
        (view?.findViewById<CheckBox?>(R.id.check_box))?.isChecked = steps?.checked == true
        // onlyOne swaps the pair for the centered button labeled with confirmText; cancelText goes
        // unused then.
        if (steps?.onlyOne == true) {
            (view?.findViewById<TextView?>(R.id.tev_cancel))?.visibility = View.GONE
            (view?.findViewById<TextView?>(R.id.tev_confirm))?.visibility = View.GONE
            (view?.findViewById<TextView?>(R.id.tev_center_confirm))?.visibility = View.VISIBLE
            (view?.findViewById<TextView?>(R.id.tev_center_confirm))?.text = steps?.confirmText
        } else {
            (view?.findViewById<TextView?>(R.id.tev_cancel))?.visibility = View.VISIBLE
            (view?.findViewById<TextView?>(R.id.tev_confirm))?.visibility = View.VISIBLE
            (view?.findViewById<TextView?>(R.id.tev_center_confirm))?.visibility = View.GONE
            (view?.findViewById<TextView?>(R.id.tev_cancel))?.text = steps?.cancelText
            (view?.findViewById<TextView?>(R.id.tev_confirm))?.text = steps?.confirmText
        }
        (view?.findViewById<TextView?>(R.id.tev_cancel))?.setOnClickListener {
            // Listeners are attached to all three buttons whichever are visible.
            onCancelClick(it)
        }
        (view?.findViewById<TextView?>(R.id.tev_center_confirm))?.setOnClickListener {
            onCenterConfirmClick(it)
        }
        (view?.findViewById<TextView?>(R.id.tev_confirm))?.setOnClickListener {
            onConfirmClick(it)
        }
    }
}
