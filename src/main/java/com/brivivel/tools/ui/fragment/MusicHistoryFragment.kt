/*
 * Plays one audio file in an ExoMusicPlayerView. newInstance stores the path in the arguments.
 * initView starts playback, or closes the host activity when no path was given. onPause stops the
 * player and onDestroyView releases it.
 */
package com.brivivel.tools.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.util3.ToastUtils
import com.brivivel.tools.R
import com.brivivel.tools.base.BaseFragment
import com.brivivel.tools.databinding.FragmentMusicHistoryBinding
import com.brivivel.tools.widget.exo.ExoMusicPlayerView

/**
 * Plays the audio file at path with the music player view.
 */
class MusicHistoryFragment() : BaseFragment<FragmentMusicHistoryBinding>() {

    companion object {
        fun newInstance(url: String?): MusicHistoryFragment {
            val musicHistoryFragment = MusicHistoryFragment()
            musicHistoryFragment.arguments = Bundle().apply { putString("path", url) }
            return musicHistoryFragment
        }
    }

    // Kept in the arguments, so a fragment the system re-creates still has it.
    val path: String? get() = arguments?.getString("path")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentMusicHistoryBinding.inflate(inflater, container, false)

    override fun loadData() {
    }

    override fun initView() {
        if (path == null) {
            // With no path, the host activity is finished and a toast is shown, and no playback is
            // started.
            activity?.finish()
            ToastUtils.showToast(R.string.app_audio_file_corrupted)
        } else {
            // path has a custom getter, so Kotlin cannot smart-cast it after the null check. The
            // elvis only satisfies the non-null parameter.
            binding.musicPlayView
                .setPath(path ?: "")
            binding.musicPlayView.setTitle(path)
            binding.musicPlayView.playMusic()
        }
    }

    override fun initData() {
    }

    override fun onDestroyView() {
        // The player is looked up by view id with safe calls, so nothing happens if the view is
        // already gone.
        view?.findViewById<ExoMusicPlayerView>(R.ViewIds.mMusicPlayView)?.release()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        view?.findViewById<ExoMusicPlayerView>(R.ViewIds.mMusicPlayView)?.stop()
    }
}
