package com.android.mvideo.tools.dialog

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.android.mvideo.tools.R
import com.easy.exoplayer.base.BaseDialog
import kotlinx.android.synthetic.main.dialog_permission.*
import util.DisplayUtils

class PermissionDialog : BaseDialog() {
    var cancelListener: ((View) -> Unit)? = null
    var launchResultListener: ((ActivityResult) -> Unit)? = null
    var hostActivity: FragmentActivity? = null

    /**
     * Registered in a property initializer so it happens while the fragment is being created, as
     * the Activity Result API requires; registering after the fragment is started throws.
     */
    val permissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(result)
        }

    companion object {
        fun newInstance(
            cancelListener: ((View) -> Unit)? = null,
            launchResult: ((ActivityResult) -> Unit)? = null
        ): PermissionDialog = PermissionDialog().apply {
            // These are plain fields, not arguments, so if the system recreates the dialog they
            // are null and the callbacks are skipped.
            this.cancelListener = cancelListener
            this.launchResultListener = launchResult
        }
    }

    override fun getLayoutRes(): Int = R.layout.dialog_permission

    override fun getDialogWidth(): Int {
        val displayWidth = DisplayUtils.getScreenWidth(requireContext())
        // 80% of screen width, truncated: 1080 px gives 864.
        return (displayWidth * 0.8).toInt()
    }

    override fun initViews() {
        // 设置点击事件
        tevLeft.setOnClickListener {
            onCancelClick(it)
        }

        tevRight.setOnClickListener {
            openPermissionSettings(it)
        }
    }

    /**
     * 处理Activity结果
     */
    private fun handleActivityResult(result: ActivityResult) {
        // Runs for any result code. The listener is called before the dialog closes.
        this.launchResultListener?.invoke(result)
        dismiss()
    }

    /**
     * 打开权限设置页面
     * 根据Android版本打开不同的设置界面
     */
    private fun openPermissionSettings(view: View) {
        // API 30 and above open the all-files-access page, older versions the app details page.
        // Both take this package's URI.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        }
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
