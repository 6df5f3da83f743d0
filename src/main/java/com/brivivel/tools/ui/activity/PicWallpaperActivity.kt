/*
 * Shows one wallpaper passed in the intent, choosing between a picture list fragment and a video
 * fragment by its item type. The item is read lazily from the extras, and isPic decides both the
 * toolbar's right icon and which fragment initData adds. In the video case the right icon becomes
 * a sound toggle backed by the stored WALLPAPER_VOICE flag. When a wallpaper request returns, the
 * matching service is checked and, if it is running, recorded and followed by an interstitial ad.
 */
package com.brivivel.tools.ui.activity

import ad.gdt.AdEngine
import ad.gdt.AdManagerHolder
import android.content.Intent
import android.view.LayoutInflater
import com.brivivel.tools.R
import com.brivivel.tools.base.BaseActivity
import com.brivivel.tools.bean.WallpaperInfo
import com.brivivel.tools.databinding.ActivityPicWallpaperBinding
import com.brivivel.tools.ui.fragment.PicWallpaperItemFragment
import com.brivivel.tools.ui.fragment.VideoWallpaperFragment
import com.brivivel.tools.utils.WallpaperUtils
import kotlin.jvm.internal.Ref
import app.util3.AppConfig
import app.util3.AppInitializer
import app.util3.ToastUtils
import wallpaper.WallpaperRequestCodes

class PicWallpaperActivity : BaseActivity<ActivityPicWallpaperBinding>() {

    companion object {
        fun readWallpaperFromIntent(activity: PicWallpaperActivity): WallpaperInfo? {
            return activity.intent.getParcelableExtra("data")
        }
    }

    /**
     * Lazy, so the extra is read on first use, once the activity has its intent, rather than
     * during construction.
     */
    private val dataDelegate: Lazy<WallpaperInfo?> = lazy {
        readWallpaperFromIntent(this)
    }
    var adControl: AdEngine = AdManagerHolder.getEngine("gdt")
    val data: WallpaperInfo?
        get() = dataDelegate.value

    override fun isToolbarEnabled(): Boolean = true

    private fun isPic(): Boolean {
        // Item types 1 and 4 count as pictures; a missing item yields false, so it is treated as
        // video.
        return (data?.mItemType == 1) || (data?.mItemType == 4)
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityPicWallpaperBinding {
        return ActivityPicWallpaperBinding.inflate(layoutInflater)
    }

    private fun refreshWallpaper(componentName: String) {
        // Nothing is stored, toasted or loaded unless the given service reports itself active.
        if (WallpaperUtils.isWallpaperServiceActive(this, componentName)) {
            AppInitializer.put("WALLPAPER_SERVICE", componentName)
            ToastUtils.showToast(R.string.T4)
            adControl.loadInterstitial(this) {}
        }
    }


    override fun getRightIconRes(): Int {
        if (isPic()) {
            return super.getRightIconRes()
        }
        return R.drawable.A3
    }

    override fun getTitleText(): String {
        return data?.title ?: ""
    }

    override fun onExtrasReady() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val isFromWallpaper = WallpaperRequestCodes.isServiceOneRequest(requestCode)
        val isFromWallpaper2 = WallpaperRequestCodes.isServiceTwoRequest(requestCode)
        if (isFromWallpaper || isFromWallpaper2) {
            // The two checks are independent, so a request code matching both would refresh both
            // services.
            if (isFromWallpaper) {
                refreshWallpaper(AppConfig.SERCIVE_1)
            }
            if (isFromWallpaper2) {
                refreshWallpaper(AppConfig.SERCIVE_2)
            }
        }
    }

    override fun initData() {
        val transaction = supportFragmentManager.beginTransaction()
        if (isPic()) {
            transaction.add(
                R.id.mFMControl, PicWallpaperItemFragment.newInstance(
                    data?.categoryUrl ?: "bizhitupian/shoujibizhi",
                    data?.mItemType ?: 1
                )
            )
        } else {
            val view = rightImageView
            // The icon's selected state starts from the stored flag, so it agrees with the
            // listener's later flips of that flag.
            view.isSelected =
                AppInitializer.get("WALLPAPER_VOICE", false) as Boolean
            val lastClickRef = Ref.LongRef()
            view.setOnClickListener(
                VoiceToggleClickListener(
                    lastClickRef,
                    600L,
                    view
                )
            )
            transaction.add(
                R.id.mFMControl, VideoWallpaperFragment.newInstance(
                    data?.pic ?: "315897",
                    from = 1
                )
            )
        }
        // commitAllowingStateLoss avoids the exception a plain commit throws if the activity state
        // was already saved.
        transaction.commitAllowingStateLoss()
    }
}
