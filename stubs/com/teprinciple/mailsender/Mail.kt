// Stand-in for the mail sender library com.teprinciple.mailsender (not served): one mail, as the
// feedback screen fills it.
package com.teprinciple.mailsender

class Mail {
    var mailServerHost: String = ""
    var mailServerPort: String = ""
    var fromAddress: String = ""
    var password: String = ""
    var toAddress: ArrayList<String> = ArrayList()
    var subject: String = ""
    var content: String = ""
    var openSSL: Boolean = false
}
