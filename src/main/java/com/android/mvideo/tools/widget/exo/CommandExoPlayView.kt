/*
 * Wraps a lazily built ExoPlayer in a FrameLayout that inflates its own layout, holds a
 * PlayerView, and forwards playback, seek, speed, volume and listener calls to the player. Media
 * comes in two ways: the url setter builds one MediaItem with a MIME type inferred from the URI,
 * and setMergeUrl plays separate video and audio streams together as one MergingMediaSource. Both
 * attach the player to the PlayerView before setting media, and neither prepares it, so start() or
 * prepare() must follow. The view also registers itself as a listener on the player.
 */
package com.android.mvideo.tools.widget.exo

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat

import com.android.mvideo.tools.R

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MergingMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.EventLogger
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util

import media.buildDataSourceFactory

/**
 * video exo player view
 */
class CommandExoPlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), Player.Listener {

    //handle AudioFocus
    var handleAudioFocus = true

    //video url
    var url: String? = null
        set(value) {
            field = value
            val uri = Uri.parse(value)
            // A path ending in .m3u8 gives TYPE_HLS and so the HLS MIME type; a plain .mp4 gives
            // TYPE_OTHER, which maps to null, so the format is detected from the stream itself.
            var contentType = Util.inferContentType(uri, null)
            val contentType1 = if (contentType == C.TYPE_RTSP) MimeTypes.APPLICATION_RTSP
            else Util.getAdaptiveMimeTypeForContentType(contentType)
            val mediaMetadata = MediaMetadata.Builder().build()
            val clippingConfiguration = MediaItem.ClippingConfiguration.Builder().build()
            val mediaItem: MediaItem.Builder = MediaItem.Builder()
                .setUri(uri)
                .setMimeType(contentType1)
                .setMediaMetadata(mediaMetadata)
                .setClippingConfiguration(clippingConfiguration)
            // Reading player here builds it on first use.
            findViewById<PlayerView>(R.id.mPlayView).player = player
            // resetPosition true starts the new item at its beginning. Nothing plays until start()
            // or prepare() prepares the player.
            player.setMediaItems(listOf(mediaItem.build()), true)
        }

    init {
        inflate(context, R.layout.command_exo_play_view, this)
        // Reads the first attribute of the styleable array, true when unset; the TypedArray must
        // be recycled because it is pooled.
        context.obtainStyledAttributes(attrs, R.styleable.CommandExoPlayView).run {
            handleAudioFocus = getBoolean(
                0,
                true
            )
            recycle()
        }
    }

    /**
     * Built once on first access, so handleAudioFocus is read only then; changing it later does
     * not alter focus handling. The !! throws if buildDataSourceFactory returns null.
     */
    val player: ExoPlayer by lazy {
        val trackSelector = DefaultTrackSelector(context)
        val mediaSourceFactory =
            DefaultMediaSourceFactory(context.buildDataSourceFactory()!!)
        val exoPlayer = ExoPlayer.Builder(context)
            .setMediaSourceFactory(mediaSourceFactory)
            .setTrackSelector(trackSelector)
            .build()
        exoPlayer.apply {
            trackSelectionParameters = DefaultTrackSelector.ParametersBuilder(context).build()
            addAnalyticsListener(EventLogger(trackSelector))
            // When the flag is true, the player requests audio focus and pauses or ducks as focus
            // changes.
            setAudioAttributes(AudioAttributes.DEFAULT, handleAudioFocus)
            addListener(this@CommandExoPlayView)
        }
        exoPlayer
    }

    /**
     * requireViewById throws if the PlayerView has no controller with this id.
     */
    val controlView: PlayerControlView by lazy {
        ViewCompat.requireViewById<PlayerControlView>(
            findViewById<PlayerView>(R.id.mPlayView),
            R.id.exo_controller
        )
    }

    val mProgressBarView: ConstraintLayout by lazy {
        ViewCompat.requireViewById<ConstraintLayout>(controlView, R.id.mCLProgressBar)
    }

    /**
     * Sends the media URL itself as the Referer header and lets redirects switch between http and
     * https.
     */
    private fun buildHttpDataSourceFactory(url: String): HttpDataSource.Factory {
        return DefaultHttpDataSource.Factory()
            .setUserAgent(Util.getUserAgent(context, context.packageName))
            .setDefaultRequestProperties(
                hashMapOf(
                    "Referer" to url
                )
            )
            .setAllowCrossProtocolRedirects(true)
    }

