/*
 * Shows a paged two-column grid of wallpapers fetched by calling a Python module through Chaquopy,
 * with pull-to-refresh and load-more. loadData and the refresh and load-more callbacks all lead
 * into loadPage, which calls Python on the IO dispatcher. onResult then parses the JSON, filters
 * the items, adds ad placeholders and switches to Main to replace or append adapter data, while
 * onFailure shows an empty view or ends load-more. The shared page counter is both the next page
 * to request and the check for stale replies: a reply whose captured page no longer matches it is
 * dropped. Ad slots are placeholder items added to each page and filled when their views attach.
 */
package com.brivivel.tools.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chaquo.python.PyObject
import com.chaquo.python.Python
import com.brivivel.tools.MYApplication
import com.brivivel.tools.R
import com.brivivel.tools.base.BaseFragment
import com.brivivel.tools.bean.WallpaperInfo
import com.brivivel.tools.bean.WallpaperListInfo
import com.brivivel.tools.databinding.FragmentWallpaperItemBinding
import com.brivivel.tools.ui.adapter.WallpaperListAdapter
import com.brivivel.tools.widget.CustomLoadMoreView
import com.brivivel.tools.widget.GridSpacingItemDecoration2
import com.brivivel.tools.widget.InfoStreamView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ad.gdt.AdSwitch
import android.widget.TextView
import app.util2.LoadingAnimation
import app.util3.CommonUtils
import app.util3.ScreenUtils
import app.util3.TestModeHelper
import navigation.ActivityNavigator

