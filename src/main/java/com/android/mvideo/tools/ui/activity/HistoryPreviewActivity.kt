package com.android.mvideo.tools.ui.activity

import com.android.mvideo.tools.R
import com.android.mvideo.tools.base.BaseActivity
import fragment.GifFragment
import fragment.ImageFragment
import fragment.VideoFragment
import player.PlayerHelper

class HistoryPreviewActivity : BaseActivity() {

    /**
     * Read once on first access; null when the extra is missing.
     */
    private val urlLazy = lazy {
        intent?.getStringExtra("url")
    }

    val url get() = urlLazy.value

    override fun interceptBackPressed(): Boolean {
        // Release the player before default back handling.
        PlayerHelper.release()
        return super.interceptBackPressed()
    }

    override fun initViews() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // Pick the preview fragment from the kind of media the url points to
        when {
            // Substring checks run in order, so a url containing both "mp4" and "gif" shows video;
            // a null url or one with neither shows an image.
            url?.contains("mp4") == true -> {
                fragmentTransaction.replace(
                    R.id.mFMContent,
                    VideoFragment.newInstance(url)
                )
            }
            url?.contains("gif") == true -> {
                fragmentTransaction.replace(
                    R.id.mFMContent,
                    GifFragment.newInstance(url)
                )
            }
            else -> {
                fragmentTransaction.replace(
                    R.id.mFMContent,
                    ImageFragment.newInstance(url)
                )
            }
        }
        fragmentTransaction.commit()
    }

    override fun getLayoutId(): Int = R.layout.activity_history_preview

    override fun initData() {
    }
}
