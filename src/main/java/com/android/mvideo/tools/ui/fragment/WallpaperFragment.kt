/*
 * Shows one category of videos (all, liked or history) in a three-column grid and sets the tapped
 * video as a live wallpaper. loadData runs WallpaperLoader on a new thread with this fragment as
 * callback. onFinish then posts to the refresh LiveData of an activity-scoped CanvasViewModel,
 * whose observer refills the adapter from the shared VideoListCache list that matches the type. A
 * tap stores the video path and alternates between two wallpaper services. A long press opens an
 * options dialog that calls back into the like, delete and remove handlers. Each handler updates
 * the database and the cache, then asks UiRefresher to refresh.
 */
package com.android.mvideo.tools.ui.fragment

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import base.BaseFragment
import com.android.mvideo.tools.MYApplication
import com.android.mvideo.tools.R
import com.android.mvideo.tools.bean.VideoInfo
import com.android.mvideo.tools.bean.WallpaperType
import com.android.mvideo.tools.event.WallpaperEvent
import com.android.mvideo.tools.service.VideoLiveWallpaper
import com.android.mvideo.tools.service.VideoLiveWallpaper2
import com.android.mvideo.tools.ui.adapter.WallpaperAdapter
import com.android.mvideo.tools.widget.GridSpacingItemDecoration2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import dialog.WallpaperOptionsDialog
import events.Subscribe
import kotlinx.android.synthetic.main.fragment_wallpaper.*
import listener.OnWallpaperItemActionListener
import refresh.UiRefresher
import utils.AppStore
import utils.ContextUtils
import utils.FileUtils
import utils.ToastUtils
import utils.VideoListCache
import utils.WallpaperLoader
import viewmodel.CanvasViewModel

