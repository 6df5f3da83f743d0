package com.android.mvideo.tools.ui.fragment

import com.android.mvideo.tools.R
import com.android.mvideo.tools.base.BaseFragment

/**
 * Shows only the wallpaper history layout. No views are bound and no data is loaded.
 */
class WallpaperHistoryFragment : BaseFragment() {
    companion object {
        fun newInstance(): WallpaperHistoryFragment {
            val fragment = WallpaperHistoryFragment()
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_wallpaper_history
    }

    override fun initView() {

    }

    override fun initData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
