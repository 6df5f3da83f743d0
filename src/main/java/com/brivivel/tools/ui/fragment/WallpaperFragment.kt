/*
 * Shows one category of videos (all, history or liked) in a three-column grid, with the category
 * fixed by newInstance. Loading runs VideoScanner on the IO dispatcher. Its onFinish callback
 * posts to the activity-scoped scanFinished LiveData, and the observer then copies the matching
 * repository list into the adapter. A tap stores the video path and opens a live-wallpaper picker,
 * alternating between two services. A long press opens WallpaperDialog with this fragment as its
 * VideoItemListener, and the like, remove and delete callbacks change the item's flags, the
 * database, the repository lists and then call EventUtils.notifyChanged.
 */
package com.brivivel.tools.ui.fragment

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.brivivel.tools.MYApplication
import com.brivivel.tools.bean.VideoInfo
import com.brivivel.tools.bean.WallpaperType
import com.brivivel.tools.db.AppDataBase
import com.brivivel.tools.event.WallpaperEvent
import com.brivivel.tools.service.VideoLiveWallpaper
import com.brivivel.tools.service.VideoLiveWallpaper2
import com.brivivel.tools.ui.adapter.WallpaperAdapter
import com.brivivel.tools.widget.GridSpacingItemDecoration2
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import databinding.FragmentWallpaperBinding
import dialog.WallpaperDialog
import base.TipDialog
import utils.SpUtils
import utils.Constants
import utils.VideoRepository
import utils.VideoScanner
import utils.DisplayUtils
import utils.FileUtils
import utils.ToastUtils
import bus.EventUtils
import listener.VideoItemListener
import base.BaseFragment
import dao.VideoDao
import viewmodel.WallpaperViewModel
import com.brivivel.tools.R

/**
 * 视频列表
 */
class WallpaperFragment : BaseFragment<FragmentWallpaperBinding>(), SwipeRefreshLayout.OnRefreshListener, VideoScanner.OnScanListener, VideoItemListener {
    /**
     * Set only through newInstance. It picks which repository list the observer shows and which
     * lists removeVideo edits; when it is null, both do nothing for the list.
     */
    var wallpaperType: WallpaperType? = null

    val adapter = WallpaperAdapter()
    /**
     * Its allVideos, historyVideos and likeVideos lists are read by the observer and edited in
     * place by removeVideo and deleteVideo.
     */
    val repository = VideoRepository.getInstance()
    /**
     * Scoped to the activity, so every fragment of that activity asking for WallpaperViewModel
     * shares this instance and its scanFinished. It is lazy because requireActivity throws before
     * the fragment is attached.
     */
    val viewModel: WallpaperViewModel by lazy {
        ViewModelProvider(requireActivity()).get(WallpaperViewModel::class.java)
    }
    private var position = 0
    /**
     * Path of the last tapped video, which addCurrentToHistory matches against.
     */
    private var clickedPath: String? = null
    /**
     * starVideoLiveWallpaper sets this to the opposite of the stored name. For example, when
     * SERCIVE_2 is stored it opens VideoLiveWallpaper and sets this to SERCIVE_1, so after
     * saveServiceName the next tap opens VideoLiveWallpaper2.
     */
    private var serviceName: String = Constants.SERCIVE_1

    /**
     * A null info is ignored, and the position is not used here.
     */
    override fun onItemLike(info: VideoInfo?, position: Int) {
        if (info != null) {
            addToFavorites(info)
        }
    }

    /**
     * Position is passed on to removeVideo, but the adapter row is refreshed only by the rescan
     * that follows.
     */
    override fun onItemRemove(info: VideoInfo?, position: Int) {
        if (info != null) {
            removeVideo(info, position)
        }
    }

    override fun onItemDelete(info: VideoInfo?, position: Int) {
        if (info != null) {
            deleteVideo(info)
        }
    }

    /**
     * Left empty, because only onFinish reacts to the scanner.
     */
    override fun onReady() {}

