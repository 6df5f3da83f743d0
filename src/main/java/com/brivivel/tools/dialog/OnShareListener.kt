package com.brivivel.tools.dialog

import com.brivivel.tools.bean.ShareAppInfo

/**
 * Told which app was picked in the share list.
 */
fun interface OnShareListener {
    fun onShare(info: ShareAppInfo)
}
