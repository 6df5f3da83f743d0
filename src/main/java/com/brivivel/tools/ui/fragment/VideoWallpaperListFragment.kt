package com.brivivel.tools.ui.fragment

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.brivivel.tools.MYApplication
import com.brivivel.tools.R
import com.brivivel.tools.base.BaseFragment
import com.brivivel.tools.databinding.FragmentVideoWallpaperListBinding
import com.brivivel.tools.mvp.model.WallpaperGetModelImpl
import com.brivivel.tools.ui.adapter.MainPagerAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.ActivityNavigator

/**
 * The wallpaper tab: video wallpaper categories as pager tabs. The tabs are loaded from the server
 * on a background thread and stored through the tab DAO; without an answer the stored tabs, or
 * else the built-in ones, are shown.
 */
class VideoWallpaperListFragment : BaseFragment<FragmentVideoWallpaperListBinding>() {

    companion object {
        fun newInstance(): VideoWallpaperListFragment {
            return VideoWallpaperListFragment()
        }
    }

    private val mTabEntities = ArrayList<String>()
    private val mFragmentList: ArrayList<Fragment> = ArrayList()
    val mWallpaperGetModelImpl = WallpaperGetModelImpl()
    val wallTabDao = MYApplication.getInstance().getDatabase().getWallTabDao()
    private val mAdapter: MainPagerAdapter by lazy {
        MainPagerAdapter(childFragmentManager)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentVideoWallpaperListBinding {
        return FragmentVideoWallpaperListBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        binding.moreWallpaperImage.setOnClickListener { ActivityNavigator.openWallpaper(requireContext()) }
    }

    /**
     * Runs once the tab is first shown, so the tabs are asked for only then.
     */
    override fun loadData() {
        loadTab()
    }

    private fun loadTab() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val info = mWallpaperGetModelImpl.getWallTab2()
                // Any other code leaves the stored tabs untouched.
                if (info.code != "0000") {
                    return@launch
                }
                // The column without a location type holds the tab list
                info.res?.cols?.find { col -> col.locationType.isNullOrEmpty() }?.cols?.let {
                    if (it.isNotEmpty()) {
                        // The old rows are cleared only when the new list is non-empty, so an
                        // empty reply keeps the cached tabs.
                        wallTabDao.deleteAll()
                        it.forEach { tab ->
                            wallTabDao.insert(tab)
                        }
                    }
                }
            } catch (e: Throwable) {
                Log.i("VideoWallpaperList", Log.getStackTraceString(e))
            } finally {
                // Runs even after an early return or an exception, so the tabs are always built,
                // either from rows cached by an earlier load or from the defaults.
                withContext(Dispatchers.Main) {
                    onInitTab()
                }
            }
        }
    }

    private fun addDefaultData() {
        mFragmentList.addAll(
            listOf(
                VideoWallpaperFragment.newInstance("1015", "3000", "HAZ001"),
                VideoWallpaperFragment.newInstance("315893"),
                VideoWallpaperFragment.newInstance("316333"),
                VideoWallpaperFragment.newInstance("1012", "3000"),
                VideoWallpaperFragment.newInstance("316321"),
                VideoWallpaperFragment.newInstance("316329"),
                VideoWallpaperFragment.newInstance("316789"),
                VideoWallpaperFragment.newInstance("316325")
            )
        )
        // Titles pair with the fragments above by index, so both lists must keep the same order
        // and length.
        mTabEntities.run {
            add(getString(R.string.k2))
            add(getString(R.string.d2))
            add(getString(R.string.V5))
            add(getString(R.string.d6))
            add(getString(R.string.a6))
            add(getString(R.string.R5))
            add(getString(R.string.Q5))
            add(getString(R.string.W5))
        }
    }

    private fun onInitTab() {
        val all = wallTabDao.getAll()
        // With no stored tabs, the built-in defaults are shown.
        if (all.isNullOrEmpty()) {
            addDefaultData()
        } else {
            // Each row adds exactly one fragment and one title; a null name becomes an empty
            // title rather than being dropped.
            all.forEach { tab ->
                mFragmentList.add(VideoWallpaperFragment.newInstance(tab.id.toString(), "3000", "HAZ001"))
                // The anime tab is shown under the "featured" title
                when {
                    tab.name == "动漫" -> mTabEntities.add("精选")
                    else -> mTabEntities.add(tab.name ?: "")
                }
            }
        }
        binding.mainPager.run {
            adapter = mAdapter
            mAdapter.setFragments(mFragmentList)
            // Keeps every page alive instead of recreating fragments when swiping between tabs.
            offscreenPageLimit = mFragmentList.size
        }
        binding.commonTabLayout.setViewPager(binding.mainPager, mTabEntities.toTypedArray())
    }
}
