/*
 * Shows a two-column, paged grid of wallpapers fetched from an embedded Python module, with native
 * express ads mixed in. loadData4 runs the Python call on a background dispatcher, onResult parses
 * the JSON with Gson, and addAD inserts ad placeholder rows before the page is handed to the
 * adapter on the main thread. The inserted placeholder count is requested from NativeExpressAD,
 * and onADLoaded later fills the placeholders in list order. Paging state (currentPosition,
 * currentIndex) is shared by load-more, pull-to-refresh and ad placement, so refreshData must
 * reset it before reloading page 1.
 */
package com.brivivel.tools.ui.fragment

import ad.gdt.AdSwitch
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.util2.LoadingAnimation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chaquo.python.PyObject
import com.chaquo.python.Python
import com.mantu.gdt.ad.GdtAdListeners
import com.brivivel.tools.MYApplication
import com.brivivel.tools.R
import com.brivivel.tools.base.BaseFragment
import com.brivivel.tools.bean.WallpaperInfo
import com.brivivel.tools.bean.WallpaperListInfo
import com.brivivel.tools.databinding.FragmentPicWallpaperItemBinding
import com.brivivel.tools.ui.adapter.PicWallpaperListAdapter
import com.brivivel.tools.widget.CustomLoadMoreView
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.util.AdError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.ActivityNavigator

