/*
 * Collects report text and a contact entry, checks that both are filled in, then sends them as one
 * SSL email through MailSender while a loading indicator shows. A clear icon empties the report
 * field and is visible only while that field has text. On success the screen closes; on error it
 * stays open with the input intact.
 */
package com.android.mvideo.tools.ui.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.android.mvideo.tools.R
import com.android.mvideo.tools.base.BaseActivity
import com.teprinciple.mailsender.Mail
import com.teprinciple.mailsender.MailSender
import util.ToastUtils

class ReportActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_report
    override fun getToolbarTitle() = getString(R.string.app_report)
    override fun initData() {
    }

    override fun initViews() {
        // Both listeners ignore a click that comes within 600 ms of the previous one
        findViewById<ImageView>(R.id.iv_clean).setOnClickListener(object : View.OnClickListener {
            // Each listener keeps its own timestamp, so the clear icon and the confirm button
            // debounce independently.
            private var lastClick = 0L
            override fun onClick(v: View?) {
                val current = System.currentTimeMillis()
                // An ignored click also moves lastClick forward, so taps that keep coming less
                // than 600 ms apart are all dropped until there is a 600 ms pause.
                if (current - lastClick < 600) {
                    lastClick = current
                    return
                }
                lastClick = current
                findViewById<EditText>(R.id.et_input).setText("")
            }
        })
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener(object : View.OnClickListener {
            private var lastClick = 0L
            override fun onClick(v: View?) {
                val current = System.currentTimeMillis()
                if (current - lastClick < 600) {
                    lastClick = current
                    return
                }
                lastClick = current
                val editContent = findViewById<EditText>(R.id.et_input).text.toString()
                // The checks run in order: an empty report shows its toast and returns before the
                // contact field is read.
                if (TextUtils.isEmpty(editContent)) {
                    ToastUtils.show(R.string.app_report_empty)
                    return
                }
                val contact = findViewById<EditText>(R.id.etContactInformation).text.toString()
                if (TextUtils.isEmpty(contact)) {
                    ToastUtils.show(R.string.app_input_phone)
                    return
                }
                // The loading state opened here is closed by dismissLoading in both mail
                // callbacks.
                showLoading(false)
                sendReport(editContent, contact)
            }
        })
        findViewById<EditText>(R.id.et_input).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit, including the setText("") from the clear icon, which
                // hides the icon again.
                if (s == null || s.isEmpty()) {
                    findViewById<ImageView>(R.id.iv_clean).visibility = View.INVISIBLE
                } else {
                    findViewById<ImageView>(R.id.iv_clean).visibility = View.VISIBLE
                }
            }

        })
    }

    override fun hasToolbar() = true

    /**
     * The contract parameter carries the contact text, which is appended on a new line after the
     * report body.
     */
    private fun sendReport(content: String, contract: String) {
        val mail = Mail().apply {
            mailServerHost = "smtp.163.com"
            mailServerPort = "465"
            fromAddress = "sender@mail.example"
            password = "YOUR_SMTP_PASSWORD"
            toAddress = listOf("report@mail.example")
            subject = "影音坊举报"
            this.content = "$content\n        联系方式：$contract"
            openSSL = true
        }
        // Both callbacks dismiss loading first. Success then finishes the activity and shows a
        // toast; error only shows a toast, so the user can retry.
        MailSender.getInstance().sendMail(mail, object : MailSender.OnMailSendListener {
            override fun onError(e: Throwable) {
                dismissLoading()
                ToastUtils.show(R.string.app_report_error)
            }

            override fun onSuccess() {
                dismissLoading()
                finish()
                ToastUtils.show(R.string.app_report_succeed)

            }

        })
    }
}
