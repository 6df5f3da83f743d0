/*
 * Shows a looping preview of one video wallpaper, either a remote item or a local file, and lets
 * the user download it or install it as a live wallpaper. A download button press goes through
 * downloadVideo, which checks storage permission and may ask for it through the permission
 * launcher. Once permission is held, a rewarded ad plays through playAd, and downloadFile then
 * runs. On finish, the field setWallpaper decides whether the saved file is handed to
 * starWallpaperService or only announced with a toast. The wallpaper picker's reply comes back
 * through onActivityResult, and mute and kernel switches are kept in AppInitializer's stored
 * settings.
 */
package com.brivivel.tools.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.OptIn
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.AspectRatioFrameLayout
import com.easy.exoplayer.widget.singleClick
import com.brivivel.tools.MYApplication
import com.brivivel.tools.R
import ad.gdt.AdManagerHolder
import ad.gdt.AdEngine
import com.brivivel.tools.base.BaseActivity
import com.brivivel.tools.bean.VideoInfo
import com.brivivel.tools.bean.VideoWallpaperItemInfo
import com.brivivel.tools.databinding.ActivityVideoWallpaperDetailBinding
import com.brivivel.tools.service.VideoLiveWallpaper
import com.brivivel.tools.service.VideoLiveWallpaper2
import com.brivivel.tools.utils.PathUtils
import com.brivivel.tools.utils.WallpaperUtils
import com.brivivel.tools.utils.createTopToast
import com.brivivel.tools.utils.getVideoStoragePermission
import com.brivivel.tools.utils.hasPermissions
import download.DownloadListener
import helper.PermissionNotifier
import java.io.File
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util3.AppConfig
import app.util3.AppConstants
import app.util3.AppInitializer
import util.LunarUtils
import app.util3.MediaUtils
import app.util3.TimeFormatter
import app.util3.ToastHelper
import app.util3.ToastUtils
import wallpaper.WallpaperRequestCodes

@OptIn(UnstableApi::class)
class VideoWallpaperDetailActivity : BaseActivity<ActivityVideoWallpaperDetailBinding>() {

    /**
     * Read lazily from the launching intent, so it is null when the screen was opened for a local
     * file.
     */
    val data: VideoWallpaperItemInfo? by lazy {
        intent.getParcelableExtra("data")
    }

    /**
     * Looked up when the activity object is constructed, before onCreate, and reused for every
     * rewarded ad on this screen.
     */
    var adControl: AdEngine = AdManagerHolder.getEngine("gdt")



    /**
     * Set just before each download starts and read again in onFinish, so it must not change while
     * a download is running.
     */
    var setWallpaper: Boolean = false

    /**
     * Filled only for local videos; its path and thumbPath feed the player and the wallpaper
     * service.
     */
    val localData: VideoInfo? by lazy {
        intent.getParcelableExtra("localData")
    }

    /**
     * 0 =>本地
     * 1 =>视频详情传来
     */
    val from: Int by lazy {
        // A missing extra gives 0, so the screen falls back to local mode.
        intent.getIntExtra(KEY_FROM, 0)
    }

    /**
     * Registered as a field so that registration happens before the activity is started, as the
     * result API requires. The callback checks hasPermissions again instead of trusting isGranted.
     */
    private var registerForActivityResult: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        val downloadUrl: String? = getDownloadUrl()
        // A title of "Sea" gives "Sea.mp4". A null or empty title gives the current millisecond
        // count instead, such as 1234567890123.mp4.
        val name = data?.title.takeUnless { it.isNullOrEmpty() }
        var fileName = "${System.currentTimeMillis()}"
        name?.apply {
            fileName = this
        }

        fileName += ".mp4"

