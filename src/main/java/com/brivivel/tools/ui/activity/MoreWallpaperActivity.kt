/*
 * Shows a fixed set of wallpaper categories in a two-column staggered grid and opens the tapped
 * one through PageRouter. initView attaches the layout manager, adapter and spacing to the
 * RecyclerView, then calls loadWallpaperData, which appends hard-coded WallpaperInfo entries and
 * installs the click listener. Nothing is fetched, and initData is empty.
 */
package com.brivivel.tools.ui.activity

import android.view.LayoutInflater

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import databinding.ActivityMoreWallpaperBinding

import com.brivivel.tools.R
import com.brivivel.tools.base.BaseActivity
import com.brivivel.tools.bean.WallpaperInfo
import com.brivivel.tools.ui.adapter.MoreWallpaperAdapter
import com.brivivel.tools.widget.GridSpacingItemDecoration2

import router.PageRouter

import utils.DisplayUtils

class MoreWallpaperActivity : BaseActivity<ActivityMoreWallpaperBinding>() {

    override fun getTitleText(): String = "更多壁纸"

    override fun initData() {

    }

    override fun createBinding(inflater: LayoutInflater): ActivityMoreWallpaperBinding {
        return ActivityMoreWallpaperBinding.inflate(layoutInflater)
    }

    override fun isShowTitleBar(): Boolean = true

    /**
     * Created with the activity and attached in initView; it keeps the entries in the order
     * loadWallpaperData adds them, which is also their grid order.
     */
    val adapter = MoreWallpaperAdapter()

    /**
     * The span count of 2 must match spanCount in the decoration added in initView, or the gaps
     * are computed for the wrong number of columns.
     */
    val layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)

    override fun initView() {
        binding.mRecyclerView.layoutManager = layoutManager
        binding.mRecyclerView.adapter = adapter
        // The gap is 6dp run through DisplayUtils.dp2px, and spanCount repeats the layout
        // manager's two columns.
        binding.mRecyclerView.addItemDecoration(
            GridSpacingItemDecoration2(
                spacing = DisplayUtils.dp2px(this, 6f),
                spanCount = 2,
                edgeModel = true
            )
        )
        loadWallpaperData()
    }

    /**
     * Each call appends all ten entries again, because nothing clears the adapter first. Type 2
     * entries carry numeric category ids and type 1 entries carry slash-separated ids, and
     * PageRouter receives the whole WallpaperInfo.
     */
    fun loadWallpaperData() {
        adapter.addData(
            WallpaperInfo(
                categoryId = "315897", type = 2, name = "最热", icon = R.mipmap.ic_wallpaper_hot
            )
        )
        adapter.addData(
            WallpaperInfo(
                categoryId = "316333", type = 2, name = "科技", icon = R.mipmap.ic_wallpaper_science
            )
        )
        adapter.addData(
            WallpaperInfo(
                categoryId = "bizhitupian/shoujibizhi", type = 1, name = "常用", icon = R.mipmap.ic_wallpaper_in_common_use
            )
        )
        adapter.addData(
            WallpaperInfo(
                categoryId = "gaoxiaotupian/baoxiaotupian", type = 1, name = "搞笑", icon = R.mipmap.ic_wallpaper_funny
            )
        )
        adapter.addData(
            WallpaperInfo(
                categoryId = "katongdongman/dongmanbizhi", type = 1, name = "卡通", icon = R.mipmap.ic_wallpaper_cartoon
            )
        )
        adapter.addData(
            WallpaperInfo(
                categoryId = "bizhitupian/weimeibizhi", type = 1, name = "唯美", icon = R.mipmap.ic_wallpaper_estheticism
            )
        )
        adapter.addData(
            WallpaperInfo(
                categoryId = "bizhitupian/keaibizhi", type = 1, name = "可爱", icon = R.mipmap.ic_wallpaper_lovely
            )
        )
        adapter.addData(
            WallpaperInfo(
                categoryId = "bizhitupian/fengjingbizhi", type = 1, name = "风景", icon = R.mipmap.ic_wallpaper_landscape
            )
        )
        adapter.addData(
            WallpaperInfo(
                categoryId = "bizhitupian/xiaoqingxinbizhi", type = 1, name = "小清新", icon = R.mipmap.ic_wallpaper_fresh
            )
        )
        adapter.addData(
            WallpaperInfo(
                categoryId = "316325", type = 2, name = "自然", icon = R.mipmap.ic_wallpaper_nature
            )
        )
        // The lambda's adapter parameter shadows the field; the cast holds because only
        // WallpaperInfo entries are added above.
        adapter.setOnItemClickListener { adapter, view, position ->
            val info = adapter.data[position] as WallpaperInfo
            PageRouter.openWallpaperCategory(
                this, info
            )
        }
    }
}
