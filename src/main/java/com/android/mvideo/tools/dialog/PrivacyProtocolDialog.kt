/*
 * Shows a consent dialog, reported as not cancelable, whose body text carries two tappable
 * phrases: one opens the user agreement page and one opens the privacy policy page, both from the
 * app's assets. initViews wires both buttons and then calls setupProtocolText, which builds one
 * SpannableString, passes it twice through applyClickSpan and then puts it on the TextView.
 * Confirm records a preference, calls the listener given to newInstance and dismisses. Cancel
 * finishes the host activity.
 */
package com.android.mvideo.tools.dialog

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.annotation.ColorInt
import com.android.mvideo.tools.R
import com.easy.exoplayer.base.BaseDialog
import kotlinx.android.synthetic.main.dialog_privacy_protocol.*
import util.HighlightClickSpan
import util.SpHelper
import web.DialogUtils

/**
 * @Describe 首次打开应用提示，隐私协议同意
 */
class PrivacyProtocolDialog : BaseDialog() {

    /**
     * Set only through newInstance and held in a plain field; onConfirmClick calls it after the
     * preference write.
     */
    var confirmListener: View.OnClickListener? = null

    companion object {
        fun newInstance(listener: View.OnClickListener?): PrivacyProtocolDialog {
            return PrivacyProtocolDialog().apply {
                this.confirmListener = listener
            }
        }
    }

    override fun getLayoutRes() = R.layout.dialog_privacy_protocol

    override fun getDialogWidth(): Int = -1

    override fun isCancelable(): Boolean = false

    override fun isFullScreen(): Boolean = false

    override fun initViews() {
        mTVCancel.setOnClickListener {
            onCancelClick(it)
        }

        mTVConfirm.setOnClickListener {
            onConfirmClick(it)
        }

        //绑定流程说明的超链接点击区域
        setupProtocolText()
    }

    /**
     * 设置指南说明的文本内容和可点击区域
     */
    fun setupProtocolText() {
        mTVContent.movementMethod = ScrollingMovementMethod.getInstance()
        //内容
        val guide = getString(R.string.privacy_guide_content)
        val sp = SpannableString(guide)
        val agreement = getString(R.string.app_user_agreement)
        applyClickSpan(sp,{ openUserAgreement(it) },guide,agreement,Color.parseColor("#108155"))

        val privacy = getString(R.string.app_privacy_policy)
        applyClickSpan(sp,{ openPrivacyPolicy(it) },guide,privacy,Color.parseColor("#108155"))
        mTVContent.text = sp
        // Set after the text, replacing the scrolling method; LinkMovementMethod still scrolls and
        // also routes taps on clickable spans to their handlers.
        mTVContent.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * 设置可点击链接
     */
    fun applyClickSpan(
        sp: SpannableString,
        l: View.OnClickListener,
        str: String,
        span: String,
        @ColorInt highColor: Int = Color.parseColor("#FFFFFF")
    ): SpannableString {
        // Covers only the first match of span in str, and str must be the text sp was built from
        // so the offsets line up. Example: str "Read User Agreement" with span "User Agreement"
        // gives start 5 and end 19. If span is absent, indexOf returns -1 and setSpan throws.
        sp.setSpan(
            HighlightClickSpan(highColor, l),
            str.indexOf(span),
            str.indexOf(span)+span.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return sp
    }

    /**
     * 关闭按钮点击事件 -> 结束应用
     */
    private fun onCancelClick(view: View) {
        activity?.finish()
    }

    /**
     * 确认按钮点击事件
     */
    private fun onConfirmClick(view: View) {
        // Written before the listener runs, so the listener already sees the stored value.
        SpHelper.put("SHOW_PRIVACY_PROTOCOL_1", 3)
        this.confirmListener?.onClick(view)
        dismiss()
    }

    /**
     * 打开用户协议网页
     */
    private fun openUserAgreement(view: View) {
        DialogUtils.openWebPage(requireActivity(), "file:///android_asset/user_agreement.html", getString(R.string.app_user_agreement))
    }

    /**
     * 打开隐私权政策网页
     */
    private fun openPrivacyPolicy(view: View) {
        DialogUtils.openWebPage(requireActivity(), "file:///android_asset/user_privacy.html", getString(R.string.app_privacy_policy))
    }
}
