package com.brivivel.tools.bean

/**
 * An app a result can be shared to: its label, its icon and the package that is opened.
 */
data class ShareAppInfo(val name: String, val icon: Int, val packageName: String)
