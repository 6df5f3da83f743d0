/*
 * Shows a paged two-column staggered grid of wallpapers for one category, fetched by calling a
 * Python module and parsed from JSON. initView wires the grid, pull-to-refresh and load-more
 * hooks, and initData starts the spinner and the first load. loadData runs the Python call on the
 * IO dispatcher, then onResult or onFailure switch to the main thread to update the adapter, with
 * page deciding whether to replace or append. When ads are on, ad placeholders with item type 1
 * are spliced into each fetched page, and each one is filled with an ad view when its row
 * attaches.
 */
package com.android.mvideo.tools.ui.fragment

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import anim.AnimationUtil
import com.android.mvideo.tools.MYApplication
import com.android.mvideo.tools.R
import com.android.mvideo.tools.base.BaseFragment
import com.android.mvideo.tools.bean.WallpaperInfo
import com.android.mvideo.tools.bean.WallpaperListInfo
import com.android.mvideo.tools.ui.adapter.WallpaperListAdapter
import com.android.mvideo.tools.widget.CustomLoadMoreView
import com.android.mvideo.tools.widget.GridSpacingItemDecoration2
import com.android.mvideo.tools.widget.InfoStreamView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chaquo.python.PyObject
import com.chaquo.python.Python
import dialog.DialogUtils
import kotlinx.android.synthetic.main.fragment_wallpaper_item.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import utils.AppContext
import utils.AppUtil
import utils.DeviceUtils
import utils.DisplayUtils

/**
 * Implements RequestLoadMoreListener so the adapter can call onLoadMoreRequested on this fragment.
 * Instances come from newInstance, which sets category before the fragment is shown.
 */
