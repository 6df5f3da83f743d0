/*
 * Explains a needed permission, sends the user to a system settings page, then reports back when
 * they return. The confirm button builds a settings intent and starts it through
 * permissionLauncher. The result comes back to handleActivityResult, which passes it to
 * launchResultListener and dismisses. Cancel calls cancelListener and dismisses. newInstance fills
 * the fields that choose the page and the message.
 */
package com.brivivel.tools.dialog

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.brivivel.tools.databinding.DialogPermissionBinding
import com.easy.exoplayer.base.BaseDialog

class PermissionDialog : BaseDialog<DialogPermissionBinding>() {
    var cancelListener: ((View) -> Unit)? = null
    var launchResultListener: ((ActivityResult) -> Unit)? = null
    var hostActivity: FragmentActivity? = null
    var requestSecond: Boolean = false
    var message: String? = null

    /**
     * Registered in the property initializer, so registration happens while the fragment is being
     * constructed and before it is created, as registerForActivityResult requires.
     */
    val permissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(result)
        }

    companion object {
        fun newInstance(
            requestSecond: Boolean,
            message: String?,
            cancelListener: ((View) -> Unit)? = null,
            launchResult: ((ActivityResult) -> Unit)? = null
        ): PermissionDialog = PermissionDialog().apply {
            this.requestSecond = requestSecond
            this.message = message
            this.cancelListener = cancelListener
            this.launchResultListener = launchResult
        }
    }

    override fun getDialogWidth(): Int {
        // Truncated to int: a screen 1080 pixels wide gives 864.
        val displayWidth = resources.displayMetrics.widthPixels
        return (displayWidth * 0.8).toInt()
    }

    override fun onInitFastData() {
        // A null message leaves the layout's text as it is.
        message?.let { binding.contentView.text = it }
        // 设置点击事件
        binding.leftView.setOnClickListener {
            onCancelClick(it)
        }

        binding.rightView.setOnClickListener {
            openPermissionSettings(it)
        }
    }

    /**
     * 处理Activity结果
     */
    private fun handleActivityResult(result: ActivityResult) {
        // Called for any result code, including when the user just backs out of settings; the
        // dialog closes after the listener runs.
        this.launchResultListener?.invoke(result)
        dismiss()
    }

    /**
     * 打开权限设置页面
     * 根据Android版本打开不同的设置界面
     */
    private fun openPermissionSettings(view: View) {
        // requestSecond asks for all-files access (API 30 and above); otherwise, and on older
        // versions, the app details page opens. Both take this package's URI.
        val intent = if (requestSecond && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        }
        // Gives a URI of the form package:<this app's package name>, which either settings page
        // uses to show this app.
        intent.data = Uri.fromParts("package", requireActivity().packageName, null)
        permissionLauncher.launch(intent)
    }

    /**
     * 取消按钮点击事件
     */
    private fun onCancelClick(view: View) {
        this.cancelListener?.invoke(view)
        dismiss()
    }
}
