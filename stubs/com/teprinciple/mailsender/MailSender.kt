// Stand-in for the mail sender library com.teprinciple.mailsender (not served): sends a Mail over
// SMTP with JavaMail (javax.mail, served), on a worker thread; the listener hears on the main thread.
package com.teprinciple.mailsender

import android.os.Handler
import android.os.Looper
import java.util.Properties
import javax.mail.Authenticator
import javax.mail.Message
import javax.mail.PasswordAuthentication
import javax.mail.Session
import javax.mail.Transport
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeMessage

class MailSender private constructor() {

    interface OnMailSendListener {
        fun onSuccess()

        fun onError(e: Throwable)
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    fun sendMail(mail: Mail, listener: OnMailSendListener?) {
        Thread {
            try {
                Transport.send(message(mail))
                mainHandler.post { listener?.onSuccess() }
            } catch (e: Exception) {
                mainHandler.post { listener?.onError(e) }
            }
        }.start()
    }

    private fun message(mail: Mail): MimeMessage {
        val properties = Properties()
        properties["mail.smtp.host"] = mail.mailServerHost
        properties["mail.smtp.port"] = mail.mailServerPort
        properties["mail.smtp.auth"] = "true"
        properties["mail.smtp.connectiontimeout"] = "10000"
        properties["mail.smtp.timeout"] = "10000"
        if (mail.openSSL) {
            properties["mail.smtp.ssl.enable"] = "true"
            // The host the app names is the one whose certificate is taken.
            properties["mail.smtp.ssl.trust"] = mail.mailServerHost
        }
        val session = Session.getInstance(properties, object : Authenticator() {
            override fun getPasswordAuthentication() = PasswordAuthentication(mail.fromAddress, mail.password)
        })
        return MimeMessage(session).apply {
            setFrom(InternetAddress(mail.fromAddress))
            setRecipients(Message.RecipientType.TO, mail.toAddress.map { InternetAddress(it) }.toTypedArray())
            setSubject(mail.subject, "UTF-8")
            setText(mail.content, "UTF-8")
        }
    }

    companion object {
        private val instance = MailSender()

        @JvmStatic
        fun getInstance(): MailSender = instance
    }
}