class WallpaperItemFragment : BaseFragment(), BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Created on first access. It holds both wallpaper entries (item type 0) and ad placeholders
     * (item type 1).
     */
    val mAdapter by lazy {
        WallpaperListAdapter()
    }

    /**
     * Page number sent to the Python call. Pull-to-refresh resets it to 1 and onLoadMoreRequested
     * increases it. onResult and onFailure compare it with 1 to choose between replacing and
     * appending.
     */
    var page = 1
    /**
     * Two columns, vertical. Ads below are loaded at half the screen width, the width of one of
     * these columns.
     */
    val layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
    var sorting = ""
    /**
     * The module is looked up on first use, which only happens inside loadData's IO coroutine, so
     * the lookup stays off the main thread.
     */
    val pyObject: PyObject by lazy {
        Python.getInstance().getModule("wallpaper.get_wallpaper")
    }
    /**
     * Read once when the fragment is constructed, so a later change to the ad setting does not
     * affect this instance.
     */
    val showAd = AppUtil.isAdOn()
    /**
     * Passed as the fourth argument to getWallpaper and set by newInstance.
     */
    var category = ""

    public override fun getLayoutId6(): Int {
        return R.layout.fragment_wallpaper_item
    }

    override fun initData() {
        // The spinner keeps rotating until hideLoading, which both onResult and onFailure call.
        mIVLoading.startAnimation(AnimationUtil.rotateAnimation(false))
        loadData()
    }

    /**
     * Inserts in place while looping only over the original size. Example: with 20 items, i=7
     * inserts an ad at index 7 and pushes the old item 7 to 8, then i=14 inserts at 14. The list
     * ends with 22 entries and ads at indices 7 and 14.
     */
    private fun insertAds(list: MutableList<WallpaperInfo>) {
        if (!showAd) return
        val size = list.size
        for (i in 0 until size) {
            if (i != 0 && i % 7 == 0) {
                val infoStreamModel = WallpaperInfo()
                infoStreamModel.mItemType = 1
                list.add(i, infoStreamModel)
            }
        }
    }

    /**
     * Stops the rotation started in initData. The null check matters because animation is null
     * after clearAnimation has run, and this runs on every load, including refreshes and later
     * pages.
     */
    private fun hideLoading() {
        mIVLoading.visibility = View.GONE
        if (mIVLoading.animation != null) {
            mIVLoading.animation.cancel()
        }

        mIVLoading.clearAnimation()
    }

    /**
     * Clears the adapter's data first so the empty view becomes visible, since the adapter shows
     * it only while it has no items.
     */
    private fun showEmpty(title: String) {
        mAdapter.setNewData(null)
        val view = View.inflate(requireContext(), R.layout.item_empty_history, null)
        view.findViewById<TextView>(R.id.tv_item_title).text = title
        mAdapter.setEmptyView(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupRecyclerView() {
        // Pull-to-refresh restarts from page 1, so onResult replaces the list instead of appending
        // to it.
        mSwipeRefresh.setOnRefreshListener {
            page = 1
            loadData()
        }


        mRVVideo.layoutManager = layoutManager
        mRVVideo.adapter = mAdapter

        mRVVideo.addItemDecoration(
            GridSpacingItemDecoration2(
                DisplayUtils.dp2px(mActivity, 6F),
                2,
                true
            )
        )


        // Load-more calls onLoadMoreRequested on this fragment. With a preload number of 4, it
        // fires once the user scrolls to within 4 items of the end.
        mAdapter.setOnLoadMoreListener(this, mRVVideo)
        mAdapter.setEnableLoadMore(true)
        val moreView = CustomLoadMoreView()
        mAdapter.setLoadMoreView(moreView)
        mAdapter.setPreLoadNumber(4)
        // Only wallpaper entries (type 0) open the preview. The whole adapter list, ad
        // placeholders included, is passed along with the tapped position, so that index lines up
        // with the list given.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val wallpaperInfo = adapter.data[position] as WallpaperInfo
            if (wallpaperInfo.mItemType == 0) {
                DialogUtils.showPreview(requireContext(), mAdapter.data as ArrayList<WallpaperInfo>, position)
            }

        }


        // Ads load when a type-1 row attaches to the window. As a result, loadAD runs again each
        // time an ad row scrolls back into view.
        mRVVideo.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                val childViewHolder = mRVVideo.getChildViewHolder(view)
                if (childViewHolder.itemViewType == 1) {
                    val infoStreamView = view.findViewById<InfoStreamView>(R.id.streamView)
                    infoStreamView?.loadAD(
                        requireActivity(),
                        "zy_video_extract_info_stream_",
                        DisplayUtils.getScreenWidth(AppContext.getContext()) / 2
                    )
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {}
        })


        // Ignores clicks that follow the previous one within 600 ms
        var lastClickTime = 0L
        // A click less than 600 ms after the previous one still updates lastClickTime. A run of
        // quick taps therefore keeps being ignored until a gap of at least 600 ms. lastClickTime
        // is captured by this lambda, one per setupRecyclerView call.
        mIVCustomWallpaper.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < 600L) {
                lastClickTime = currentTimeMillis
                return@setOnClickListener
            }
            lastClickTime = currentTimeMillis
            DialogUtils.showTip(requireContext())
        }
    }

    override fun initView() {
        setupRecyclerView()
    }

    private fun loadData() {
        // Runs in the view lifecycle scope, so the work is cancelled when the view is destroyed.
        // The blocking Python call runs on the IO dispatcher. A null or empty result goes to
        // onFailure.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO){
            try {
                val studentString =
                    pyObject.callAttr("getWallpaper", 110, 100, "9x16", category, "desc", page).toJava(String::class.java)
                if (TextUtils.isEmpty(studentString)) {
                    onFailure()
                    return@launch
                }
                onResult(studentString)
            } catch (t: Throwable) {
                onFailure()
            }

        }

    }

    /**
     * Parses on the IO thread and switches to Main only for view and adapter work. A missing or
     * empty data list counts as a failure: on page 1 it shows the empty view, and on later pages
     * it ends load-more.
     */
    private suspend fun onResult(result: String) {
        val wallpaperListInfo = MYApplication.instance.gson.fromJson(
            result,
            WallpaperListInfo::class.java
        )
        val list = wallpaperListInfo.data
        if (list.isNullOrEmpty()){
            onFailure()
            return
        }
        // On Huawei devices, wallpapers from the built-in URL list are filtered out
        if (DeviceUtils.getBrand() == "huawei") {
            // Filtering runs before insertAds, so ad positions are counted over the items that
            // remain.
            removeDuplicateUrls(list)
        }
        withContext(Dispatchers.Main) {
            hideLoading()
            mSwipeRefresh.isRefreshing = false
            // insertAds changes list in place before the adapter receives it.
            insertAds(list)
            // setNewData replaces every item. addData appends, and loadMoreComplete lets the
            // adapter request the next page again.
            if (page == 1) {
                mAdapter.setNewData(list)
            } else {
                mAdapter.addData(list)
                mAdapter.loadMoreComplete()
            }
        }
    }

    /**
     * Switches to Main because it is called from the IO coroutine. On page 1 it clears the list
     * and shows the empty message. On later pages, loadMoreEnd(true) stops further load-more
     * requests and hides the load-more footer.
     */
    private suspend fun onFailure() {
        withContext(Dispatchers.Main) {
            hideLoading()
            mSwipeRefresh.isRefreshing = false
            if (page == 1) {
                val emptyData = getString(R.string.app_empty_data)
                showEmpty(emptyData)
            } else {
                mAdapter.loadMoreEnd(true)
            }
        }
    }

    /**
     * Drops every item whose pic exactly equals an entry in wallpaperUrls. Removal goes through
     * the iterator so the list can shrink while it is being walked. Each item scans the whole URL
     * list. Example: a page of 10 where 3 pics match leaves 7 items in their original order.
     */
    private fun removeDuplicateUrls(list: MutableList<WallpaperInfo>) {
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            val index = wallpaperUrls.indexOfFirst { it == item.pic }
            if (index != -1) {
                iterator.remove()
            }
        }
    }

    /**
     * page is increased before loadData reads it, so the request asks for the next page.
     */
    override fun onLoadMoreRequested() {
        page++
        loadData()
    }


    /**
     * Exact pic values that removeDuplicateUrls compares against. An entry only matches when the
     * string returned in the JSON is identical, character for character.
     */
    private var wallpaperUrls = arrayListOf(
        "https://w.wallhaven.cc/full/9d/wallhaven-9dre1x.jpg",
        "https://w.wallhaven.cc/full/7p/wallhaven-7per99.png",
        "https://w.wallhaven.cc/full/m3/wallhaven-m3g31m.png",
        "https://w.wallhaven.cc/full/5g/wallhaven-5gmwg7.jpg",
        "https://w.wallhaven.cc/full/9d/wallhaven-9dr1zd.jpg",
        "https://w.wallhaven.cc/full/d6/wallhaven-d6w7xg.jpg",
        "https://w.wallhaven.cc/full/l8/wallhaven-l82v2q.jpg",
        "https://w.wallhaven.cc/full/jx/wallhaven-jxvqkm.jpg",
        "https://w.wallhaven.cc/full/85/wallhaven-85rpyy.jpg",
        "https://w.wallhaven.cc/full/zy/wallhaven-zy52ew.jpg",
        "https://w.wallhaven.cc/full/x6/wallhaven-x6pwmo.jpg",
        "https://w.wallhaven.cc/full/kx/wallhaven-kx2rqm.jpg",
        "https://w.wallhaven.cc/full/qz/wallhaven-qzl5y7.jpg",
        "https://w.wallhaven.cc/full/rr/wallhaven-rrjwqw.png",
        "https://w.wallhaven.cc/full/jx/wallhaven-jxv5vq.jpg",
        "https://w.wallhaven.cc/full/5g/wallhaven-5gk9o1.jpg",
        "https://w.wallhaven.cc/full/1p/wallhaven-1pxmxg.jpg",
        "https://w.wallhaven.cc/full/x6/wallhaven-x6jpwo.png",
        "https://w.wallhaven.cc/full/m3/wallhaven-m3w2rm.png",
        "https://w.wallhaven.cc/full/o5/wallhaven-o5l1j7.jpg",
        "https://w.wallhaven.cc/full/l8/wallhaven-l8kzv2.jpg",
        "https://w.wallhaven.cc/full/zy/wallhaven-zyomxv.jpg",
        "https://w.wallhaven.cc/full/x6/wallhaven-x6j1yl.jpg",
        "https://w.wallhaven.cc/full/5g/wallhaven-5gkdr5.jpg",
        "https://w.wallhaven.cc/full/2y/wallhaven-2y9k8g.jpg",
        "https://w.wallhaven.cc/full/p9/wallhaven-p9j3km.jpg",
        "https://w.wallhaven.cc/full/6d/wallhaven-6d2jow.jpg",
        "https://w.wallhaven.cc/full/85/wallhaven-85k65o.png",
        "https://w.wallhaven.cc/full/7p/wallhaven-7p1xqe.png",
        "https://w.wallhaven.cc/full/ex/wallhaven-ex9v1r.png",
        "https://w.wallhaven.cc/full/p9/wallhaven-p9wmxm.png",
        "https://w.wallhaven.cc/full/6d/wallhaven-6d5ezw.png",
        "https://w.wallhaven.cc/full/m3/wallhaven-m31omy.png",
        "https://w.wallhaven.cc/full/7p/wallhaven-7p1xw3.jpg",
        "https://w.wallhaven.cc/full/m3/wallhaven-m31ow9.jpg",
        "https://w.wallhaven.cc/full/o5/wallhaven-o517l9.jpg",
        "https://w.wallhaven.cc/full/l8/wallhaven-l8w2lr.png",
        "https://w.wallhaven.cc/full/5g/wallhaven-5g5re3.jpg",
        "https://w.wallhaven.cc/full/o5/wallhaven-o51l8m.jpg",
        "https://w.wallhaven.cc/full/gp/wallhaven-gpq9gl.jpg",
        "https://w.wallhaven.cc/full/5g/wallhaven-5g5kj5.png",
        "https://w.wallhaven.cc/full/x6/wallhaven-x67jk3.png",
        "https://w.wallhaven.cc/full/85/wallhaven-85k3qk.png",
        "https://w.wallhaven.cc/full/2y/wallhaven-2yzmey.jpg",
        "https://w.wallhaven.cc/full/qz/wallhaven-qzjvml.jpg",
        "https://w.wallhaven.cc/full/6d/wallhaven-6dmgk6.png",
        "https://w.wallhaven.cc/full/7p/wallhaven-7p9m6v.png",
        "https://w.wallhaven.cc/full/l8/wallhaven-l8zrqr.png",
        "https://w.wallhaven.cc/full/x6/wallhaven-x6zw5v.png",
        "https://w.wallhaven.cc/full/85/wallhaven-85ep72.png",
        "https://w.wallhaven.cc/full/zy/wallhaven-zyz2xg.png",
        "https://w.wallhaven.cc/full/gp/wallhaven-gp52vq.jpg",
        "https://w.wallhaven.cc/full/l8/wallhaven-l8zk72.png",
        "https://w.wallhaven.cc/full/vq/wallhaven-vqzogl.jpg",
        "https://w.wallhaven.cc/full/3l/wallhaven-3l3w9v.jpg",
        "https://w.wallhaven.cc/full/2y/wallhaven-2yzdex.jpg",
        "https://w.wallhaven.cc/full/d6/wallhaven-d63kgm.jpg",
        "https://w.wallhaven.cc/full/85/wallhaven-85exry.png",
        "https://w.wallhaven.cc/full/3l/wallhaven-3l3oey.jpg",
        "https://w.wallhaven.cc/full/vq/wallhaven-vqzxr3.jpg",
        "https://w.wallhaven.cc/full/2y/wallhaven-2yzg56.jpg",
        "https://w.wallhaven.cc/full/x6/wallhaven-x6evoz.png",
        "https://w.wallhaven.cc/full/ex/wallhaven-ex8jek.jpg",
        "https://w.wallhaven.cc/full/9d/wallhaven-9doq78.png",
        "https://w.wallhaven.cc/full/x6/wallhaven-x6eroz.jpg",
        "https://w.wallhaven.cc/full/p9/wallhaven-p9ozke.png",
        "https://w.wallhaven.cc/full/m3/wallhaven-m3le9k.png",
        "https://w.wallhaven.cc/full/jx/wallhaven-jxejp5.jpg",
        "https://w.wallhaven.cc/full/2y/wallhaven-2y1wqg.png",
        "https://w.wallhaven.cc/full/d6/wallhaven-d68m63.png",
        "https://w.wallhaven.cc/full/p9/wallhaven-p9om5j.jpg",
        "https://w.wallhaven.cc/full/o5/wallhaven-o55zy7.png",
        "https://w.wallhaven.cc/full/yx/wallhaven-yxxy5g.png",
        "https://w.wallhaven.cc/full/vq/wallhaven-vqqwzp.jpg",
        "https://w.wallhaven.cc/full/vq/wallhaven-vqq6y5.png",
        "https://w.wallhaven.cc/full/5g/wallhaven-5gg9k3.png",
        "https://w.wallhaven.cc/full/rr/wallhaven-rrrloq.png",
        "https://w.wallhaven.cc/full/kx/wallhaven-kxxqk7.png",
        "https://w.wallhaven.cc/full/qz/wallhaven-qzzy3d.png",
        "https://w.wallhaven.cc/full/85/wallhaven-855ye2.png",
        "https://w.wallhaven.cc/full/ex/wallhaven-exxlwo.jpg",
        "https://w.wallhaven.cc/full/m3/wallhaven-m33q2m.jpg",
        "https://w.wallhaven.cc/full/we/wallhaven-weq2rx.png",
        "https://w.wallhaven.cc/full/kx/wallhaven-kx7yr7.jpg",
        "https://w.wallhaven.cc/full/m3/wallhaven-m39d2y.png",
        "https://w.wallhaven.cc/full/o5/wallhaven-o53xx9.jpg",
        "https://w.wallhaven.cc/full/zy/wallhaven-zy8x2w.jpg",
        "https://w.wallhaven.cc/full/5g/wallhaven-5g7dj5.png",
        "https://w.wallhaven.cc/full/rr/wallhaven-rr2vgm.jpg",
        "https://w.wallhaven.cc/full/zy/wallhaven-zymweo.jpg",
        "https://w.wallhaven.cc/full/kx/wallhaven-kxwdmm.jpg",
        "https://w.wallhaven.cc/full/6d/wallhaven-6dkjz6.png",
        "https://w.wallhaven.cc/full/zy/wallhaven-zymgoj.jpg",
        "https://w.wallhaven.cc/full/8o/wallhaven-8o27r1.jpg",
        "https://w.wallhaven.cc/full/6o/wallhaven-6ove9w.png",
        "https://w.wallhaven.cc/full/x8/wallhaven-x8vpgd.jpg",
        "https://w.wallhaven.cc/full/9d/wallhaven-9d9dd1.jpg",
        "https://w.wallhaven.cc/full/jx/wallhaven-jxy3ky.jpg",
        "https://w.wallhaven.cc/full/13/wallhaven-137l9v.jpg",
        "https://w.wallhaven.cc/full/9m/wallhaven-9m1j2w.png",
        "https://w.wallhaven.cc/full/o3/wallhaven-o3ek19.jpg",
        "https://w.wallhaven.cc/full/q6/wallhaven-q657gl.jpg",
        "https://w.wallhaven.cc/full/73/wallhaven-73og6v.jpg",
        "https://w.wallhaven.cc/full/57/wallhaven-57opg7.png",
        "https://w.wallhaven.cc/full/q2/wallhaven-q275kl.jpg",
        "https://w.wallhaven.cc/full/gp/wallhaven-gpm9z3.png",
        "https://w.wallhaven.cc/full/k7/wallhaven-k755z6.jpg",
        "https://w.wallhaven.cc/full/8o/wallhaven-8ogz8o.jpg",
        "https://w.wallhaven.cc/full/dp/wallhaven-dp6jgg.png",
        "https://w.wallhaven.cc/full/7p/wallhaven-7pj7wy.png",
        "https://w.wallhaven.cc/full/v9/wallhaven-v9llz8.jpg",
        "https://w.wallhaven.cc/full/6k/wallhaven-6k23q6.jpg",
        "https://w.wallhaven.cc/full/qd/wallhaven-qdqdrr.jpg",
        "https://w.wallhaven.cc/full/8o/wallhaven-8or1l2.png",
        "https://w.wallhaven.cc/full/x8/wallhaven-x8me7l.jpg",
        "https://w.wallhaven.cc/full/pk/wallhaven-pk7eke.jpg",
        "https://w.wallhaven.cc/full/g7/wallhaven-g76oxq.jpg",
        "https://w.wallhaven.cc/full/72/wallhaven-728y7v.jpg",
        "https://w.wallhaven.cc/full/q6/wallhaven-q6qlvr.png",
        "https://w.wallhaven.cc/full/1k/wallhaven-1kyy1w.jpg",
        "https://w.wallhaven.cc/full/k7/wallhaven-k7zzlq.png",
        "https://w.wallhaven.cc/full/v9/wallhaven-v9yz63.jpg",
        "https://w.wallhaven.cc/full/6o/wallhaven-6o2gmq.jpg",
        "https://w.wallhaven.cc/full/d6/wallhaven-d6ggqg.png",
        "https://w.wallhaven.cc/full/z8/wallhaven-z8kj3g.png",
        "https://w.wallhaven.cc/full/9d/wallhaven-9dxyx1.png"
    )


    companion object {
        // Stores the argument in category, which loadData passes to the Python call. The sorting
        // field is left unchanged.
        fun newInstance(sorting: String): WallpaperItemFragment {
            val fragment = WallpaperItemFragment()
            fragment.category = sorting
            return fragment
        }

    }


}
