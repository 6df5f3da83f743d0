/*
 * Decodes the chosen track with ffmpeg into raw 8 kHz mono 16-bit samples. These are reduced to at
 * most 2000 peaks for the waveform, and the length in ms comes from the sample count. The range
 * view's left and right are scaled by that length into start and end times. ExoPlayer plays from
 * the start, and a 100 ms polling runnable pauses playback at the end. handleActionClick calls
 * cut(), which runs a second ffmpeg task to copy the range into a new file, then closes this
 * screen and opens that file. Until the samples are read, durationMs is 0, so every range is empty
 * and cut() returns at once.
 */
package com.brivivel.tools.ui.activity

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.lifecycle.MutableLiveData
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.ffmpeg.FfmpegArrayTask
import app.ffmpeg.TaskCallback
import app.util3.AppConstants
import app.util3.FileUtils
import app.util3.TimeFormatter
import app.util3.ToastUtils
import app.util3.VideoLoader
import com.brivivel.tools.R
import com.brivivel.tools.base.BaseActivity
import com.brivivel.tools.databinding.ActivityCutMusicTimeBinding
import com.brivivel.tools.utils.PathUtils
import navigation.ActivityNavigator
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * Cuts a part of a music file: the waveform of the track chosen on the music list ("path",
 * "name"), a range over it, playback of the range, then the ffmpeg cut into the music folder.
 */
class MusicTrimmerActivity : BaseActivity<ActivityCutMusicTimeBinding>() {

    /** True while the waveform is being read. */
    private val loadingLiveData = MutableLiveData<Boolean>()

    private var musicPath: String? = null
    private var musicName: String? = null

    /** The track's length in ms, known once its samples are read. */
    var durationMs = 0L

    /**
     * Created on first use in initData and released in onDestroy.
     */
    private val player: ExoPlayer by lazy { ExoPlayer.Builder(this).build() }
    private val handler = Handler(Looper.getMainLooper())

    /** Moves the progress bar with the playback and stops it at the range's end. */
    private val progressUpdater = object : Runnable {
        override fun run() {
            // The check runs every 100 ms while playing, so playback can pass the range end by up
            // to about one interval before it pauses.
            val position = player.currentPosition
            if (position >= rangeEndMs()) {
                player.pause()
            }
            if (durationMs > 0) {
                // Maps position onto the bar's 0..1000 scale: 30000 ms into a 120000 ms track
                // gives 30000 * 1000 / 120000 = 250. The guard avoids dividing by zero before the
                // samples are read.
                mBinding.progressBar.progress = (position * mBinding.progressBar.max / durationMs).toInt()
            }
            mBinding.seekText.text = VideoLoader.formatDuration(position)
            // After the pause isPlaying is false, so the loop ends by itself. togglePlay posts it
            // again on the next play.
            if (player.isPlaying) handler.postDelayed(this, 100)
        }
    }

    fun getLoadingLiveData(): MutableLiveData<Boolean> = loadingLiveData

    override fun isToolbarEnabled(): Boolean = true

    override fun inflateBinding(inflater: LayoutInflater): ActivityCutMusicTimeBinding =
        ActivityCutMusicTimeBinding.inflate(inflater)

    override fun onExtrasReady() {
        musicPath = intent.getStringExtra("path")
        musicName = intent.getStringExtra("name")
    }

    override fun getTitleText(): String = getString(R.string.grid_cut_title)

    override fun getRightText(): String = "完成"

    override fun getRightTextColor(): Int = resources.getColor(R.color.theme_color)

