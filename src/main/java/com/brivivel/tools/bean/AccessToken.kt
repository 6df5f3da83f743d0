package com.brivivel.tools.bean

/** The app server's answer with the painting service's access token (code 200 on success). */
class AccessToken(var code: Int? = null, var data: Data? = null) {
    class Data(var accessToken: String? = null)
}
