/*
 * Drives the app's home screen: it shows a config record from the local database, asks the update
 * presenter for a fresh one, and shows a daily text, an optional update dialog and an optional
 * mini-program entry from that record. Each tool entry, whether a tapped button or a horizontal
 * recommend item, stores its IntentType in intType and then starts a permission request. The
 * permission callback reads intType to pick the analytics event and the screen or media picker to
 * open. Picker results come back through onActivityResult and are told apart by request code. The
 * config field is the other shared state: initData fills it from the cache, and onUpdateSucceed
 * replaces it.
 */
package com.brivivel.tools.ui.fragment

import ad.gdt.AdSwitch
import analytics.AnalyticsTracker
import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.pm.ActivityInfo
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.PictureSelectorStyle
import com.brivivel.tools.MYApplication
import com.brivivel.tools.R
import com.brivivel.tools.base.BaseFragment
import com.brivivel.tools.bean.AppConfigResponseBean
import com.brivivel.tools.bean.IntentType
import com.brivivel.tools.bean.RecommendFunctionInfo
import com.brivivel.tools.databinding.FragmentHome2Binding
import com.brivivel.tools.dialog.UpdateDialogFragment
import com.brivivel.tools.mvp.presenter.UpdatePresenterImpl
import com.brivivel.tools.mvp.view.UpdateView
import com.brivivel.tools.ui.activity.ControlActivity
import com.brivivel.tools.ui.activity.FullScreenActivity
import com.brivivel.tools.ui.activity.MultipleVideoActivity1
import com.brivivel.tools.ui.activity.VideoExtractActivity
import com.brivivel.tools.ui.activity.VideoJointActivity
import com.brivivel.tools.ui.activity.VideoScrawlActivity
import com.brivivel.tools.ui.activity.VoiceChangeActivity
import com.brivivel.tools.ui.adapter.MainFunctionAdapter
import com.brivivel.tools.ui.adapter.RecommendFunctionAdapter
import com.brivivel.tools.utils.createTopToast
import com.brivivel.tools.utils.getReadVideoPermission
import com.brivivel.tools.utils.getVideoStoragePermission
import com.brivivel.tools.utils.hasPermissions
import com.brivivel.tools.utils.isAndroid13OrAbove
import com.brivivel.tools.widget.RecommendItemDecoration
import navigation.ActivityNavigator
import helper.PermissionNotifier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util3.AppConfig
import app.util3.CommonUtils
import app.util3.FileUtils
import app.util3.ImageEngineProvider
import app.util3.ScreenUtils
import app.util3.TestModeHelper
import app.util3.TimeFormatter

/**
 * Implements UpdateView so the presenter can deliver the server config to onUpdateSucceed or
 * onUpdateFailed.
 */
class HomeFragment2 : BaseFragment<FragmentHome2Binding>(), UpdateView {

    companion object {
        fun newInstance(): HomeFragment2 {
            return HomeFragment2()
        }
    }

    /**
     * Passed to forResult by the pickers and compared again in onActivityResult, so each picker
     * needs its own distinct value.
     */
    private val choosePicRequestCode = 10014
    private val chooseVideoMergeRequestCode = 10015
    private val chooseVideoWallpaperRequestCode = 10016


    /**
     * Holds the last tapped tool between the permission request and onPermissionsResult, so it
     * must be set before requestPermissionForTitle runs; it defaults to GIFT.
     */
    var intType: IntentType = IntentType.GIFT
    /**
     * Stays null until the cache or the server supplies a record, so every reader null-checks it.
     */
    private var config: AppConfigResponseBean? = null

    private val presenter = UpdatePresenterImpl()



    /**
     * A null config is ignored, which keeps the cached record on screen. The field is assigned
     * before checkUpdate and showInspirationalText because showInspirationalText reads the field,
     * not the parameter. The database write is wrapped in runCatching so a DAO failure cannot
     * crash the callback, and deleteAll before insert leaves one row from this path for initData
     * to read next time.
     */
    override fun onUpdateSucceed(config: AppConfigResponseBean?) {
        if (config == null) return

        // 缓存配置
        this.config = config
        checkUpdate(config)
        showInspirationalText()

        // 保存数据到数据库
        runCatching {
            MYApplication.instance.database?.run {
                openAppInfoDao.run {
                    deleteAll()
                    insert(config)
                }
            }
        }

        // 保存分享链接
        AppConfig.HUAWEI_STORE_URL = config.shareUrl
    }

