/*
 * Shows a paged feed of video wallpapers, plays the selected one with a single shared player, and
 * downloads and applies a chosen video as the live wallpaper. Pages come from the model on the IO
 * dispatcher and are then handed to the main thread, where they go to both the player's playlist
 * and the list adapter in the same order. Scrolling callbacks move the player into whichever page
 * is selected. The preference store holds the grid-mode flag, the local-cache choice, volume and
 * the wallpaper service name, and it drives most branches. EventBus events toggle grid mode, mute,
 * and trigger setting the current video as wallpaper.
 */
package com.android.mvideo.tools.ui.fragment

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.android.mvideo.tools.MYApplication
import com.android.mvideo.tools.R
import com.android.mvideo.tools.base.BaseFragment
import com.android.mvideo.tools.base.PPTipDialog
import com.android.mvideo.tools.bean.VideoWallpaperItemInfo
import com.android.mvideo.tools.bean.WallpaperInfo
import com.android.mvideo.tools.event.SetWallpaperEvent
import com.android.mvideo.tools.event.VolumeEvent
import com.android.mvideo.tools.event.WallpaperStatusEvent
import com.android.mvideo.tools.mvp.model.WallpaperGetModelImpl
import com.android.mvideo.tools.service.VideoLiveWallpaper
import com.android.mvideo.tools.service.VideoLiveWallpaper2
import com.android.mvideo.tools.ui.adapter.VideoWallpaperAdapter
import com.android.mvideo.tools.widget.CircleProgressView
import com.android.mvideo.tools.widget.CustomLoadMoreView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.easy.exoplayer.info.ExoPlayInfo
import com.easy.exoplayer.widget.ExoVideoListView
import com.recycler.page.recycler.RecyclerViewScrollerDetection

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import util.AdConfig
import util.MediaUtil
import util.PermissionUtils
import util.PrefKeys
import util.PreferenceHelper
import util.ToastUtil

import download.DownloadListener
import anim.AnimationHelper
import scroller.ScrollerListener

