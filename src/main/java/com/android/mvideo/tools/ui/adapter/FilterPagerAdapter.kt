/*
 * Supplies one filter page per fixed title, building a FilterFragment from the position and its
 * title; as a state adapter it may drop off-screen pages and call getItem again.
 */
package com.android.mvideo.tools.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.android.mvideo.tools.ui.fragment.FilterFragment

class FilterPagerAdapter(fm: FragmentManager, behavior: Int) : FragmentStatePagerAdapter(fm, behavior) {
    private var titles: ArrayList<String> = arrayListOf("原色", "黑白", "色彩变换", "暗角","底片")

    override fun getCount(): Int {
        return titles.size
    }

    override fun getItem(position: Int): Fragment {
        return FilterFragment.newInstance(position, titles[position])
    }
}
