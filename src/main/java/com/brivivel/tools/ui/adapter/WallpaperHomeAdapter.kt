/*
 * Feeds a ViewPager2 from a list of prebuilt fragments that setFragments replaces wholesale, and
 * createFragment hands back the stored instance for each position.
 */
package com.brivivel.tools.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class WallpaperHomeAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    private val fragments = arrayListOf<Fragment>()

    fun setFragments(data: ArrayList<Fragment>) {
        // The contents are copied into the adapter's own list, so later changes to the caller's
        // list have no effect here; getData returns this internal list.
        fragments.clear()
        fragments.addAll(data)
        notifyDataSetChanged()
    }

    override fun createFragment(position: Int): Fragment = fragments[position]

    fun getData(): ArrayList<Fragment> = fragments

    override fun getItemCount(): Int = fragments.size
}