    /**
     * Does nothing, so after a failure whatever config was loaded from the cache stays shown.
     */
    override fun onUpdateFailed(msg: String?, code: Int) {

    }

    /**
     * The presenter is attached before onCheckUpdate so its callback finds a view. The cached
     * config is loaded before showInspirationalText so the text appears without waiting for the
     * network.
     */
    override fun initData() {
        presenter.attach(this)

        // 在 Android 12 及以下设备添加读取外部存储权限
        if (!isAndroid13OrAbove()) {
            // Runs before any click handler exists, so every permission check below sees the
            // complete list; on Android 13 and above the list keeps only the video storage
            // permission.
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        // 加载缓存的配置数据
        val cachedConfig = MYApplication.instance.database.openAppInfoDao.all
        // An empty table gives null here, and showInspirationalText then returns without touching
        // the text.
        config = cachedConfig?.firstOrNull()

        // 显示缓存的配置信息
        showInspirationalText()

        // 在显示 UI 时检查服务端是否有更新
        presenter.onCheckUpdate()

        initViewPager()
        initRecommendList()
        initClickListeners()
    }


    /**
     * Pages are built with the child fragment manager and this fragment's lifecycle, so they are
     * scoped to this fragment; a limit of 1 keeps one neighbouring page alive on each side.
     */
    private fun initViewPager() {
        binding.vpMainFunction.run {
            offscreenPageLimit = 1
            adapter = MainFunctionAdapter(childFragmentManager, lifecycle)
        }
    }

    override fun loadData() {
    }

    /**
     * 权限请求结果回调
     */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        onPermissionsResult(permissions)
    }


    /**
     * Mutable because initData appends to it; it is read only when a request is launched or
     * checked, by which point initData has finished.
     */
    private val permissions: ArrayList<String> = arrayListOf(
        getVideoStoragePermission()
    )


    /**
     * 处理权限请求结果
     */
    private fun onPermissionsResult(permissionsMap: Map<String, Boolean>) {
        if (hasPermissions(*permissions.toTypedArray())) {
            // For example, tapping ivWhine sets WHINE, so a grant logs the voice-change event and
            // opens VoiceChangeActivity. PIC_DELETE_MARK and MULTI_VIDEO_MERGE open pickers whose
            // results arrive in onActivityResult. Types not listed, such as AI_PAINTING, fall to
            // the else branch.
            when (intType) {
                IntentType.GIFT -> {
                    AnalyticsTracker.onEvent("umeng_video_to_gif")
                    openGiftActivity()
                }
                IntentType.WHINE -> {
                    AnalyticsTracker.onEvent("umeng_change_voice")
                    openVoiceChangeActivity()
                }
                IntentType.PASTER -> {
                    AnalyticsTracker.onEvent("umeng_video_scrawl")
                    openVideoScrawlActivity()
                }
                IntentType.VIDEO_SUBTITLE -> {
                    AnalyticsTracker.onEvent("umeng_video_make_subtitle")
                    openVideoSubtitleActivity()
                }
                IntentType.VIDEO_SPEED -> {
                    AnalyticsTracker.onEvent("umeng_video_change_speed")
                    openVideoSpeedActivity()
                }
                IntentType.VIDEO_COMPRESS -> {
                    AnalyticsTracker.onEvent("umeng_video_compress")
                    openVideoCompressActivity()
                }
                IntentType.AUDIO_CUT -> {
                    ActivityNavigator.openAudioCut(requireContext())
                }
                IntentType.PIC_DELETE_MARK -> {
                    openImagePicker()
                }
                IntentType.VIDEO_DESKMATE -> {
                    AnalyticsTracker.onEvent("umeng_video_hp")
                    openVideoDeskmateActivity()
                }
                IntentType.EXTRACT_AUDIO -> {
                    AnalyticsTracker.onEvent("umeng_video_extract_voice")
                    openExtractVoiceActivity()
                }
                IntentType.VIDEO_EXTRACT -> {
                    openVideoExtractActivity()
                }
                IntentType.MULTI_VIDEO_MERGE -> {
                    // 打开视频选择器，用于视频合并
                    openVideoSelector(SelectModeConfig.MULTIPLE, chooseVideoMergeRequestCode)
                }
                IntentType.VIDEO_WALLPAPER -> {
                    ActivityNavigator.openVideoWallpaper(requireContext())
                }
                else -> {
                    // do nothing
                }
            }
            PermissionNotifier.notifyPermission(true)
        } else {
            // Both rationale checks must be true to skip the dialog. Every denial path, like the
            // granted path, ends by notifying with true, and the dialog callbacks ignore their
            // arguments.
            if (shouldShowRequestPermissionRationale(getReadVideoPermission()) &&
                shouldShowRequestPermissionRationale(getVideoStoragePermission())
            ) {
                PermissionNotifier.notifyPermission(true)
            } else {
                showPermissionDialog(
                    { view ->
                        PermissionNotifier.notifyPermission(true)
                    },
                    { result ->
                        PermissionNotifier.notifyPermission(true)
                    }
                )
            }
        }
    }

