package com.brivivel.tools.ui.fragment

import android.view.View
import kotlin.jvm.internal.Ref

/**
 * The last click time is kept in the passed Ref.LongRef, so listeners built on the same ref share
 * one timestamp.
 */
class ThrottleClickListener(
    private val ref: Ref.LongRef,
    private val interval: Long
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        if (now - ref.element < interval) {
            ref.element = now
        } else {
            ref.element = now
        }
    }

}
