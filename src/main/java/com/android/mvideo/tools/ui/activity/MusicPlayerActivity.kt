package com.android.mvideo.tools.ui.activity

import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import com.android.mvideo.tools.R
import com.android.mvideo.tools.base.BaseActivity
import com.android.mvideo.tools.base.PPTipDialog
import com.android.mvideo.tools.dialog.EditSubtitleDialog
import com.android.mvideo.tools.ui.fragment.MusicHistoryFragment
import com.android.mvideo.tools.utils.KeyboardUtils
import com.android.mvideo.tools.utils.MediaUtils2
import com.android.mvideo.tools.utils.PathUtils
import util.AppContext
import util.FileUtils
import util.PermissionUtil
import util.ToastUtils
import java.io.File

class MusicPlayerActivity : BaseActivity() {

    /**
     * Read on first use, so the intent is only consulted after the activity has been created.
     */
    private val urlLazy = lazy {
        intent?.getStringExtra("url")
    }

    /**
     * Defaults to 0 when the extra is absent; type 0 means play only, with no save action on the
     * toolbar.
     */
    private val typeLazy = lazy {
        intent?.getIntExtra("type", 0)
    }

    /**
     * Android 13 and above uses the audio-only media permission; older versions need both storage
     * permissions.
     */
    private val permissions = arrayListOf<String>().apply {
        if (PermissionUtil.isAndroid13OrAbove()) {
            add("android.permission.READ_MEDIA_AUDIO")
        } else {
            add("android.permission.WRITE_EXTERNAL_STORAGE")
            add("android.permission.READ_EXTERNAL_STORAGE")
        }
    }


    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            //判断权限申请结果
            if (PermissionUtil.hasPermissions(*permissions.toTypedArray())) {
                showSaveDialog()
            } else {
                // A denied permission whose rationale would no longer be shown has been refused
                // for good, so only then is the denied tip shown; an ordinary denial stays silent.
                var isNeverAsk = false
                for (permission in permissions) {
                    if (!shouldShowRequestPermissionRationale(permission))
                        isNeverAsk = true
                }
                if (isNeverAsk)
                    showPermissionDeniedTip()
            }
        }

    // Saves directly when permitted, otherwise explains and requests the permissions first
    private fun showPermissionTip(item: View) {
        if (PermissionUtil.hasPermissions(*permissions.toTypedArray())) {
            showSaveDialog()
            return
        }
        PPTipDialog.Factory.create().setMessage(
            getString(R.string.app_hello_permission) + getString(
            R.string.app_extract_audio
        ) + getString(R.string.app_permission_request_audio_video)
                    + title
        + getString(R.string.app_process)
        )
            .setTitle(getString(R.string.app_permission_request))
            .setOnConfirmListener {
                permissionLauncher.launch(permissions.toTypedArray())
            }
            .build()
            .show(supportFragmentManager, "")
    }

    /**
     * Only non-zero types get a save label, matching the click listener set in initViews.
     */
    override fun getToolbarRightTv() =
        if (getType() == 0) super.getToolbarRightTv() else getString(R.string.app_save)


    override fun getLayoutId() = R.layout.activity_music_player2

    override fun getToolbarColor() = resources.getColor(R.color.color_58FFAC)

    override fun getToolbarTitle() = AppContext.get().getString(R.string.app_audio_playback)

    override fun initViews() {
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.mFMContent, MusicHistoryFragment.newInstance(getUrl()))
            commit()
        }
        // Type 0 leaves the right toolbar view without a listener, so nothing can be saved from
        // that mode.
        if (getType() != 0)
            toolbarRightView.setOnClickListener { showPermissionTip(it) }
    }

    override fun hasToolbar() = true

    private fun showSaveDialog() {
        // The source file's name without its extension is offered as the default name.
        val title = FileUtils.getFileNameNoExtension(getUrl())
        EditSubtitleDialog.FACTORY.create(title, object : EditSubtitleDialog.TextConfirmListener {

            override fun onTextConfirmed(text: String) {
                // An existing file with the same name in the music folder is never overwritten;
                // the method returns without saving.
                if (File(PathUtils.instance.getMusicPath(), "$text.mp3").exists()) {
                    ToastUtils.show(R.string.app_file_exists, Toast.LENGTH_LONG)
                    return
                }
                // The keyboard is hidden before the activity finishes, so it does not stay over
                // the next screen.
                KeyboardUtils.hideSoftInput(this@MusicPlayerActivity)
                val file = File(getUrl())
                MediaUtils2.instance.saveMusicFile("$text.mp3", file, null, null)
                ToastUtils.show(R.string.app_save_success)
                finish()
            }

        }).show(supportFragmentManager, "mEditSubtitleDialog")
    }

    override fun initData() {
    }

    fun getType() = typeLazy.value
    fun getUrl() = urlLazy.value

}