        // Each branch calls PermissionNotifier.notifyPermission(true) before reacting, including
        // the denied branches.
        if (hasPermissions(arrayOf(getVideoStoragePermission()))) {
            PermissionNotifier.notifyPermission(true)
            if (!downloadUrl.isNullOrEmpty()) {
                playAd {
                    downloadFile(downloadUrl, fileName)
                }
            } else {
                ToastHelper.showToast(R.string.R7)
            }
        } else {
            // The rationale flag tells a first refusal, which only gets a toast, apart from a
            // lasting refusal, which shows the settings dialog below.
            if (this.shouldShowRequestPermissionRationale(getVideoStoragePermission())) {
                PermissionNotifier.notifyPermission(true)
                ToastUtils.showToast(R.string.X2)
            } else {
                // 引导用户去设置页面
                this.showPermissionDialogWithCallbacks(
                    { view ->
                        ToastUtils.showToast(R.string.X2)
                        PermissionNotifier.notifyPermission(true)
                    },
                    {
                        // This second callback runs after the settings dialog, so the permission
                        // is checked again before downloading.
                        PermissionNotifier.notifyPermission(true)
                        if (hasPermissions(arrayOf(getVideoStoragePermission()))) {
                            if (!downloadUrl.isNullOrEmpty()) {
                                playAd {
                                    downloadFile(downloadUrl, fileName)
                                }
                            } else {
                                ToastHelper.showToast(R.string.R7)
                            }
                        } else {
                            ToastUtils.showToast(R.string.X2)
                        }
                    })
            }


        }

    }

    /**
     * Without permission, control passes to the launcher callback, which rebuilds the URL and file
     * name itself. With permission, it goes straight to the ad and then the download.
     */
    private fun checkPermissions(url: String, name: String) {
        if (!hasPermissions(arrayOf(getVideoStoragePermission()))) {
            requestPermission()
        } else {
            playAd {

                downloadFile(url, name)
            }

        }
    }

    /**
     * Saves into AppConstants.PATH_APP_ROOT_IMAGE and creates that folder first if it is not yet a
     * directory.
     */
    private fun downloadFile(url: String, tempName: String) {
        val dir = File(AppConstants.PATH_APP_ROOT_IMAGE)
        if (!dir.isDirectory) {
            dir.mkdirs()
        }
        // The file is saved under the name this returns, not under tempName itself.
        val fileNames =
            PathUtils.getUniqueFileName(AppConstants.PATH_APP_ROOT_IMAGE, tempName)
        val client = MYApplication.getInstance().httpClient
        // The request is tagged with its URL, so isBackInterceptEnabled can cancel it by passing
        // getDownloadUrl() to cancel.
        client.newRequest().addHeader("Accept-Encoding", "identity").url(url).tag(url)
            .filePath(dir.toString() + File.separator)
            .fileName(fileNames).start(object : DownloadListener() {
                override fun onError(msg: String) {
                    binding.downloadView?.visibility = View.GONE
                    ToastUtils.showToast(R.string.R7)
                }

                override fun onFinish(file: File) {
                    // Moves the UI work onto the main dispatcher through lifecycleScope, so it is
                    // dropped if the activity has been destroyed.
                    lifecycleScope.launch(Dispatchers.Main) {
                        binding.downloadView.visibility = View.GONE
                        MediaUtils.scanMediaFile(
                            this@VideoWallpaperDetailActivity,
                            file
                        )
                        // True only when the download came from the set-wallpaper button. False
                        // when it came from the download button.
                        if (setWallpaper) {
                            starWallpaperService(file)

                        } else {
                            ToastHelper.showToast(R.string.k6)
                        }
                    }

                }

                override fun onCancel(url: String) {
                    ToastUtils.showToast(R.string.p2)
                }

                override fun onProgress(progress: Long, total: Long) {
                    // For example, 512 of 2048 bytes gives 25.
                    val percent = (progress * 100 / total).toInt()
                    // 更新进度条
                    runCatching {
                        setDownloadProgress(percent)
                    }
                }

                override fun onStart(totalLength: Long) {
                    super.onStart(totalLength)
                    runCatching {
                        binding.downloadView?.visibility = View.VISIBLE
                    }
                }
            })
    }

    /**
     * Shows a toast when no URL can be found. Otherwise it builds the file name the same way as
     * the permission callback and passes both to checkPermissions.
     */
    private fun downloadVideo() {
        val downloadUrl: String? = getDownloadUrl()

        if (downloadUrl.isNullOrEmpty()) {
            ToastUtils.showToast(R.string.R7)
        } else {
            val name = data?.title.takeUnless { it.isNullOrEmpty() }
            var fileName = "${System.currentTimeMillis()}"
            name?.apply {
                fileName = this
            }
            fileName += ".mp4"
            checkPermissions(downloadUrl, fileName)
        }

    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityVideoWallpaperDetailBinding {
        return ActivityVideoWallpaperDetailBinding.inflate(inflater)
    }

    override fun onExtrasReady() {

    }


    override fun initData() {

        initExoVideoPlayer()
        onInitClick()


    }


    /**
     * 播放广告，广告关闭后执行 [invoke]
     */
    private fun playAd(invoke: () -> Unit) {
        // Shows a toast first, then loads the rewarded video.
        ToastHelper.INSTANCE.showToast(R.string.l4, 0)
        // invoke runs only when onResult reports true. A false result leaves the pending download
        // or wallpaper step undone.
        adControl.loadRewardVideo(this) {
            onResult = { isAdClose ->
                if (isAdClose) {
                    invoke()
                }
            }
        }
    }

    /**
     * Saves the file path under WALLPAPER_PATH before opening the picker.
     */
    private fun starWallpaperService(file: File) {
        lifecycleScope.launch(Dispatchers.Main) {
            AppInitializer.put("WALLPAPER_PATH", file.absolutePath)

            // The stored service name picks which of the two wallpaper classes opens the picker.
            if (getSaveService() == AppConfig.SERCIVE_2) {
                VideoLiveWallpaper.openWallpaperPicker(this@VideoWallpaperDetailActivity)
            } else {
                VideoLiveWallpaper2.openWallpaperPicker(this@VideoWallpaperDetailActivity)
            }
        }
    }

    /**
     * Saves the service that is now active, notifies PermissionNotifier and shows a success toast.
     */
    private fun refreshWallpaperStatus(requestService: String) {
        AppInitializer.put("WALLPAPER_SERVICE", requestService)
        PermissionNotifier.notifyChanged()
        ToastUtils.showToast(R.string.T4)
    }

    private fun refreshService(requestService: String, resultCode: Int) {
        // For that one package name, RESULT_OK alone counts as success. For any other package,
        // WallpaperUtils must report the service as active before the state is saved.
        if (packageName == "com.edit.show" && resultCode == Activity.RESULT_OK) {
            refreshWallpaperStatus(requestService)
        } else if (WallpaperUtils.isWallpaperServiceActive(this, requestService)) {
            refreshWallpaperStatus(requestService)
        }
    }

    /**
     * Falls back to AppConfig.SERCIVE_1 when nothing has been stored yet.
     */
    open fun getSaveService(): String {
        return AppInitializer.get("WALLPAPER_SERVICE", AppConfig.SERCIVE_1) as String
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The two checks are independent, so a code matched by both predicates refreshes both
        // services.
        val isService1 = WallpaperRequestCodes.isServiceOneRequest(requestCode)
        val isService2 = WallpaperRequestCodes.isServiceTwoRequest(requestCode)
        if (isService1) {
            refreshService(AppConfig.SERCIVE_1, resultCode)
        }
        if (isService2) {
            refreshService(AppConfig.SERCIVE_2, resultCode)
        }
    }


    override fun onPause() {
        super.onPause()
        // 当Activity不可见时，暂停播放
        binding.video.pause()
    }

    override fun onResume() {
        super.onResume()
        // 当Activity可见时，继续播放
        binding.video.play()

    }

    /**
     * In local mode (from other than 1), the download button only shows a toast, and the set
     * button skips downloading, playing the ad and then using localData.path directly.
     */
    private fun onInitClick() {
        binding.downloadLayout.singleClick {
            if (from == 1) {
                setWallpaper = false
                downloadVideo()
            } else {
                ToastHelper.showToast(R.string.r2)
            }
        }

        binding.settingLayout.singleClick {
            if (from == 1) {
                setWallpaper = true
                downloadVideo()
            } else {
                playAd {
                    localData?.also {
                        it.path?.apply {
                            starWallpaperService(File(this))

                        }
                    }
                }
            }

        }

        binding.muteLayout.singleClick {
            // The stored flag is true when sound is on. Here it holds the old value, so passing it
            // to setNeedMute mutes exactly when sound was on and is now off.
            val isMute = AppInitializer.get("WALLPAPER_VOICE", false) as Boolean
            AppInitializer.put("WALLPAPER_VOICE", !isMute)
            binding.video.setNeedMute(isMute)
            binding.voiceIcon.isSelected = !isMute
            // The running wallpaper service gets volume 1 when sound turns on and 0 when it turns
            // off.
            if (!isMute) {
                VideoLiveWallpaper.sendVolume(this, 1f)
            } else {
                VideoLiveWallpaper.sendVolume(this, 0f)
            }
        }

        binding.downloadView.singleClick { }


        // 手动创建 Typeface 对象
        val customFont = Typeface.createFromAsset(assets, "din-siyuan.ttf")
        // The clock uses the font loaded from assets, while dayText shows the month, the day and
        // the weekday name.
        binding.clock.typeface = customFont
        val weekText =
            TimeFormatter.formatDateTime(
                System.currentTimeMillis(),
                "MM月dd日"
            ) + " " + TimeFormatter.getWeekName(Date())
        binding.dayText.text = weekText



        val lunarCalendar = LunarUtils
        val lunarMainDate = lunarCalendar.toLunarDate(System.currentTimeMillis())
        // The year name is that of the lunar year, which turns at the lunar new year.
        val year = lunarCalendar.getYearName(lunarMainDate.year)
        val lunarMonth: String = lunarCalendar.getNumberName(lunarMainDate.month)
        var lunarDay: String? = ""
        val dayOfMonth = lunarMainDate.day
        // Days 1 to 10 get a prefix before the number name, so day 5 becomes prefix plus name of
        // 5, while day 15 is the name alone.
        if (dayOfMonth < 11) {
            lunarDay = "初" + lunarCalendar.getNumberName(dayOfMonth)
        } else {
            lunarDay = lunarCalendar.getNumberName(dayOfMonth)
        }

        var lunarDate: String? = "$year" + "年" + lunarMonth + "月" + lunarDay
        binding.lunarText.text = lunarDate


        // A missing setting counts as true, so the kernel starts in the p8 state.
        val isPower = AppInitializer.get(AppConstants.USER_POWER_FLAG, true) as Boolean
        if (isPower) {
            binding.kernelText.text = getString(R.string.p8)
        } else {
            binding.kernelText.text = getString(R.string.r8)
        }

        binding.kernelIcon.isSelected = isPower
        binding.wallpaperKernelLayout.singleClick {
            // Reads the stored value again rather than the captured isPower, so repeated taps keep
            // switching between the two states.
            val isPower = !(AppInitializer.get(AppConstants.USER_POWER_FLAG, true) as Boolean)
            AppInitializer.put(AppConstants.USER_POWER_FLAG, isPower)
            binding.kernelIcon.isSelected = isPower
            if (isPower) {
                binding.kernelText.text = getString(R.string.p8)
            } else {
                binding.kernelText.text = getString(R.string.r8)
            }
        }

    }


    private fun initExoVideoPlayer() {
        // Scale-to-fit with cropping and zoom resizing fill the view without letterboxing, and
        // REPEAT_MODE_ALL keeps the preview looping.
        binding.video.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
        binding.video.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
        binding.video.setRepeatMode(Player.REPEAT_MODE_ALL)
        if (from == 1) {//详情页面，播放网络视频
            binding.video.setThumb(data?.poster)
            binding.video.url = data?.url
        } else {//播放本地视频
            binding.video.setThumb(localData?.thumbPath)
            binding.video.url = localData?.path

        }
        // Same flag as the mute button: stored true means sound, so it is negated for setNeedMute.
        val isMute = AppInitializer.get("WALLPAPER_VOICE", false) as Boolean
        binding.video.setNeedMute(!isMute)
        binding.voiceIcon.isSelected = isMute
        binding.video.start()

    }


    /**
     * 请求读写权限，直接调用无需在外部检查权限
     */
    private fun requestPermission() {
        // Shows the explanation toast first, then asks for the single storage permission. The
        // answer arrives in the launcher callback.
        val msg = getString(R.string.j4)
        createTopToast(this, msg)
        registerForActivityResult.launch(getVideoStoragePermission())


    }

    override fun isBackInterceptEnabled(): Boolean {
        // Releases the player and cancels any running download for this URL before the normal back
        // handling decides.
        binding.video.release()
        MYApplication.getInstance().httpClient.cancel(getDownloadUrl())
        return super.isBackInterceptEnabled()
    }

    /**
     * Uses downloadUrl when it is not empty, else url. If both are missing, it returns null or an
     * empty string, and callers treat both as no URL.
     */
    fun getDownloadUrl(): String? {
        var videoUrl = data?.downloadUrl
        if (videoUrl.isNullOrEmpty()) {
            videoUrl = data?.url
        }
        return videoUrl
    }


    companion object {
        private const val KEY_FROM = "from"

    }

    /**
     * Called inside runCatching from onProgress, so a failure here does not stop the download.
     */
    fun setDownloadProgress(progress: Int) {
        binding?.circleView?.setProgress(progress)
        binding?.progressText?.text = getString(R.string.J3) + progress + "%"
    }


}
