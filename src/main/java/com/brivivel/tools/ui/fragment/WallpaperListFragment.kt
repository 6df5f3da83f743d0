/*
 * Builds a pager of nine wallpaper pages under a tab strip, with a row of wallpaper, voice and
 * switch buttons. setupViews first fills the page list, gives it to the adapter and binds the tab
 * strip to the pager. It then moves the pager and tab strip below the status bar and wires the
 * buttons. Tapping the wallpaper button disables it and the switch until onRefreshData receives an
 * "openEnable" SetWallpaperEvent. Voice and switch states are kept through SpUtil and read back on
 * setup and on resume.
 */
package com.brivivel.tools.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.gyf.immersionbar.ImmersionBar
import com.brivivel.tools.R
import com.brivivel.tools.base.BaseFragment
import com.brivivel.tools.databinding.FragmentWallpaperListBinding
import com.brivivel.tools.event.SetWallpaperEvent
import com.brivivel.tools.ui.adapter.MainPagerAdapter

import gg.l
import org.greenrobot.eventbus.EventBus

import kotlinx.android.synthetic.main.fragment_wallpaper_list.*

import utils.PrefKeys
import utils.SpUtil

import stat.StatTracker

class WallpaperListFragment : BaseFragment<FragmentWallpaperListBinding>(), ViewPager.OnPageChangeListener {

    companion object {
        fun newInstance(): WallpaperListFragment {
            return WallpaperListFragment()
        }
    }

    /**
     * Filled in step with fragments in setupPager; the tab strip pairs titles and pages by index,
     * so both lists need the same order and count, nine here.
     */
    private val titles = ArrayList<String>()
    private val fragments = ArrayList<Fragment>()

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentWallpaperListBinding {
        return FragmentWallpaperListBinding.inflate(inflater, parent, false)
    }

    /**
     * Lazy, so childFragmentManager is first read inside setupPager, after the view exists.
     */
    private val adapter by lazy {
        MainPagerAdapter(childFragmentManager)
    }

    override fun enableLazyLoad(): Boolean {
        return true
    }

    override fun onVisibleLazy() {
    }

    override fun setupViews() {
        setupPager()
        adjustTopMargins()
        bindClicks()
    }

    private fun bindClicks() {
        // Each listener ignores clicks that come within 600 ms of the previous one
        var lastClickTime = 0L
        // Posts the request and disables both the wallpaper and switch buttons, leaving
        // onRefreshData to enable them again.
        mIVWallpaper.setOnClickListener {
            val currClickTime = System.currentTimeMillis()
            // A skipped tap still records its time. So after one accepted tap, further taps 500 ms
            // apart keep being skipped until a gap of at least 600 ms.
            if (currClickTime - lastClickTime < 600) {
                lastClickTime = currClickTime
                return@setOnClickListener
            }
            lastClickTime = currClickTime
            mIVWallpaper.isEnabled = false
            mIVSwitch.isEnabled = false
            EventBus.getDefault().post(SetWallpaperEvent("setWallpaper"))
        }

        var lastVoiceClickTime = 0L
        mIVVoice.setOnClickListener {
            val currClickTime = System.currentTimeMillis()
            if (currClickTime - lastVoiceClickTime < 600) {
                lastVoiceClickTime = currClickTime
                return@setOnClickListener
            }
            lastVoiceClickTime = currClickTime
            // Voice counts as on when nothing is stored. Each tap stores the opposite value and
            // shows it in the icon's selected state and in StatTracker.
            val isOpen = SpUtil.get("WALLPAPER_VOICE", true) as Boolean
            SpUtil.put("WALLPAPER_VOICE", !isOpen)
            mIVVoice.isSelected = !isOpen
            StatTracker.onVoiceChanged(!isOpen)
        }

        var lastSwitchClickTime = 0L
        mIVSwitch.setOnClickListener {
            val currClickTime = System.currentTimeMillis()
            if (currClickTime - lastSwitchClickTime < 600) {
                lastSwitchClickTime = currClickTime
                return@setOnClickListener
            }
            lastSwitchClickTime = currClickTime
            // The switch counts as off when nothing is stored. Turning it on hides the wallpaper
            // button, and turning it off shows it again. For example, stored false becomes true,
            // the icon is selected and the button is GONE.
            val isOpen = SpUtil.get(PrefKeys.WALLPAPER_SWITCH, false) as Boolean
            SpUtil.put(PrefKeys.WALLPAPER_SWITCH, !isOpen)
            StatTracker.onSwitchChanged(!isOpen)
            mIVSwitch.isSelected = !isOpen
            if (isOpen) {
                mIVWallpaper.visibility = View.VISIBLE
            } else {
                mIVWallpaper.visibility = View.GONE
            }
        }

        // Restores the switch icon and wallpaper button from the stored value, using the same rule
        // as the click handler: switch on means the button is hidden.
        val isOpen = SpUtil.get(PrefKeys.WALLPAPER_SWITCH, false) as Boolean
        mIVSwitch.isSelected = isOpen
        if (isOpen) {
            mIVWallpaper.visibility = View.GONE
        } else {
            mIVWallpaper.visibility = View.VISIBLE
        }
    }

