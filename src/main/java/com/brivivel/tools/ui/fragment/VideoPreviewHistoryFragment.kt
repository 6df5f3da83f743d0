package com.brivivel.tools.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brivivel.tools.base.BaseFragment
import com.brivivel.tools.databinding.FragmentVideoHistoryBinding

class VideoPreviewHistoryFragment : BaseFragment<FragmentVideoHistoryBinding>() {
    companion object {
        fun newInstance(videoUrl: String?): VideoPreviewHistoryFragment {
            return VideoPreviewHistoryFragment().apply {
                this.videoUrl = videoUrl
            }
        }
    }

    var videoUrl: String? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentVideoHistoryBinding.inflate(inflater, container, false)

    override fun onDestroyView() {
        // release frees the player when the view goes away, while onPause only pauses it.
        binding.preview.release()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        binding.preview.pause()
    }

    override fun initView() {
        binding.preview.run {
            // videoUrl is passed on as given by newInstance and may be null.
            setUrl(videoUrl)
            start()
        }
    }

    override fun initData() {
    }

    override fun loadData() {
    }
}
