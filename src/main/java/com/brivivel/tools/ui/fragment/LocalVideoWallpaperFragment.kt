/*
 * Shows a three-column grid of local videos for one wallpaper type (all, history or liked), and
 * lets the user open, like, unlike, delete or mark a video as the current wallpaper. A swipe
 * refresh, any WallpaperEvent or the first setup starts a device scan on the IO dispatcher. When
 * the scan finishes, onFinish switches to the UI thread and assigns null to the activity-scoped
 * MainViewModel's scan-finished value. The observer registered in initData then runs updateList,
 * which copies the matching list from the shared VideoListManager cache into the adapter. Each
 * user action changes the video's flags, the cache lists and the database row, then calls
 * PermissionNotifier.notifyChanged.
 */
package com.brivivel.tools.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.brivivel.tools.MYApplication
import com.brivivel.tools.R
import com.brivivel.tools.base.BaseFragment
import com.brivivel.tools.bean.VideoInfo
import com.brivivel.tools.bean.WallpaperType
import com.brivivel.tools.databinding.FragmentLocalVideoWallpaperBinding
import com.brivivel.tools.dialog.WallpaperDialog
import com.brivivel.tools.event.WallpaperEvent
import com.brivivel.tools.ui.adapter.WallpaperAdapter
import com.brivivel.tools.viewmodel.MainViewModel
import com.brivivel.tools.widget.GridSpacingItemDecoration2
import navigation.ActivityNavigator
import helper.PermissionNotifier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import listener.WallpaperListener
import app.util3.FileSizeUtils
import app.util3.ScreenUtils
import app.util3.ToastUtils
import app.util3.VideoListManager
import app.util3.VideoLoader

