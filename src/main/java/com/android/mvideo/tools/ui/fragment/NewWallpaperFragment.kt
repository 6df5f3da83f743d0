/*
 * Shows a paged, two-column staggered grid of wallpapers fetched through the model, with ad
 * placeholder items mixed in. Pull-to-refresh resets page to 1 and load-more increments it, and
 * both then call loadData. loadData fetches off the main thread and passes the hits to onResult,
 * or calls onFailure, on the main thread. The shared page counter decides whether a result
 * replaces the list or is appended. It also decides whether a failure shows the empty view or ends
 * load-more. The adapter and all listeners are attached to the views in initView.
 */
package com.android.mvideo.tools.ui.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.mvideo.tools.R
import com.android.mvideo.tools.base.BaseFragment
import com.android.mvideo.tools.bean.WallpaperInfo
import com.android.mvideo.tools.mvp.model.WallpaperGetModelImpl
import com.android.mvideo.tools.ui.adapter.WallpaperListAdapter
import com.android.mvideo.tools.widget.CustomLoadMoreView
import com.android.mvideo.tools.widget.InfoStreamView
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import dialog.DialogUtils
import anim.AnimHelper
import util.AdSwitch
import util.AppContext
import util.DensityUtils

class NewWallpaperFragment : BaseFragment(), BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * The 1-based page number of the next request; loadData reads it, and both result handlers
     * compare it with 1 to choose between replacing and appending.
     */
    var page = 1
    val mAdapter: WallpaperListAdapter by lazy { WallpaperListAdapter() }

    /**
     * Two columns laid out vertically; the ad width of half the screen, set in the attach
     * listener, matches this column count.
     */
    val layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)

    val model = WallpaperGetModelImpl()
    /**
     * Read once when the fragment is created, so insertAdItems always sees the value from
     * construction time.
     */
    val adEnabled: Boolean = AdSwitch.instance.isEnabled()


    override fun getLayoutId6(): Int {
        return R.layout.fragment_wallpaper_item
    }

    override fun initView() {
        setupListeners()
    }

    override fun initData() {
        // The rotating loading icon stays until hideLoading runs from onResult or onFailure.
        requireView().findViewById<ImageView>(R.id.mIVLoading)
            .startAnimation(AnimHelper.instance.createRotate(false))
        loadData()
    }


    /**
     * 每7个插入一次广告占位
     */
    private fun insertAdItems(list: MutableList<WallpaperInfo>) {
        if (!adEnabled) return
        // 添加一个原生广告数据
        val size = list.size

        // size is taken before inserting, so the loop covers only the original count while the
        // indices shift. For example, a 20-item list gets placeholders at indices 7 and 14 and
        // ends with 22 items.
        for (i in 0 until size) {
            // 检查是否达到每7个插入条件
            if (i != 0 && i % 7 == 0) {
                val wallpaperInfo = WallpaperInfo().apply {
                    // Item type 1 marks an ad placeholder; the attach listener and onItemClick
                    // both check this value.
                    mItemType = 1
                }
                list.add(
                    i,
                    wallpaperInfo
                )   // 插入在第7的倍数位置，即为第8, 15, 22...位置
            }
        }
    }

    private fun hideLoading() {
        requireView().findViewById<ImageView>(R.id.mIVLoading).apply {
            visibility = View.GONE
            this.animation?.cancel()
            this.clearAnimation()
        }
    }

    private fun showEmpty(emptyTxt: String) {
        // Clearing the data first lets the adapter show the empty view instead of old rows.
        mAdapter.setNewData(null)
        mAdapter.emptyView = View.inflate(
            requireContext(), R.layout.item_empty_history, null
        ).apply {
            findViewById<TextView>(R.id.mTVEmpty).text = emptyTxt
        }
    }

    private fun setupListeners() {
        // 下拉刷新事件
        requireView().findViewById<SwipeRefreshLayout>(R.id.mSwipeRefresh)
            .setOnRefreshListener {
                // Going back to page 1 makes onResult replace the list, and the page check in
                // loadData drops any pending load for another page.
                page = 1
                loadData()
            }

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.mRVVideo)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = mAdapter
        //设置加载更多监听
        mAdapter.setOnLoadMoreListener(this, recyclerView)
        mAdapter.setEnableLoadMore(true)
        mAdapter.setLoadMoreView(CustomLoadMoreView())
        //设置预加载的位置RecyclerView
        mAdapter.setPreLoadNumber(4)

        mAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }

        recyclerView.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                // Ads load when a placeholder row is attached, sized to half the screen width so
                // they fit one of the two columns.
                if (recyclerView.getChildViewHolder(view).itemViewType == 1) {
                    view.findViewById<InfoStreamView?>(R.id.mInfoStreamView)?.let {
                        it.loadAD(
                            requireActivity(),
                            "zy_video_extract_info_stream_",
                            DensityUtils.screenWidth(AppContext.get()) / 2
                        )
                    }
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {

            }

        })
        var lastClickTime = 0L
        requireView().findViewById<ImageView>(R.id.mIVCustomWallpaper).setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // Taps within 600 ms of the previous tap are ignored but still move lastClickTime, so
            // steady tapping stays blocked. For example, taps at 1000, 1500 and 2000 ms open the
            // dialog only at 1000.
            if (currentTime - lastClickTime < 600) {
                lastClickTime = currentTime
                return@setOnClickListener
            }
            lastClickTime = currentTime
            DialogUtils.showDialog(requireContext())
        }
    }

    /**
     * 详情页
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes the adapter data, which includes ad placeholders. Only real items of
        // type 0 open the preview, and the preview receives the full list, placeholders included.
        val item = adapter.data[position] as WallpaperInfo
        if (item.mItemType == 0)
            DialogUtils.openPreview(
                requireContext(),
                this.mAdapter.data as ArrayList<WallpaperInfo>,
                position
            )
    }

    override fun onLoadMoreRequested() {
        // The page is advanced before loading, so loadData captures the new number as requestPage.
        page++
        loadData()
    }

    private fun loadData() {
        // The fetch runs on IO, and onResult and onFailure switch to Main for view work. Any
        // thrown error is handled the same as an empty result. A result for a page that is no
        // longer current is dropped.
        lifecycleScope.launch {
            val requestPage = page
            try {
                val result = withContext(Dispatchers.IO) { model.getWallpapers(requestPage) }
                if (requestPage != page) return@launch
                val hits = result.hits
                if (hits.isNullOrEmpty()) {
                    onFailure()
                } else {
                    result.covert()
                    onResult(hits)
                }
            } catch (e: Throwable) {
                if (requestPage != page) return@launch
                onFailure()
            }
        }
    }

    private suspend fun onFailure() {
        withContext(Dispatchers.Main) {
            hideLoading()
            requireView().findViewById<SwipeRefreshLayout>(R.id.mSwipeRefresh)
                .isRefreshing = false
            // On page 1 the list is replaced by the empty view; on later pages loadMoreEnd(true)
            // ends load-more with the footer hidden.
            if (page == 1) {
                showEmpty(getString(R.string.app_empty_data))
            } else {
                mAdapter.loadMoreEnd(true)
            }
        }
    }


    private suspend fun onResult(result: MutableList<WallpaperInfo>) {
        withContext(Dispatchers.Main) {
            hideLoading()
            requireView().findViewById<SwipeRefreshLayout>(R.id.mSwipeRefresh)
                .isRefreshing = false
            // Placeholders are inserted per page, so the every-seventh pattern restarts at index 0
            // of each page's hits.
            insertAdItems(result)
            if (page == 1)
                mAdapter.setNewData(result)
            else {
                mAdapter.addData(result)
                // loadMoreComplete lets the adapter request the next page again.
                mAdapter.loadMoreComplete()
            }
        }
    }

}
