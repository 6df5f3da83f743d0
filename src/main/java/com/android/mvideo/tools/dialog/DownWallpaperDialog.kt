/*
 * Builds a bottom-anchored, full-width dialog whose horizontal, page-snapping list is filled from
 * three parallel arrays of titles, icons and package names. initViews must create the adapter
 * before loading entries, because loadShareApps passes its data on only through a null-safe call
 * and would otherwise drop it without notice. The listener from newInstance reaches the adapter
 * only when setupRecyclerView runs, so it has to be set before the view is initialised. View
 * lookups go through a per-id cache that is emptied when the view is destroyed.
 */
package com.android.mvideo.tools.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.android.mvideo.tools.R
import com.android.mvideo.tools.bean.ShareAppInfo
import com.android.mvideo.tools.ui.adapter.ShareAdapter
import com.easy.exoplayer.base.BaseDialog
import callback.ShareListener

class DownWallpaperDialog : BaseDialog() {
    var adapter: ShareAdapter? = null
    var listener: ShareListener? = null

    val titles: Array<String> = arrayOf("壁纸", "下载")
    val icons: Array<Int> = arrayOf(
        R.drawable.ic_video_wallpaper_black, R.drawable.ic_file_download
    )
    val packageNames: Array<String> = arrayOf("com.tencent.mm", "com.tencent.mobileqq")
    val shareApps: MutableList<ShareAppInfo> = ArrayList()

    companion object {
        fun newInstance(listener: ShareListener?): DownWallpaperDialog {
            val dialog = DownWallpaperDialog()
            dialog.listener = listener
            return dialog
        }
    }

    override fun initViews() {
        setupRecyclerView()
        loadShareApps()
    }

    fun setupRecyclerView() {
        // The adapter receives this dialog and the listener as it stands at this moment; a
        // listener assigned later does not reach it.
        adapter = ShareAdapter(listener, this)
        (findViewById(R.id.mRVShare) as RecyclerView).layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        (findViewById(R.id.mRVShare) as RecyclerView).adapter = this.adapter

        // 增加磁性滚动
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(findViewById(R.id.mRVShare) as RecyclerView?)
    }

    fun loadShareApps() {
        // The three arrays are read by the same index, so they must stay the same length; with two
        // titles this builds two entries.
        for (i in titles.indices) {
            val shareAppInfo = ShareAppInfo(
                titles[i], icons[i], packageNames[i]
            )

            shareApps.add(shareAppInfo)
        }
        // 整组分享应用作为一个条目
        adapter?.setNewData(mutableListOf(shareApps))
    }

    private val viewCache: MutableMap<Int, View?> = mutableMapOf()

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun findViewById(id: Int): View? {
        // Only non-null results are cached, so a lookup made before the view exists returns null
        // and is tried again on the next call.
        return viewCache[id] ?: view?.findViewById<View?>(id)?.apply {
            viewCache[id] = this
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_share
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }
}
