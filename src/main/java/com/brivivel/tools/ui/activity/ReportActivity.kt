/*
 * Collects a report's content and contact text and emails it with device details. initData wires
 * up the clear icon, the submit button and a watcher that shows the clear icon only while there is
 * text. SubmitClickListener checks the fields and reaches the private sender through submitReport.
 * Either mail outcome ends the loading state, but only success closes the screen. The title extra
 * serves as both the toolbar title and the button text.
 */
package com.brivivel.tools.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import com.brivivel.tools.R
import com.brivivel.tools.base.BaseActivity
import com.brivivel.tools.databinding.ActivityReportBinding
import com.teprinciple.mailsender.Mail
import com.teprinciple.mailsender.MailSender
import kotlin.jvm.internal.Ref
import app.util3.AppInitializer
import app.util3.TestModeHelper
import utils.AppVersionUtils
import app.util3.ToastUtils

class ReportActivity : BaseActivity<ActivityReportBinding>() {

    companion object {
        /**
         * Gives the click listener, which is declared outside the class, a way to reach the
         * private sendReportMail.
         */
        fun submitReport(activity: ReportActivity, content: String, contact: String) {
            activity.sendReportMail(content, contact)
        }

        fun readInputHint(activity: ReportActivity): String? {
            return activity.intent.getStringExtra("inputHint")
        }

        fun readTitle(activity: ReportActivity): String? {
            return activity.intent.getStringExtra("title")
        }
    }

    /**
     * Each extra is read on first access and then cached.
     */
    private val inputHintDelegate: Lazy<String?> = lazy {
        readInputHint(this)
    }
    private val titleDelegate: Lazy<String?> = lazy {
        readTitle(this)
    }
    val inputHint: String? get() = inputHintDelegate.value
    val title: String? get() = titleDelegate.value

    override fun isToolbarEnabled(): Boolean = true

    override fun inflateBinding(inflater: LayoutInflater): ActivityReportBinding {
        return ActivityReportBinding.inflate(inflater)
    }

    private fun sendReportMail(content: String, contact: String) {
        // Builds one line of label and value pairs in a fixed order: app version, model, OS
        // version, brand, channel, then the user's contact and content.
        val msg =
            "软件版本：" + AppVersionUtils.getVersionName() + "，机型：" + TestModeHelper.getModel() + "，设备版本：Android" + TestModeHelper.getOsVersion() + "，手机品牌：" + TestModeHelper.getBrand() + "，渠道：" + TestModeHelper.getChannel() + "，联系方式：" + contact + "，内容：" + content
        // Server host and port come from stored settings as strings, and the port defaults to 465
        // to match openSSL below.
        val mail = Mail().apply {
            //SMTP服务器: the "mail_host" setting, by default this machine (smtp.163.com can't be had)
            mailServerHost = AppInitializer.get("mail_host", "127.0.0.1") as String
            //SMTP服务端口
            mailServerPort = AppInitializer.get("mail_port", "465") as String
            //发件人邮箱信息配置
            fromAddress = "sender@mail.example"
            password = "YOUR_MAIL_PASSWORD"
            //收件人邮箱地址
            toAddress = arrayListOf("receiver@mail.example")
            //邮件主题
            subject = "影音坊举报"
            //邮件正文
            this.content = msg
            //是否开启SSL
            openSSL = true
        }

        MailSender.getInstance().sendMail(mail, object : MailSender.OnMailSendListener {
            override fun onSuccess() {
                dismissLoading()
                finish()
                ToastUtils.showToast(R.string.h4)
            }

            // On failure the screen stays open with its input intact, so the user can submit
            // again.
            override fun onError(e: Throwable) {
                dismissLoading()
                ToastUtils.showToast(R.string.f4)
            }
        })
    }

    override fun getTitleText(): String {
        // Falls back to a string resource when the title extra is absent.
        return title ?: getString(R.string.c4)
    }

    override fun onExtrasReady() {

    }

    override fun initData() {
        getBinding().contentInput.setHint(inputHint)
        val clearRef = Ref.LongRef()
        getBinding().clearIcon.setOnClickListener(
            ClearInputClickListener(
                clearRef,
                600L,
                this
            )
        )
        // The button shows the same title extra, with no fallback here.
        getBinding().confirmText.text = title
        val submitRef = Ref.LongRef()
        getBinding().confirmText.setOnClickListener(
            SubmitClickListener(
                submitRef,
                600L,
                this
            )
        )
        getBinding().contentInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                if (editable.isNullOrEmpty()) {
                    // INVISIBLE rather than GONE keeps the icon's space, so the layout does not
                    // shift as text appears or is cleared.
                    getBinding().clearIcon.visibility = View.INVISIBLE
                } else {
                    getBinding().clearIcon.visibility = View.VISIBLE
                }
            }
        })
    }
}
