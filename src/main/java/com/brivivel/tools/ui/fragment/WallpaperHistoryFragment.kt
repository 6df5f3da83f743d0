/*
 * Plugs the wallpaper history layout into BaseFragment by supplying its binding, while the
 * overridden setup hooks stay empty.
 */
package com.brivivel.tools.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brivivel.tools.base.BaseFragment
import com.brivivel.tools.databinding.FragmentWallpaperHistoryBinding

/**
 * Shows only the wallpaper history layout. No views are bound and no data is loaded.
 */
class WallpaperHistoryFragment : BaseFragment<FragmentWallpaperHistoryBinding>() {
    companion object {
        /**
         * No arguments are taken, so nothing is set on the instance before it is returned.
         */
        fun newInstance(): WallpaperHistoryFragment {
            val fragment = WallpaperHistoryFragment()
            return fragment
        }
    }

    /**
     * Passing false keeps the inflated view from being added to container here.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentWallpaperHistoryBinding.inflate(inflater, container, false)

    override fun initView() {

    }

    override fun initData() {

    }

    override fun loadData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
