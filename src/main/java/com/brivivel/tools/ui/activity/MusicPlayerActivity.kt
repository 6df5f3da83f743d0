/*
 * Shows a MusicHistoryFragment for the "url" extra and, when "type" is non-zero, turns the
 * toolbar's right text into a save action. Saving needs the version-dependent audio or storage
 * permissions. If they are missing, a tip dialog's confirm button requests them, and a grant in
 * the result callback opens the save dialog. That dialog takes a file name, rejects one already in
 * the music folder, and hands the file to MediaUtils2.saveMusicFile before closing.
 */
package com.brivivel.tools.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import app.util3.ToastUtils
import com.brivivel.tools.R
import com.brivivel.tools.base.BaseActivity
import com.brivivel.tools.base.PPTipDialog
import com.brivivel.tools.databinding.ActivityMusicPlayer2Binding
import com.brivivel.tools.dialog.EditSubtitleDialog
import com.brivivel.tools.ui.fragment.MusicHistoryFragment
import com.brivivel.tools.utils.MediaUtils2
import com.brivivel.tools.utils.PathUtils
import com.brivivel.tools.utils.hasPermissions
import com.brivivel.tools.utils.isAndroid13OrAbove
import java.io.File

/**
 * Plays an audio file ("url"); type 1 (a tool's result) also offers to save it, under a name the
 * user types, into the music folder.
 */
class MusicPlayerActivity : BaseActivity<ActivityMusicPlayer2Binding>() {

    /**
     * Both extras are read once, on first access. A null intent yields null; a missing type yields
     * 0.
     */
    private val urlLazy = lazy {
        intent?.getStringExtra("url")
    }

    private val typeLazy = lazy {
        intent?.getIntExtra("type", 0)
    }

    /**
     * Built once at construction; every check and request below uses this same list.
     */
    private val permissions = arrayListOf<String>().apply {
        if (isAndroid13OrAbove()) {
            add("android.permission.READ_MEDIA_AUDIO")
        } else {
            add("android.permission.WRITE_EXTERNAL_STORAGE")
            add("android.permission.READ_EXTERNAL_STORAGE")
        }
    }


    /**
     * Registered in a field initializer so that it exists before the activity starts, as the
     * Activity Result API requires.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            //判断权限申请结果
            if (hasPermissions(*permissions.toTypedArray())) {
                showSaveDialog()
            } else {
                // If any permission has no rationale to show after a denial, it is treated as
                // permanently denied and the toast appears; otherwise the refusal passes silently.
                var isNeverAsk = false
                for (permission in permissions) {
                    if (!shouldShowRequestPermissionRationale(permission))
                        isNeverAsk = true
                }
                if (isNeverAsk)
                    showPermissionDeniedTip()
            }
        }

    private fun showPermissionDeniedTip() {
        ToastUtils.showToast(R.string.app_permission_denied)
    }

    // Saves directly when permitted, otherwise explains and requests the permissions first
    private fun showPermissionTip(item: View) {
        if (hasPermissions(*permissions.toTypedArray())) {
            showSaveDialog()
            return
        }
        // The message joins several strings with title, which here is the activity's own title
        // property.
        PPTipDialog.DialogStepBuilder.factory.create().setContentText(
            getString(R.string.app_hello_permission) + getString(
            R.string.app_extract_audio
        ) + getString(R.string.app_permission_request_audio_video)
                    + title
        + getString(R.string.app_process)
        )
            .setTitle(getString(R.string.app_permission_request))
            .setConfirmListener {
                permissionLauncher.launch(permissions.toTypedArray())
            }
            .build()
            .show(supportFragmentManager, "")
    }

    /**
     * Type 0 keeps the base right text; any other type, including null, shows the save label.
     */
    override fun getRightText(): String? =
        if (getType() == 0) super.getRightText() else getString(R.string.app_save)


    override fun inflateBinding(inflater: LayoutInflater) = ActivityMusicPlayer2Binding.inflate(inflater)

    override fun getTitleText(): String = getString(R.string.app_audio_playback)

    override fun onViewBound(savedInstanceState: Bundle?) {
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.V0, MusicHistoryFragment.newInstance(getUrl()))
            commit()
        }
        if (getType() != 0)
            rightTextView.setOnClickListener { showPermissionTip(it) }
    }

    override fun isToolbarEnabled() = true

    override fun onExtrasReady() {
    }

    private fun showSaveDialog() {
        // The current file name without its extension prefills the dialog; a null url gives an
        // empty path.
        val title = File(getUrl() ?: "").nameWithoutExtension
        EditSubtitleDialog.Companion().newInstance(title, object : EditSubtitleDialog.OnEditTextListener {

            override fun onTextEdited(text: String) {
                // Only "<text>.mp3" in PathUtils.musicDirPath is checked; on a clash the method
                // returns before saving or finishing.
                if (File(PathUtils.musicDirPath, "$text.mp3").exists()) {
                    ToastUtils.showToast(R.string.app_file_exists)
                    return
                }
                // Hides the soft keyboard from whichever view holds focus, if any.
                currentFocus?.let {
                    (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(it.windowToken, 0)
                }
                val file = File(getUrl())
                MediaUtils2.saveMusicFile("$text.mp3", file, null, null)
                ToastUtils.showToast(R.string.app_save_success)
                finish()
            }

        }).show(supportFragmentManager, "mEditSubtitleDialog")
    }

    override fun initData() {
    }

    fun getType() = typeLazy.value
    fun getUrl() = urlLazy.value

}
