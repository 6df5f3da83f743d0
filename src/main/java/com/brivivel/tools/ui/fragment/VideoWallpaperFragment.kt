/*
 * Shows video wallpapers in a two-column grid, fetched page by page on an IO coroutine through
 * WallpaperGetModelImpl, with pull-to-refresh and load-more. Each fetch ends in onResult or
 * onFailure on the main thread. When AdSwitch allows ads, addAD mixes type-1 placeholder rows into
 * each page and asks NativeExpressAD for that many ads. onADLoaded later puts each delivered view
 * into the first empty placeholder. The page counter currentPosition and the ad counters
 * currentIndex and remainderIndex are shared by refresh, load-more and result handling, and
 * refresh resets all three.
 */
package com.brivivel.tools.ui.fragment

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mantu.gdt.ad.GdtAdListeners
import com.brivivel.tools.R
import com.brivivel.tools.base.BaseFragment
import com.brivivel.tools.bean.VideoWallpaperItemInfo
import com.brivivel.tools.databinding.FragmentVideoWallpaperItemBinding
import com.brivivel.tools.mvp.model.WallpaperGetModelImpl
import com.brivivel.tools.ui.adapter.VideoWallpaperAdapter
import com.brivivel.tools.widget.CustomLoadMoreView
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.util.AdError
import ad.gdt.AdSwitch
import app.util2.LoadingAnimation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import navigation.ActivityNavigator

