package com.android.mvideo.tools.ui.fragment

import android.widget.ImageView
import com.android.mvideo.tools.R
import com.android.mvideo.tools.base.BaseFragment
import com.bumptech.glide.Glide

class GifHistoryFragment:BaseFragment() {
    /**
     * This may be null and is passed to Glide unchanged.
     */
    var url:String? = null
    override val layoutId: Int
        get() = R.layout.fragment_gif_history

    companion object {
        fun newInstance(url:String?): GifHistoryFragment {
            return GifHistoryFragment().apply {
                this.url = url
            }
        }
    }

    override fun initView() {
        // The image is loaded as a GIF so the frames animate. Binding Glide to this fragment ends
        // the request with the fragment's lifecycle.
        Glide.with(this)
            .asGif()
            .load(url)
            .into(requireView().findViewById<ImageView>(R.id.iv_preview))
    }

    override fun initData() {
    }
}
