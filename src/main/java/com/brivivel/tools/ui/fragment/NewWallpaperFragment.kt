/*
 * Shows a paged two-column wallpaper list with pull-to-refresh, load-more, ad placeholder rows and
 * a debounced add button. The page field drives loading: refresh sets it to 1, onLoadMoreRequested
 * increments it, and loadData fetches that page on Dispatchers.IO inside lifecycleScope. Results
 * go through onResult, which inserts ad rows and then replaces the list on page 1 or appends to
 * it. Failures and empty pages go through onFailure, and both paths switch to Main and stop the
 * loading and refresh indicators.
 */
package com.brivivel.tools.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import anim.LoadingAnimations

import databinding.FragmentNewWallpaperBinding

import com.chad.library.adapter.base.BaseQuickAdapter
import com.brivivel.tools.R
import com.brivivel.tools.bean.WallpaperInfo
import com.brivivel.tools.bean.WallpaperListInfo
import com.brivivel.tools.mvp.model.WallpaperGetModelImpl
import com.brivivel.tools.ui.adapter.PicWallpaperListAdapter
import com.brivivel.tools.widget.CustomLoadMoreView
import com.brivivel.tools.widget.InfoStreamView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import router.PageRouter

import utils.AdConfig
import utils.AppContext
import utils.DisplayUtils

import base.BaseFragment

class NewWallpaperFragment : BaseFragment<FragmentNewWallpaperBinding>(),
    BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * This is the 1-based page requested most recently, and onResult and onFailure test page == 1
     * to choose between replacing and appending.
     */
    var page = 1
    val layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
    val mAdapter by lazy {
        PicWallpaperListAdapter()
    }
    val wallpaperModel = WallpaperGetModelImpl()
    val showAd = AdConfig.isAdEnabled()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentNewWallpaperBinding {
        return FragmentNewWallpaperBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        initView()
    }

    fun initView() {
        // Setting page back to 1 before loading makes any load-more response still in flight
        // stale, so loadData drops it.
        binding.mSwipeRefreshLayout.setOnRefreshListener {
            page = 1
            loadData()
        }
        binding.mRecyclerView.layoutManager = layoutManager
        binding.mRecyclerView.adapter = mAdapter
        mAdapter.setOnLoadMoreListener(this, binding.mRecyclerView)
        mAdapter.setEnableLoadMore(true)
        mAdapter.setLoadMoreView(
            CustomLoadMoreView()
        )
        // Sets BaseQuickAdapter's preload distance to 4 items, so onLoadMoreRequested can fire
        // before the last row is reached.
        mAdapter.setPreLoadNumber(4)
        // Only type 0 rows open the preview, and ad rows (type 1) ignore taps. The full adapter
        // list, ad rows included, is passed so that position indexes the same list.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val info = adapter.data[position] as WallpaperInfo
            when (info.mItemType) {
                0 -> {
                    PageRouter.openWallpaperPreview(requireContext(), mAdapter.data as ArrayList<WallpaperInfo>?, position)
                }
                else -> {

                }
            }
        }
        binding.mRecyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener{
            override fun onChildViewAttachedToWindow(view: View) {
                val holder =
                    binding.mRecyclerView.getChildViewHolder(view)
                // An ad is requested every time an ad row is attached, including when a row
                // scrolls off and back. Its width is half the screen, one of the two columns.
                if (holder.itemViewType == 1) {
                    view.findViewById<InfoStreamView>(R.id.mInfoStream)?.loadAD(
                        requireActivity(),
                        "zy_video_extract_info_stream_",
                        DisplayUtils.getScreenWidth(AppContext.get()) / 2
                    )
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {
            }

        })
        binding.mIvAddWallpaper.setOnClickListener(object : View.OnClickListener {
            var mLastClickTime = 0L
            override fun onClick(v: View?) {
                val time = System.currentTimeMillis()
                // A rejected click still moves mLastClickTime. Taps at 0, 500 and 1000ms therefore
                // open the page only once, because each later tap comes under 600ms after the one
                // before it.
                if (time - mLastClickTime < 600) {
                    mLastClickTime = time
                    return
                }
                mLastClickTime = time
                PageRouter.openAddWallpaper(requireContext())
            }
        })
    }

    override fun onInitData() {
        binding.mIvLoading.startAnimation(
            LoadingAnimations.create(false)
        )
        loadData()
    }

    override fun onLoadMoreRequested() {
        page++
        loadData()
    }

    fun loadData() {
        // Runs the request off the main thread. onResult and onFailure switch back to Main for UI
        // work. A result for a page that is no longer current is dropped.
        lifecycleScope.launch {
            // Captured before the IO call, so a result or error for a page that is no longer
            // current is discarded. For example, page 3 is requested, the user refreshes so page
            // becomes 1, and the page-3 response returns because 3 != 1.
            val requestPage = page
            runCatching {
                val wallpaperList = withContext(Dispatchers.IO) {
                    wallpaperModel.getWallpaperList(requestPage)
                } as WallpaperListInfo
                if (requestPage != page) return@launch
                val data = wallpaperList.hits
                // A null or empty page counts as a failure: on page 1 the empty view is shown, and
                // on later pages load-more ends.
                if (data.isNullOrEmpty()) {
                    onFailure()
                    return@launch
                }
                wallpaperList.covert()
                onResult(data)
            }.onFailure {
                if (requestPage != page) return@launch
                onFailure()
            }
        }
    }

    private suspend fun onFailure() {
        withContext(Dispatchers.Main) {
            hideLoadingView()
            binding.mSwipeRefreshLayout.isRefreshing = false
            if (page == 1) {
                showEmptyView(
                    getString(R.string.app_empty_data)
                )
            } else {
                mAdapter.loadMoreEnd(true)
            }
        }
    }

    private fun showEmptyView(message: String) {
        // Clearing the items lets the adapter show the empty view instead of old rows.
        mAdapter.setNewData(null)
        val emptyView = View.inflate(
            requireContext(), R.layout.item_empty_history, null
        )
        emptyView.findViewById<TextView>(R.id.mTVContent).text = message
        mAdapter.emptyView = emptyView
    }

    private suspend fun onResult(data: MutableList<WallpaperInfo>?) {
        withContext(Dispatchers.Main) {
            hideLoadingView()
            binding.mSwipeRefreshLayout.isRefreshing = false
            // Ad rows are inserted into data in place before it reaches the adapter, so their
            // positions count within this page alone.
            addAdDivider(data)
            if (page == 1) {
                mAdapter.setNewData(data)
            } else {
                mAdapter.addData(data ?: arrayListOf())
                mAdapter.loadMoreComplete()
            }
        }
    }

    private fun addAdDivider(data: MutableList<WallpaperInfo>?) {
        if (!showAd) return
        // total is the size before any insertion, while each insert shifts later items right. With
        // 16 wallpapers, rows go in at 7 and 14, which leaves 6 wallpapers between the two ads and
        // 18 rows in all.
        val total = data?.size ?: 0
        //每隔7个位置插入一条广告
        for (i in 0 until total) {
            if (i != 0 && i % 7 == 0) {
                val divider = WallpaperInfo()
                divider.mItemType = 1
                data?.add(i, divider)
            }
        }
    }

    private fun hideLoadingView() {
        binding.mIvLoading.visibility = View.GONE
        binding.mIvLoading.animation?.cancel()
        binding.mIvLoading.clearAnimation()
    }
}
