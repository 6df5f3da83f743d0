/*
 * Wires a player, the trimming track and a quality radio group into one editor view. setVideo
 * hands the same URL to both the player and the track. When scrolling of the track stops, the
 * player seeks to the same fraction of its duration. Range moves are shown as "mm:ss-mm:ss".
 * getTime and getGifWidth turn the state into values for the conversion.
 */
package com.brivivel.tools.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import com.brivivel.tools.R
import com.brivivel.tools.databinding.ViewVideoProgressBinding
import java.util.Locale

/**
 * Video-to-GIF editor: the player, the trimming track with the chosen range as text, and the
 * GIF quality choice.
 */
@UnstableApi
class VideoProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    val binding: ViewVideoProgressBinding = ViewVideoProgressBinding.inflate(LayoutInflater.from(context), this, true)
    var clickDesInvoke: (() -> Unit)? = null

    init {
        binding.tvDescription.setOnClickListener { clickDesInvoke?.invoke() }
        // b6 is neither e6 nor d6, so the default choice falls to the 320 px branch of
        // getGifWidth.
        binding.radioGroup.check(R.id.b6)
        binding.trackVideoView.keyMove = { _, _, leftKey, rightKey ->
            binding.tvSeek.text = "$leftKey-$rightKey"
        }
        // A fraction of 0.25 on a 60000 ms video seeks to 15000 ms.
        binding.trackVideoView.scrollStateIdle = { fraction ->
            binding.commandExoPlayView.seekTo((binding.commandExoPlayView.duration * fraction).toLong())
        }
    }

    fun setVideo(url: String?) {
        url ?: return
        binding.commandExoPlayView.setUrl(url)
        binding.commandExoPlayView.setProgressBarEnabled(false)
        // A new listener is added on every setVideo call.
        binding.commandExoPlayView.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_READY) {
                    // substring(0, 8) keeps HH:mm:ss: 75500 ms gives "00:01:15.500", which is cut
                    // to "00:01:15".
                    binding.tvStart.text = getTime(0).substring(0, 8)
                    binding.tvEnd.text = getTime(binding.commandExoPlayView.duration).substring(0, 8)
                }
            }
        })
        binding.commandExoPlayView.prepare()
        binding.trackVideoView.setData(url)
    }

    fun getLeftIndex(): Int = binding.trackVideoView.getLeftIndex()

    fun getRightIndex(): Int = binding.trackVideoView.getRightIndex()

    /**
     * Milliseconds as an ffmpeg time, HH:mm:ss.SSS.
     */
    fun getTime(ms: Long): String =
        String.format(Locale.US, "%02d:%02d:%02d.%03d", ms / 3600000, ms / 60000 % 60, ms / 1000 % 60, ms % 1000)

    /**
     * GIF width in px for the quality chosen: low 240, standard 320, high 480.
     */
    fun getGifWidth(): Int = when (binding.radioGroup.checkedRadioButtonId) {
        R.id.e6 -> 240
        R.id.d6 -> 480
        else -> 320
    }

    fun onPause() {
        binding.commandExoPlayView.pause()
    }

    /**
     * Frees the player and stops the track's thumbnail worker.
     */
    fun release() {
        binding.commandExoPlayView.release()
        binding.trackVideoView.release()
    }
}
