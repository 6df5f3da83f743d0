/*
 * Starts RewordVideoActivity with no input and returns its "type" string extra, or an empty string
 * when the result intent or the extra is missing.
 */
package com.brivivel.tools.ui.activity

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.FragmentActivity

class ResultContract(var activity: FragmentActivity) :
    ActivityResultContract<Void?, String>() {
    override fun createIntent(context: Context, input: Void?) =
        Intent(activity, RewordVideoActivity::class.java)

    override fun parseResult(resultCode: Int, intent: Intent?) =
        intent?.getStringExtra("type")?:""
}
