/*
 * Starts one of three video tools from image buttons, but only once the app holds the media
 * permission from PermissionUtil. A click stores the chosen IntentType and calls
 * requestPermissionsOrShowTip, which either launches the permission request directly or first
 * shows a tip dialog whose callback launches it. onPermissionResult then reads intentType back to
 * open PicTransformVideoActivity or FullScreenActivity, or to open a video picker. The picker's
 * result returns through onActivityResult and starts the MD5 change dialog, so intentType must be
 * set before the launcher runs.
 */
package com.android.mvideo.tools.ui.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.android.mvideo.tools.R
import com.android.mvideo.tools.base.BaseFragment
import com.android.mvideo.tools.base.PPTipDialog
import com.android.mvideo.tools.bean.IntentType
import com.android.mvideo.tools.ui.activity.FullScreenActivity
import com.android.mvideo.tools.ui.activity.PicTransformVideoActivity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import dialog.DialogUtils
import statistics.StatisticsHelper
import utils.MediaUtils
import utils.PermissionUtil

class MainFunction2Fragment : BaseFragment() {
    companion object {
        fun newInstance(): MainFunction2Fragment {
            return MainFunction2Fragment()
        }
    }

    /**
     * A single-element array, so both the request and the isGranted checks cover exactly the one
     * permission PermissionUtil.getPermission returns.
     */
    private val permissions = arrayOf(PermissionUtil.getPermission())

    /**
     * Each click handler writes this and onPermissionResult reads it. The default CUT_VIDEO has no
     * branch there, so a result that arrives before any click does nothing.
     */
    var intentType: IntentType = IntentType.CUT_VIDEO

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_main_function2
    }

    override fun initView() {
        initClickListeners()
    }

    override fun initData() {
    }

    fun initClickListeners() {
        // The button-to-type mapping is: mIVCutVideo picks VIDEO_COMPOUND, mIVUpend picks
        // VIDEO_MD5_CHANGE and mIVMarkWater picks VIDEO_UPEND.
        requireView().findViewById<ImageView>(R.id.mIVCutVideo).setOnClickListener { onCutVideoClick(it) }
        requireView().findViewById<ImageView>(R.id.mIVUpend).setOnClickListener { onUpendClick(it) }
        requireView().findViewById<ImageView>(R.id.mIVMarkWater).setOnClickListener { onMarkWaterClick(it) }
    }

    private fun onCutVideoClick(view: View) {
        intentType = IntentType.VIDEO_COMPOUND
        requestPermissionsOrShowTip(intentType.title)
    }

    private fun onUpendClick(view: View) {
        intentType = IntentType.VIDEO_MD5_CHANGE
        requestPermissionsOrShowTip(intentType.title)
    }

    private fun onMarkWaterClick(view: View) {
        intentType = IntentType.VIDEO_UPEND
        requestPermissionsOrShowTip(intentType.title)
    }

    fun requestPermissionsOrShowTip(s: String) {
        // The launcher still runs when the permission is already held, so each tool is started
        // from onPermissionResult. The tip only comes first while the permission is missing.
        if (PermissionUtil.isGranted(*permissions)) {
            permissionLauncher.launch(permissions)
        } else {
            // The message puts the tool title s twice between string resources: hello, s, the
            // audio/video request text, s, then the process text.
            PPTipDialog.Builder.factory()
                .setContent(getString(R.string.app_hello_permission) + s + getString(R.string.app_permission_request_audio_video) + s + getString(R.string.app_process)).setTitle(getString(R.string.app_permission_request))
                .setCallback {
                    permissionLauncher.launch(permissions)
                }.build().show(childFragmentManager, "")
        }
    }

    /**
     * Registered in a property initializer, so it exists as the fragment is constructed, as
     * AndroidX requires registration before the fragment is created.
     */
    val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(),
            ActivityResultCallback {
                onPermissionResult(it)
            })

    private fun onPermissionResult(result: Map<String, Boolean>) {
        // The per-permission map is ignored, and the grant is rechecked through PermissionUtil
        // instead.
        if (PermissionUtil.isGranted(*permissions)) {
            when (intentType) {
                IntentType.VIDEO_COMPOUND -> {
                    StatisticsHelper.onEvent("umeng_pic_compound_video")
                    val intent = Intent().apply {
                        setClass(requireContext(), PicTransformVideoActivity::class.java)
                        putExtra("title", getString(R.string.app_image_to_video))
                    }
                    startActivity(intent)
                }

                IntentType.VIDEO_MD5_CHANGE -> {
                    openVideoPicker(PictureConfig.CHOOSE_REQUEST)
                }

                IntentType.VIDEO_UPEND -> {
                    StatisticsHelper.onEvent("umeng_video_reverse")
                    val intent = Intent().apply {
                        setClass(requireContext(), FullScreenActivity::class.java)
                        putExtra("title", getString(R.string.app_video_reverse))
                    }
                    startActivity(intent)
                }

                else -> {}
            }
        } else {
            // Android reports no rationale after a permanent denial. Only then is
            // showPermissionDialog called, and any other denial ends with no message.
            if (!shouldShowRequestPermissionRationale(PermissionUtil.getPermission())) {
                //用户选择了不再询问，提示开启权限
                showPermissionDialog(null, null)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The selector list is read for every result before the codes are checked. Only an OK
        // CHOOSE_REQUEST uses its first item, which MediaUtils.coverMediaUrl turns into the path
        // for the MD5 change dialog.
        val list = PictureSelector.obtainSelectorList(data)
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            StatisticsHelper.onEvent("umeng_video_md5")
            val path = MediaUtils.coverMediaUrl(list[0])
            DialogUtils.startMd5Change(requireContext(), path)
        }
    }
}