    /**
     * Uses the same MIME inference as the url setter, but builds a separate HTTP factory per call,
     * so the Referer header matches each stream.
     */
    private fun getMediaSource(video: String): MediaSource {
        val uri = Uri.parse(video)
        var contentType = Util.inferContentType(uri, null)
        val contentType1 = if (contentType == C.TYPE_RTSP)
            MimeTypes.APPLICATION_RTSP else Util.getAdaptiveMimeTypeForContentType(
            contentType
        )
        val mediaMetadata = MediaMetadata.Builder().build()
        val clippingConfiguration = MediaItem.ClippingConfiguration.Builder().build()

        val mediaItem = MediaItem.Builder()
            .setUri(uri)
            .setMimeType(contentType1)
            .setMediaMetadata(mediaMetadata)
            .setClippingConfiguration(clippingConfiguration)
            .build()

        return DefaultMediaSourceFactory(buildHttpDataSourceFactory(video))
            .createMediaSource(mediaItem)
    }

    /**
     * True while playWhenReady is set and the state is BUFFERING or READY, so buffering counts as
     * playing, which ExoPlayer's own isPlaying does not.
     */
    val isPlaying: Boolean
        get() = player != null && player.playbackState != Player.STATE_ENDED && player.playbackState != Player.STATE_IDLE && player.playWhenReady

    /**
     * Rewinds to 0 and resumes only when playback is not already running.
     */
    fun reset() {
        player.seekTo(0L)
        if (!player.isPlaying){
            player.play()
        }
    }

    /**
     * The merged source exposes the tracks of both streams as one timeline, so picture from the
     * video URL plays with sound from the audio URL.
     */
    fun setMergeUrl(video: String, audio: String) {
        val mediaSource = getMediaSource(video)
        val audioSource = getMediaSource(audio)
        val mergingSource = MergingMediaSource(mediaSource, audioSource)
        findViewById<PlayerView>(R.id.mPlayView).player = player
        player.setMediaSource(mergingSource)
    }

    /**
     * 0 silences the player and 1 restores full volume.
     */
    fun setNeedMute(needMute: Boolean) {
        setVolume(if (needMute) 0f else 1f)
    }

    /**
     * GONE also frees the bar's layout space.
     */
    fun setProgressBarEnabled(enabled: Boolean) {
        if (enabled) mProgressBarView.visibility = View.VISIBLE else mProgressBarView.visibility =
            View.GONE
    }

    /**
     * playWhenReady is set before prepare, so prepare() loads media paused and start() begins
     * playback once enough is buffered.
     */
    private fun start(playWhenReady: Boolean) {
        player.playWhenReady = playWhenReady
        player.prepare()
    }

    fun start() {
        start(true)
    }

    /**
     * A null listener is ignored.
     */
    fun addListener(listener: Player.Listener?) {
        listener?.also {
            player.addListener(it)
        }
    }

    fun getCurrentPosition(): Long {
        return player.currentPosition
    }

    fun getDuration(): Long {
        return player.duration
    }

    fun getSurfaceView(): View? {
        return findViewById<PlayerView>(R.id.mPlayView).videoSurfaceView
    }

    fun pause() {
        player.pause()
    }

    fun play() {
        player.play()
    }

    fun prepare() {
        start(false)
    }

    /**
     * The lazy player is never rebuilt, so any later call on this view reaches a released player.
     */
    fun release() {
        player.release()
    }

    /**
     * Only analytics listeners are removed; a Player.Listener added through addListener stays
     * attached.
     */
    fun removeListener(listener: AnalyticsListener?) {
        listener?.also {
            player.removeAnalyticsListener(it)
        }
    }

    fun seekTo(positionMs: Long) {
        player.seekTo(positionMs)
    }

    fun setContentColor(@ColorInt color: Int) {
        findViewById<ConstraintLayout>(R.id.mEXOContext)
            .setBackgroundColor(color)
    }

    /**
     * Speed must be above 0; 1 is normal speed and 2 doubles it.
     */
    fun setSpeed(@FloatRange(from = 0.0, fromInclusive = false) speed: Float) {
        player.setPlaybackSpeed(speed)
    }

    /**
     * ExoPlayer expects a gain from 0 (silent) to 1 (unchanged).
     */
    fun setVolume(volume: Float) {
        player.volume = volume
    }

    fun stop() {
        player.stop()
    }
}
