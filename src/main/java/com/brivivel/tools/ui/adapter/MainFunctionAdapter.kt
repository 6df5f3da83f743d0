package com.brivivel.tools.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.brivivel.tools.ui.fragment.MainFunction1Fragment

/**
 * Pages of Home's tool area. MainFunction1Fragment's grid holds every tool, so there is one page.
 */
class MainFunctionAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = 1

    override fun createFragment(position: Int): Fragment = MainFunction1Fragment.newInstance()
}
