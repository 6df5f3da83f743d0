/*
 * Shows a saved history item by reading a url extra from the launching intent and placing a video,
 * gif or image preview fragment for it into the content container.
 */
package com.brivivel.tools.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import com.brivivel.tools.R
import com.brivivel.tools.base.BaseActivity
import com.brivivel.tools.databinding.ActivityHistoryPreviewBinding
import com.brivivel.tools.ui.fragment.GifHistoryFragment
import com.brivivel.tools.ui.fragment.ImageFragment
import com.brivivel.tools.ui.fragment.VideoPreviewHistoryFragment

class HistoryPreviewActivity : BaseActivity<ActivityHistoryPreviewBinding>() {

    /**
     * Reads the extra once, on first access, and caches it; null when the intent carries no "url"
     * string.
     */
    private val urlLazy = lazy {
        intent?.getStringExtra("url")
    }

    val url get() = urlLazy.value

    override fun inflateBinding(inflater: LayoutInflater) = ActivityHistoryPreviewBinding.inflate(inflater)

    override fun onViewBound(savedInstanceState: Bundle?) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // Pick the preview fragment from the kind of media the url points to
        when {
            // Substring tests run in this order, so a url containing both "mp4" and "gif", such as
            // "a.gif.mp4", goes to the video fragment.
            url?.contains("mp4") == true -> {
                fragmentTransaction.replace(
                    R.id.mFMContent,
                    VideoPreviewHistoryFragment.newInstance(url)
                )
            }
            url?.contains("gif") == true -> {
                fragmentTransaction.replace(
                    R.id.mFMContent,
                    GifHistoryFragment.newInstance(url)
                )
            }
            else -> {
                // Also reached when url is null, so ImageFragment then gets null.
                fragmentTransaction.replace(
                    R.id.mFMContent,
                    ImageFragment.newInstance(url)
                )
            }
        }
        // The replacement is queued and runs asynchronously after this method returns.
        fragmentTransaction.commit()
    }

    override fun onExtrasReady() {
    }

    override fun initData() {
    }
}