    override fun useLazyLoad(): Boolean {
        return true
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWallpaperBinding {
        return FragmentWallpaperBinding.inflate(inflater, container, false)
    }

    override fun onInitFastData() {
        binding.swipeRefresh.setOnRefreshListener(this)
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        // 4 dp gaps, with the column count matching the three-span layout manager.
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration2(DisplayUtils.dp2px(mContext, 4f), 3, true))
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val data = adapter?.data
                if (data.isNullOrEmpty()) {
                    return
                }
                val info = data[position] as VideoInfo
                val path: String = info.path
                // For a missing file, the user confirms before the entry is dropped from the
                // adapter and the database, and no wallpaper is started.
                if (!File(path).exists() || TextUtils.isEmpty(path)) {
                    TipDialog.Builder.newBuilder().setTitle(getString(R.string.app_remove_confirmation))
                            .setOnConfirmListener { _: Boolean ->
                                this@WallpaperFragment.adapter.remove(position)
                                MYApplication.getApp().getDataBase().videoDao()?.delete(info)
                            }
                            .setContent(getString(R.string.app_video_not_found_or_corrupted))
                            .build().show(childFragmentManager, "PPTipDialog")
                    return
                }
                // 启动壁纸
                SpUtils.put("WALLPAPER_PATH", path)
                // Remembered so addCurrentToHistory can later find this item by clickedPath.
                this@WallpaperFragment.position = position
                clickedPath = path
                // The stored WALLPAPER_PATH is the input for whichever wallpaper service the
                // picker opens.
                starVideoLiveWallpaper()
            }
        })
        binding.recyclerView.addOnItemTouchListener(object : OnItemLongClickListener() {
            override fun onSimpleItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val data = adapter?.data
                if (data.isNullOrEmpty()) {
                    return
                }
                val info = data[position] as VideoInfo
                // Gives the dialog this fragment as its VideoItemListener, so dialog actions come
                // back through onItemLike, onItemRemove and onItemDelete.
                WallpaperDialog.newInstance(info, this@WallpaperFragment, wallpaperType, position)
                        .show(childFragmentManager, "WallpaperDialog")
            }
        })
        // Starts a scan at once, and its result arrives through scanFinished below.
        loadData()

        // The posted value is null and ignored. Each emission only signals that a scan has ended,
        // and the lists are read straight from the repository.
        viewModel.scanFinished.observe(this@WallpaperFragment) {
            if (activity == null) return@observe
            activity?.apply { if (isFinishing) return@observe }
            when (wallpaperType) {
                WallpaperType.ALL_VIDEO -> {
                    val allVideoList = repository.allVideos
                    adapter.setNewData(allVideoList)
                    showEmptyView(getString(R.string.app_no_videos_found), allVideoList)
                }

                WallpaperType.HISTORY_VIDEO -> {
                    val historyVideoList = repository.historyVideos
                    adapter.setNewData(historyVideoList)
                    showEmptyView(getString(R.string.app_no_history), historyVideoList)
                }

                WallpaperType.LIKE_VIDEO -> {
                    val likeVideoList = repository.likeVideos
                    adapter.setNewData(likeVideoList)
                    showEmptyView(getString(R.string.app_no_favorite_videos), likeVideoList)
                }

                else -> {}
            }
            // Clears the spinner after 1000 ms, even when the scan was not started by a pull.
            binding.swipeRefresh.postDelayed({ binding.swipeRefresh?.isRefreshing = false }, 1000)
        }


    }




    fun showEmptyView(hint: String, list: List<VideoInfo>?) {
        // A non-empty list leaves the adapter's empty view untouched.
        if (list.isNullOrEmpty()) {
            val emptyView = View.inflate(requireContext(), R.layout.item_empty_history, null)
            val mTVContent = emptyView.findViewById<TextView>(R.id.mTVContent)
            mTVContent.text = hint
            adapter.setEmptyView(emptyView)
        }
    }


    /**
     * 将当前播放视频添加到历史
     */
    fun addCurrentToHistory() {
        // Looks up the clicked item in the list shown now, so it does nothing if that item is no
        // longer displayed.
        val data = adapter.data
        if (data.isEmpty()) return
        // Looks up the last clicked item by its path. It returns early if it is no longer listed.
        val info = data.firstOrNull { it.path == clickedPath } ?: return
        // 添加到数据库
        saveToHistory(info)
        // 添加到历史列表
        val isInfoHistory = isInHistory(info)
        // Prevents a duplicate entry. contains relies on VideoInfo equality.
        if (!isInfoHistory) {
            repository.historyVideos.add(info)
        }
    }

    fun isInHistory(info: VideoInfo): Boolean {
        // A null history list counts as not in history.
        return repository.historyVideos?.contains(info) == true
    }


    /**
     * Sets the history flag and the time on the shared object first, then inserts the row when no
     * row has the same path and updates it otherwise. If the database is null, only the in-memory
     * fields change.
     */
    fun saveToHistory(videoInfo: VideoInfo) {
        videoInfo.apply {
            isHistory = true
            historyTime = System.currentTimeMillis()
        }
        val db: AppDataBase? = MYApplication.getApp().getDataBase()
        if (db != null) {
            val dao: VideoDao = db.videoDao()
            val infos = dao.findByPath(videoInfo.path)
            if (infos.isNullOrEmpty()) {
                dao.insert(videoInfo)
            } else {
                dao.update(videoInfo)
            }
        }

    }

    override fun onRefresh() {
        loadData()
    }
    /**
     * The scan runs on the IO dispatcher, so the LiveData is set through runOnUiThread. This is
     * skipped once the activity is finishing.
     */
    override fun onFinish() {
        activity?.apply { if (isFinishing) return }
        activity?.runOnUiThread { viewModel.scanFinished.value = null }
    }

    fun loadData() {
        // requireContext is evaluated on the IO thread and throws if the fragment has been
        // detached by then.
        lifecycleScope.launch(Dispatchers.IO) {
            VideoScanner.getInstance().scan(requireContext(), this@WallpaperFragment)
        }
    }

    /**
     * Any WallpaperEvent on the EventBus triggers a full rescan.
     */
    @Subscribe
    fun onRefreshData(event: WallpaperEvent) {
        loadData()
    }

    fun addToFavorites(videoInfo: VideoInfo) {
        videoInfo.apply {
            isLike = true
            likeTime = System.currentTimeMillis()
        }
        // Uses update only, so a video with no database row gets no favourite record.
        MYApplication.getApp().getDataBase().videoDao().update(videoInfo)
        ToastUtils.showMessageRes(R.string.app_added_to_favorites)
        EventUtils.notifyChanged()
    }

    fun removeVideo(videoInfo: VideoInfo, position: Int) {
        // History and like tabs clear only their own flag and list. The ALL_VIDEO tab also hides
        // the video with isShow = false and clears all three lists, but leaves the file on disk.
        // In every case the database row is updated, not deleted.
        when (wallpaperType) {
            WallpaperType.HISTORY_VIDEO -> {
                videoInfo.isHistory = false
                repository.historyVideos.remove(videoInfo)
            }

            WallpaperType.LIKE_VIDEO -> {
                videoInfo.isLike = false
                repository.likeVideos.remove(videoInfo)
            }

            WallpaperType.ALL_VIDEO -> {
                videoInfo.isShow = false
                repository.allVideos.remove(videoInfo)
                videoInfo.isHistory = false
                repository.historyVideos.remove(videoInfo)
                videoInfo.isLike = false
                repository.likeVideos.remove(videoInfo)
            }

            else -> {}
        }
        MYApplication.getApp().getDataBase().videoDao().update(videoInfo)
        ToastUtils.showMessage(getString(R.string.app_remove_success))
        EventUtils.notifyChanged()
    }

    fun deleteVideo(videoInfo: VideoInfo) {
        // Unlike removeVideo, this deletes the row, removes the video from all three lists and
        // deletes the file itself.
        MYApplication.getApp().getDataBase().videoDao().delete(videoInfo)
        repository.historyVideos.remove(videoInfo)
        repository.allVideos.remove(videoInfo)
        repository.likeVideos.remove(videoInfo)
        FileUtils.deleteFile(requireContext(), videoInfo.path)
        ToastUtils.showMessage(getString(R.string.app_delete_success))
        EventUtils.notifyChanged()
    }

    fun currentServiceName(): String {
        return serviceName
    }

    fun saveServiceName() {
        SpUtils.put("WALLPAPER_SERVICE", serviceName)
    }


    fun starVideoLiveWallpaper() {
        // Launched on Main because the picker is opened from the activity. It returns when the
        // fragment has no activity.
        lifecycleScope.launch(context = Dispatchers.Main) {
            activity?:return@launch
            if(loadServiceName() == Constants.SERCIVE_2){
                VideoLiveWallpaper.openWallpaperPicker(activity)
                serviceName = Constants.SERCIVE_1
            }else {
                VideoLiveWallpaper2.openWallpaperPicker(activity)
                serviceName = Constants.SERCIVE_2
            }
        }
    }

    fun loadServiceName():String {
        // Falls back to SERCIVE_1 when nothing is stored. The cast throws if a non-String was
        // stored under this key.
        return SpUtils.get("WALLPAPER_SERVICE", Constants.SERCIVE_1) as String
    }

    companion object {
        /**
         * @param wallpaperType 视频类型
         * @return WallpaperFragment
         */
        fun newInstance(wallpaperType: WallpaperType): WallpaperFragment {
            // The type is assigned right after construction, before any lifecycle callback reads
            // it.
            val fragment = WallpaperFragment()
            fragment.wallpaperType = wallpaperType
            return fragment
        }
    }
}
