/*
 * Wraps a lazily built Media3 ExoPlayer in a FrameLayout whose inflated layout holds a PlayerView
 * (mPlayView) and a thumbnail image. Setting url turns the string into one media item, binds the
 * player to the PlayerView and replaces the playlist without preparing it, so start, prepare or
 * dispatchPlay must follow. The other methods pass playback control, volume, repeat mode and
 * listener calls straight to that single player instance, and release ends it for good.
 */
package com.brivivel.tools.widget.exo

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.brivivel.tools.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.common.AudioAttributes
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.PlayerView
import androidx.media3.exoplayer.util.EventLogger
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import app.util2.DownloadUtil

/**
 * 基于 ExoPlayer 的播放器控件
 */
@UnstableApi
class CommandEmptyExoPlayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * A snapshot taken once in init; nothing in this class updates it afterwards.
     */
    var playbackState: Int

    val player: ExoPlayer by lazy {
        val trackSelector = DefaultTrackSelector(context)
        val dataSourceFactory = DownloadUtil.getDataSourceFactory(context)
        // Throws if DownloadUtil returns no data source factory.
        val factory = DefaultMediaSourceFactory(dataSourceFactory!!)
        val exoPlayer = ExoPlayer.Builder(context)
            .setMediaSourceFactory(factory)
            .setTrackSelector(trackSelector)
            .build()
        exoPlayer.trackSelectionParameters = DefaultTrackSelector.ParametersBuilder(context).build()
        exoPlayer.addAnalyticsListener(EventLogger(trackSelector))
        // Passing true makes ExoPlayer handle audio focus itself, pausing when another app takes
        // focus.
        exoPlayer.setAudioAttributes(AudioAttributes.DEFAULT, true)
        return@lazy exoPlayer
    }

    init {
        inflate(context, getLayoutId(), this)
        // Reading player here forces the lazy player to be built while the view is constructed.
        playbackState = player.playbackState
    }

    fun getLayoutId() = R.layout.command_empty_exo_play_view

    val currentPosition: Long
        get() = player.currentPosition

    val duration: Long
        get() = player.duration

    val surfaceView: View?
        get() = (findViewById<View>(R.id.mPlayView) as PlayerView).videoSurfaceView

    var url: String? = null
        set(value) {
            field = value
            // Null clears the playlist but leaves the player prepared or idle as it was.
            if (value == null) {
                player.clearMediaItems()
                return
            }
            val downloadUri = Uri.parse(value)
            // The MIME type follows from the URI: for example a ".m3u8" link infers HLS and gets
            // the HLS MIME type, while a plain file gets null so the player detects the format
            // itself.
            val currentType = Util.inferContentType(downloadUri, null)
            val mimeType =
                if (currentType == C.TYPE_RTSP) "application/x-rtsp" else Util.getAdaptiveMimeTypeForContentType(
                    currentType
                )

            var builder = MediaItem.Builder().setUri(downloadUri)
                .setMimeType(mimeType)
                .setMediaMetadata(MediaMetadata.Builder().build()).setClippingConfiguration(
                    MediaItem.ClippingConfiguration.Builder().build()
                )

            (findViewById<View>(R.id.mPlayView) as PlayerView).player = this.player
            // Replaces the playlist, starting at its beginning, without preparing. Call start() or
            // prepare() afterwards to load it.
            player.setMediaItems(mutableListOf(builder.build()), true)
        }

    /**
     * 是否播放中
     * @return 是否播放中
     */
    val isPlaying: Boolean
        get() {
            val playbackState = player.playbackState
            return if (player != null) {
                // True only while playback is requested and the player is buffering or ready, so a
                // paused or ended player reports false.
                playbackState != Player.STATE_IDLE && (playbackState == Player.STATE_BUFFERING || playbackState == Player.STATE_READY) && player.playWhenReady
            } else {
                false
            }
        }

    /**
     * 重置
     */
    fun reset() {
        // Seeks within the current item; play is skipped when already playing.
        player.seekTo(0)
        if (!player.isPlaying) {
            player.play()
        }
    }

    /**
     * 是否需要静音
     * @param needMute Boolean
     */
    fun setNeedMute(needMute: Boolean) {
        if (needMute) {
            setVolume(0f)
        } else {
            setVolume(1f)
        }
    }

    /**
     * 视频缩略图
     */
    fun setThumb(thumbPath: String?) {
        // Glide's frame takes microseconds, so 1000 * 1000 grabs the video frame at one second.
        Glide.with(context).applyDefaultRequestOptions(
            RequestOptions().frame(1000 * 1000)
                .placeholder(R.drawable.qy_drawable_radius_cover_default)
                .error(R.drawable.qy_drawable_radius_cover_default)
        ).load(thumbPath).into(findViewById<ImageView>(R.id.thumbImage)!!)
    }

    /**
     * 准备并播放  同 start
     */
    fun start() {
        start(true)
    }

    /**
     * 准备播放
     */
    fun prepare() {
        start(false)
    }

    /**
     * 准备播放
     * @param playWhenReady 准备完成后是否播放
     */
    private fun start(playWhenReady: Boolean) {
        // The flag is set before prepare so playback starts as soon as the player becomes ready.
        player.playWhenReady = playWhenReady
        player.prepare()
    }

    /**
     * 停止播放器
     */
    fun stop() {
        // The player goes idle but keeps its media items; prepare or dispatchPlay is needed before
        // it plays again.
        player.stop()
    }

    /***
     * 释放播放器
     */
    fun release() {

        // Call this last, because the lazy property keeps returning this released instance.
        player.release()
    }

    /**
     * 移动快进播放位置
     * @param position Long
     */
    fun seekTo(position: Long) {
        player.seekTo(position)
    }

    /**
     * 监听播放器的变化
     * @param listener Player.Listener
     */
    fun addListener(listener: Player.Listener?) {
        if (listener==null){
            return
        }
        player.addListener(listener)
    }

    /**
     * 移除播放器的分析监听
     * @param listener AnalyticsListener
     */
    fun removeListener(listener: AnalyticsListener?) {
        if (listener==null){
            return
        }
        player.removeAnalyticsListener(listener)
    }

    /**
     * 设置播放器的重复播放方式
     * @param mode Int Player.REPEAT_MODE_OFF 关闭
     * Player.REPEAT_MODE_ONE 单个循环
     * Player.REPEAT_MODE_ALL 全部循环
     */
    fun setRepeatMode(mode: Int) {
        player.repeatMode = mode
    }

    fun play() {
        player.play()
    }

    fun setVideoScalingMode(mode: Int) {
        // Sets how the decoder scales frames onto the surface, unlike setResizeMode, which sets
        // how the PlayerView fits the video.
        player.videoScalingMode = mode
    }

    fun setResizeMode(mode: Int) {
        (findViewById<View>(R.id.mPlayView) as PlayerView).resizeMode = mode
    }

    /**
     * 设置音频音量
     * @param audioVolume 播放音量，限制最大为1，最小0
     */
    fun setVolume(audioVolume: Float) {
        player.volume = audioVolume
    }

    /**
     * 暂停播放
     */
    fun pause() {
        player.pause()
    }

    fun dispatchPlay() {
        when (player.playbackState) {
            Player.STATE_IDLE -> {
                // An idle player (never prepared, stopped, or failed) has to be prepared before
                // play can start.
                player.prepare()
            }
            Player.STATE_ENDED -> {
                // C.TIME_UNSET seeks to the item's default position, restarting playback after it
                // has ended.
                player.seekTo(player.currentMediaItemIndex, C.TIME_UNSET)
            }
            Player.STATE_READY -> {}
            Player.STATE_BUFFERING -> {}
            else -> {}
        }
        // Buffering or ready players need no preparation; play only sets playWhenReady.
        play()
    }
}
