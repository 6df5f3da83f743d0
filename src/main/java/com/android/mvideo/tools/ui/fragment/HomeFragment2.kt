/*
 * Builds the home screen: a two-page pager of main tools with a dot indicator, a horizontal row of
 * recommended tools, a set of tool tiles, and a motivational line. Every tile or recommended item
 * stores its target in intentType and then requests storage permissions. The permission callback
 * reads intentType to start a tool screen or open a media picker. Pickers answer through
 * onActivityResult, keyed by the private request codes, which forwards the chosen file path or
 * list to the matching editor. The database-backed openAppInfo record is shared by the
 * extract-video tile and the motivational text.
 */
package com.android.mvideo.tools.ui.fragment

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.android.mvideo.tools.MYApplication
import com.android.mvideo.tools.R
import com.android.mvideo.tools.bean.IntentType
import com.android.mvideo.tools.bean.RecommendFunctionInfo
import com.android.mvideo.tools.bean.UpdateResponseBean
import com.android.mvideo.tools.ui.activity.ControlActivity
import com.android.mvideo.tools.ui.activity.FullScreenActivity
import com.android.mvideo.tools.ui.activity.MultipleVideoActivity1
import com.android.mvideo.tools.ui.activity.VideoExtractActivity
import com.android.mvideo.tools.ui.activity.VideoJointActivity
import com.android.mvideo.tools.ui.activity.VideoScrawlActivity
import com.android.mvideo.tools.ui.activity.VoiceChangeActivity
import com.android.mvideo.tools.ui.adapter.MainFunctionAdapter
import com.android.mvideo.tools.ui.adapter.RecommendFunctionAdapter
import com.android.mvideo.tools.widget.CustomTextView
import com.android.mvideo.tools.widget.PageIndicatorView
import com.android.mvideo.tools.widget.RecommendItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import base.BaseFragment
import utils.ContextUtils
import utils.DeviceInfo
import utils.FragmentPagerAdapter2
import utils.GlideImageEngine
import utils.MediaPathUtils
import analytics.EventTracker
import router.ActivityRouter
import java.util.ArrayList

/**
 * 主页
 */
class HomeFragment2 : BaseFragment() {
    /**
     * Shared between the click handlers and permissionLauncher: a handler must assign it before
     * calling launch, because the callback runs later and only reads whatever value is stored
     * then. It stays GIFT until the first click.
     */
    var intentType: IntentType = IntentType.GIFT
    /**
     * Picker request codes, passed to forResult and matched again in onActivityResult; they must
     * stay distinct from one another or a result would reach the wrong branch.
     */
    private val chooseVoiceRequest = 10001
    private val choosePicRequest = 10014
    private val chooseVideoMergeRequest = 10015
    private val chooseVideoWallpaperRequest = 10016
    /**
     * Computed once, on first read, from the first row of the update table; null when the DAO, its
     * list or the list's contents are missing. Being lazy, later reads reuse that same result,
     * including null, so rows stored after the first read are not seen by this fragment.
     */
    private val openAppInfo: UpdateResponseBean? by lazy {
        val db = MYApplication.getInstance().database
        val updateDao = db.updateDao()
        val all = updateDao?.all
        if (all != null && all.isNotEmpty()) {
            all[0]
        } else {
            null
        }
    }

    /**
     * The recommended row shows recommendFunctions in list order, and the click listener maps a
     * tapped position back to the entry at the same index, so reordering this list changes which
     * tool each slot opens.
     */
    val recommendFunctionAdapter = RecommendFunctionAdapter()
    val recommendFunctions = mutableListOf<RecommendFunctionInfo>(
        RecommendFunctionInfo(R.drawable.icon_home_video_subtitle, IntentType.VIDEO_SUBTITLE),
        RecommendFunctionInfo(R.drawable.icon_home_dynamic_wallpaper, IntentType.VIDEO_WALLPAPER),
        RecommendFunctionInfo(R.drawable.icon_home_video_change_speed, IntentType.VIDEO_SPEED),
        RecommendFunctionInfo(R.drawable.icon_home_video_compress, IntentType.VIDEO_COMPRESS),
        RecommendFunctionInfo(R.drawable.icon_home_music_cut, IntentType.AUDIO_CUT)
    )

