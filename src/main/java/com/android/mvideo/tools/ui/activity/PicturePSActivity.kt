/*
 * A two-page editing screen for the image named by the "path" intent extra, with a tab strip over
 * a ViewPager holding a frame fragment and a filter fragment. Tab taps and page changes keep each
 * other in step, and swiping between pages is turned off. The toolbar's right button and the back
 * press do no work here; they write a state code into the activity's CanvasViewModel.
 */
package com.android.mvideo.tools.ui.activity

import adapter.FragmentPagerAdapter2
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.android.mvideo.tools.R
import com.android.mvideo.tools.base.BaseActivity
import com.android.mvideo.tools.bean.PicturePSControlInfo
import com.android.mvideo.tools.ui.fragment.FrameFragment
import com.android.mvideo.tools.ui.fragment.PicFilterFragment
import kotlinx.android.synthetic.main.activity_picture_p_s.*
import u2bcufe73.u2bc
import viewmodel.CanvasViewModel

class PicturePSActivity : BaseActivity() {
    val data: MutableList<PicturePSControlInfo> = ArrayList()

    /**
     * Scoped to this activity, so one instance is shared with anything that asks for it from the
     * same owner.
     */
    val model: CanvasViewModel by lazy {
        ViewModelProvider(this).get(CanvasViewModel::class.java)
    }

    /**
     * Null when the activity has no intent or the extra is absent.
     */
    val path by lazy {
        intent?.getStringExtra("path")
    }

    override fun getTitleText(): String {
        return "去水印"
    }

    override fun isToolbarEnabled() = true

    override fun getRightText(): String {
        return "完成"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_picture_p_s
    }

    override fun initData() {
    }

    override fun interceptBackPressed(): Boolean {
        // Sets state 0 before the default back handling runs.
        model.state.value = 0
        return super.interceptBackPressed()
    }

    override fun initViews() {
        initTabs()
        initViewPager()
        initListeners()
        toolbarRightTv?.setOnClickListener {
            // Page 0 maps to state 1 and page 1 to state 2; any other index sets nothing.
            when (mVPScraw.currentItem) {
                0 -> {
                    model.state.value = 1
                }
                1 -> {
                    model.state.value = 2
                }
            }
        }
    }

    private fun initListeners() {
        mVPScraw.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Moves the tab indicator to the page the pager now shows.
                mCommonTab.currentTab = position
            }

        })
        mCommonTab.setOnTabSelectListener(object : u2bc {
            override fun ʼ(position: Int) {
                // Passing false switches pages without the scroll animation.
                mVPScraw.setCurrentItem(position, false)
            }

            override fun ʻ(position: Int) {
            }

        })
    }

    private val fragmentList:ArrayList<Fragment> = ArrayList()
    /** 初始化ViewPager **/
    private fun initViewPager() {
        // A missing path reaches FrameFragment as an empty string, but PicFilterFragment below can
        // get null.
        fragmentList.add(FrameFragment.newInstance(path?:""))
        fragmentList.add(PicFilterFragment.newInstance(path))

        val adapter = FragmentPagerAdapter2(
            fragmentList = fragmentList,
            fragmentManager = supportFragmentManager,
            behavior = BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        )
        mVPScraw.adapter = adapter
        mVPScraw.setCanScroller(false)
    }

    /**
     * The order must match fragmentList, since a tab index is used directly as a page index.
     */
    private val titles = arrayOf("去水印", "滤镜")

    /** 初始化Tab **/
    private fun initTabs() {
        mCommonTab.setTabData(titles)
    }
}