class WallpaperItemFragment : BaseFragment<FragmentWallpaperItemBinding>(),
    BaseQuickAdapter.RequestLoadMoreListener {

    companion object WallpaperFragmentFactory {
        /**
         * Sorting is kept in the arguments, so a fragment the system re-creates still has it, and
         * is passed unchanged as the sort argument of every Python request.
         */
        fun create(sorting: String): WallpaperItemFragment =
            WallpaperItemFragment().also { it.arguments = Bundle().apply { putString("sorting", sorting) } }
    }

    /**
     * One adapter for the whole fragment: a page 1 result replaces its data and later pages are
     * appended to it.
     */
    val mAdapter by lazy { WallpaperListAdapter() }
    /**
     * The page to request next, and the only page whose reply is applied; refresh resets it to 1,
     * and load-more raises it before each request.
     */
    var page = 1
    /**
     * Two vertical columns; created with the fragment instance rather than with its view.
     */
    val layoutManager = StaggeredGridLayoutManager(
        2,
        StaggeredGridLayoutManager.VERTICAL
    )
    var keyword: String = ""
    /**
     * Loaded lazily on first use; the only use is inside loadPage's IO coroutine, so the module
     * lookup does not run on the main thread.
     */
    val pyObject: PyObject by lazy { Python.getInstance().getModule("wallpaper.get_wallpaper") }
    /**
     * Read once when the fragment is constructed; changing the switch later does not affect this
     * instance.
     */
    val infoStreamEnabled = AdSwitch.isAdEnabled()
    /**
     * Empty string when the fragment has no arguments or no value under this key.
     */
    val sorting: String get() = arguments?.getString("sorting") ?: ""
    /**
     * Picture URLs that removeExcluded strips from results; each is compared with an item's pic by
     * exact string equality.
     */
    private var excludedUrls = arrayListOf("https://w.wallhaven.cc/full/9d/wallhaven-9dre1x.jpg", "https://w.wallhaven.cc/full/7p/wallhaven-7per99.png", "https://w.wallhaven.cc/full/m3/wallhaven-m3g31m.png", "https://w.wallhaven.cc/full/5g/wallhaven-5gmwg7.jpg", "https://w.wallhaven.cc/full/9d/wallhaven-9dr1zd.jpg", "https://w.wallhaven.cc/full/d6/wallhaven-d6w7xg.jpg", "https://w.wallhaven.cc/full/l8/wallhaven-l82v2q.jpg", "https://w.wallhaven.cc/full/jx/wallhaven-jxvqkm.jpg", "https://w.wallhaven.cc/full/85/wallhaven-85rpyy.jpg", "https://w.wallhaven.cc/full/zy/wallhaven-zy52ew.jpg", "https://w.wallhaven.cc/full/x6/wallhaven-x6pwmo.jpg", "https://w.wallhaven.cc/full/kx/wallhaven-kx2rqm.jpg", "https://w.wallhaven.cc/full/qz/wallhaven-qzl5y7.jpg", "https://w.wallhaven.cc/full/rr/wallhaven-rrjwqw.png", "https://w.wallhaven.cc/full/jx/wallhaven-jxv5vq.jpg", "https://w.wallhaven.cc/full/5g/wallhaven-5gk9o1.jpg", "https://w.wallhaven.cc/full/1p/wallhaven-1pxmxg.jpg", "https://w.wallhaven.cc/full/x6/wallhaven-x6jpwo.png", "https://w.wallhaven.cc/full/m3/wallhaven-m3w2rm.png", "https://w.wallhaven.cc/full/o5/wallhaven-o5l1j7.jpg", "https://w.wallhaven.cc/full/l8/wallhaven-l8kzv2.jpg", "https://w.wallhaven.cc/full/zy/wallhaven-zyomxv.jpg", "https://w.wallhaven.cc/full/x6/wallhaven-x6j1yl.jpg", "https://w.wallhaven.cc/full/5g/wallhaven-5gkdr5.jpg", "https://w.wallhaven.cc/full/2y/wallhaven-2y9k8g.jpg", "https://w.wallhaven.cc/full/p9/wallhaven-p9j3km.jpg", "https://w.wallhaven.cc/full/6d/wallhaven-6d2jow.jpg", "https://w.wallhaven.cc/full/85/wallhaven-85k65o.png", "https://w.wallhaven.cc/full/7p/wallhaven-7p1xqe.png", "https://w.wallhaven.cc/full/ex/wallhaven-ex9v1r.png", "https://w.wallhaven.cc/full/p9/wallhaven-p9wmxm.png", "https://w.wallhaven.cc/full/6d/wallhaven-6d5ezw.png", "https://w.wallhaven.cc/full/m3/wallhaven-m31omy.png", "https://w.wallhaven.cc/full/7p/wallhaven-7p1xw3.jpg", "https://w.wallhaven.cc/full/m3/wallhaven-m31ow9.jpg", "https://w.wallhaven.cc/full/o5/wallhaven-o517l9.jpg", "https://w.wallhaven.cc/full/l8/wallhaven-l8w2lr.png", "https://w.wallhaven.cc/full/5g/wallhaven-5g5re3.jpg", "https://w.wallhaven.cc/full/o5/wallhaven-o51l8m.jpg", "https://w.wallhaven.cc/full/gp/wallhaven-gpq9gl.jpg", "https://w.wallhaven.cc/full/5g/wallhaven-5g5kj5.png", "https://w.wallhaven.cc/full/x6/wallhaven-x67jk3.png", "https://w.wallhaven.cc/full/85/wallhaven-85k3qk.png", "https://w.wallhaven.cc/full/2y/wallhaven-2yzmey.jpg", "https://w.wallhaven.cc/full/qz/wallhaven-qzjvml.jpg", "https://w.wallhaven.cc/full/6d/wallhaven-6dmgk6.png", "https://w.wallhaven.cc/full/7p/wallhaven-7p9m6v.png", "https://w.wallhaven.cc/full/l8/wallhaven-l8zrqr.png", "https://w.wallhaven.cc/full/x6/wallhaven-x6zw5v.png", "https://w.wallhaven.cc/full/85/wallhaven-85ep72.png", "https://w.wallhaven.cc/full/zy/wallhaven-zyz2xg.png", "https://w.wallhaven.cc/full/gp/wallhaven-gp52vq.jpg", "https://w.wallhaven.cc/full/l8/wallhaven-l8zk72.png", "https://w.wallhaven.cc/full/vq/wallhaven-vqzogl.jpg", "https://w.wallhaven.cc/full/3l/wallhaven-3l3w9v.jpg", "https://w.wallhaven.cc/full/2y/wallhaven-2yzdex.jpg", "https://w.wallhaven.cc/full/d6/wallhaven-d63kgm.jpg", "https://w.wallhaven.cc/full/85/wallhaven-85exry.png", "https://w.wallhaven.cc/full/3l/wallhaven-3l3oey.jpg", "https://w.wallhaven.cc/full/vq/wallhaven-vqzxr3.jpg", "https://w.wallhaven.cc/full/2y/wallhaven-2yzg56.jpg", "https://w.wallhaven.cc/full/x6/wallhaven-x6evoz.png", "https://w.wallhaven.cc/full/ex/wallhaven-ex8jek.jpg", "https://w.wallhaven.cc/full/9d/wallhaven-9doq78.png", "https://w.wallhaven.cc/full/x6/wallhaven-x6eroz.jpg", "https://w.wallhaven.cc/full/p9/wallhaven-p9ozke.png", "https://w.wallhaven.cc/full/m3/wallhaven-m3le9k.png", "https://w.wallhaven.cc/full/jx/wallhaven-jxejp5.jpg", "https://w.wallhaven.cc/full/2y/wallhaven-2y1wqg.png", "https://w.wallhaven.cc/full/d6/wallhaven-d68m63.png", "https://w.wallhaven.cc/full/p9/wallhaven-p9om5j.jpg", "https://w.wallhaven.cc/full/o5/wallhaven-o55zy7.png", "https://w.wallhaven.cc/full/yx/wallhaven-yxxy5g.png", "https://w.wallhaven.cc/full/vq/wallhaven-vqqwzp.jpg", "https://w.wallhaven.cc/full/vq/wallhaven-vqq6y5.png", "https://w.wallhaven.cc/full/5g/wallhaven-5gg9k3.png", "https://w.wallhaven.cc/full/rr/wallhaven-rrrloq.png", "https://w.wallhaven.cc/full/kx/wallhaven-kxxqk7.png", "https://w.wallhaven.cc/full/qz/wallhaven-qzzy3d.png", "https://w.wallhaven.cc/full/85/wallhaven-855ye2.png", "https://w.wallhaven.cc/full/ex/wallhaven-exxlwo.jpg", "https://w.wallhaven.cc/full/m3/wallhaven-m33q2m.jpg", "https://w.wallhaven.cc/full/we/wallhaven-weq2rx.png", "https://w.wallhaven.cc/full/kx/wallhaven-kx7yr7.jpg", "https://w.wallhaven.cc/full/m3/wallhaven-m39d2y.png", "https://w.wallhaven.cc/full/o5/wallhaven-o53xx9.jpg", "https://w.wallhaven.cc/full/zy/wallhaven-zy8x2w.jpg", "https://w.wallhaven.cc/full/5g/wallhaven-5g7dj5.png", "https://w.wallhaven.cc/full/rr/wallhaven-rr2vgm.jpg", "https://w.wallhaven.cc/full/zy/wallhaven-zymweo.jpg", "https://w.wallhaven.cc/full/kx/wallhaven-kxwdmm.jpg", "https://w.wallhaven.cc/full/6d/wallhaven-6dkjz6.png", "https://w.wallhaven.cc/full/zy/wallhaven-zymgoj.jpg", "https://w.wallhaven.cc/full/8o/wallhaven-8o27r1.jpg", "https://w.wallhaven.cc/full/6o/wallhaven-6ove9w.png", "https://w.wallhaven.cc/full/x8/wallhaven-x8vpgd.jpg", "https://w.wallhaven.cc/full/9d/wallhaven-9d9dd1.jpg", "https://w.wallhaven.cc/full/jx/wallhaven-jxy3ky.jpg", "https://w.wallhaven.cc/full/13/wallhaven-137l9v.jpg", "https://w.wallhaven.cc/full/9m/wallhaven-9m1j2w.png", "https://w.wallhaven.cc/full/o3/wallhaven-o3ek19.jpg", "https://w.wallhaven.cc/full/q6/wallhaven-q657gl.jpg", "https://w.wallhaven.cc/full/73/wallhaven-73og6v.jpg", "https://w.wallhaven.cc/full/57/wallhaven-57opg7.png", "https://w.wallhaven.cc/full/q2/wallhaven-q275kl.jpg", "https://w.wallhaven.cc/full/gp/wallhaven-gpm9z3.png", "https://w.wallhaven.cc/full/k7/wallhaven-k755z6.jpg", "https://w.wallhaven.cc/full/8o/wallhaven-8ogz8o.jpg", "https://w.wallhaven.cc/full/dp/wallhaven-dp6jgg.png", "https://w.wallhaven.cc/full/7p/wallhaven-7pj7wy.png", "https://w.wallhaven.cc/full/v9/wallhaven-v9llz8.jpg", "https://w.wallhaven.cc/full/6k/wallhaven-6k23q6.jpg", "https://w.wallhaven.cc/full/qd/wallhaven-qdqdrr.jpg", "https://w.wallhaven.cc/full/8o/wallhaven-8or1l2.png", "https://w.wallhaven.cc/full/x8/wallhaven-x8me7l.jpg", "https://w.wallhaven.cc/full/pk/wallhaven-pk7eke.jpg", "https://w.wallhaven.cc/full/g7/wallhaven-g76oxq.jpg", "https://w.wallhaven.cc/full/72/wallhaven-728y7v.jpg", "https://w.wallhaven.cc/full/q6/wallhaven-q6qlvr.png", "https://w.wallhaven.cc/full/1k/wallhaven-1kyy1w.jpg", "https://w.wallhaven.cc/full/k7/wallhaven-k7zzlq.png", "https://w.wallhaven.cc/full/v9/wallhaven-v9yz63.jpg", "https://w.wallhaven.cc/full/6o/wallhaven-6o2gmq.jpg", "https://w.wallhaven.cc/full/d6/wallhaven-d6ggqg.png", "https://w.wallhaven.cc/full/z8/wallhaven-z8kj3g.png", "https://w.wallhaven.cc/full/9d/wallhaven-9dxyx1.png")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWallpaperItemBinding {
        return FragmentWallpaperItemBinding.inflate(inflater, container, false)
    }

    override fun initData() {

        initViews()
    }

    override fun loadData() {
        // The spinner keeps running until the first applied reply for the current page, success or
        // failure, calls hideLoadingIndicator.
        binding.loadingImage.startAnimation(LoadingAnimation.createSpinAnimation(false))
        loadPage()
    }

    private fun initViews() {
        binding.swipeRefresh.setOnRefreshListener {
            // Refresh restarts at page 1; a reply still pending for a higher page then fails the
            // page check and is discarded, and the page 1 reply replaces the adapter data.
            page = 1
            loadPage()
        }
        binding.videoList.layoutManager = layoutManager
        binding.videoList.adapter = mAdapter
        binding.videoList.addItemDecoration(GridSpacingItemDecoration2(ScreenUtils.dp2px(requireContext(), 6f), 2, true))
        // Load-more calls onLoadMoreRequested; with the preload number of 4 it fires once the list
        // scrolls to within four items of its end.
        mAdapter.setOnLoadMoreListener(this, binding.videoList)
        mAdapter.setEnableLoadMore(true)
        //自定义loadMoreView
        mAdapter.setLoadMoreView(CustomLoadMoreView())
        mAdapter.setPreLoadNumber(4)

        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as WallpaperInfo
            // Only type 0 items open the preview, so ad placeholders (type 1) ignore taps; the
            // preview receives the adapter's full list, placeholders included, together with the
            // adapter position.
            if (item.mItemType == 0) {
                ActivityNavigator.openImagePreview(
                    requireActivity(),
                    mAdapter.data as ArrayList<WallpaperInfo>,
                    position
                )
            }
        }

        // 监听RecyclerView的view加载到window和从window中移除
        binding.videoList.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                // 当view被添加到window中
                val holder = binding.videoList.getChildViewHolder(view)
                // An ad is loaded each time a view of type 1 attaches, including when a recycled
                // view scrolls back in; the width passed is half the screen, one of the two
                // columns.
                if (holder.itemViewType == 1) {
                    val container =
                        view.findViewById<InfoStreamView>(R.id.mInfoStream)
                    container?.loadAD(
                        requireActivity(),
                        "zy_video_extract_info_stream_",
                        ScreenUtils.getScreenWidth(CommonUtils.getAppContext()) / 2
                    )
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                // 当view被从window中移除
            }
        })



        // A fresh LongRef starts at 0, so the first tap always passes; any tap less than 600 ms
        // after the previous tap is ignored.
        binding.customWallpaperImage.setOnClickListener(DebouncedClickListener(Ref.LongRef(), 600, this@WallpaperItemFragment))
    }

    override fun onLoadMoreRequested() {
        // The page is raised before the request, so its reply is applied only while page still
        // equals this new number.
        page++
        loadPage()
    }

    private fun loadPage() {
        // Captured before launching, so the coroutine reports the page it actually asked for even
        // if page changes while the call runs.
        val requestedPage = page
        lifecycleScope.launch(Dispatchers.IO) {
            // Any exception from the Python call, the JSON parsing or the result callbacks ends up
            // here and is reported as a failure for the same page.
            val result = runCatching {
                val result =
                    pyObject.callAttr("getWallpaper", 110, 100, "9x16", sorting, "desc", requestedPage)
                        .toJava(String::class.java)

                if (TextUtils.isEmpty(result))
                    onFailure(requestedPage)
                else
                    onResult(result, requestedPage)
            }
            if (result.isFailure)
                onFailure(requestedPage)
        }
    }


    /**
     * Does its UI work on Main: on page 1 it clears the list and shows an empty view with the
     * no_data text, and on later pages it ends load-more so the footer stops asking for more.
     */
    private suspend fun onFailure(requestedPage: Int) {
        withContext(Dispatchers.Main) {
            // A reply to a page that a refresh has since reset is dropped.
            if (requestedPage != page) return@withContext
            hideLoadingIndicator()
            binding.swipeRefresh.isRefreshing = false
            if (page == 1) {
                showEmptyView(getString(R.string.no_data))
            } else {
                mAdapter.loadMoreEnd(true)
            }
        }
    }


    /**
     * Parses and filters off the main thread, then applies the items on Main. Example: with ads
     * on, a page of 15 items becomes 17, with placeholders at indices 7 and 14.
     */
    private suspend fun onResult(result: String, requestedPage: Int) {
        val info = MYApplication.getInstance().getGson()
            .fromJson(
                result,
                WallpaperListInfo::class.java
            )

        val data: MutableList<WallpaperInfo>? = info.data

        // An empty page is handled the same way as a failed one: an empty view on page 1, and the
        // end of load-more on any later page.
        if (data == null || data.isEmpty()) {
            onFailure(requestedPage)
            return
        }

        // Filtering runs before placeholders are added, so ad positions count only the items that
        // remain.
        if (TestModeHelper.getChannel() == "huawei") {
            removeExcluded(data)
        }

        withContext(Dispatchers.Main) {
            // If a refresh starts while page is already 1, both requests carry 1 and both replies
            // pass this check, each replacing the data.
            if (requestedPage != page) return@withContext
            hideLoadingIndicator()
            binding.swipeRefresh.isRefreshing = false
            // Placeholders are added per page, so their positions are relative to this page's
            // items and not to the whole adapter.
            insertAdPlaceholders(data)

            if (page == 1) {
                mAdapter.setNewData(data)
            } else {
                mAdapter.addData(data)
                mAdapter.loadMoreComplete()
            }
        }

    }

    private fun removeExcluded(data: MutableList<WallpaperInfo>) {
        // Removes items in place through the iterator, which avoids the index shifts that removing
        // inside an index loop would cause; each item costs one scan of excludedUrls.
        val iterator = data.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            val result = excludedUrls.indexOfFirst { item.pic == it }
            if (result != -1)
                iterator.remove()
        }
    }

    /**
     * 在壁纸列表中插入广告占位项：在原列表范围内，下标为 7 的倍数（0 除外）处各插入一项。
     * 真正加载广告的时机交给 RecyclerView 的 view attach 回调处理。
     */
    private fun insertAdPlaceholders(data: MutableList<WallpaperInfo>) {
        if (!infoStreamEnabled) return
        val size = data.size
        // The loop bound is the original size while the list grows. For 15 items, insertions
        // happen at 7 and 14, giving seven real items before the first placeholder and six between
        // the two; a page with fewer than 8 items gets no placeholder.
        for (i in 0 until size) {
            if (i != 0 && i % 7 == 0) {
                val virtualInfo = WallpaperInfo().apply {
                    mItemType = 1
                }
                data.add(i, virtualInfo)
            }
        }
    }

    private fun hideLoadingIndicator() {
        binding.loadingImage.visibility = View.GONE
        // Cancelling the animation and then clearing it stops the spin and removes the animation
        // from the view.
        binding.loadingImage.animation?.cancel()
        binding.loadingImage.clearAnimation()
    }

    private fun showEmptyView(reason: String) {
        // The data is cleared first, so the adapter has no items to show and displays the empty
        // view instead.
        mAdapter.setNewData(null)
        val emptyView = View.inflate(requireContext(), R.layout.item_empty_history, null)
        emptyView.findViewById<TextView>(R.id.mTVContent)!!.text = reason
        mAdapter.setEmptyView(emptyView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
