/*
 * Feeds a ViewPager2 from an in-memory list of fragments, with a parallel list of ids taken from
 * each fragment's hashCode. The add, set and replace methods keep both lists aligned by index and
 * then notify the adapter; getItemId and containsItem answer from the id list.
 */
package com.brivivel.tools.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class CommonVP2Adapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val fragments = mutableListOf<Fragment>()
    /**
     * Index i holds the id of fragments[i], so both lists must change together.
     */
    val fragmentIds = mutableListOf<Long>()

    val data : List<Fragment>
        get() = fragments

    /**
     * 添加Fragment到集合
     */
    fun addFragments(data: Collection<Fragment>) {
        // New items start at the old size: 3 existing plus 2 new reports an insert at positions 3
        // and 4.
        val start = fragments.size
        data.forEach {
            fragmentIds.add(it.hashCode().toLong())
        }
        fragments.addAll(data)
        notifyItemRangeInserted(start, data.size)
    }

    /**
     * 替换数据
     */
    fun setFragments(data: Collection<Fragment>) {
        fragments.clear()
        fragmentIds.clear()
        fragments.addAll(data)
        fragments.forEach {
            fragmentIds.add(it.hashCode().toLong())
        }
        notifyDataSetChanged()
    }

    /**
     * 更换数据
     */
    fun replaceFragmentsWithRemovals(data: Collection<Fragment>) {
        val oldItemCount = fragments.size
        // Reports removal at position 0 once per old item, then a full change after refilling.
        for (i in 0 until oldItemCount) {
            notifyItemRemoved(0)
        }
        fragments.clear()
        fragmentIds.clear()
        fragments.addAll(data)
        fragments.forEach {
            fragmentIds.add(it.hashCode().toLong())
        }
        notifyDataSetChanged()
    }

    /**
     * Lets FragmentStateAdapter tell whether a saved id still matches a current fragment.
     */
    override fun containsItem(itemId: Long): Boolean {
        return fragmentIds.contains(itemId)
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun getItemId(position: Int): Long {
        return fragmentIds[position]
    }

}
