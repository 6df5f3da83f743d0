/*
 * Shows a two-column grid of wallpaper categories with native express ad slots mixed in, and lets
 * the user pick a local image to set as the wallpaper. initData registers a wallpaper broadcast
 * receiver and then runs initViews. initViews creates the ad loader, interleaves ad placeholders
 * into the category list through addAD and requests one ad per placeholder. Loaded ad views fill
 * free placeholders, and closed ones are removed from the grid. Tapping the local-picture entry
 * checks storage permission before opening the picker, whose result in onActivityResult sets the
 * wallpaper; onDestroy destroys placed ad views and unregisters the receiver.
 */
package com.brivivel.tools.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import ad.gdt.AdEngine
import ad.gdt.AdManagerHolder
import ad.gdt.AdSwitch
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.mantu.gdt.ad.GdtAdListeners
import com.brivivel.tools.base.BaseActivity
import com.brivivel.tools.bean.WallpaperInfo
import com.brivivel.tools.databinding.ActivityMorePicWallpaperBinding
import com.brivivel.tools.ui.adapter.MoreWallpaperAdapter
import com.brivivel.tools.utils.WallpaperBroadcastReceiver
import com.brivivel.tools.utils.WallpaperUtils
import com.brivivel.tools.utils.createTopToast
import com.brivivel.tools.utils.getImageStoragePermission
import com.brivivel.tools.utils.getVideoStoragePermission
import com.brivivel.tools.utils.hasPermissions
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.util.AdError
import app.util3.FileUtils
import helper.PermissionNotifier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.ActivityNavigator

/**
 * Rows use mItemType 0 for ad slots, 1 for online categories and 3 for the local-picture entry;
 * the click handler, the span lookup and the ad callbacks all branch on these values.
 */
class MorePicWallpaperActivity : BaseActivity<ActivityMorePicWallpaperBinding>() {
    /**
     * Stays null when the ad switches are off in initAd, so the safe call in loadAD then does
     * nothing.
     */
    private var mADManager: NativeExpressAD? = null

    val mAdapter = MoreWallpaperAdapter()

    /**
     * Two columns; ad rows take both columns through the span lookup set in initViews.
     */
    val gridLayoutManager: GridLayoutManager by lazy {
        GridLayoutManager(this, 2)
    }
    var adControl: AdEngine = AdManagerHolder.getEngine("gdt")

    val wallpaperBroadcastReceiver = WallpaperBroadcastReceiver()

    /**
     * Keyed by adapter position: addAD stores null at each ad slot index, onADLoaded stores the
     * placed view, and destroyAd destroys every non-null value.
     */
    private val mAdViewPositionMap: MutableMap<Int, NativeExpressADView?> =
        LinkedHashMap<Int, NativeExpressADView?>()

    /**
     * Must run before addAD reaches loadAD, because the loader is created here; initViews keeps
     * that order.
     */
    private fun initAd() {
        //实例化信息流广告，并在构造函数中传入广告位posId、广告的展示尺寸和信息流广告监听器对象
        if (!AdSwitch.isAdEnabled() || !AdSwitch.isAdVisible()) {
            return
        }
        val adSize = ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT)
        mADManager = NativeExpressAD(this, adSize, "YOUR_GDT_POS_ID", object :
            NativeExpressAD.NativeExpressADListener {
            override fun onNoAD(error: AdError?) {
                Log.e("yyyyy", "onNoAD  ${error?.errorCode}  ${error?.errorMsg}")
            }

            // Views are taken from the list in order, and each goes into the first ad slot that
            // has no view yet, so slots fill from the top down; a view left over when no free slot
            // remains is not placed. Any throwable while placing is caught and ignored.
            override fun onADLoaded(adList: MutableList<NativeExpressADView>?) {
                try {
                    while (!adList.isNullOrEmpty()) {
                        val adci = adList.removeAt(0)
                        adci.setDownloadConfirmListener(GdtAdListeners.DOWNLOAD_CONFIRM_LISTENER)
                        val findIndex = mAdapter.data.indexOfFirst {
                            it.mItemType == 0 && it.adVIew == null
                        }
                        if (findIndex != -1) {
                            mAdapter.data[findIndex].adVIew = adci
                            mAdViewPositionMap[findIndex] = adci
                            mAdapter.notifyItemChanged(findIndex)
                        }
                    }
                } catch (_: Throwable) {
                }
            }

            // Finds the slot that holds the closed view, destroys the view and removes both its
            // map entry and its adapter row, so the grid closes the gap.
            override fun onADClosed(adView: NativeExpressADView?) {
                val index = mAdapter.data.indexOfFirst {
                    it.mItemType == 0 && it.adVIew == adView
                }
                if (index != -1) {
                    adView?.destroy()
                    mAdViewPositionMap.remove(index)
                    mAdapter.remove(index)
                }
            }

            override fun onADExposure(adView: NativeExpressADView?) {
            }

            override fun onADClicked(adView: NativeExpressADView?) {
            }

            override fun onADLeftApplication(adView: NativeExpressADView?) {
            }

            override fun onRenderSuccess(adView: NativeExpressADView?) {
            }

            override fun onRenderFail(adView: NativeExpressADView?) {
            }

        })
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityMorePicWallpaperBinding {
        return ActivityMorePicWallpaperBinding.inflate(layoutInflater)
    }

