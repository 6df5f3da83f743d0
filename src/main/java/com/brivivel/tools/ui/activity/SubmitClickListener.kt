/*
 * Handles the submit tap on the report screen. After the same click throttle as the clear button,
 * it requires non-empty content and contact text and shows a toast for whichever one is missing.
 * It then shows a loading state and sends the report.
 */
package com.brivivel.tools.ui.activity

import android.text.TextUtils
import android.view.View
import com.brivivel.tools.R
import kotlin.jvm.internal.Ref
import app.util3.ToastUtils

class SubmitClickListener(
    private val submitClickListenerLastClickRef: Ref.LongRef,
    private val intervalMillis: Long,
    private val activity: ReportActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val currentTime = System.currentTimeMillis()
        // Clicks closer than the interval to the previous one are ignored
        if (currentTime - submitClickListenerLastClickRef.element < intervalMillis) {
            submitClickListenerLastClickRef.element = currentTime
            return
        }
        submitClickListenerLastClickRef.element = currentTime
        val content = activity.getBinding().contentInput.text.toString()
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(R.string.e4)
            return
        }
        val contact = activity.getBinding().contactInput.text.toString()
        if (TextUtils.isEmpty(contact)) {
            ToastUtils.showToast(R.string.h2)
            return
        }
        // This loading state is dismissed by the mail callbacks in ReportActivity, on success or
        // on error.
        activity.showCancelableLoading(false)
        ReportActivity.submitReport(activity, content, contact)
    }
}
