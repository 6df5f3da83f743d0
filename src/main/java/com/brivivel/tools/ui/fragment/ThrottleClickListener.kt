package com.brivivel.tools.ui.fragment

import android.view.View
import kotlin.jvm.internal.Ref

// Ignores a click that comes within [interval] ms of the previous one.
/**
 * The last click time is kept in the passed Ref.LongRef, so listeners built on the same ref share
 * one timestamp. Without a fragment a passing click only moves the timestamp on.
 */
class ThrottleClickListener(private val ref :Ref.LongRef, private val interval: Long, private val fragment: VideoPlayerFragment? = null): View.OnClickListener {
    override fun onClick(view: View) {
        // The timestamp moves on ignored clicks as well, so steady rapid tapping keeps being
        // ignored.
        val currentTimeNano = System.currentTimeMillis()
        if (currentTimeNano - ref.element < interval) {
            ref.element = currentTimeNano
            return
        }
        ref.element = currentTimeNano

        fragment?.requestPermissionsAndLoad()
    }

}