    private fun initViews() {
        binding.moreRecycler.apply {
            layoutManager = gridLayoutManager
            adapter = mAdapter
        }
        // A type 3 row goes through the permission flow with its tip text; any other row is passed
        // to the wallpaper list screen.
        mAdapter.setOnItemClickListener { _, _, position ->
            val wallpaperInfo = mAdapter.data[position]
            if (wallpaperInfo.mItemType == 3) {
                showPicTipDialog("本机壁纸")
            } else {
                ActivityNavigator.startWallpaperList(this@MorePicWallpaperActivity, wallpaperInfo)
            }
        }
        // Ad rows (type 0) span both columns; every other row takes one column.
        mAdapter.setSpanSizeLookup { _, position ->
            val item = mAdapter.getItem(position)
            if (item?.mItemType == 0) 2 else 1
        }
        initAd()
        // The field list is passed in and drained by addAD, which moves its items into the list it
        // returns.
        lifecycleScope.launch {
            mAdapter.setNewData(addAD(data) as MutableList<WallpaperInfo>?)
        }
    }

    override fun getTitleText(): String {
        return getString(com.brivivel.tools.R.string.t3)
    }

    override fun isToolbarEnabled(): Boolean {
        return true
    }

    override fun onExtrasReady() {
    }

    var currentPosition = 1

    /**
     * Running position counter for addAD. Starting at -1 makes the first index 0, so an ad slot
     * leads the list; being a field, it keeps counting across calls.
     */
    var currentIndex = -1

    /**
     * Spacing of ad slots: a slot is inserted wherever the running index is a multiple of this
     * value.
     */
    var remainderIndex = 9
    /**
     * Twelve fixed entries: the local-picture entry (type 3) first, then eleven categories, each
     * with a categoryUrl and a drawable.
     */
    var data = mutableListOf(
        WallpaperInfo(
            mItemType = 3,
            title = "本机图片",
            resId = com.brivivel.tools.R.mipmap.o
        ),
        WallpaperInfo(
            categoryUrl = "bizhitupian/shoujibizhi",
            mItemType = 1,
            title = "常用",
            resId = com.brivivel.tools.R.mipmap.m
        ),
        WallpaperInfo(
            categoryUrl = "gaoxiaotupian/baoxiaotupian",
            mItemType = 1,
            title = "搞笑",
            resId = com.brivivel.tools.R.mipmap.j
        ),
        WallpaperInfo(
            categoryUrl = "katongdongman/dongmantupian",
            mItemType = 1,
            title = "卡通",
            resId = com.brivivel.tools.R.mipmap.f
        ),
        WallpaperInfo(
            categoryUrl = "weimeitupian/hunshatupian",
            mItemType = 1,
            title = "唯美",
            resId = com.brivivel.tools.R.mipmap.g
        ),
        WallpaperInfo(
            categoryUrl = "touxiangtupian/keaitouxiang",
            mItemType = 1,
            title = "可爱",
            resId = com.brivivel.tools.R.mipmap.p
        ),
        WallpaperInfo(
            categoryUrl = "weimeitupian/yijingtupian",
            mItemType = 1,
            title = "意境",
            resId = com.brivivel.tools.R.mipmap.t
        ),
        WallpaperInfo(
            categoryUrl = "tupiandaquan/fengjingtupian",
            mItemType = 1,
            title = "风景",
            resId = com.brivivel.tools.R.mipmap.n
        ),
        WallpaperInfo(
            categoryUrl = "bizhitupian/xiaoqingxinbizhi",
            mItemType = 1,
            title = "小清新",
            resId = com.brivivel.tools.R.mipmap.i
        ),
        WallpaperInfo(
            categoryUrl = "weimeitupian/feizhuliutupian",
            mItemType = 1,
            title = "非主流",
            resId = com.brivivel.tools.R.mipmap.h
        ),
        WallpaperInfo(
            categoryUrl = "weimeitupian/keaitupian",
            mItemType = 1,
            title = "滑稽",
            resId = com.brivivel.tools.R.mipmap.l
        ),
        WallpaperInfo(
            categoryUrl = "weimeitupian/wenzitupian",
            mItemType = 1,
            title = "文字",
            resId = com.brivivel.tools.R.mipmap.s
        ),
    )

