/*
 * Pages over a fixed list of fragments supplied at construction, and both the count and each page
 * come straight from that list. FragmentPagerAdapter keeps pages it has already created in memory
 * rather than recreating them.
 */
package com.brivivel.tools.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class VideoScrawlPageAdapter(
    mFragmentList: List<Fragment>,
    fm: FragmentManager,
    behavior: Int
) :
    FragmentPagerAdapter(fm, behavior) {

    private var fragments: List<Fragment> = ArrayList()

    init {
        fragments = mFragmentList
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }
}