class VideoWallpaperFragment : BaseFragment<FragmentVideoWallpaperItemBinding>(),
    BaseQuickAdapter.RequestLoadMoreListener {

    companion object {
        /**
         * The apply block sets the fields right after construction, so arguments reach the
         * fragment only through these fields; the default an here differs from the appCode field
         * default.
         */
        fun newInstance(id: String, cn: String = "9633", an: String = "HGG001", from: Int = 0): VideoWallpaperFragment = VideoWallpaperFragment().apply {
            wallpaperId = id
            channelCode = cn
            appCode = an
            this.from = from
        }
    }

    var from = 0
    private var adManager: NativeExpressAD? = null
    val adapter by lazy { VideoWallpaperAdapter() }
    var wallpaperId = ""
    var channelCode = "9633"
    var appCode = "9633"

    /**
     * Page number passed to getVideoWallPaper; 0 means a first page, which replaces the adapter
     * data and releases old ad views, or shows the empty view on failure.
     */
    var currentPosition = 0
    val wallpaperModel = WallpaperGetModelImpl()
    val gridLayoutManager by lazy {
        GridLayoutManager(requireContext(), 2)
    }

    /**
     * Keyed by list position; a null value marks a placeholder still waiting for an ad view, and
     * destroyAd and onResult walk the values to destroy views.
     */
    private val adViewPositionMap = LinkedHashMap<Int, NativeExpressADView?>()

    /**
     * Counts positions across all pages so ad spacing carries over page boundaries; starting at -1
     * makes the first pre-increment yield 0, so slot 0 is an ad.
     */
    var currentIndex = -1
    var remainderIndex = 9

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentVideoWallpaperItemBinding {
        return FragmentVideoWallpaperItemBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        setListStatus()
    }

    override fun loadData() {
        binding.run {
            // The spinner runs until cleanAnimal, which both onResult and onFailure call.
            loadingImage.startAnimation(LoadingAnimation.createSpinAnimation(false))
        }
        loadData6()
        initAd()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        destroyAd()
    }

    override fun onLoadMoreRequested() {
        // Advancing the page first makes loadData6 fetch the next page and onResult append it
        // instead of replacing.
        currentPosition++
        loadData6()
    }

    /**
     * Example from a fresh start with 10 items: slots 0 and 9 become ads, slots 1–8 and 10–11 take
     * the items, giving 12 rows and adNum 2.
     */
    private suspend fun addAD(list: MutableList<VideoWallpaperItemInfo>): MutableList<VideoWallpaperItemInfo> {
        if (!AdSwitch.isEnabled() || !AdSwitch.isAllowed()) {
            return list
        }
        val listNative = mutableListOf<VideoWallpaperItemInfo>()
        var adNum = 0
        // An ad slot consumes no item, so the loop runs until every item is placed; the caller's
        // list is left empty.
        while (list.isNotEmpty()) {
            if (++currentIndex % remainderIndex == 0) {
                val videoWallpaperItemInfo = VideoWallpaperItemInfo()
                videoWallpaperItemInfo.type = 1
                listNative.add(videoWallpaperItemInfo)
                adViewPositionMap[currentIndex] = null
                adNum++
            } else {
                listNative.add(list.removeAt(0))
            }
        }
        withContext(Dispatchers.Main) {
            loadAD(adNum)
        }
        return listNative
    }

    private fun loadAD(p: Int) {
        // Skips the request when the page got no ad slot; adManager stays null when the switch is
        // off or after destroyAd, making the call do nothing.
        if (p == 0) {
            return
        }
        adManager?.loadAD(p)
    }

    private fun destroyAd() {
        // Checks the same switch as initAd before destroying every stored ad view and dropping the
        // ad manager.
        if (!AdSwitch.isEnabled() || !AdSwitch.isAllowed()) {
            return
        }
        for (ad in adViewPositionMap) {
            ad.value?.destroy()
        }
        adManager = null
    }

    private fun initAd() {
        if (!AdSwitch.isEnabled() || !AdSwitch.isAllowed()) {
            return
        }
        val adSize = ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT)
        // Full width with automatic height suits the full-row ad cells set up in initRV.
        adManager = NativeExpressAD(requireContext(), adSize, "YOUR_GDT_PLACEMENT_ID", object : NativeExpressAD.NativeExpressADListener {
            override fun onNoAD(error: AdError?) {
                Log.e("yyyyy", "onNoAD  " + error?.errorCode + "  " + error?.errorMsg)
            }

            override fun onADLoaded(list: MutableList<NativeExpressADView>?) {
                try {
                    // Each view goes to the first type-1 row with no view yet; once no empty row
                    // is left, the remaining views are removed from the list without being placed,
                    // and any exception here is swallowed.
                    while (!list.isNullOrEmpty()) {
                        val adView = list.removeAt(0)
                        adView.setDownloadConfirmListener(GdtAdListeners)
                        adapter.data.indexOfFirst { it.type == 1 && it.adVIew == null }.takeIf { it != -1 }?.let { i ->
                            adapter.data[i].adVIew = adView
                            adViewPositionMap[i] = adView
                            adapter.notifyItemChanged(i)
                        }
                    }
                } catch (e: Throwable) {

                }
            }

            override fun onRenderSuccess(adView: NativeExpressADView?) {

            }

            override fun onRenderFail(adView: NativeExpressADView?) {

            }

            override fun onADExposure(adView: NativeExpressADView?) {

            }

            override fun onADClicked(adView: NativeExpressADView?) {

            }

            override fun onADClosed(adView: NativeExpressADView?) {
                // Finds the row holding the closed view, destroys it, removes its map entry and
                // deletes the row, shifting later rows up.
                adapter.data.indexOfFirst { it.type == 1 && it.adVIew == adView }.takeIf { it != -1 }?.let { p ->
                    adView?.destroy()
                    adViewPositionMap.values.remove(adView)
                    adapter.remove(p)
                }
            }

            override fun onADLeftApplication(adView: NativeExpressADView?) {

            }
        })
    }

    private fun cleanAnimal() {
        binding.run {
            loadingImage.visibility = View.GONE
            loadingImage.animation?.cancel()
            loadingImage.clearAnimation()
        }
    }

    private fun setListStatus() {
        binding.run {
            swipeRefresh.setOnRefreshListener {
                // Resetting the counters makes a refresh start again at page 0 with an ad at slot
                // 0.
                currentIndex = -1
                remainderIndex = 9
                currentPosition = 0
                loadData6()
            }
        }
        initRV()
        adapter.run {
            setOnLoadMoreListener(this@VideoWallpaperFragment, binding.videoList)
            setEnableLoadMore(true)
            setLoadMoreView(CustomLoadMoreView())
            // Load-more fires when the list is within 4 rows of its end.
            setPreLoadNumber(4)
            setOnItemClickListener { adapter, view, position ->
                val item = adapter.getItem(position) as VideoWallpaperItemInfo
                // Only type-0 rows navigate; ad placeholders ignore clicks.
                if (item.type == 0) {
                    ActivityNavigator.navigator(requireContext(), item, null, 1)
                }
            }
        }
        binding.downloadLayout.setOnClickListener(ThrottleClickListener(Ref.LongRef(), 600L))
    }

    private fun initEmptyView(text: String) {
        // Clearing the data first lets the adapter show the empty view.
        adapter.setNewData(null)
        val emptyView = View.inflate(requireContext(), R.layout.layout_empty_view, null)
        emptyView.findViewById<TextView>(R.id.empty_text)!!.text = text
        adapter.emptyView = emptyView
    }

    private suspend fun onFailure() {
        withContext(Dispatchers.Main) {
            cleanAnimal()
            binding.run {
                swipeRefresh.isRefreshing = false
            }
            // On a later page the rows already shown stay, and loadMoreEnd stops further load-more
            // requests.
            if (currentPosition == 0) {
                initEmptyView(getString(R.string.no_data))
            } else {//load more fail
                adapter.loadMoreEnd(true)
            }
        }
    }

    private suspend fun onResult(list: MutableList<VideoWallpaperItemInfo>) {
        // addAD runs on the main thread here, so the ad map and counters are only touched there.
        // A first page releases the ad views of the list it replaces.
        withContext(Dispatchers.Main) {
            if (currentPosition == 0) {
                // Destroys the old ad views before addAD registers new null placeholders in the
                // cleared map.
                adViewPositionMap.values.forEach { it?.destroy() }
                adViewPositionMap.clear()
            }
            val listAddAd = addAD(list)
            cleanAnimal()
            binding.run {
                swipeRefresh.isRefreshing = false
            }
            if (currentPosition == 0) {
                // setNewData replaces all rows on a first page; later pages append and close the
                // load-more state so it can trigger again.
                adapter.setNewData(listAddAd)
            } else {
                adapter.addData(listAddAd)
                adapter.loadMoreComplete()
            }
        }
    }

    private fun loadData6() {
        // The request reads currentPosition when the coroutine runs; a null or empty videos list
        // and any thrown error both go to onFailure.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val listT = wallpaperModel.getVideoWallPaper(channelCode, appCode, wallpaperId, currentPosition)
                val list = listT.videos
                if (list.isNullOrEmpty()) {
                    onFailure()
                } else {
                    onResult(list)
                }
            } catch (e: Throwable) {
                onFailure()
            }
        }
    }

    private fun initRV() {
        adapter.run {
            // ad items span the full row
            setSpanSizeLookup { _, position ->
                val item = adapter.getItem(position)
                // A position with no item falls back to one column, as ordinary wallpaper rows do.
                if (item != null && item.type == 1) {
                    2
                } else {
                    1
                }
            }
        }
        binding.videoList.run {
            // Uses the two-column manager, so span size 2 fills a row.
            layoutManager = gridLayoutManager
            adapter = this@VideoWallpaperFragment.adapter
        }

    }
}
