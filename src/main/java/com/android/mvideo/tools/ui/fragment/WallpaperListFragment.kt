/*
 * Hosts a tabbed pager of wallpaper lists above a control bar with wallpaper, voice and switch
 * buttons. initData builds the nine pages and their tab titles, moves the pager and tab strip
 * below the status bar, then wires the buttons. The voice and switch buttons flip boolean
 * preferences and broadcast the new value over EventBus. The wallpaper button posts a request and
 * disables itself and the switch until a SetWallpaperEvent with action "openEnable" arrives.
 * Selecting the last page hides the control bar.
 */
package com.android.mvideo.tools.ui.fragment

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.android.mvideo.tools.R
import com.android.mvideo.tools.base.BaseFragment
import com.android.mvideo.tools.event.SetWallpaperEvent
import com.android.mvideo.tools.event.VolumeEvent
import com.android.mvideo.tools.event.WallpaperStatusEvent
import com.android.mvideo.tools.ui.adapter.MainPagerAdapter
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.fragment_wallpaper_list.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import prefs.PreferenceHelper
import prefs.PrefKeys

class WallpaperListFragment : BaseFragment(), ViewPager.OnPageChangeListener {

    companion object {
        fun newInstance() = WallpaperListFragment()
    }

    /**
     * Tab titles, kept in the same order as fragments so each title labels the page at its index.
     */
    private val titles = arrayListOf<String>()
    private val fragments = arrayListOf<Fragment>()
    /**
     * Built on childFragmentManager, so the pages are nested in this fragment, and it is created
     * only on first use inside initPages.
     */
    private val adapter by lazy {
        MainPagerAdapter(childFragmentManager)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_wallpaper_list
    }

    override fun initView() {
    }

    /**
     * The steps read views through synthetic properties, so they need the layout to be inflated
     * first.
     */
    override fun initData() {
        initPages()
        adjustTopMargins()
        initClickListeners()
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    private fun initClickListeners() {
        // Each button ignores clicks within 600 ms of its own previous click
        var wallpaperLastClickTime = 0L
        mIVWallpaper.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - wallpaperLastClickTime < 600L) {
                // Refreshing the timestamp on an ignored click means taps kept under 600 ms apart
                // stay ignored for as long as they continue.
                wallpaperLastClickTime = currentTimeMillis;return@setOnClickListener
            }
            wallpaperLastClickTime = currentTimeMillis
            // Both buttons stay disabled until onRefreshData receives an "openEnable" action.
            mIVWallpaper.isEnabled = false
            mIVSwitch.isEnabled = false
            EventBus.getDefault().post(SetWallpaperEvent("setWallpaper"))
        }
        var voiceLastClickTime = 0L
        mIVVoice.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - voiceLastClickTime < 600L) {
                voiceLastClickTime = currentTimeMillis;return@setOnClickListener
            }
            voiceLastClickTime = currentTimeMillis
            // An unset preference counts as voice on, so the first tap turns it off and posts
            // VolumeEvent(false).
            var isVoice = PreferenceHelper.get("WALLPAPER_VOICE", true) as Boolean
            PreferenceHelper.put("WALLPAPER_VOICE", !isVoice)
            mIVVoice.isSelected = !isVoice
            EventBus.getDefault().post(VolumeEvent(!isVoice))
        }
        var switchLastClickTime = 0L
        mIVSwitch.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - switchLastClickTime < 600L) {
                switchLastClickTime = currentTimeMillis;return@setOnClickListener
            }
            switchLastClickTime = currentTimeMillis
            // An unset preference counts as off. The selected state and the event both carry the
            // new, flipped value.
            var isSwitch = PreferenceHelper.get(PrefKeys.WALLPAPER_SWITCH, false) as Boolean
            PreferenceHelper.put(PrefKeys.WALLPAPER_SWITCH, !isSwitch)
            EventBus.getDefault().post(WallpaperStatusEvent(!isSwitch))
            mIVSwitch.isSelected = !isSwitch
            // Tests the old value: turning the switch on (old false) hides the wallpaper button,
            // and turning it off (old true) shows it again.
            if (isSwitch) mIVWallpaper.visibility = View.VISIBLE
            else mIVWallpaper.visibility = View.GONE
        }
        // Restores the saved state on setup with the same rule: switch on means the wallpaper
        // button is gone.
        val isSwitch = PreferenceHelper.get(PrefKeys.WALLPAPER_SWITCH, false) as Boolean
        mIVSwitch.isSelected = isSwitch
        if (isSwitch) mIVWallpaper.visibility = View.GONE
        else mIVWallpaper.visibility = View.VISIBLE

    }

    private fun initPages() {
        fragments.addAll(
            mutableListOf(
                VideoWallpaperFragment.newInstance("315897"),
                VideoWallpaperFragment.newInstance("315893"),
                VideoWallpaperFragment.newInstance("316333"),
                VideoWallpaperFragment.newInstance("1012", "3000"),
                VideoWallpaperFragment.newInstance("316321"),
                VideoWallpaperFragment.newInstance("316329"),
                VideoWallpaperFragment.newInstance("316789"),
                VideoWallpaperFragment.newInstance("316325"),
                NewWallpaperFragment()
            )
        )
        mVPMain.adapter = adapter
        adapter.setFragments(fragments)
        // A limit equal to the page count keeps all nine pages alive instead of recreating them on
        // swipe.
        mVPMain.offscreenPageLimit = fragments.size
        titles.add(getString(R.string.app_latest))
        titles.add(getString(R.string.app_popular))
        titles.add(getString(R.string.app_video_featured))
        titles.add(getString(R.string.app_video_science))
        titles.add(getString(R.string.app_video_personality))
        titles.add(getString(R.string.app_video_cartoon))
        titles.add(getString(R.string.app_video_appearance))
        titles.add(getString(R.string.app_video_landscape))
        titles.add(getString(R.string.app_picture))
        // The titles array must have one entry per adapter page. Both lists hold nine items here.
        mCommonTab.setViewPager(mVPMain, titles.toTypedArray())
        mVPMain.addOnPageChangeListener(this)
    }

    /**
     * 重新设置内容距离顶部边距：状态栏高度
     */
    private fun adjustTopMargins() {
        val giftLayoutParams = mVPMain.layoutParams as ConstraintLayout.LayoutParams
        // Also forces the left, right and bottom margins to 0, replacing any set in the layout.
        giftLayoutParams.setMargins(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
        mVPMain.layoutParams = giftLayoutParams

        val tabSlideLayoutParams = mCommonTab.layoutParams as ConstraintLayout.LayoutParams
        tabSlideLayoutParams.setMargins(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
        mCommonTab.layoutParams = tabSlideLayoutParams
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Subscribe
    fun onRefreshData(event: SetWallpaperEvent) {
        // This fragment's own "setWallpaper" post matches neither branch, so it is ignored here.
        if (event.action == "openEnable") {
            mIVWallpaper.isEnabled = true
            mIVSwitch.isEnabled = true
        } else if (event.action == "disEnable") {
            mIVWallpaper.isEnabled = false
            mIVSwitch.isEnabled = false
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // The last page is the NewWallpaperFragment, which shows no control bar. Every video page
        // shows it.
        if (position == fragments.size - 1) {
            mLLControl.visibility = View.GONE
        } else {
            mLLControl.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-read on each resume so the icon shows the voice preference as currently stored.
        var isVoice = PreferenceHelper.get("WALLPAPER_VOICE", true) as Boolean
        mIVVoice.isSelected = isVoice
    }

}
