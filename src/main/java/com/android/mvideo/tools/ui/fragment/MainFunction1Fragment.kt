/*
 * Offers five video features behind image buttons, and each one needs a media permission before it
 * opens. A click records the feature in intentType and calls showPPTipDialog. That method either
 * requests the permission at once, when it is already granted, or first shows an explanation
 * dialog whose confirm button makes the request. The permission callback reads intentType and
 * starts ControlActivity or FullScreenActivity with a title. For the canvas feature it opens a
 * video picker, whose result comes back to onActivityResult. Because intentType is shared state,
 * the callback acts on whichever button was tapped last.
 */
package com.android.mvideo.tools.ui.fragment

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.android.mvideo.tools.R
import com.android.mvideo.tools.base.BaseFragment
import com.android.mvideo.tools.base.PPTipDialog
import com.android.mvideo.tools.bean.IntentType
import com.android.mvideo.tools.ui.activity.ControlActivity
import com.android.mvideo.tools.ui.activity.FullScreenActivity
import com.luck.picture.lib.basic.PictureSelector
import analytics.Analytics
import helper.DialogUtils
import utils.MediaUtils
import utils.PermissionUtil

class MainFunction1Fragment : BaseFragment() {

    companion object {
        fun newInstance(): MainFunction1Fragment {
            return MainFunction1Fragment()
        }
    }

    /**
     * Tags the canvas video picker request so onActivityResult can match its result.
     */
    private val requestCode = 10013
    private val permissions = arrayOf(PermissionUtil.getRequestPermission())
    var intentType: IntentType = IntentType.CUT_VIDEO
    /**
     * Registration must happen before the fragment is created, which a field initializer
     * satisfies.
     */
    val permissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        // Checks the permission state again rather than the result map, so the branch follows what
        // is granted at this moment.
        if (PermissionUtil.isGranted(*permissions)) {
            when (intentType) {
                IntentType.CUT_VIDEO -> {
                    Analytics.onEvent("umeng_video_crop_time")
                    val intent = Intent()
                    intent.setClass(requireContext(), ControlActivity::class.java)
                    intent.putExtra("title", getString(R.string.app_duration_trimming))
                    startActivity(intent)
                }
                IntentType.VIDEO_DELETE_MARK -> {
                    Analytics.onEvent("umeng_video_erase_watermark")
                    val intent = Intent()
                    intent.setClass(requireContext(), ControlActivity::class.java)
                    intent.putExtra("title", getString(R.string.app_remove_watermark))
                    startActivity(intent)
                }
                IntentType.VIDEO_CANVAS -> {
                    openVideoPicker(requestCode)
                }
                IntentType.VIDEO_TAILOR -> {
                    Analytics.onEvent("umeng_clip_video")
                    val intent = Intent()
                    intent.setClass(requireContext(), ControlActivity::class.java)
                    intent.putExtra("title", getString(R.string.app_crop_video))
                    startActivity(intent)
                }
                IntentType.PICTURE_IN_PICTURE -> {
                    val intent = Intent()
                    intent.setClass(requireActivity(), FullScreenActivity::class.java)
                    intent.putExtra("title", getString(R.string.app_picture_in_picture_1))
                    startActivity(intent)
                }
                else -> {}
            }
        } else {
            // Right after a denial, a false rationale flag means the system will not prompt again,
            // so the callback hands off to showPermissionDialog.
            if (!shouldShowRequestPermissionRationale(PermissionUtil.getRequestPermission())) {
                showPermissionDialog(null, null)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Read before the result code is checked, but used only once RESULT_OK and the request
        // code both match.
        val selectList = PictureSelector.obtainSelectorList(data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // The this prefix picks the field holding 10013, because the parameter of the same
                // name shadows it.
                this.requestCode -> {
                    Analytics.onEvent("umeng_change_canvas")
                    // Only the first selected item is used.
                    val path = MediaUtils.getPath(selectList[0])
                    DialogUtils.openFile(requireContext(), path)
                }
            }
        }
    }

    private fun setupClickListeners() {
        requireView().findViewById<ImageView>(R.id.mIVCutVideo).setOnClickListener {
            intentType = IntentType.CUT_VIDEO
            showPPTipDialog(intentType.getTitle())
        }
        requireView().findViewById<ImageView>(R.id.mIVUpend).setOnClickListener {
            intentType = IntentType.PICTURE_IN_PICTURE
            showPPTipDialog(intentType.getTitle())
        }
        requireView().findViewById<ImageView>(R.id.mIVMarkWater).setOnClickListener {
            intentType = IntentType.VIDEO_DELETE_MARK
            showPPTipDialog(intentType.getTitle())
        }
        requireView().findViewById<ImageView>(R.id.mIVCanvasVideo).setOnClickListener {
            intentType = IntentType.VIDEO_CANVAS
            showPPTipDialog(intentType.getTitle())
        }
        requireView().findViewById<ImageView>(R.id.mIVTailorVideo).setOnClickListener {
            intentType = IntentType.VIDEO_TAILOR
            showPPTipDialog(intentType.getTitle())
        }

    }

    private fun showPPTipDialog(title: String) {
        // Already granted: launch directly so the permission callback opens the chosen feature
        if (PermissionUtil.isGranted(*permissions)) {
            permissionLauncher.launch(permissions)
        } else {
            // The message names the feature twice, with title placed between the permission
            // strings. Confirming launches the same request as the already-granted path.
            PPTipDialog.Factory.create().setMessage(
                    getString(R.string.app_hello_permission) + title
                            + getString(R.string.app_permission_request_audio_video) + title
                            + getString(R.string.app_process))
                    .setTitle(getString(R.string.app_permission_request))
                    .setOnConfirm {
                        permissionLauncher.launch(permissions)
                    }
                    .build().show(childFragmentManager, "")
        }
    }

    override val layoutId: Int
        get() = R.layout.fragment_main_function1

    override fun initView() {
        setupClickListeners()
    }

    override fun initData() {

    }
}