    private fun setupPager() {
        fragments.apply {
            arrayOf(
                VideoWallpaperFragment.newInstance("1015", "3000", "HAZ001"),
                VideoWallpaperFragment.newInstance("315893"),
                VideoWallpaperFragment.newInstance("316333"),
                VideoWallpaperFragment.newInstance("1012", "3000"),
                VideoWallpaperFragment.newInstance("316321"),
                VideoWallpaperFragment.newInstance("316329"),
                VideoWallpaperFragment.newInstance("316789"),
                VideoWallpaperFragment.newInstance("316325"),
                NewWallpaperFragment()
            ).toList().let {
                addAll(it)
            }
        }
        mVPMain.let { viewPager ->
            viewPager.adapter = adapter
            adapter.setFragments(fragments)
            // With the limit equal to the page count, every page stays alive while the user swipes
            // between tabs.
            viewPager.offscreenPageLimit = fragments.size
        }
        titles.apply {
            add(getString(R.string.app_latest))
            add(getString(R.string.app_popular))
            add(getString(R.string.app_video_featured))
            add(getString(R.string.app_video_science))
            add(getString(R.string.app_video_personality))
            add(getString(R.string.app_video_cartoon))
            add(getString(R.string.app_video_appearance))
            add(getString(R.string.app_video_landscape))
            add(getString(R.string.app_picture))
        }

        // Runs after the adapter has its fragments, so the strip's tabs match the nine pages and
        // nine titles.
        mCommonTab.setViewPager(
            mVPMain,
            titles.toTypedArray()
        )
        mVPMain.addOnPageChangeListener(this)
    }

    /**
     * Only "openEnable" and "disEnable" change the buttons. Any other action, including the
     * "setWallpaper" event this fragment posts, leaves them as they are.
     */
    @l
    fun onRefreshData(event: SetWallpaperEvent) {
        if (event.action == "openEnable") {
            mIVWallpaper.isEnabled = true
            mIVSwitch.isEnabled = true
        } else if (event.action == "disEnable") {
            mIVWallpaper.isEnabled = false
            mIVSwitch.isEnabled = false
        }
    }

    override fun onResume() {
        super.onResume()
        // Read again on each resume, so the voice icon always matches the stored value when the
        // fragment comes back to the front.
        val isOpen = SpUtil.get("WALLPAPER_VOICE", true) as Boolean
        mIVVoice.isSelected = isOpen
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
        // The last page is NewWallpaperFragment, so the control row shows only while one of the
        // video pages is selected.
        if (position == fragments.size - 1) {
            mLLControl.visibility = View.GONE
        } else {
            mLLControl.visibility = View.VISIBLE
        }
    }

    private fun adjustTopMargins() {
        (mVPMain.layoutParams as ConstraintLayout.LayoutParams).let {
            // Both the pager and the tab strip get a top margin equal to the status bar height.
            // The edited params are assigned back so the view lays out again.
            it.setMargins(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
            mVPMain.layoutParams = it
        }

        (mCommonTab.layoutParams as ConstraintLayout.LayoutParams).let {
            it.setMargins(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
            mCommonTab.layoutParams = it
        }
    }
}