    /**
     * Opens ControlActivity with a title extra taken from a string resource.
     */
    private fun openGiftActivity() {
        val intent = Intent().apply {
            setClass(requireContext(), ControlActivity::class.java)
            putExtra("title", getString(R.string.v0))
        }
        startActivity(intent)
    }

    private fun openVoiceChangeActivity() {
        val intent = Intent().apply {
            setClass(requireContext(), VoiceChangeActivity::class.java)
        }
        startActivity(intent)
    }

    private fun openVideoScrawlActivity() {
        val intent = Intent().apply {
            setClass(requireContext(), VideoScrawlActivity::class.java)
        }
        startActivity(intent)
    }

    /**
     * FullScreenActivity serves subtitle, speed, compress, audio extract and video extract, and
     * the title extra is the only extra that differs between these launches.
     */
    private fun openVideoSubtitleActivity() {
        val intent = Intent().apply {
            setClass(requireContext(), FullScreenActivity::class.java)
            putExtra("title", getString(R.string.p5))
        }
        startActivity(intent)
    }

    private fun openVideoSpeedActivity() {
        val intent = Intent().apply {
            setClass(requireContext(), FullScreenActivity::class.java)
            putExtra("title", getString(R.string.e6))
        }
        startActivity(intent)
    }

    private fun openVideoCompressActivity() {
        val intent = Intent().apply {
            setClass(requireContext(), FullScreenActivity::class.java)
            putExtra("title", getString(R.string.S5))
        }
        startActivity(intent)
    }

    private fun openVideoDeskmateActivity() {
        val intent = Intent().apply {
            setClass(requireContext(), MultipleVideoActivity1::class.java)
            putExtra("title", getString(R.string.v3))
        }
        startActivity(intent)
    }

    private fun openExtractVoiceActivity() {
        val intent = Intent().apply {
            setClass(requireContext(), FullScreenActivity::class.java)
            putExtra("title", getString(R.string.D1))
        }
        startActivity(intent)
    }

    /**
     * 打开视频提取页面
     */
    private fun openVideoExtractActivity() {
        val intent = Intent().apply {
            // Uses the activity as the Context; requireContext would resolve to the same host
            // here.
            setClass(requireActivity(), FullScreenActivity::class.java)
            putExtra("title", getString(R.string.F1))
        }
        startActivity(intent)
    }

    /**
     * The decoration converts 10dp to pixels for the spacing between items. The adapter is
     * attached before its data is set, and the touch listener reads the adapter's current data at
     * click time.
     */
    private fun initRecommendList() {
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvRecommend.run {
            this.layoutManager = layoutManager
            addItemDecoration(RecommendItemDecoration(ScreenUtils.dpToPx(requireContext(), 10F)))
            adapter = recommendFunctionAdapter
            recommendFunctionAdapter.setNewData(recommendFunctions)
            addOnItemTouchListener(object : OnItemClickListener() {
                override fun onSimpleItemClick(
                    adapter: BaseQuickAdapter<*, *>?,
                    view: View,
                    position: Int
                ) {
                    val data = adapter?.data
                    // Returns when the adapter is missing or has no data, so the cast below only
                    // runs on a real list.
                    if (data.isNullOrEmpty()) {
                        return
                    }
                    val recommendFunctionInfo = data[position] as RecommendFunctionInfo
                    intType = recommendFunctionInfo.intentType
                    // AI painting opens directly, without going through the permission flow; every
                    // other recommend item goes through requestPermissionForTitle with its type's
                    // title.
                    if (intType == IntentType.AI_PAINTING) {
                        ActivityNavigator.openAiPainting(requireContext())
                    } else {
                        requestPermissionForTitle(intType.title)
                    }
                }
            })
        }
    }

