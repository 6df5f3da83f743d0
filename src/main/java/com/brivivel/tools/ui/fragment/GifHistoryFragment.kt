/*
 * Shows one GIF from url. newInstance sets url as a plain field, and initView has Glide decode it
 * as an animated GIF into the binding's ivPreview, with the request tied to this fragment's
 * lifecycle. initData and loadData do nothing.
 */
package com.brivivel.tools.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brivivel.tools.base.BaseFragment
import com.brivivel.tools.databinding.FragmentGifHistoryBinding
import com.bumptech.glide.Glide

class GifHistoryFragment:BaseFragment<FragmentGifHistoryBinding>() {
    var url:String? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentGifHistoryBinding.inflate(inflater, container, false)

    companion object {
        fun newInstance(url:String?): GifHistoryFragment {
            return GifHistoryFragment().apply {
                this.url = url
            }
        }
    }

    override fun initView() {
        Glide.with(this)
            .asGif()
            .load(url)
            .into(binding.ivPreview)
    }

    override fun initData() {
    }

    override fun loadData() {
    }
}
