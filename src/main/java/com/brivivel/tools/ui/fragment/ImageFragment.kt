package com.brivivel.tools.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brivivel.tools.base.BaseFragment
import com.brivivel.tools.databinding.FragmentGifHistoryBinding
import com.bumptech.glide.Glide

/**
 * The history preview's page for a picture (a url that is neither a video nor a GIF): the picture
 * in the preview's image view.
 */
class ImageFragment : BaseFragment<FragmentGifHistoryBinding>() {

    var url: String? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentGifHistoryBinding.inflate(inflater, container, false)

    companion object {
        fun newInstance(url: String?) = ImageFragment().apply { this.url = url }
    }

    override fun initView() {
        Glide.with(this).load(url).into(binding.ivPreview)
    }

    override fun initData() {
    }

    override fun loadData() {
    }
}