class WallpaperFragment : BaseFragment(),
    SwipeRefreshLayout.OnRefreshListener,
    WallpaperLoader.Callback,
    OnWallpaperItemActionListener {

    companion object {
        /**
         * These hold the class names of the two wallpaper services. The stored choice is compared
         * against them to decide which service a tap activates next.
         */
        const val SERCIVE_1 = "com.android.mvideo.tools.service.VideoLiveWallpaper"
        const val SERCIVE_2 = "com.android.mvideo.tools.service.VideoLiveWallpaper2"
        
        /**
         * The type is assigned directly on the instance. The observer and removeVideo branch on
         * it, so a fragment left with a null type never fills its list.
         */
        fun newInstance(type: WallpaperType): WallpaperFragment {
            val fragment = WallpaperFragment()
            fragment.type = type
            return fragment
        }
    }
    
    var type: WallpaperType? = null
    private var currentPosition = 0
    /**
     * Set by a tap and read later by addCurrentToCache to find that same video again by path.
     */
    private var currentPath: String? = null
    val mAdapter = WallpaperAdapter()
    val cache = VideoListCache.getInstance()
    /**
     * Scoped to the activity, so every fragment of that activity shares one refresh LiveData.
     * First access calls requireActivity, so it needs an attached fragment.
     */
    val model by lazy { 
        ViewModelProvider(requireActivity()).get(CanvasViewModel::class.java) 
    }
    /**
     * Stays SERCIVE_1 until a tap runs switchWallpaperService. It is persisted only through
     * saveCurrentService.
     */
    private var currentService: String = SERCIVE_1

    override fun getLayoutId(): Int {
        return R.layout.fragment_wallpaper
    }
    
    override fun shouldLoadOnStart(): Boolean {
        return true
    }
    
    override fun onFirstVisible() {
    }

    override fun initView() {
        // Set up refresh listener
        mSwipeWallpaper.setOnRefreshListener(this)
        
        // Set up RecyclerView with GridLayoutManager
        mRVWallpaper.layoutManager = GridLayoutManager(requireContext(), 3)
        mRVWallpaper.addItemDecoration(GridSpacingItemDecoration2(
            ContextUtils.dp2px(mContext, 4f), 3, true
        ))
        mRVWallpaper.adapter = mAdapter
        
        // Set up item click listeners
        mRVWallpaper.addOnItemTouchListener(object : OnItemClickListener() {
            // The position indexes the adapter's current data. The path is saved under
            // WALLPAPER_PATH before the service switch, so it is already stored when the service
            // is set.
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val allVideos = adapter?.data
                if (allVideos.isNullOrEmpty()) return
                
                val video = allVideos[position] as VideoInfo
                AppStore.putValue("WALLPAPER_PATH", video.path)
                currentPosition = position
                currentPath = video.path
                switchWallpaperService()
            }
        })
        
        mRVWallpaper.addOnItemTouchListener(object : OnItemLongClickListener() {
            override fun onSimpleItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val allVideos = adapter?.data
                if (allVideos.isNullOrEmpty()) return
                
                val video = allVideos[position] as VideoInfo
                // The fragment passes itself as the action listener, so the dialog's choices
                // arrive at onLikeItem, onDeleteItem and onRemoveItem with this position.
                WallpaperOptionsDialog.newInstance(video, this@WallpaperFragment, type, position)
                    .show(childFragmentManager, "WallpaperDialog")
            }
        })
        
        // Load initial data
        loadData()
        
        // Observe data changes
        model.getRefreshData().observe(this, Observer {
            // The LiveData may fire while the activity is closing. Skipping then avoids inflating
            // views or touching the adapter for a dying screen.
            if (activity == null || activity?.isFinishing == true) return@Observer
            
            // For example, a fragment of type LIKE replaces its data with cache.getLikeVideos().
            // When that list is empty, it shows its own empty message instead.
            when (type) {
                WallpaperType.ALL -> {
                    val allVideos = cache.getAllVideos()
                    mAdapter.setNewData(allVideos)
                    updateEmptyView("没有发现任何视频", allVideos)
                }
                WallpaperType.LIKE -> {
                    val likeVideos = cache.getLikeVideos()
                    mAdapter.setNewData(likeVideos)
                    updateEmptyView("您还没有喜欢过任何视频", likeVideos)
                }
                WallpaperType.HISTORY -> {
                    val historyVideos = cache.getHistoryVideos()
                    mAdapter.setNewData(historyVideos)
                    updateEmptyView("暂无历史记录", historyVideos)
                }
                else -> {}
            }
            
            // Stop refreshing after a delay
            mSwipeWallpaper.postDelayed({
                // The safe call is there because the view may be gone once the one-second delay
                // has passed.
                mSwipeWallpaper?.isRefreshing = false
            }, 1000)
        })
    }
    
    override fun onRefresh() {
        // Pull-to-refresh and WallpaperEvent both end in the same background load.
        loadData()
    }
    
    @Subscribe
    fun onRefreshData(event: WallpaperEvent) {
        loadData()
    }
    
    override fun loadData() {
        Thread(Runnable {
            // requireContext runs inside the new thread, so it is evaluated only when the thread
            // starts. Each call starts a separate thread, even if a load is already running.
            WallpaperLoader.getInstance().load(requireContext(), this)
        }).start()
    }

    /**
     * WallpaperLoader calls this from the loading thread. Setting the value switches to the UI
     * thread. The null carries no data and only triggers the observer to reread the cache.
     */
    override fun onFinish() {
        if (activity != null && activity?.isFinishing != true) {
            activity?.runOnUiThread {
                model.getRefreshData().value = null
            }
        }
    }
    
    override fun onLikeItem(video: VideoInfo?, position: Int) {
        video?.let { likeVideo(it) }
    }

    override fun onDeleteItem(video: VideoInfo?, position: Int) {
        video?.let { deleteVideo(it) }
    }

    override fun onRemoveItem(video: VideoInfo?, position: Int) {
        video?.let { removeVideo(it, position) }
    }
    
    private fun likeVideo(video: VideoInfo) {
        // The like flag and time are saved to the database. The like list in the cache is not
        // changed here, and the display depends on UiRefresher.refresh.
        video.isLike = true
        video.likeTime = System.currentTimeMillis()
        MYApplication.getInstance().database.makeVideoDao().save(video)
        ToastUtils.showToast("已添加到喜欢列表")
        UiRefresher.refresh()
    }
    
    /**
     * The database row, all three cache lists and the file on disk are removed before the refresh,
     * so no list keeps the deleted video.
     */
    private fun deleteVideo(video: VideoInfo) {
        MYApplication.getInstance().database.makeVideoDao().delete(video)
        cache.getHistoryVideos().remove(video)
        cache.getAllVideos().remove(video)
        cache.getLikeVideos().remove(video)
        FileUtils.deleteFile(requireContext(), video.path)
        ToastUtils.showToast("删除成功")
        UiRefresher.refresh()
    }
    
    private fun removeVideo(video: VideoInfo, position: Int) {
        // In ALL, removal clears all three flags and drops the video from every list. HISTORY and
        // LIKE clear only their own flag. In every case the record is saved rather than deleted,
        // and the file stays.
        when (type) {
            WallpaperType.ALL -> {
                video.isShow = false
                cache.getAllVideos().remove(video)
                video.isHistory = false
                cache.getHistoryVideos().remove(video)
                video.isLike = false
                cache.getLikeVideos().remove(video)
            }
            WallpaperType.HISTORY -> {
                video.isHistory = false
                cache.getHistoryVideos().remove(video)
            }
            WallpaperType.LIKE -> {
                video.isLike = false
                cache.getLikeVideos().remove(video)
            }
            else -> {}
        }
        MYApplication.getInstance().database.makeVideoDao().save(video)
        ToastUtils.showToast("移除成功")
        UiRefresher.refresh()
    }
    
    private fun addToHistory(video: VideoInfo) {
        video.isHistory = true
        video.historyTime = System.currentTimeMillis()
        // The database lookup by path chooses between save for a path not yet stored and update
        // for a known one.
        MYApplication.getInstance().database?.let { db ->
            val dao = db.makeVideoDao()
            // A new path is saved and a known one is updated.
            if (dao.getVideosByPath(video.path).isNullOrEmpty()) {
                dao.save(video)
            } else {
                dao.update(video)
            }
        }
    }
    
    private fun updateEmptyView(message: String, list: MutableList<VideoInfo>?) {
        // The empty view is set only when the list is empty. A non-empty list leaves the adapter's
        // existing empty view in place.
        if (list.isNullOrEmpty()) {
            val view = View.inflate(requireContext(), R.layout.item_empty_history, null)
            view.findViewById<TextView>(R.id.mTVContent).text = message
            mAdapter.emptyView = view
        }
    }
    
    private fun switchWallpaperService() {
        // For example, with SERCIVE_2 saved, VideoLiveWallpaper is activated and currentService
        // becomes SERCIVE_1. Any other saved value, including the default, activates
        // VideoLiveWallpaper2. Without saveCurrentService in between, repeated taps pick the same
        // service.
        val targetService = if (getSavedService() == SERCIVE_2) {
            VideoLiveWallpaper.setAsLiveWallpaper(activity)
            SERCIVE_1
        } else {
            VideoLiveWallpaper2.setAsLiveWallpaper(activity)
            SERCIVE_2
        }
        currentService = targetService
    }
    
    override fun getCurrentService(): String {
        return currentService
    }
    
    override fun getSavedService(): String {
        // Falls back to SERCIVE_1 when nothing has been stored yet.
        return AppStore.getValue("WALLPAPER_SERVICE", SERCIVE_1) as String
    }
    
    override fun saveCurrentService() {
        AppStore.putValue("WALLPAPER_SERVICE", currentService)
    }
    
    override fun addCurrentToCache() {
        // The service is persisted first, so the next tap alternates away from it even when the
        // lookup below returns early.
        saveCurrentService()
        val allVideos = mAdapter.data
        if (allVideos.isNullOrEmpty()) return
        
        // Looks up the last tapped item by its path. It returns early if it is no longer listed.
        val video = allVideos.firstOrNull { it.path == currentPath } ?: return
        addToHistory(video)
        // The history list gains the video only if it is not already present, so that list gets no
        // duplicate. The check depends on VideoInfo's equality.
        if (!containsVideo(video)) {
            cache.getHistoryVideos().add(video)
        }
    }
    
    private fun containsVideo(video: VideoInfo): Boolean {
        // Yields false when the cache returns a null history list.
        return cache.getHistoryVideos()?.contains(video) ?: false
    }
}
