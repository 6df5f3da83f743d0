package com.android.mvideo.tools.ui.fragment

import com.android.mvideo.tools.R
import com.android.mvideo.tools.base.BaseFragment
import com.android.mvideo.tools.widget.exo.ExoMusicPlayerView
import utils.ToastUtil

class MusicHistoryFragment() : BaseFragment() {

    companion object {
        fun newInstance(url: String?): MusicHistoryFragment {
            val musicHistoryFragment = MusicHistoryFragment()
            musicHistoryFragment.path = url
            return musicHistoryFragment
        }
    }

    var path: String? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_music_history
    }

    override fun initView() {
        // With no path, the host activity is closed and a toast reports the audio file as
        // unusable.
        if (path == null) {
            activity?.finish()
            ToastUtil.showToast(R.string.app_audio_file_corrupted)
        } else {
            requireView().findViewById<ExoMusicPlayerView>(R.id.mMusicPlayView)
                .setPath(path ?: "")
            requireView().findViewById<ExoMusicPlayerView>(R.id.mMusicPlayView).setTitle(path)
            requireView().findViewById<ExoMusicPlayerView>(R.id.mMusicPlayView).playMusic()
        }
    }

    override fun initData() {
    }

    override fun onDestroyView() {
        // The view may already be gone here, so the lookup tolerates null. The player is released
        // before the view is torn down.
        view?.findViewById<ExoMusicPlayerView>(R.id.mMusicPlayView)?.release()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Playback stops whenever the fragment leaves the foreground.
        view?.findViewById<ExoMusicPlayerView>(R.id.mMusicPlayView)?.stop()
    }
}