    // 定义所需的权限
    private val permissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    // 权限请求回调
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissionsMap ->
            if (hasPermissions(requireContext(), *permissions)) {
                // Runs only when hasPermissions confirms both storage permissions; the callback's
                // permissionsMap is not consulted. Example: a tap on the voice tile stores WHINE,
                // so once permission is granted the WHINE branch starts VoiceChangeActivity.
                when (intentType) {
                    IntentType.GIFT -> {//视频转GIF
                        EventTracker.trackEvent("umeng_video_to_gif")
                        val intent = Intent()
                        intent.setClass(requireContext(), ControlActivity::class.java)
                        intent.putExtra("title", "视频转GIF")
                        startActivity(intent)
                    }

                    // Several tools share FullScreenActivity and are told apart only by the
                    // "title" extra, so that string must match what the screen expects.
                    IntentType.EXTRACT_AUDIO -> {//提取音频
                        EventTracker.trackEvent("umeng_video_extract_voice")
                        val intent = Intent()
                        intent.setClass(hostActivity, FullScreenActivity::class.java)
                        intent.putExtra("title", "提取音频")
                        startActivity(intent)
                    }

                    IntentType.WHINE -> {//变声
                        EventTracker.trackEvent("umeng_change_voice")
                        val intent = Intent()
                        intent.setClass(requireContext(), VoiceChangeActivity::class.java)
                        startActivity(intent)
                    }

                    IntentType.PASTER -> {//视频涂鸦
                        EventTracker.trackEvent("umeng_video_scrawl")
                        val intent = Intent()
                        intent.setClass(requireContext(), VideoScrawlActivity::class.java)
                        startActivity(intent)
                    }

                    IntentType.VIDEO_SUBTITLE -> {//字幕制作
                        EventTracker.trackEvent("umeng_video_make_subtitle")
                        val intent = Intent()
                        intent.setClass(hostActivity, FullScreenActivity::class.java)
                        intent.putExtra("title", "字幕制作")
                        startActivity(intent)
                    }

                    IntentType.VIDEO_SPEED -> {//视频变速
                        EventTracker.trackEvent("umeng_video_change_speed")
                        val intent = Intent()
                        intent.setClass(hostActivity, FullScreenActivity::class.java)
                        intent.putExtra("title", "视频变速")
                        startActivity(intent)
                    }

                    IntentType.VIDEO_COMPRESS -> {//视频压缩
                        EventTracker.trackEvent("umeng_video_compress")
                        val intent = Intent()
                        intent.setClass(hostActivity, FullScreenActivity::class.java)
                        intent.putExtra("title", "视频压缩")
                        startActivity(intent)
                    }

                    // Audio cut, watermark removal and multi-video merge open no screen here; they
                    // open a picker, and the screen starts from onActivityResult once a file is
                    // chosen.
                    IntentType.AUDIO_CUT -> {//音频剪切
                        openAudioPicker()
                    }

                    IntentType.PIC_DELETE_MARK -> {//图片去水印
                        openImagePicker()
                    }

                    IntentType.VIDEO_DESKMATE -> {//视频同框
                        EventTracker.trackEvent("umeng_video_hp")
                        val intent = Intent()
                        intent.setClass(hostActivity, MultipleVideoActivity1::class.java)
                        intent.putExtra("title", "视频同框")
                        startActivity(intent)
                    }

                    IntentType.MULTI_VIDEO_MERGE -> {
                        openVideoSelector(PictureConfig.MULTIPLE, chooseVideoMergeRequest)
                    }

                    IntentType.VIDEO_WALLPAPER -> {
                        ActivityRouter.openWallpaper(requireContext())
                    }

                    else -> {

                    }
                }
            } else if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE) || !shouldShowRequestPermissionRationale(
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            ) {
                // Reached when permission is missing and the system reports no rationale for at
                // least one of the two permissions; in that case the app's settings page is opened
                // instead of asking again.
                openAppSettings()
            }
        }

    companion object {
        /**
         * Takes no arguments and puts no Bundle on the fragment, so nothing depends on saved
         * arguments.
         */
        fun newInstance(): HomeFragment2 {
            val fragment = HomeFragment2()
            return fragment
        }
    }

    /**
     * Each setup step calls requireView(), so this has to run after the view exists; the order
     * below does not matter to the others because they touch separate views.
     */
    override fun initViews() {
        setupViewPager()
        setupRecommendList()
        setupClickListeners()
        setupInspirationalText()
    }

    /**
     * The selection is read before resultCode is checked, but it is only used inside the RESULT_OK
     * branch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val selectList = PictureSelector.obtainMultipleResult(data)
        if (resultCode == RESULT_OK) {
            // The audio and image branches also require a non-empty selection, so an empty return
            // from a picker (both allow isReturnEmpty) does nothing.
            if (requestCode == chooseVoiceRequest && selectList.isNotEmpty()) {
                //音频裁剪
                EventTracker.trackEvent("umeng_voice_tailor")
                // The audio and image pickers use single selection with min and max of 1, so index
                // 0, when present, is the one chosen file.
                val audioPath = MediaPathUtils.getRealPath(selectList[0])
                ActivityRouter.openAudioTailor(requireContext(), audioPath, "音频裁剪")
            } else if (requestCode == choosePicRequest && selectList.isNotEmpty()) {
                //去水印
                EventTracker.trackEvent("umeng_delete_water_mark")
                // Same flow as audio: the first item's real path goes to the watermark remover.
                val imagePath = MediaPathUtils.getRealPath(selectList[0])
                ActivityRouter.openWatermarkRemover(requireContext(), imagePath)
            } else if (requestCode == chooseVideoWallpaperRequest) {
            } else if (requestCode == chooseVideoMergeRequest) {
                //视频合并
                EventTracker.trackEvent("umeng_multi_video_merge")
                // The whole selection, two or three videos per openVideoSelector, goes to
                // VideoJointActivity as a parcelable list under "data"; this branch has no
                // emptiness check.
                val intent = Intent()
                intent.setClass(hostActivity, VideoJointActivity::class.java)
                intent.putParcelableArrayListExtra(
                    "data",
                    selectList.toMutableList() as ArrayList<Parcelable>?
                )
                startActivity(intent)
            }
        }
    }

    private fun setupClickListeners() {
        // Chooses the extract-video screen from the cached record: if extractVideo contains "all"
        // or this device's platform tag, VideoExtractActivity opens; otherwise, including when
        // openAppInfo is null, FullScreenActivity opens with the "提取视频" title. This tile skips the
        // permission request.
        requireView().findViewById<ImageView>(R.id.mIVExtractVideo).setOnClickListener {
            EventTracker.trackEvent("umeng_extract_video")
            val intent = Intent()
            if (openAppInfo?.extractVideo != null && (openAppInfo?.extractVideo?.contains("all") == true || openAppInfo?.extractVideo?.contains(
                    DeviceInfo.platformTag()
                ) == true)
            ) {
                intent.setClass(requireActivity(), VideoExtractActivity::class.java)
            } else {
                intent.setClass(requireActivity(), FullScreenActivity::class.java)
                intent.putExtra("title", "提取视频")
            }
            startActivity(intent)
        }

        // The remaining tiles share one pattern: store the target type, then request permissions;
        // the actual navigation happens in permissionLauncher's callback.
        requireView().findViewById<ImageView>(R.id.mIVMakMeme).setOnClickListener {
            intentType = IntentType.GIFT
            permissionLauncher.launch(permissions)
        }

        requireView().findViewById<ImageView>(R.id.mIVWhine).setOnClickListener {
            intentType = IntentType.WHINE
            permissionLauncher.launch(permissions)
        }

        requireView().findViewById<ImageView>(R.id.mIVPaster).setOnClickListener {
            intentType = IntentType.PASTER
            permissionLauncher.launch(permissions)
        }

        requireView().findViewById<ConstraintLayout>(R.id.mCLDeleteMark).setOnClickListener {
            intentType = IntentType.PIC_DELETE_MARK
            permissionLauncher.launch(permissions)
        }

        requireView().findViewById<ConstraintLayout>(R.id.mCLVideoWithTheBox).setOnClickListener {
            intentType = IntentType.VIDEO_DESKMATE
            permissionLauncher.launch(permissions)
        }
        requireView().findViewById<ConstraintLayout>(R.id.mCLExtractAudio).setOnClickListener {
            intentType = IntentType.EXTRACT_AUDIO
            permissionLauncher.launch(permissions)
        }
    }

    /**
     * viewpager 设置
     */
    private fun setupViewPager() {
        // viewpage 与 适配到器 做绑定，  并添加监听事件
        requireView().findViewById<PageIndicatorView>(R.id.mRoundLines).initIndicator(2)
        // With a limit of 2 the pager keeps neighbouring pages built instead of recreating them on
        // each swipe.
        requireView().findViewById<ViewPager2>(R.id.mVPMainFunction).offscreenPageLimit = 2
        requireView().findViewById<ViewPager2>(R.id.mVPMainFunction).adapter =
            MainFunctionAdapter(
                childFragmentManager,
                lifecycle
            )

        // Keeps the dot indicator in step with swipes; the indicator was set up with two dots, so
        // pages past the second would have no dot of their own.
        requireView().findViewById<ViewPager2>(R.id.mVPMainFunction)
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    requireView().findViewById<PageIndicatorView>(R.id.mRoundLines)
                        .setCurrentTab(position)
                }
            })
        // 圆点指示器
        requireView().findViewById<PageIndicatorView>(R.id.mRoundLines).setCurrentTab(0)
    }

    /**
     * 励志视频文案
     */
    private fun setupInspirationalText() {
        // The text only changes when the cached list has at least seven entries; otherwise the
        // layout's own text stays. The value from randomPosition is used as one-based, so it is
        // reduced by one before indexing, e.g. 1 picks the first entry.
        if (openAppInfo?.inspirationalText != null) {
            if (openAppInfo?.inspirationalText!!.isEmpty()) {
                return
            }
            if (openAppInfo?.inspirationalText!!.size < 7) {
                return
            }
            val randomPosition = FragmentPagerAdapter2.randomPosition()
            requireView().findViewById<CustomTextView>(R.id.mTVInspirational).setText(openAppInfo?.inspirationalText?.get(randomPosition - 1))
        }
    }

    /**
     * Opens the gallery restricted to video, four per row, no camera entry, allowing two to three
     * selections in the given mode; the result comes back to onActivityResult under
     * getRequestCode.
     */
    private fun openVideoSelector(selectType: Int, getRequestCode: Int) {
        PictureSelector.create(this).openGallery(PictureMimeType.ofVideo())
            .imageEngine(GlideImageEngine.create())
            .isWeChatStyle(true)
            .isPageStrategy(true, true)
            .imageSpanCount(4)
            .maxVideoSelectNum(3)
            .minVideoSelectNum(2)
            .selectionMode(selectType)
            .isCamera(false)
            .forResult(getRequestCode)
    }

    /**
     * 推荐功能
     */
    private fun setupRecommendList() {
        // Horizontal layout so the recommended tools scroll sideways in one row.
        val layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false
        )
        requireView().findViewById<RecyclerView>(R.id.mRVRecommend)
            .layoutManager = layoutManager
        // The decoration gets 10dp converted to pixels for the current screen density.
        requireView().findViewById<RecyclerView>(R.id.mRVRecommend)
            .addItemDecoration(RecommendItemDecoration(ContextUtils.dpToPx(requireContext(), 10f)))
        requireView().findViewById<RecyclerView>(R.id.mRVRecommend).adapter = recommendFunctionAdapter
        // The adapter is handed this fragment's list directly, so positions in adapter data line
        // up with recommendFunctions.
        recommendFunctionAdapter.setNewData(recommendFunctions)
        requireView().findViewById<RecyclerView>(R.id.mRVRecommend)
            .addOnItemTouchListener(object : OnItemClickListener() {
                override fun onSimpleItemClick(
                    adapter: BaseQuickAdapter<*, *>?,
                    view: View?,
                    position: Int
                ) {
                    // Guards against a tap arriving while the adapter holds no data, which would
                    // otherwise fail on the index below.
                    if (adapter?.data.isNullOrEmpty()) {
                        return
                    }
                    // Every item in the adapter is a RecommendFunctionInfo, so the cast holds; its
                    // intentType is what the permission callback will act on.
                    val funcInfo = adapter?.data!![position] as RecommendFunctionInfo
                    intentType = funcInfo.intentType
                    permissionLauncher.launch(permissions)
                }
            })
    }

    /**
     * Single image pick with GIFs excluded; isSingleDirectReturn returns on the first tap rather
     * than waiting for confirmation, and the result arrives under choosePicRequest for the
     * watermark flow.
     */
    private fun openImagePicker() {
        PictureSelector.create(this).openGallery(
            PictureMimeType.ofImage()
        )
            .imageEngine(GlideImageEngine.create())
            .theme(R.style.picture_WeChat_style)
            .enablePreviewAudio(true)
            .isWeChatStyle(true)
            .isPageStrategy(true)
            .setRecyclerAnimationMode(1)
            .maxSelectNum(1)
            .isGif(false)
            .minSelectNum(1)
            .imageSpanCount(4)
            .isReturnEmpty(true)
            .isAndroidQTransform(false)
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .selectionMode(PictureConfig.SINGLE)
            .isSingleDirectReturn(true)
            .isEnablePreviewAudio(true)
            .isCamera(false)
            .isZoomAnim(true)
            .synOrAsy(true)
            .forResult(choosePicRequest)

    }

    /**
     * Same settings as the image picker but for audio files, returning under chooseVoiceRequest so
     * onActivityResult routes the file to the audio tailor.
     */
    private fun openAudioPicker() {
        PictureSelector.create(this).openGallery(
            PictureMimeType.ofAudio()
        )
            .imageEngine(GlideImageEngine.create())
            .theme(R.style.picture_WeChat_style)
            .enablePreviewAudio(true)
            .isWeChatStyle(true)
            .isPageStrategy(true)
            .setRecyclerAnimationMode(1)
            .maxSelectNum(1)
            .minSelectNum(1)
            .imageSpanCount(4)
            .isReturnEmpty(true)
            .isAndroidQTransform(false)
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .selectionMode(PictureConfig.SINGLE)
            .isSingleDirectReturn(true)
            .isEnablePreviewAudio(true)
            .isCamera(false)
            .isZoomAnim(true)
            .synOrAsy(true)
            .forResult(chooseVoiceRequest)
    }


    private fun openDefaultEditor() {
        ActivityRouter.openDefaultEditor(requireContext())
    }

    override fun onInitLate() {
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The layout must contain every view ID looked up above, since requireView().findViewById is
     * used with non-null types.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_home2
    }

}