    /**
     * Advances currentIndex. At each multiple of remainderIndex it adds an empty type 0 item;
     * otherwise it moves the head of data across, until data is empty. With the twelve default
     * entries and remainderIndex 9, ad slots land at 0 and 9 and entries at 1–8 and 10–13, giving
     * fourteen rows and nativeCount 2, so two ads are requested on the main thread. With ads
     * switched off the list is returned as it came.
     */
    private suspend fun addAD(data: MutableList<WallpaperInfo>): MutableList<WallpaperInfo> {
        var returnData = data
        if (AdSwitch.isAdEnabled() && AdSwitch.isAdVisible()) {
            (data).apply {
                returnData = mutableListOf()
                var nativeCount = 0
                while (data.isNotEmpty()) {
                    currentIndex++
                    if (currentIndex % remainderIndex == 0) {
                        returnData.add(
                            WallpaperInfo().apply {
                                mItemType = 0
                            }
                        )
                        mAdViewPositionMap[currentIndex] = null
                        nativeCount++
                    } else {
                        returnData.add(removeAt(0))
                    }
                }
                // load  ad data
                withContext(Dispatchers.Main){
                    loadAD(nativeCount)
                }
            }
        }
        return returnData
    }

    /** 销毁ad  */
    private fun destroyAd() {
        // Nothing was created while the switches are off. Otherwise every placed view is destroyed
        // (unfilled slots hold null and are skipped), and the loader reference is dropped.
        if (!AdSwitch.isAdEnabled() || !AdSwitch.isAdVisible()) {
            return
        }
        for (nativeExpressADView in mAdViewPositionMap.values) {
            nativeExpressADView?.destroy()
        }
        mADManager = null
    }

    private fun loadAD(count: Int) {
        // The count equals the number of placeholders added; zero skips the request.
        if (count == 0) {
            return
        }
        mADManager?.loadAD(count)
    }

    /**
     * Built once at construction; the same array is requested and then rechecked in the result
     * callback.
     */
    private val permPic = arrayOf(getImageStoragePermission())

    private fun showPicTipDialog(tip: String) {
        // With permission already held, the picker opens at once. Otherwise a top toast is built
        // from three string resources with the tip inserted twice, and the request is launched;
        // its outcome arrives in requestMultipleResult.
        if (hasPermissions(*permPic)) {
            openImagePicker()
            return
        }
        createTopToast(
            this, getString(com.brivivel.tools.R.string.Z1)
                    + tip
                    + getString(com.brivivel.tools.R.string.r3)
                    + tip
                    + getString(com.brivivel.tools.R.string.I3)
        )
        registerPicResult.launch(permPic)

    }

    /**
     * Registered as a property initializer because registerForActivityResult has to be called
     * before the activity reaches STARTED. The callback ignores the granted map and rechecks
     * permPic.
     */
    val registerPicResult: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { requestMultipleResult(permPic) }


    /**
     * On grant it opens the picker. On denial it only notifies when a rationale can be shown;
     * otherwise it shows the permission dialog, and both dialog callbacks notify
     * PermissionNotifier.
     */
    private fun requestMultipleResult(strList: Array<String>) {
        if (hasPermissions(*strList)) {
            openImagePicker()
            PermissionNotifier.notifyPermission(true)
        } else {
            if (shouldShowRequestPermissionRationale(
                    getImageStoragePermission()
                )
            ) {
                PermissionNotifier.notifyPermission(true)
            } else {
                showPermissionDialogWithCallbacks(
                    {
                        PermissionNotifier.notifyPermission(
                            true
                        )
                    },
                    {
                        PermissionNotifier.notifyPermission(true)
                    }
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are handled, and only for PictureConfig.CHOOSE_REQUEST; the
        // local path of the first selected media item is passed to WallpaperUtils.setWallpaper.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    val localPath =
                        FileUtils.getLocalMediaPath(PictureSelector.obtainSelectorList(data)[0])
                    WallpaperUtils.setWallpaper(this, localPath!!)

                }
            }
        }
    }

    private fun registerWallpaperReceiver() {
        // Listens for wallpaper-changed and package-changed broadcasts; from API 26 on, the
        // overload with flags is used with RECEIVER_EXPORTED.
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_WALLPAPER_CHANGED)
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(wallpaperBroadcastReceiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            registerReceiver(wallpaperBroadcastReceiver, filter)
        }
    }

    override fun initData() {
        // The receiver is registered here and unregistered in onDestroy, so the two calls must
        // stay paired.
        registerWallpaperReceiver()
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ad views are destroyed after super.onDestroy, and the receiver is unregistered after
        // that.
        destroyAd()
        unregisterReceiver(wallpaperBroadcastReceiver)
    }


}
