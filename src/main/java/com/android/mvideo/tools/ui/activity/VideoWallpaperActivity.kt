/*
 * Shows three WallpaperFragment pages (all, history, liked) in a ViewPager2 paired with a tab bar,
 * and keeps tab and page selection in step in both directions. A voice toggle saves its selected
 * state to AppStore. When a REQUEST_LIVE_PAPER result arrives and the system's live wallpaper
 * matches this app and the current page's service, the page caches its current item, UiRefresher
 * refreshes, and the page index is posted to the shared view model.
 */
package com.android.mvideo.tools.ui.activity

import adapter.ViewPagerAdapter
import android.app.Activity
import android.app.WallpaperManager
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.android.mvideo.tools.R
import com.android.mvideo.tools.base.BaseActivity
import com.android.mvideo.tools.bean.WallpaperType
import com.android.mvideo.tools.ui.fragment.WallpaperFragment
import com.android.mvideo.tools.widget.TabEntity
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import kotlinx.android.synthetic.main.activity_video_wallpaper.*
import refresh.UiRefresher
import utils.AppStore
import utils.ToastUtils
import viewmodel.CanvasViewModel

class VideoWallpaperActivity : BaseActivity() {

    /**
     * Created on first access and scoped to this activity by ViewModelProvider(this).
     */
    val model: CanvasViewModel by lazy {
        ViewModelProvider(this)[CanvasViewModel::class.java]
    }
    private val mTabEntities = arrayListOf<CustomTabEntity>(
        TabEntity("全部"),
        TabEntity("历史"),
        TabEntity("喜欢")

    )
    /**
     * Order must match mTabEntities, because one position indexes both the tabs and the pages, and
     * onActivityResult casts the page at the current index.
     */
    private val mFragmentList = arrayListOf<Fragment>(
        WallpaperFragment.newInstance(WallpaperType.ALL_VIDEO),
        WallpaperFragment.newInstance(WallpaperType.HISTORY_VIDEO),
        WallpaperFragment.newInstance(WallpaperType.LIKE_VIDEO),
    )

    override fun getLayoutId() = R.layout.activity_video_wallpaper

    override fun initViews() {
        mCommonTab.setTabData(mTabEntities)
        val adapter = ViewPagerAdapter(supportFragmentManager, lifecycle)
        mVPContent.adapter = adapter
        adapter.setFragments(mFragmentList)

        mCommonTab.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Passing false jumps to the page without the smooth-scroll animation.
                mVPContent.setCurrentItem(position, false)
            }

            override fun onTabReselect(position: Int) {

            }
        })
        mVPContent.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps the tab bar in step when the user swipes between pages instead of tapping
                // a tab.
                mCommonTab.currentTab = position
            }
        })
        mIVVoice.setOnClickListener {
            // Flips the state first, so the value saved under WALLPAPER_VOICE is the new one.
            mIVVoice.isSelected = !mIVVoice.isSelected
            AppStore.putBoolean("WALLPAPER_VOICE", mIVVoice.isSelected)
        }
    }

    override fun initData() {
    }

    /**
     * Sends the user to the home screen through an ACTION_MAIN intent with CATEGORY_HOME.
     */
    fun launchHome(activity: Activity) {
        val intent = Intent()
        intent.action = Intent.ACTION_MAIN
        intent.addCategory(Intent.CATEGORY_HOME)
        activity.startActivity(intent)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both checks must pass, so a cancelled picker or a different wallpaper being set leaves
        // the cache and the UI unchanged.
        if (requestCode == REQUEST_LIVE_PAPER && isLiveWallpaperSet()) {
            (mFragmentList[mVPContent.currentItem] as WallpaperFragment).addCurrentToCache()
            UiRefresher.refresh()
            // Setting value directly assumes this runs on the main thread, which holds for
            // onActivityResult.
            model.positionLiveData().value = mVPContent.currentItem
            ToastUtils.show("设置成功")
        }
    }


    /**
     * 当前页的动态壁纸是否已设为系统壁纸。
     */
    fun isLiveWallpaperSet(): Boolean {
        val wallpaperManager = WallpaperManager.getInstance(this)
        // This is null when the current system wallpaper is not a live wallpaper, and the method
        // then returns false.
        val info = wallpaperManager.wallpaperInfo
        if (info != null) {
            val packageName = info.packageName
            val service = info.serviceName
            val fragment: Fragment = mFragmentList[mVPContent.currentItem]
            if (fragment is WallpaperFragment) {
                // Both the package and the service class must match the current page's service.
                return packageName == this.packageName && fragment.getCurrentService() == service
            }
        }
        return false
    }

    companion object {
        @JvmField
        var REQUEST_LIVE_PAPER = 777
    }
}
