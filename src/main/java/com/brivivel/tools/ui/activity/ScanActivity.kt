/*
 * Runs a camera code scanner screen and also decodes codes from a gallery photo. Both paths
 * publish a decoded HmsScan to the shared MainViewModel's scanResult, which the observer set up in
 * initData turns into a sound, a vibration and navigation with the decoded text; gallery decoding
 * that finds nothing or throws posts to scanFailed instead, which shows a tip dialog. The camera
 * scanner pauses continuous scanning when it reports a result and showScanResult resumes it
 * afterwards. Camera lifecycle events are forwarded from the activity's own callbacks, and gallery
 * access is gated by a permission request launcher registered at construction.
 */
package com.brivivel.tools.ui.activity

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Vibrator
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.brivivel.tools.R
import com.brivivel.tools.base.BaseActivity
import com.brivivel.tools.base.PPTipDialog
import com.brivivel.tools.databinding.FragmentScanBinding
import com.brivivel.tools.utils.createTopToast
import com.brivivel.tools.utils.getImageStoragePermission
import com.brivivel.tools.utils.hasPermissions
import com.brivivel.tools.utils.openGalleryForImages
import com.brivivel.tools.viewmodel.MainViewModel
import java.io.File
import navigation.ActivityNavigator
import helper.PermissionNotifier
import viewextensions.getLastClickTime
import viewextensions.setLastClickTime
import app.util3.CommonUtils
import app.util3.FileUtils
import app.util3.ScreenUtils
import common.SoundPlayer
import app.util3.ToastUtils

class ScanActivity : BaseActivity<FragmentScanBinding>() {
    /**
     * Stays null until getRemote runs inside initData, so every lifecycle forwarder uses a safe
     * call and does nothing before then.
     */
    var remoteView: RemoteView? = null

    override fun inflateBinding(inflater: LayoutInflater): FragmentScanBinding {
        return FragmentScanBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        remoteView?.onCreate(savedInstanceState)
    }

    override fun onExtrasReady() {

    }

    override fun isToolbarEnabled(): Boolean {
        return true
    }

    override fun getToolbarColor(): Int {
        return resources.getColor(R.color.scan_toolbar_bg)
    }

    override fun getTitleTextColor(): Int {
        return resources.getColor(R.color.scan_toolbar_title)
    }

    override fun getRightIconRes(): Int {
        return R.drawable.ic_scan_album
    }

    override fun getTitleText(): String {
        return getString(com.brivivel.tools.R.string.scan_title)
    }


    override fun initData() {
        SoundPlayer.load(scanMusic)
        mBinding.scanHideText.isEnabled = false
        mBinding.scanHideText.setOnClickListener(DebouncedTipClickListener(mBinding.scanHideText, 500L,this))
        //状态栏高度
        val layoutParams = super.toolbar.layoutParams as FrameLayout.LayoutParams
        layoutParams.topMargin =ScreenUtils.getStatusBarHeight(this)
        super.toolbar.layoutParams = layoutParams
        getRemote()
        // Both -1 values are MATCH_PARENT, so the scanner view fills the control container.
        mBinding.control.addView(remoteView, -1, -1)
        transformScanLine()
        val rightImageLayoutParams = super.rightImageView.layoutParams as Toolbar.LayoutParams
        val size =
            ScreenUtils.dp2px(CommonUtils.getAppContext(), 55.0F)
        rightImageLayoutParams.height = size
        rightImageLayoutParams.width = size
        super.rightImageView.layoutParams = rightImageLayoutParams
        rightImageView.setOnClickListener(DebouncedPhotoClickListener(rightImageView, 500L,this))

        // 图片识别失败时弹出提示
        viewMode.scanFailed.observe(this, Observer {
            PPTipDialog.DialogStepBuilder.factory.create().setContentText(getString(R.string.scan_no_code_found)).build()
                .show(supportFragmentManager, "")
        })
        // 扫码结果观察者
        viewMode.scanResult.observe(this, Observer {
            showScanResult(it)
        })
    }