class PicWallpaperItemFragment : BaseFragment<FragmentPicWallpaperItemBinding>(), BaseQuickAdapter.RequestLoadMoreListener {
    companion object {
        /**
         * tab and itemType are plain fields set here, before the fragment loads data; loadData4
         * reads them on every request.
         */
        fun newInstance(tab: String = "bizhitupian/shoujibizhi", itemType: Int): PicWallpaperItemFragment {
            val fragment = PicWallpaperItemFragment()
            fragment.tab = tab
            fragment.itemType = itemType
            return fragment
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPicWallpaperItemBinding {
        return FragmentPicWallpaperItemBinding.inflate(inflater, container, false)
    }

    // 广告管理器
    private var mADManager: NativeExpressAD? = null

    /**
     * Maps a row index to its ad view; a null value marks a placeholder whose view has not arrived
     * yet. Entries with views are destroyed on refresh and in destroyAd.
     */
    @Suppress("SpellCheckingInspection")
    private val mAdViewPositionMap = LinkedHashMap<Int, NativeExpressADView?>()

    private var loadJob: Job? = null

    val mAdapter: PicWallpaperListAdapter by lazy { createAdapter() }
    /**
     * Page number sent to Python; 1 means a fresh list, and onResult and onFailure use that to
     * pick between replacing and appending.
     */
    var currentPosition = 1

    val gridLayoutManager: GridLayoutManager by lazy { createGridLayoutManager() }

    var type = ""
    /**
     * The module is loaded on first access, which happens inside the background coroutine in
     * loadData4.
     */
    val pyObject: PyObject by lazy { loadPythonModule() }

    var tab = "bizhitupian/shoujibizhi"
    var itemType = 1

    /**
     * Running row index carried across pages, so ad spacing continues from one page to the next;
     * -1 makes the first pre-increment yield 0.
     */
    var currentIndex = -1
    var remainderIndex = 9 // 索引位置对9取余

    private fun createAdapter(): PicWallpaperListAdapter {
        return PicWallpaperListAdapter()
    }

    private fun createGridLayoutManager(): GridLayoutManager = GridLayoutManager(requireContext(), 2)

    private fun loadPythonModule() = Python.getInstance().getModule("wallpaper.get_wallpaper")

    override fun initData() {
        initRV()
        initAd()
    }

    override fun loadData() {
        binding.imageLoading.startAnimation(LoadingAnimation.createSpinAnimation(false))
        loadData4()
    }

    private fun refreshData() {
        // Cancelling the in-flight job stops a late page from being appended after the reset
        // below.
        loadJob?.cancel()
        mAdViewPositionMap.values.forEach { it?.destroy() }
        mAdViewPositionMap.clear()
        currentPosition = 1
        currentIndex = -1
        // With currentPosition back at 1, onResult will call setNewData instead of addData.
        remainderIndex = 9
        loadData4()
    }

    private fun initRV() {
        binding.swipeRefresh.setOnRefreshListener { refreshData() }
        binding.recyclerVideo.layoutManager = gridLayoutManager
        binding.recyclerVideo.adapter = mAdapter
        mAdapter.setSpanSizeLookup { gridLayoutManager, position ->
            resolveSpanSize(gridLayoutManager, position)
        }
        mAdapter.setOnLoadMoreListener(this, binding.recyclerVideo)
        mAdapter.setEnableLoadMore(true)
        mAdapter.setLoadMoreView(CustomLoadMoreView())
        // 预加载
        mAdapter.setPreLoadNumber(4)

        mAdapter.setOnItemClickListener { adapter, view, position ->
            openPreview(adapter, view, position)
        }
    }

    // Ad items span both grid columns
    private fun resolveSpanSize(gridLayoutManager: GridLayoutManager, position: Int): Int {
        val item = mAdapter.getItem(position)
        return item?.let {
            // Type 1 rows are ads and fill both columns of the 2-column grid; a position with no
            // item, such as the load-more footer, falls back to one column.
            when (it.mItemType) {
                1 -> 2
                else -> 1
            }
        } ?: 1
    }

    private fun openPreview(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.data[position] as WallpaperInfo
        // Only type 0 rows (wallpapers) open the preview; tapping an ad row does nothing here. The
        // preview receives the full adapter list, ad rows included, together with the tapped
        // position.
        when (item.mItemType) {
            0 -> {
                ActivityNavigator.startPreview(
                    requireContext(),
                    mAdapter.data as ArrayList<WallpaperInfo>,
                    position,
                    1
                )
            }
        }
    }

    // Inserts an ad placeholder at every remainderIndex-th position and requests that many ads
    @Suppress("SameParameterValue")
    private suspend fun addAD(wallpaperSocialRawInfo: MutableList<WallpaperInfo>): List<WallpaperInfo> {
        // The caller's list is returned unchanged when ads are off; otherwise it is emptied by the
        // loop below.
        if (!AdSwitch.isAdEnabled() || !AdSwitch.isAdVisible()) return wallpaperSocialRawInfo
        val list = ArrayList<WallpaperInfo>()
        var adCount = 0
        var item: WallpaperInfo
        while (wallpaperSocialRawInfo.isNotEmpty()) {
            // Example with remainderIndex 9 and currentIndex -1 on a 20-item page: ads go at 0, 9
            // and 18, and wallpapers fill the rest. That gives 23 rows, adCount 3 and currentIndex
            // 22, so the next page's first ad lands at 27. No ad is appended once the wallpapers
            // run out.
            if (++currentIndex % remainderIndex == 0) {
                item = WallpaperInfo()
                item.mItemType = 1
                list.add(item)
                mAdViewPositionMap[currentIndex] = null
                adCount += 1
            } else {
                item = wallpaperSocialRawInfo.removeAt(0)
                list.add(item)
            }
        }
        // The ad SDK request is made on the main thread; an adCount of 0 is ignored in loadAD.
        withContext(Dispatchers.Main) { loadAD(adCount) }
        return list
    }

    @Suppress("DEPRECATION")
    private fun cleanAnimal() {
        binding.imageLoading.visibility = View.GONE
        val animation = binding.imageLoading.animation
        animation?.cancel()
        binding.imageLoading.clearAnimation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        destroyAd()
    }

    private fun destroyAd() {
        // destroyAd does not clear the map; refreshData does that itself.
        if (!AdSwitch.isAdEnabled() || !AdSwitch.isAdVisible()) return
        // 销毁广告
        val set = mAdViewPositionMap.entries
        set.forEach { e -> run { e.value?.destroy() } }
        mADManager = null
    }

    private fun initAd() {
        if (!AdSwitch.isAdEnabled() || !AdSwitch.isAdVisible()) return
        // Full-width, auto-height ads suit rows that span both grid columns.
        val adSize = ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT)
        mADManager = NativeExpressAD(
            requireContext(),
            adSize,
            "YOUR_GDT_NATIVE_EXPRESS_POS_ID",
            object : NativeExpressAD.NativeExpressADListener {
                override fun onADLoaded(list: MutableList<NativeExpressADView>?) {
                    try {
                        // Each returned view fills the first placeholder that has no view yet, in
                        // list order. A view with no free placeholder left is not attached.
                        while (!list.isNullOrEmpty()) {
                            val adView = list.removeAt(0)
                            adView.setDownloadConfirmListener(GdtAdListeners.DOWNLOAD_CONFIRM_LISTENER)
                            val index = mAdapter.data.indexOfFirst {
                                it.mItemType == 1 && it.adVIew == null
                            }
                            if (index != -1) {
                                mAdapter.data[index].adVIew = adView
                                mAdViewPositionMap[index] = adView
                                mAdapter.notifyItemChanged(index)
                            }
                        }
                    } catch (ignored: Throwable) {
                    }
                }

                override fun onRenderSuccess(nativeExpressADView: NativeExpressADView?) {
                }

                override fun onADExposure(nativeExpressADView: NativeExpressADView?) {
                }

                override fun onADClicked(nativeExpressADView: NativeExpressADView?) {
                }

                override fun onADClosed(nativeExpressADView: NativeExpressADView?) {
                    // Finds the row holding the closed view, then destroys that view and removes
                    // the row from the adapter.
                    val index = mAdapter.data.indexOfFirst {
                        it.mItemType == 1 && it.adVIew ==
                                nativeExpressADView
                    }
                    if (index != -1) {
                        nativeExpressADView?.destroy()
                        mAdViewPositionMap.remove(index)
                        mAdapter.remove(index)
                    }
                }

                override fun onADLeftApplication(nativeExpressADView: NativeExpressADView?) {
                }

                override fun onNoAD(adError: AdError?) {
                    Log.e("yyyyy", "onNoAD  ${adError?.errorCode}  ${adError?.errorMsg}")
                }

                override fun onRenderFail(nativeExpressADView: NativeExpressADView?) {
                }
            }
        )
    }

    private fun loadData4() {
        // Dispatchers.Default keeps the blocking Python call off the main thread; results return
        // to Main inside onResult and onFailure.
        loadJob = lifecycleScope.launch(Dispatchers.Default) {
            try {
                // itemType 1 sends both page and tab; any other itemType calls a different
                // function that takes only the page.
                val r = if (itemType == 1) {
                    pyObject.callAttr("getWallpaper", currentPosition, tab)
                        .toJava(String::class.java)!!
                } else {
                    pyObject.callAttr("get_bian_wallpaper_list", currentPosition)
                        .toJava(String::class.java)!!
                }
                Log.e("TAG", "loadData: $r")
                // A Python None makes the non-null assertion throw, which the catch below turns
                // into onFailure; an empty string takes this branch instead.
                if (TextUtils.isEmpty(r)) {
                    onFailure()
                    return@launch
                }

                // onResult runs inside this try, so a Gson parse error also ends in onFailure.
                onResult(r)
            } catch (t: Throwable) {
                Log.e("yyyyy", "onFailure: ${Log.getStackTraceString(t)}")
                onFailure()
            }
        }
    }

    private suspend fun onResult(r: String) {
        val list = MYApplication.getInstance().getGson().fromJson(
            r,
            WallpaperListInfo::class.java
        ).data
        // A page with a null or empty data array is handled like a failed load, which ends
        // load-more on later pages.
        if (list.isNullOrEmpty()) {
            onFailure()
            return
        }
        withContext(Dispatchers.Main) {
            // addAD runs here on Main, so currentIndex and the ad map are only changed on one
            // thread.
            val resultList = addAD(list)
            cleanAnimal()
            binding.swipeRefresh.isRefreshing = false
            if (currentPosition == 1) {
                mAdapter.setNewData(resultList)
            } else {
                mAdapter.addData(resultList)
                mAdapter.loadMoreComplete()
            }
        }
    }

    private suspend fun onFailure() {
        withContext(Dispatchers.Main) {
            cleanAnimal()
            binding.swipeRefresh.isRefreshing = false
            // On page 1 a failure shows the empty view; on later pages it marks load-more as ended
            // and shows the end footer.
            if (currentPosition == 1) {
                initEmptyView(getString(R.string.load_failed))
            } else {
                mAdapter.loadMoreEnd(true)
            }
        }
    }

    private fun loadAD(AdCount: Int) {
        if (AdCount == 0) return
        // mADManager is null when ads are switched off, so this does nothing then.
        mADManager?.loadAD(AdCount)
    }

    private fun initEmptyView(reason: String) {
        // Clearing the data lets the adapter display the empty view with the given reason.
        mAdapter.setNewData(null)
        val view = View.inflate(requireContext(), R.layout.layout_empty_view, null)
        view.findViewById<TextView>(R.id.empty_text)!!.text = reason
        mAdapter.emptyView = view
    }

    override fun onLoadMoreRequested() {
        // The page is advanced before the request, and it stays advanced if that request fails.
        currentPosition += 1
        loadData4()
    }
}
