/*
 * Plays one video URL in a preview view: newInstance stores the URL in the arguments, initView
 * passes it to the preview and starts playback, onPause pauses it and onDestroyView releases it.
 */
package com.brivivel.tools.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.brivivel.tools.base.BaseFragment
import com.brivivel.tools.databinding.FragmentVideoHistoryBinding

class VideoPreviewHistoryFragment : BaseFragment<FragmentVideoHistoryBinding>() {
    companion object {
        fun newInstance(videoUrl: String?): VideoPreviewHistoryFragment {
            return VideoPreviewHistoryFragment().apply {
                arguments = Bundle().apply { putString("videoUrl", videoUrl) }
            }
        }
    }

    // Kept in the arguments, so a fragment the system re-creates still has it.
    val videoUrl: String? get() = arguments?.getString("videoUrl")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentVideoHistoryBinding.inflate(inflater, container, false)

    override fun onDestroyView() {
        // Released before calling super, while this fragment's view and binding are still in
        // place.
        binding.preview.release()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        binding.preview.pause()
    }

    override fun initView() {
        binding.preview.run {
            setUrl(videoUrl)
            start()
        }
    }

    override fun initData() {
    }

    override fun loadData() {
    }
}
