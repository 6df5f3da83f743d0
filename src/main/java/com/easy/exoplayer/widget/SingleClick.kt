package com.easy.exoplayer.widget

import android.view.View

/**
 * Click listeners that drop a click coming within [interval] ms of the last one they ran.
 */
fun <T : View> T.singleClick(interval: Long = 600, block: (T) -> Unit) {
    var lastClickTime = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastClickTime >= interval) {
            lastClickTime = now
            block(this)
        }
    }
}

fun <T : View> T.setSingleClick(interval: Long = 600, block: (T) -> Unit) = singleClick(interval, block)