class VideoWallpaperFragment : BaseFragment(), BaseQuickAdapter.RequestLoadMoreListener,
    ScrollerListener {
    companion object Factory {
        /**
         * Creates the fragment with its wallpaper id and channel id set before it is attached; the
         * channel defaults when omitted.
         */
        fun newInstance(id: String, cn: String = "9633") = VideoWallpaperFragment().apply {
            wallpaperId = id
            channelId = cn
        }
    }

    /**
     * Zero-based page index sent to the model; zero means the list is replaced rather than
     * appended.
     */
    var page = 0
    /**
     * The item view most recently reported as selected; the first-frame callback looks up its
     * cover and video container.
     */
    var currentView: View? = null
    /**
     * Set in onPause only if the player was playing, so onResume restarts playback only in that
     * case.
     */
    var needResume = false
    /**
     * The download waiting on the storage permission result, replayed by permissionLauncher.
     */
    var pendingDownloadUrl: String? = null
    var pendingDownloadName: String? = null
    val adapter by lazy { VideoWallpaperAdapter() }
    var wallpaperId = ""
    var channelId = "9633"
    val model = WallpaperGetModelImpl()
    val enableInterleave = AdConfig.isInterleaveEnabled()
    /**
     * One player instance is shared by all pages and reparented on each selection; it lives until
     * onDestroy.
     */
    val playerView by lazy {
        ExoVideoListView(requireContext()).apply {
            // Keeps the cover image visible until the first frame has rendered, then swaps it for
            // the video container, so the page never shows a blank frame.
            setRenderedFirstFrame { _, _, _ ->
                val videoLayout = this@VideoWallpaperFragment.currentView?.findViewById<FrameLayout>(R.id.mFMVideo)
                this@VideoWallpaperFragment.currentView?.findViewById<ImageView>(R.id.mIVCover)?.visibility = View.INVISIBLE
                videoLayout?.visibility = View.VISIBLE
            }
        }
    }
    val scrollerDetection = RecyclerViewScrollerDetection().apply { setScrollerListener(this@VideoWallpaperFragment) }
    private var serviceClassName = "com.android.mvideo.tools.service.VideoLiveWallpaper"
    private val linearLayoutManager by lazy { LinearLayoutManager(context) }
    val gridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
    /**
     * Registered as a field initializer because Activity Result launchers must be registered
     * before the fragment is started. A denied permission switches downloads to the app cache, and
     * either way the pending download is retried.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        val useLocal = !granted
        PreferenceHelper.put(PrefKeys.LOCAL_CACHE, useLocal)
        if (useLocal) {
            ToastUtil.showWithDuration(R.string.app_save_local_cache, 1)
        }
        val url = pendingDownloadUrl
        val name = pendingDownloadName
        if (!url.isNullOrEmpty() && !name.isNullOrEmpty()) {
            downloadWallpaper(url, name)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_wallpaper_item

    override fun initView() {
        setupViews()
    }

    override fun isEventBusEnabled(): Boolean = true

    override fun initData() {
        requireView().findViewById<ImageView>(R.id.mIVLoading).startAnimation(AnimationHelper.getLoadingAnimation(false))
        loadData()
    }

    private fun setupViews() {
        // A pull to refresh resets to the first page so loadData replaces the list instead of
        // appending to it.
        requireView().findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.mSwipeRefresh).setOnRefreshListener {
            page = 0
            loadData()
        }
        setupLayoutManager()
        adapter.setOnLoadMoreListener(this, requireView().findViewById(R.id.mRVVideo))
        adapter.setEnableLoadMore(true)
        adapter.setLoadMoreView(CustomLoadMoreView())
        adapter.setPreLoadNumber(4)
        // Only type 1 items react to a tap; posting "disEnable" before the download starts is
        // paired with "openEnable" on error or after applying.
        adapter.setOnItemClickListener { adapter, _, i ->
            val item = adapter.getItem(i) as VideoWallpaperItemInfo
            when (item.type) {
                1 -> {
                    if (item.downloadUrl.isNotEmpty()) {
                        EventBus.getDefault().post(SetWallpaperEvent("disEnable"))
                        downloadWallpaper(item.downloadUrl, "${item.title}.mp4")
                    } else ToastUtil.show(R.string.setting_fail)
                }
            }
        }

        // 防多次 点击下载按钮
        var lastClickTime = 0L
        // Taps within 600 ms of the previous tap return early, and the timestamp is still updated,
        // so a rapid series of taps keeps being absorbed.
        requireView().findViewById<ConstraintLayout>(R.id.mDownloadView).setOnClickListener {
            val tmpTime = System.currentTimeMillis()
            if (tmpTime - lastClickTime < 600) {
                lastClickTime = tmpTime
                return@setOnClickListener
            }
            lastClickTime = tmpTime
        }
    }

    override fun onPageSelected(
        currentView: View?,
        currentViewPosition: Int,
        lastView: View?,
        lastViewPosition: Int
    ) {
        // Stored even in grid mode, so a later first-frame callback or mode switch uses the right
        // view.
        this@VideoWallpaperFragment.currentView = currentView
        val isGridMode = PreferenceHelper.get(PrefKeys.GRID_MODE, false) as Boolean
        if (isGridMode) return

        val videoView = currentView?.findViewById<FrameLayout>(R.id.mFMVideo)
        // 从之前的 mFMVideo 中移除 MVideo 视频组件
        (playerView.parent as? FrameLayout)?.removeView(playerView)
        //  清空当前视频容器中的所有子控件
        videoView?.removeAllViews()
        //  将视频组件添加到当前的选择位置的容器中
        videoView?.addView(playerView)

        adapter.data.apply {
            // Guards against a position past the loaded data, for example while a refresh has
            // shrunk the list.
            if (size <= currentViewPosition) return@apply
            get(currentViewPosition).run {
                playerView.setUrl(ExoPlayInfo(url, title))
                // Starts only while resumed, so a selection during onPause does not start audio in
                // the background.
                if (!playerView.isPlay() && isResumed) playerView.start()
            }
        }
    }

    /**
     * Restores the cover and hides the video container so a recycled view shows the still image
     * when it is reused, and pauses the shared player.
     */
    override fun onItemRecycled(view: View?, pos: Int) {
        if (view == null) return
        view.findViewById<ImageView>(R.id.mIVCover)?.visibility = View.VISIBLE
        view.findViewById<FrameLayout>(R.id.mFMVideo)?.visibility = View.INVISIBLE
        if (playerView.isPlay()) playerView.pause()
    }

    private fun insertAdPlaceholders(videoDataList: MutableList<WallpaperInfo>) {
        if (!enableInterleave) {
            return
        }

        val size = videoDataList.size
        for (index in 0 until size) {
            if (index != 0 && index % 7 == 0) {
                val item = WallpaperInfo()
                item.mItemType = 1
                videoDataList.add(index, item)
            }
        }
    }

    override fun onLoadMoreRequested() {
        page++
        loadData()
    }

    /**
     * Runs the network call on the IO dispatcher; both result handlers switch to Main themselves.
     * An empty or null video list is handled the same way as an exception.
     */
    private fun loadData() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            runCatching {
                val videoDataResponse = model.loadVideos(wallpaperId, page, channelId)
                val videoDataList = videoDataResponse.videos
                if (videoDataList.isNullOrEmpty()) {
                    onLoadFailed()
                } else {
                    onLoadSucceeded(videoDataList)
                }
            }.onFailure {
                //  加载出错
                onLoadFailed()
            }
        }
    }

    private suspend fun onLoadFailed() {
        withContext(Dispatchers.Main) {
            hideLoading()
            requireView().findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.mSwipeRefresh).isRefreshing = false
            // On the first page, a failure empties the list and shows a message; on later pages,
            // it marks loading more as ended.
            if (page == 0) {
                showEmptyView(getString(R.string.app_empty_data))
            } else {
                adapter.loadMoreEnd(true)
            }
        }
    }

    private suspend fun onLoadSucceeded(videoDataList: List<VideoWallpaperItemInfo>) {
        withContext(Dispatchers.Main) {
            hideLoading()
            requireView().findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.mSwipeRefresh).isRefreshing = false
            // The player playlist and adapter data are updated together so a position in the
            // adapter matches the same position in the playlist.
            if (page == 0) {
                playerView.setNewData(videoDataList.toPlayInfos())
                adapter.setNewData(videoDataList)
            } else {
                playerView.addData(videoDataList.toPlayInfos())
                adapter.addData(videoDataList)
                adapter.loadMoreComplete()
            }
        }
    }

    private fun hideLoading() {
        requireView().findViewById<ImageView>(R.id.mIVLoading).visibility = View.GONE
        // Cancels and clears the looping animation started in initData, so it does not keep
        // running on a hidden view.
        requireView().findViewById<ImageView>(R.id.mIVLoading).animation?.cancel()
        requireView().findViewById<ImageView>(R.id.mIVLoading).clearAnimation()
    }

    /**
     * Besides mapping each item to a playable entry, this stamps each item's type from the current
     * grid-mode preference (1 for grid, 0 for list), so the adapter renders the matching layout.
     */
    private fun List<VideoWallpaperItemInfo>.toPlayInfos(): List<ExoPlayInfo> {
        val dataList = mutableListOf<ExoPlayInfo>()
        val isGridMode = PreferenceHelper.get(PrefKeys.GRID_MODE, false) as Boolean
        forEach {
            if (isGridMode) {
                it.type = 1
            } else {
                it.type = 0
            }
            dataList.add(ExoPlayInfo(it.url, it.title))
        }
        return dataList
    }

    /**
     * Resolves the target directory first. If the local-cache preference is on, it uses the app
     * cache. Otherwise it needs the storage permission: without it, the request is saved and the
     * permission dialog is shown, and with it, the public save directory is created if missing. An
     * existing file is applied at once without downloading again.
     */
    private fun downloadWallpaper(path: String, fileName: String) {
        val useLocalCache = PreferenceHelper.get(PrefKeys.LOCAL_CACHE, false) as Boolean
        val saveDir = if (useLocalCache) context?.cacheDir else {
            if (!PermissionUtils.checkPermissions(arrayOf(PermissionUtils.getStoragePermission()))) {
                pendingDownloadUrl = path
                pendingDownloadName = fileName
                requestStoragePermission(path, fileName)
                return
            }
            File(PrefKeys.SAVE_PATH).apply { if (!isDirectory) mkdirs() }
        }
        val wallpaper = File(saveDir, fileName)
        // Rejects a file name that resolves outside the save directory, for example a title
        // containing "../".
        if (!isInsideDirectory(saveDir, wallpaper)) {
            ToastUtil.show(R.string.setting_fail)
            return
        }
        if (wallpaper.exists()) {
            applyWallpaper(wallpaper)
        } else {

            // Accept-Encoding identity asks the server for an uncompressed body; the URL doubles
            // as the task tag.
            MYApplication.getInstance().getDownloader().newTask().addHeader("Accept-Encoding", "identity").setUrl(path).setTag(path).setDirectory(saveDir.toString() + File.separator)
                .setFileName(fileName).start(object : DownloadListener() {
                    override fun onError(error_msg: String) {
                        view?.findViewById<ConstraintLayout>(R.id.mDownloadView)?.visibility = View.GONE
                        ToastUtil.show(R.string.setting_fail)
                        EventBus.getDefault().post(SetWallpaperEvent("openEnable"))
                    }

                    override fun onProgress(downloaded: Long, total: Long) {
                        // Percentage as an integer, e.g. 512 of 2048 bytes gives 25.
                        val progress = (downloaded * 100 / total).toInt()
                        // Progress may arrive after the view is gone, so failures while updating
                        // the UI are swallowed.
                        runCatching {
                            updateProgress(progress)
                        }
                    }

                    override fun onComplete(file: File) {
                        view?.findViewById<ConstraintLayout>(R.id.mDownloadView)?.visibility = View.GONE
                        // Only files saved to public storage are passed to the media scanner; the
                        // app cache is not indexed.
                        if (!useLocalCache)
                            context?.let { MediaUtil.scanFile(it, file) }
                        applyWallpaper(file)
                    }

                    override fun onStart(cur: Long) {
                        super.onStart(cur)
                        view?.findViewById<ConstraintLayout>(R.id.mDownloadView)?.visibility = View.VISIBLE
                    }

                    override fun onPrepare(url: String) {
                        ToastUtil.show(R.string.app_loading_resources)
                    }
                })
        }
    }

    /**
     * Compares canonical paths, so "..", "." and symlinks are resolved first. A separator is
     * appended to the base so "/a/bc/x" is not treated as inside "/a/b". A null directory falls
     * back to the canonical form of File(""), and any exception yields false.
     */
    private fun isInsideDirectory(dir: File?, file: File): Boolean = runCatching {
        val basePath = (dir ?: File("")).canonicalPath
        file.canonicalPath.startsWith(basePath.trimEnd(File.separatorChar) + File.separator)
    }.getOrDefault(false)

    fun updateProgress(progress: Int) {
        view?.findViewById<CircleProgressView>(R.id.mCircleView)?.progress = progress
        view?.findViewById<TextView>(R.id.mTvProgress)?.text = getString(R.string.app_processing) + progress + "%"
    }


    private fun applyWallpaper(file: File) {
        // The wallpaper service reads the video path from this preference, so it must be written
        // before the service starts.
        PreferenceHelper.put("WALLPAPER_PATH", file.absolutePath)
        val cn = getSavedServiceName()
        // Alternates between the two service classes: if the saved name is the second class, the
        // first is started, and otherwise the second, recording the started class in
        // serviceClassName.
        if (cn == "com.android.mvideo.tools.service.VideoLiveWallpaper2") {
            VideoLiveWallpaper.startWallpaper(activity)
            serviceClassName = "com.android.mvideo.tools.service.VideoLiveWallpaper"
        } else {
            VideoLiveWallpaper2.startWallpaper(activity)
            serviceClassName = "com.android.mvideo.tools.service.VideoLiveWallpaper2"
        }
        EventBus.getDefault().post(SetWallpaperEvent("openEnable"))
    }

    private fun showEmptyView(msg: String) {
        // Clears the data so the empty view, which the adapter shows only when it has no items,
        // becomes visible.
        adapter.setNewData(null)
        adapter.emptyView = View.inflate(requireContext(), R.layout.item_empty_history, null).apply {
            findViewById<TextView>(R.id.mTvEmpty).text = msg
        }
    }

    private fun requestStoragePermission(path: String, fileName: String) {
        // Three choices. Confirm and the center button both switch to the app cache and retry at
        // once. The permission button asks the system and lets permissionLauncher retry.
        PPTipDialog.Factory.create().setContent(getString(R.string.app_request_wallpaper)).setTitle(getString(R.string.app_permission_request))
            .setOnConfirmClick { _ ->
                PreferenceHelper.put(PrefKeys.LOCAL_CACHE, true)
                downloadWallpaper(path, fileName)
            }
            .setOnRequestPermissionClick { _ ->
                permissionLauncher.launch(PermissionUtils.getStoragePermission())
            }
            .setOnCenterConfirm {
                PreferenceHelper.put(PrefKeys.LOCAL_CACHE, true)
                downloadWallpaper(path, fileName)
            }
            .build().show(childFragmentManager, "PPTipDialog")
    }

    open fun getSavedServiceName(): String {
        // Defaults to the first service class when nothing is saved, so the first apply starts the
        // second class.
        val cn = PreferenceHelper.get("WALLPAPER_SERVICE", "com.android.mvideo.tools.service.VideoLiveWallpaper") as String
        return cn
    }

    override fun onPause() {
        super.onPause()
        if (playerView.isPlay()) {
            needResume = true
        }
        playerView.pause()
    }

    override fun onResume() {
        super.onResume()
        // Volume is reapplied on each resume from the stored preference, which starts enabled.
        val voice = PreferenceHelper.get("WALLPAPER_VOICE", true) as Boolean
        val isGridMode = PreferenceHelper.get(PrefKeys.GRID_MODE, false) as Boolean
        setVolume(VolumeEvent(voice))
        // Playback resumes only in list mode and only if it was playing at pause time.
        if (needResume && !isGridMode) {
            playerView.start()
        }
        needResume = false
    }

    override fun onDestroy() {
        super.onDestroy()
        playerView.release()
    }

    override fun onDestroyView() {
        // Detaches the layout manager before the view is destroyed. Both managers are fragment
        // fields that outlive the view, and a LayoutManager can be attached to only one
        // RecyclerView, so the recreated view could not take it otherwise.
        view?.findViewById<RecyclerView>(R.id.mRVVideo)?.layoutManager = null
        super.onDestroyView()
        scrollerDetection.release()
    }

    @Subscribe
    fun onSwitchWallpaper(event: WallpaperStatusEvent) {
        // The layout manager follows the stored preference while item types follow the event's
        // status, and setting the data again rebinds every item with its new layout.
        setupLayoutManager()
        val isGridMode = event.status
        adapter.data.forEach {
            if (isGridMode) {
                it.type = 1
            } else {
                it.type = 0
            }
        }
        playerView.pause()
        adapter.setNewData(adapter.data)
    }

    @Subscribe
    fun setVolume(event: VolumeEvent) {
        if (event.enable) {
            playerView.setVolume(1f)
        } else {
            playerView.setVolume(0f)
        }
    }

    @Subscribe
    fun onRefreshData(event: SetWallpaperEvent) {
        // Only a resumed fragment acts, finding the adapter item whose url matches the ExoPlayInfo
        // stored under "data" in the current media item's extras.
        if (event.action == "setWallpaper" && isResumed) {
            val path = (playerView.currentMediaItem?.mediaMetadata?.extras?.getParcelable<ExoPlayInfo>("data"))?.url
            val item = adapter.data.firstOrNull { it.url == path }
            val downloadUrl = item?.downloadUrl
            if (item == null || downloadUrl.isNullOrEmpty()) {
                ToastUtil.show(R.string.setting_fail)
                return
            }
            downloadWallpaper(downloadUrl, "${item.title}.mp4")
        }
    }

    private fun setupLayoutManager() {
        val isGridMode = PreferenceHelper.get(PrefKeys.GRID_MODE, false) as Boolean
        if (isGridMode) {
            requireView().findViewById<RecyclerView>(R.id.mRVVideo).layoutManager = gridLayoutManager
            // Removes the PagerSnapHelper, which RecyclerView holds as its fling listener, and the
            // scroll detection so the grid scrolls freely.
            requireView().findViewById<RecyclerView>(R.id.mRVVideo).onFlingListener = null
            requireView().findViewById<RecyclerView>(R.id.mRVVideo).clearOnScrollListeners()
        } else {
            requireView().findViewById<RecyclerView>(R.id.mRVVideo).layoutManager = linearLayoutManager
            // List mode pages one item per fling, and the scroller detection uses the same snap
            // helper to report onPageSelected and onItemRecycled.
            val pagerSnapHelper = PagerSnapHelper()
            pagerSnapHelper.attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.mRVVideo))
            scrollerDetection.setSnapHelper(pagerSnapHelper)
            scrollerDetection.attach(requireView().findViewById<RecyclerView>(R.id.mRVVideo))
        }
        // The adapter is set again after the layout manager change so items are laid out by the
        // new manager.
        requireView().findViewById<RecyclerView>(R.id.mRVVideo).adapter = adapter
    }
}