    override fun initData() {
        loadingLiveData.observe(this) { loading ->
            if (loading) showLoading() else dismissLoading()
        }
        getRightTextView().setOnClickListener(SingleClickListener(Ref.LongRef(), 500L, this))
        // Each change of the range refreshes the three time labels and seeks to the new start, so
        // the next play begins there.
        mBinding.rangeView.onRangeChanged = { _, _ ->
            showRange()
            player.seekTo(rangeStartMs())
        }
        mBinding.playImage.setOnClickListener { togglePlay() }
        // The same 0..1000 scale is used by progressUpdater.
        mBinding.progressBar.max = 1000
        // Without a path the method returns after reporting the failure, before any media item or
        // waveform task is set up.
        val path = musicPath ?: return reportLoadFailure()
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(File(path))))
        player.prepare()
        loadWaveform(path)
    }

    /**
     * Reads the track as 8 kHz mono samples with ffmpeg; their peaks make the waveform and their
     * count the track's length.
     */
    private fun loadWaveform(path: String) {
        loadingLiveData.value = true
        // A temporary .pcm file named from the track's path. Both the success and failure
        // callbacks delete it.
        val samples = File(FileUtils.getVideoTempPath(path) + ".pcm")
        FfmpegArrayTask().setCallback(object : TaskCallback {
            override fun onSuccess(fileTxt: String?) {
                val bytes = samples.readBytes()
                samples.delete()
                // s16le output is little-endian signed 16-bit, so two bytes make one sample, and a
                // trailing odd byte is left out of the count.
                val pcm = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
                val count = pcm.remaining()
                if (count == 0) {
                    reportLoadFailure()
                    return
                }
                // At 8000 samples a second, 240000 samples give 240000 * 1000 / 8000 = 30000 ms.
                durationMs = count * 1000L / SAMPLE_RATE
                val peaks = FloatArray(minOf(count, PEAK_COUNT))
                for (i in 0 until count) {
                    // Sample i falls in bucket i * size / count. With 240000 samples and 2000
                    // buckets, sample 120000 lands in bucket 1000. The Long product keeps long
                    // tracks from overflowing Int. Each bucket keeps its loudest sample, scaled to
                    // 0..1 by 32768.
                    val bucket = (i.toLong() * peaks.size / count).toInt()
                    peaks[bucket] = maxOf(peaks[bucket], abs(pcm.get(i).toInt()) / 32768f)
                }
                mBinding.waveformView.setPeaks(peaks)
                showRange()
                refreshWaveformDensity()
            }

            override fun onProgress(percent: Int?) {
            }

            override fun onFailure(errMsg: String?) {
                samples.delete()
                reportLoadFailure()
            }

            override fun onCancelled() {
            }

            override fun onStart() {
            }
        }).execute(arrayOf("-y", "-i", path, "-vn", "-ac", "1", "-ar", SAMPLE_RATE.toString(), "-f", "s16le", samples.path))
    }

    /**
     * Fractions of the track, so a left of 0.25 on a 30000 ms track gives 7500 ms.
     */
    private fun rangeStartMs(): Long = (mBinding.rangeView.left * durationMs).toLong()

    private fun rangeEndMs(): Long = (mBinding.rangeView.right * durationMs).toLong()

    private fun showRange() {
        mBinding.startText.text = VideoLoader.formatDuration(rangeStartMs())
        mBinding.endText.text = VideoLoader.formatDuration(rangeEndMs())
        mBinding.durationText.text = VideoLoader.formatDuration(rangeEndMs() - rangeStartMs())
    }

    /** Plays the range from its start, or pauses. */
    private fun togglePlay() {
        if (player.isPlaying) {
            player.pause()
            return
        }
        // Inside the range, play resumes where it paused. Before the start, or at or past the end
        // (as after the automatic pause), it restarts from the range start.
        if (player.currentPosition < rangeStartMs() || player.currentPosition >= rangeEndMs()) {
            player.seekTo(rangeStartMs())
        }
        player.play()
        handler.post(progressUpdater)
    }

    /** Cuts the range into a new file in the music folder, named after the track. */
    private fun cut() {
        val path = musicPath ?: return
        // A cut before the samples are read, or after a failed load, does nothing.
        if (durationMs == 0L) return
        player.pause()
        val start = rangeStartMs()
        val length = rangeEndMs() - start
        val source = File(path)
        // Keeps the source's base name and extension, with a formatted timestamp between them. The
        // file created in the music folder uses the name getUniqueFileName returns for it.
        val name = source.nameWithoutExtension + "_" + TimeFormatter.format(System.currentTimeMillis()) + "." + source.extension
        val output = File(AppConstants.MUSIC_DIR, PathUtils.getUniqueFileName(AppConstants.MUSIC_DIR, name))
        val dialog = getLoadingProgressDialog()
        if (!dialog.isShowing) dialog.show(supportFragmentManager, "mLoadingProgressDialog")
        // Success hides the dialog, closes this screen and opens the new file. Failure only hides
        // the dialog and shows a message, so the user can try again.
        val callback = CutCallback(output, { result ->
            if (dialog.isShowing) dialog.dismiss()
            ToastUtils.showToast(R.string.J2)
            finish()
            ActivityNavigator.openMedia(this, result, 0)
        }, {
            if (dialog.isShowing) dialog.dismiss()
            ToastUtils.showToast(R.string.I0)
        }, length, { fraction ->
            if (dialog.isShowing) dialog.setProgress((fraction * 100).toInt())
        })
        // -ss before -i seeks in the input, -t limits the output to the range length, -vn drops
        // any video stream, and -y overwrites an existing file.
        FfmpegArrayTask().setCallback(callback).execute(arrayOf("-y", "-ss", seconds(start), "-t", seconds(length),
            "-i", path, "-vn", output.path))
    }

    /**
     * Locale.US keeps a dot as the decimal mark, so 7500 ms becomes 7.500.
     */
    private fun seconds(ms: Long): String = String.format(Locale.US, "%.3f", ms / 1000.0)

    /**
     * Playback stops when the screen leaves the foreground, and the progress loop then stops on
     * its next run.
     */
    override fun onPause() {
        super.onPause()
        player.pause()
    }

    override fun onDestroy() {
        // Removing the pending progress runnable first keeps it from reading the released player.
        handler.removeCallbacksAndMessages(null)
        player.release()
        super.onDestroy()
    }

    companion object {
        private const val SAMPLE_RATE = 8000
        private const val PEAK_COUNT = 2000

        /** The confirm action: cut the chosen range. */
        @JvmStatic
        fun handleActionClick(activity: MusicTrimmerActivity) {
            // Lets callers that hold only the activity start the private cut().
            activity.cut()
        }
    }
}