    /**
     * Read both by the permission callback and by DebouncedPhotoClickListener, so both check the
     * same permission set.
     */
    var photoPermission: Array<String> = arrayOf(getImageStoragePermission())

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the activity is started. Every branch notifies PermissionNotifier with true; when
     * permission is granted the gallery opens at once.
     */
    private val requestPicPermission =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            if (hasPermissions(*photoPermission)) {
                selectPhoto()
                PermissionNotifier.notifyPermission(true)
            } else {
                val shouldShowRationale =
                    shouldShowRequestPermissionRationale(getImageStoragePermission())
                if (shouldShowRationale) {
                    PermissionNotifier.notifyPermission(true)
                    ToastUtils.showToastText(getString(R.string.photo_permission_denied))
                } else {
                    showPermissionDialogWithCallbacks(
                        { PermissionNotifier.notifyPermission(true) },
                        { PermissionNotifier.notifyPermission(true) }
                    )
                }
            }
        }


    /**
     * 选择相册
     */
    private fun selectPhoto() {
        // Uses only the first picked item. A missing pick, an unresolvable path or a bitmap load
        // failure all raise inside the try and end up as scanFailed, as does an empty decode.
        openGalleryForImages { result ->
            try {
                val imgResultPath = FileUtils.getLocalMediaPath(result?.firstOrNull())
                val bitmap = MediaStore.Images.Media.getBitmap(
                    contentResolver, Uri.fromFile(
                        File(imgResultPath)
                    )
                )
                // Photo decoding is limited to QR and DataMatrix types, unlike the camera view.
                val options =
                    HmsScanAnalyzerOptions.Creator().setHmsScanTypes(
                        HmsScan.QRCODE_SCAN_TYPE,
                        HmsScan.DATAMATRIX_SCAN_TYPE
                    )
                        .setPhotoMode(true).create()
                val hmsScans = ScanUtil.decodeWithBitmap(this@ScanActivity, bitmap, options)
                if (hmsScans != null && hmsScans.isNotEmpty()) {
                    // postValue hands the value to the main thread, where the scanResult observer
                    // handles it exactly as a camera result.
                    viewMode.scanResult.postValue(hmsScans.first())
                } else {
                    viewMode.scanFailed.postValue(1)
                }
            } catch (e: Throwable) {
                viewMode.scanFailed.postValue(1)
            }
        }
    }

    /**
     * Passed together with SettingsResultCallback by DebouncedTipClickListener to
     * showPermissionDialogWithCallbacks; both just notify PermissionNotifier with true.
     */
    object RationaleCancelCallback : (View) -> Unit {
        override fun invoke(view: View) {
            PermissionNotifier.notifyPermission(true)
        }
    }

    object SettingsResultCallback : (ActivityResult) -> Unit {
        override fun invoke(result: ActivityResult) {
            PermissionNotifier.notifyPermission(true)
        }
    }



    /**
     * 防抖点击监听器
     * @param anchor 触发点击的视图
     * @param intervalMillis 点击间隔（毫秒）
     */
    class DebouncedTipClickListener(
        private val anchor: View,
        private val intervalMillis: Long, // 可自定义间隔
        val activity: ScanActivity
    ) : View.OnClickListener {
        /**
         * The last accepted click time is stored on the anchor view itself, so the debounce
         * survives listener replacement. Example with 500 ms: last click at 1000, a click at 1300
         * gives delta 300 and is ignored, a click at 1600 gives 600 and is accepted. A negative
         * delta, as after the clock is set back, is also accepted.
         */
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            val timeDelta = currentTime - anchor.getLastClickTime()
            // 判断时间间隔是否有效
            if (timeDelta > intervalMillis || timeDelta < 0) {
                anchor.setLastClickTime(currentTime)
                val rows =anchor as TextView
                activity.showPermissionDialogWithCallbacks(
                    RationaleCancelCallback,
                    SettingsResultCallback
                )
            }
        }
    }


    /**
     *初始化识别view
     */
    private fun getRemote() {
        // 识别码制掩码
        remoteView = RemoteView.Builder().setContext(this).setFormat(
            8191
        ).build()
        // Pausing continuous scanning before posting stops the same code from being reported again
        // while the result is handled; showScanResult resumes scanning.
        remoteView!!.setOnResultCallback {
            // 扫码结果回调
            val result = it?.firstOrNull()
            // Only the first scan in the callback array counts, and it needs non-empty text.
            if (result != null && !TextUtils.isEmpty(result.originalValue)) {
                remoteView?.pauseContinuouslyScan()
                viewMode.scanResult.postValue(result)
            }
        }
        // Scanning stays paused after an error; only a later successful result path calls
        // resumeContinuouslyScan.
        remoteView!!.setOnErrorCallback {
            playMusic()
            remoteView?.pauseContinuouslyScan()
            ToastUtils.showToastText(getString(R.string.scan_error))
        }
    }

    /**
     * 防抖点击监听器
     * @param anchor 触发点击的视图
     * @param intervalMillis 点击间隔（毫秒）
     */
    class DebouncedPhotoClickListener(
        private val anchor: View,
        private val intervalMillis: Long, // 可自定义间隔
        val activity: ScanActivity
    ) : View.OnClickListener {
        /**
         * Same debounce rule as DebouncedTipClickListener. When permission is missing it shows a
         * top toast and launches the request; requestPicPermission then opens the gallery if
         * permission is granted.
         */
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            val timeDelta = currentTime - anchor.getLastClickTime()
            // 判断时间间隔是否有效
            if (timeDelta > intervalMillis || timeDelta < 0) {
                anchor.setLastClickTime(currentTime)
                val rows =anchor as ImageView
                if (hasPermissions(*activity.photoPermission)
                ) {
                    activity.selectPhoto()
                } else {
                    // 显示 Toast 提示
                    createTopToast(activity, activity.getString(R.string.photo_permission_tip))
                    activity.requestPicPermission.launch(activity.photoPermission)
                }
            }
        }
    }

    /**
     * 扫描线动画
     */
    private fun transformScanLine() {
        mBinding.scanHideText.text = getString(R.string.scan_hint)
        // Y moves from 0.4 to 4.5 times the line's own height while X stays fixed. For a 20px line
        // that is 8px to 90px down, over 2 seconds at constant speed, restarting from the top
        // forever.
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.4f,
            Animation.RELATIVE_TO_SELF, 4.5f
        )
        animation.duration = 2000L
        animation.repeatMode = TranslateAnimation.RESTART
        animation.repeatCount = TranslateAnimation.INFINITE
        animation.interpolator = LinearInterpolator()
        mBinding.scanLineImage.startAnimation(animation)
    }

    // 显示扫描结果
    private fun showScanResult(item: HmsScan) {
        // Runs for camera and gallery results alike, and resumes the camera scan once navigation
        // has been requested.
        playMusic()
        ActivityNavigator.playVideo(this, item.originalValue, "")
        remoteView?.resumeContinuouslyScan()
    }


    /**
     * Key used both to preload the sound in initData and to play it in playMusic, so both must use
     * the same value.
     */
    val scanMusic: String = "scan_music"


    /**
     * Each lifecycle override calls super first and then forwards the same event to the scanner
     * view, which needs them to manage the camera.
     */
    override fun onDestroy() {
        super.onDestroy()
        remoteView?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        remoteView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        remoteView?.onResume()
    }

    override fun onStart() {
        super.onStart()
        remoteView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        remoteView?.onStop()
    }

    /**
     * 播放扫描音乐
     */

    private fun playMusic() {
        // Plays the preloaded sound and vibrates for 50 ms, skipping vibration on devices without
        // a vibrator.
        SoundPlayer.play(scanMusic)
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(50)
        }
    }


    /**
     * Taken from the application context and created on first use.
     */
    val vibrator: Vibrator by lazy {
        (CommonUtils.getAppContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
    }


    /**
     * Lazy, so the ViewModel is first fetched when initData or a callback touches it, scoped to
     * this activity.
     */
    val viewMode: MainViewModel by lazy {
        ViewModelProvider(this)[MainViewModel::class.java]
    }
}
