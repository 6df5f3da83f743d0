package com.android.mvideo.tools.ui.fragment

import com.android.mvideo.tools.R
import com.android.mvideo.tools.base.BaseFragment
import com.android.mvideo.tools.widget.exo.CommandExoPlayView

@Suppress("DEPRECATION")
class VideoPreviewHistoryFragment : BaseFragment() {
    companion object {
        fun newInstance(videoUrl: String?): VideoPreviewHistoryFragment {
            return VideoPreviewHistoryFragment().apply {
                this.videoUrl = videoUrl
            }
        }
    }

    var videoUrl: String? = null
    override fun onDestroyView() {
        super.onDestroyView()
        // release frees the player when the view goes away, while onPause only pauses it.
        requireView().findViewById<CommandExoPlayView>(R.id.mPreview).release()
    }

    override fun onPause() {
        super.onPause()
        requireView().findViewById<CommandExoPlayView>(R.id.mPreview).pause()
    }

    override fun onInitFastData() {
        requireView().findViewById<CommandExoPlayView>(R.id.mPreview).run {
            // videoUrl is passed on as given by newInstance and may be null.
            setUrl(videoUrl)
            start()
        }
    }

    override fun getLayoutId6() = R.layout.fragment_video_history

    override fun initData() {
    }


}
