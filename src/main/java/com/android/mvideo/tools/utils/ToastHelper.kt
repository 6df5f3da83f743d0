/*
 * Shows toasts from any thread by launching onto the main dispatcher with the application context,
 * so callers need no Activity. Each call builds a fresh CoroutineScope that no lifecycle cancels,
 * and duration defaults to long.
 */
package com.android.mvideo.tools.utils

import android.widget.Toast
import androidx.annotation.StringRes
import com.android.mvideo.tools.MYApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import toast.AppToast

object ToastHelper {

    fun showToast(@StringRes msgId: Int, duration: Int = Toast.LENGTH_LONG) {
        CoroutineScope(Dispatchers.Main).launch {
            AppToast.makeTextRes(MYApplication.getInstance(), msgId, duration).show()
        }
    }
    fun showToast(msg: String, duration: Int = Toast.LENGTH_LONG) {
        CoroutineScope(Dispatchers.Main).launch {
            AppToast.makeText(MYApplication.getInstance(), msg, duration).show()
        }
    }
}