    /**
     * Both are initialized at construction, so they exist before initData calls initRecommendList.
     * The five entries appear left to right in list order.
     */
    val recommendFunctionAdapter = RecommendFunctionAdapter()
    val recommendFunctions = mutableListOf(
        RecommendFunctionInfo(R.drawable.K0, IntentType.VIDEO_WALLPAPER),
        RecommendFunctionInfo(R.drawable.e1, IntentType.VIDEO_SUBTITLE),
        RecommendFunctionInfo(R.drawable.c1, IntentType.VIDEO_SPEED),
        RecommendFunctionInfo(R.drawable.d1, IntentType.VIDEO_COMPRESS),
        RecommendFunctionInfo(R.drawable.R0, IntentType.AUDIO_CUT),
    )

    /**
     * Both branches launch the same request. When everything is already granted, the system
     * returns a granted map without a dialog and the callback dispatches at once. Otherwise a top
     * toast is shown first; for a title T the message is Z1 + T + r3 + T + I3, with T appearing
     * twice.
     */
    private fun requestPermissionForTitle(title: String) {
        if (hasPermissions(*permissions.toTypedArray())) {
            permissionLauncher.launch(permissions.toTypedArray())
        } else {
            val message = getString(R.string.Z1) + title + getString(R.string.r3) + title + getString(R.string.I3)
            createTopToast(requireContext(), message)
            permissionLauncher.launch(permissions.toTypedArray())
        }
    }