class LocalVideoWallpaperFragment : BaseFragment<FragmentLocalVideoWallpaperBinding>(),
    SwipeRefreshLayout.OnRefreshListener, VideoLoader.ScanFinishListener,
    WallpaperListener {
    /**
     * Set only by newInstance. When it is null, updateList and removeVideo pick no list and change
     * nothing.
     */
    var type: WallpaperType? = null
    /**
     * Adapter index saved on long-press and read by onSetWallpaper. It stays 0 until the first
     * long-press, so onSetWallpaper would use the first item.
     */
    private var currentPosition = 0

    val mAdapter: WallpaperAdapter = WallpaperAdapter()
    val cache = VideoListManager.getInstance()
    /**
     * Scoped to the activity, so the same MainViewModel instance is shared with other fragments of
     * that activity.
     */
    val model by lazy { createModel() }

    private inline fun createModel(): MainViewModel {
        return ViewModelProvider(requireActivity())[MainViewModel::class.java]
    }

    /**
     * Assigning null is itself the signal. The observer ignores the value and only reacts to the
     * change.
     */
    private fun clearWallpaperEvent() {
        model.videoScanFinished().value = null
    }

    /**
     * The argument is ignored. The list is reread from the cache, and nothing happens if the
     * activity is gone or finishing.
     */
    private fun updateList(signal: Void?) {
        val activity = getActivity()
        if (activity == null || activity.isFinishing) return

        val videos: MutableList<VideoInfo>

        when (type) {
            WallpaperType.ALL_VIDEO -> {
                videos = cache.allVideos
                mAdapter.setNewData(videos)
                // Sets an empty view only when this list is empty.
                initEmptyView(getString(R.string.c3), videos)
            }

            WallpaperType.HISTORY_VIDEO -> {
                videos = cache.historyVideos
                mAdapter.setNewData(videos)
                initEmptyView(getString(R.string.U2), videos)
            }

            WallpaperType.LIKE_VIDEO -> {
                videos = cache.likedVideos
                mAdapter.setNewData(videos)
                initEmptyView(getString(R.string.T2), videos)
            }

            else -> {}
        }

        // Hides the refresh spinner 1000 ms after every list update, whether or not a swipe
        // started it.
        binding.swipeWallpaper.postDelayed({ this.stopRefreshing() }, 1000)
    }

    private fun stopRefreshing() {
        binding.swipeWallpaper.isRefreshing = false
    }

    override fun onDeleteVideo(info: VideoInfo?, position: Int) {
        if (info != null) {
            deleteVideo(info)
        }
    }

    override fun initData() {
        this.binding.swipeWallpaper.setOnRefreshListener(this)
        // Three columns, matching the span count of 3 given to the spacing decoration below, with
        // 4 dp gaps.
        this.binding.recyclerWallpaper.layoutManager = GridLayoutManager(requireContext(), 3)
        val itemDecoration = GridSpacingItemDecoration2(
            ScreenUtils.dp2px(requireContext(), 4f),
            3,
            true
        )
        this.binding.recyclerWallpaper.addItemDecoration(itemDecoration)
        this.binding.recyclerWallpaper.setAdapter(this.mAdapter)
        this.binding.recyclerWallpaper
            .addOnItemTouchListener(object : OnItemClickListener() {
                override fun onSimpleItemClick(
                    adapter: BaseQuickAdapter<*, *>?,
                    itemView: View?,
                    position: Int
                ) {
                    val item = adapter?.getItem(position) as VideoInfo

                    ActivityNavigator.navigator(
                        this@LocalVideoWallpaperFragment.requireContext(),
                        null,
                        item,
                        0
                    )
                }
            })

        this.binding.recyclerWallpaper
            .addOnItemTouchListener(object : OnItemLongClickListener() {
                override fun onSimpleItemLongClick(
                    adapter: BaseQuickAdapter<*, *>?,
                    view: View?,
                    position: Int
                ) {
                    val data = adapter?.data

                    // Guards against indexing into an empty adapter.
                    if (data == null || data.isEmpty()) return

                    val info = data[position] as VideoInfo
                    // Saved so that onSetWallpaper can later find the same item.
                    currentPosition = position
                    WallpaperDialog.companion.newInstance(
                        info,
                        this@LocalVideoWallpaperFragment,
                        this@LocalVideoWallpaperFragment.type,
                        position
                    )
                        .show(childFragmentManager, "WallpaperDialog")
                }
            })

        // The scan starts before the observer is attached. The observer uses the fragment as its
        // lifecycle owner, so it only receives updates while the fragment is active.
        this.loadData2()
        this.model.videoScanFinished().observe(this, Observer { this.updateList(it) })
    }

    // Scans the device for local videos; the result arrives through onFinish
    fun loadData2() {
        // Scanning runs on the IO dispatcher. lifecycleScope cancels the coroutine when the
        // fragment is destroyed.
        this.lifecycleScope.launch(Dispatchers.IO) {
            VideoLoader.getInstance()
                .scanLocalVideos(this@LocalVideoWallpaperFragment.requireContext(), this@LocalVideoWallpaperFragment)
        }
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    /**
     * Can be called from the scanning thread. Assigning a LiveData value must happen on the main
     * thread, hence runOnUiThread.
     */
    override fun onFinish() {
        val activity = getActivity()
        if (activity != null && !activity.isFinishing) {
            activity.runOnUiThread(Runnable { this.clearWallpaperEvent() })
        }
    }

    override fun loadData() {
    }

    /**
     * A swipe triggers a full rescan. The spinner is cleared by the delayed stopRefreshing call in
     * updateList.
     */
    override fun onRefresh() {
        this.loadData2()
    }

    @Subscribe
    fun onRefreshData(event: WallpaperEvent) {
        this.loadData2()
    }

    /**
     * In the all-videos tab the video is hidden and also removed from history and likes. In the
     * other tabs only that tab's flag and list change. The row is updated, not deleted, so the
     * file stays on disk.
     */
    private fun removeVideo(info: VideoInfo, position: Int) {
        when (type) {
            WallpaperType.ALL_VIDEO -> {
                info.apply {
                    isShow = false
                    cache.allVideos.remove(info)

                    isHistory = false
                    cache.historyVideos.remove(info)

                    isLike = false
                    cache.likedVideos.remove(info)
                }
            }

            WallpaperType.HISTORY_VIDEO -> {
                info.isHistory = false
                cache.historyVideos.remove(info)
            }

            WallpaperType.LIKE_VIDEO -> {
                info.isLike = false
                cache.likedVideos.remove(info)
            }

            else -> {}
        }

        MYApplication.getInstance().getDatabase().getVideoInfoDao().update(info)
        ToastUtils.showToastText(getString(R.string.V3))
        PermissionNotifier.notifyChanged()
    }

    /**
     * Only the flag, the timestamp and the database row change. The cached lists are left as they
     * are.
     */
    private fun addLikeVideo(info: VideoInfo) {
        info.isLike = true
        info.likeTime = System.currentTimeMillis()
        MYApplication.getInstance().getDatabase().getVideoInfoDao().update(info)
        ToastUtils.showToast(R.string.s)
        PermissionNotifier.notifyChanged()
    }

    // Inserts the video when no row exists for its path, otherwise updates it
    private fun updateHistory(info: VideoInfo) {
        info.isHistory = true
        info.historyTime = System.currentTimeMillis()
        val db = MYApplication.getInstance().getDatabase()
        if (db == null) {
            return;
        }
        val dao = db.getVideoInfoDao();
        val oldList = dao.getByPath(info.path);
        if (oldList.isNullOrEmpty()) {
            dao.insert(info);
        } else {
            dao.update(info);
        }
    }

    /**
     * Unlike removeVideo, this deletes the database row, removes the video from all three cached
     * lists and deletes the file at info.path.
     */
    private fun deleteVideo(info: VideoInfo) {
        MYApplication.getInstance().getDatabase().getVideoInfoDao().delete(info)

        cache.historyVideos.remove(info)
        cache.allVideos.remove(info)
        cache.likedVideos.remove(info)

        FileSizeUtils.deleteFile(requireContext(), info.path)
        ToastUtils.showToastText(getString(R.string.T0))
        PermissionNotifier.notifyChanged()
    }

    override fun onAddLikeVideo(info: VideoInfo?, position: Int) {
        if (info != null) {
            addLikeVideo(info)
        }
    }

    override fun onRemoveVideo(info: VideoInfo?, position: Int) {
        if (info != null) {
            removeVideo(info, position)
        }
    }

    /**
     * Matches by VideoInfo equality, so the result depends on how VideoInfo defines equals.
     */
    private fun checkHistoryCache(info: VideoInfo): Boolean {
        val cacheHistory: MutableList<VideoInfo?> = cache.historyVideos
        if (cacheHistory != null) {
            return cacheHistory.contains(info)
        }
        return false
    }

    /**
     * Uses the item saved by the last long-press. For example, after a long-press on position 2,
     * list[2] gets history set in the database and is appended to historyVideos only if that list
     * does not already contain it, which avoids duplicates.
     */
    fun onSetWallpaper() {
        val list = mAdapter.data
        if (list.isEmpty()) return
        val info = list[currentPosition]!!
        updateHistory(info)
        // 更新缓存
        if (!checkHistoryCache(info)) {
            val list: MutableList<VideoInfo?> = cache.historyVideos
            list?.add(info)
        }
    }

    /**
     * A non-empty list leaves any earlier empty view in place. The adapter shows it only while its
     * data is empty.
     */
    private fun initEmptyView(hint: String?, videos: MutableList<VideoInfo>?) {
        if (videos == null || videos.isEmpty()) {
            val emptyView = View.inflate(requireContext(), R.layout.G1, null)
            val tv = emptyView.findViewById<TextView>(R.id.T3)
            tv?.text = hint

            mAdapter.setEmptyView(emptyView)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLocalVideoWallpaperBinding {
        return FragmentLocalVideoWallpaperBinding.inflate(inflater, container, false)
    }

    companion object {
        /**
         * The type is stored in a field rather than in fragment arguments.
         */
        fun newInstance(type: WallpaperType): LocalVideoWallpaperFragment {
            val fragment = LocalVideoWallpaperFragment()
            fragment.type = type
            return fragment
        }
    }
}