    /**
     * Single image, no camera tile, four columns, no GIFs; the result returns under
     * choosePicRequestCode.
     */
    private fun openImagePicker() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(ImageEngineProvider.getEngine())
            .isDisplayCamera(false)
            .setSelectorUIStyle(PictureSelectorStyle())
            .isPageStrategy(true)
            .setRecyclerAnimationMode(1)
            .setImageSpanCount(4)
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isPreviewVideo(true)
            .isSyncCover(true)
            .isGif(false)
            .isOpenClickSound(false)
            .forResult(choosePicRequestCode)
    }

    /**
     * 打开视频选择器
     * @param selectionMode 选择模式：单选或多选
     * @param requestCode 请求码
     */
    private fun openVideoSelector(selectionMode: Int, requestCode: Int) {
        // The minimum of 2 and maximum of 3 apply to every caller, and the selection mode and
        // request code come from the caller.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofVideo())
            .isVideoPauseResumePlay(true)
            .isDisplayCamera(false)
            .setImageEngine(ImageEngineProvider.getEngine())
            .setSelectorUIStyle(PictureSelectorStyle())
            .isPageStrategy(true)
            .setRecyclerAnimationMode(1)
            .setImageSpanCount(4)
            .setMaxSelectNum(3)
            .setMinSelectNum(2)
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .setSelectionMode(selectionMode)
            .isPreviewVideo(true)
            .isSyncCover(true)
            .isGif(false)
            .isOpenClickSound(false)
            .forResult(requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Parsed before the result code is checked; only RESULT_OK results are used.
        val result = PictureSelector.obtainSelectorList(data)
        if (resultCode == RESULT_OK) {
            if (requestCode == choosePicRequestCode) {
                AnalyticsTracker.onEvent("umeng_delete_water_mark")
                // Uses only the first item because the image picker runs in single-selection mode.
                val path = FileUtils.getLocalMediaPath(result[0])
                ActivityNavigator.openWatermarkRemover(requireContext(), path)
            } else if (requestCode == chooseVideoMergeRequestCode) {
                AnalyticsTracker.onEvent("umeng_multi_video_merge")
                openVideoJointActivity(result)
            }
        }
    }

    /**
     * The list is copied into an ArrayList because putParcelableArrayListExtra accepts only that
     * type; the receiving activity reads it under the key "data".
     */
    private fun openVideoJointActivity(mediaList: MutableList<LocalMedia>) {
        val intent = Intent().apply {
            setClass(requireContext(), VideoJointActivity::class.java)
            val list = ArrayList(mediaList)
            putParcelableArrayListExtra("data", list)
        }
        startActivity(intent)
    }


    /**
     * Returns when no config is loaded or the list has fewer than seven entries. The value from
     * getDayOfWeek minus one is used as the index; for example, a return value of 1 shows entry 0.
     * It is called from initData for the cached record and from onUpdateSucceed for the fresh one.
     */
    private fun showInspirationalText() {
        // 检查缓存和数据
        if (config == null) return

        val inspirationalText = config?.inspirationalText

        if (inspirationalText.isNullOrEmpty()) return

        if (inspirationalText.size < 7) return

        // 根据当前星期几显示对应的激励文案
        val dayOfWeek = TimeFormatter.getDayOfWeek() - 1

        binding.tvInspirational.text = inspirationalText[dayOfWeek]
    }


    private fun initClickListeners() {
        binding.apply {
            ivExtractVideo.setOnClickListener {
                AnalyticsTracker.onEvent("umeng_extract_video")

                // A null config or channel list becomes an empty list, so only the ad switch then
                // decides. Direct entry happens when the list has "all" or this build's channel,
                // or when the switch is off. Otherwise the permission flow runs with
                // VIDEO_EXTRACT, which opens FullScreenActivity instead of VideoExtractActivity.
                val extractChannels = config?.extractChannel ?: ArrayList()

                // 渠道列表包含全部渠道或本渠道，或广告开关关闭时，直接进入视频提取页面
                if (extractChannels.contains("all") ||
                    extractChannels.contains(TestModeHelper.getChannel()) ||
                    !AdSwitch.isEnabled()) {

                    val intent = Intent().apply {
                        setClass(requireActivity(), VideoExtractActivity::class.java)
                    }
                    startActivity(intent)
                } else {
                    // 需要验证权限
                    intType = IntentType.VIDEO_EXTRACT
                    requestPermissionForTitle(intType.title)
                }
            }

            // Each of the following tool entries follows the same pattern: record the type, then
            // request permissions.
            ivMakeMeme.setOnClickListener {
                intType = IntentType.GIFT
                requestPermissionForTitle(intType.title)
            }

            ivWhine.setOnClickListener {
                intType = IntentType.WHINE
                requestPermissionForTitle(intType.title)
            }

            ivPaster.setOnClickListener {
                intType = IntentType.PASTER
                requestPermissionForTitle(intType.title)
            }

            deleteMarkLayout.setOnClickListener {
                intType = IntentType.PIC_DELETE_MARK
                requestPermissionForTitle(intType.title)
            }

            videoWithTheBoxLayout.setOnClickListener {
                intType = IntentType.VIDEO_DESKMATE
                requestPermissionForTitle(intType.title)
            }

            extractAudioLayout.setOnClickListener {
                intType = IntentType.EXTRACT_AUDIO
                requestPermissionForTitle(intType.title)
            }

            // The listener is attached only while the switch is on, and the visibility line below
            // hides the button otherwise. The id is read from config at click time, but moreText
            // is read once here, so a config arriving later from the server does not change
            // tvMore.
            if (AdSwitch.isEnabled()) {
                gotoWeChat.setOnClickListener(object : View.OnClickListener {
                    // Kept per listener instance. A click within 600 ms of the previous click is
                    // ignored, and the ignored click also moves the timer, so taps at 0, 500 and
                    // 1000 ms launch only once, at 0.
                    private var lastClickTime = 0L

                    override fun onClick(v: View?) {
                        val currentTime = System.currentTimeMillis()
                        if (currentTime - lastClickTime < 600L) {
                            lastClickTime = currentTime
                            return
                        }

                        lastClickTime = currentTime
                        // Falls back to a fixed literal when config or moreIntent is null.
                        val originalId = config?.moreIntent ?: "MINI_PROGRAM_ORIGINAL_ID"
                        CommonUtils.launchMiniProgram(originalId, null)
                    }
                })

                // 设置更多入口文案
                config?.moreText?.let {
                    if (!TextUtils.isEmpty(it)) {
                        tvMore.text = it
                    }
                }
            }


            gotoWeChat.isVisible = AdSwitch.isEnabled()
        }
    }


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentHome2Binding {
        // The view is not attached to the container here; the fragment host adds it.
        return FragmentHome2Binding.inflate(inflater, container, false)
    }

    /**
     * Skipped while the ad switch is off. The coroutine runs on Main inside lifecycleScope, so it
     * is cancelled once the fragment's lifecycle is destroyed. The dialog appears only when
     * isUpdate is set, tagged with UpdateDialogFragment's class name in the child fragment
     * manager.
     */
    private fun checkUpdate(config: AppConfigResponseBean) {
        if (!AdSwitch.isEnabled()) return

        lifecycleScope.launch(Dispatchers.Main) {
            if (config.isUpdate) {
                val newFragment = UpdateDialogFragment.companion.newInstance(config)
                newFragment.show(childFragmentManager, UpdateDialogFragment::class.java.name)
            }
        }
    }
}
