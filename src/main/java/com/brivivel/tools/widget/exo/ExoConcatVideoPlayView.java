package com.brivivel.tools.widget.exo;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.android.mvideo.tools.R;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

import resources.ResourceIds;

import utils.LogUtils;
import utils.ToastUtils;

/**
 * Plays a list of picked local media back to back in one PlayerView, using one player created in
 * the constructor.
 */
public final class ExoConcatVideoPlayView extends FrameLayout implements Player.EventListener {
    private SimpleExoPlayer player;

    // Appends one progressive source per selected media item to the concatenated source.
    private final ConcatenatingMediaSource addMediaSource(ConcatenatingMediaSource concatMedia, ArrayList<LocalMedia> url) {
        // Items are appended in list order, so the list order is the playback order.
        for (LocalMedia str : url) {
            // Each item gets its own bandwidth meter and data source factory, built from this
            // view's context.
            DefaultBandwidthMeter bandwidthMeter = (new DefaultBandwidthMeter.Builder(this.getContext())).build();
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this.getContext(), Util.getUserAgent(this.getContext(), this.getContext().getPackageName()), bandwidthMeter);
            // The real path is passed as it is. A plain path parses to a Uri with no scheme, which
            // the default data source opens as a file.
            Uri mUri = Uri.parse(str.getRealPath());
            MediaItem mediaItem = (new MediaItem.Builder()).setUri(mUri).build();
            ProgressiveMediaSource mediaSource = (new ProgressiveMediaSource.Factory(dataSourceFactory)).createMediaSource(mediaItem);
            concatMedia.addMediaSource(mediaSource);
        }

        // Returns the same instance that was passed in, now holding the added sources.
        return concatMedia;
    }

    public final SimpleExoPlayer getPlayer() {
        return this.player;
    }

    /**
     * This and the callbacks below run the interface default, then only log. They change no state
     * in this view.
     */
    @Override
    public void onExperimentalOffloadSchedulingEnabledChanged(boolean offloadSchedulingEnabled) {
        Player.EventListener.super.onExperimentalOffloadSchedulingEnabledChanged(offloadSchedulingEnabled);
        LogUtils.d("yyyyy", "onExperimentalOffloadSchedulingEnabledChanged     " + offloadSchedulingEnabled + "  ");
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        Player.EventListener.super.onIsLoadingChanged(isLoading);
        LogUtils.d("yyyyy", "onIsLoadingChanged  " + isLoading);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.EventListener.super.onIsPlayingChanged(isPlaying);
        LogUtils.d("yyyyy", "onIsPlayingChanged  " + isPlaying);
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        Player.EventListener.super.onMediaItemTransition(mediaItem, reason);
        LogUtils.d("yyyyy", "onMediaItemTransition   " + reason);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        Player.EventListener.super.onPlayWhenReadyChanged(playWhenReady, reason);
        LogUtils.d("yyyyy", "onIsLoadingChanged  " + playWhenReady + "    " + reason + "    ");
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.EventListener.super.onPlaybackParametersChanged(playbackParameters);
        LogUtils.d("yyyyy", "onPlaybackParametersChanged     ");
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        Player.EventListener.super.onPlaybackStateChanged(playbackState);
        LogUtils.d("yyyyy", "onPlaybackStateChanged   " + playbackState + "  ");
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
        LogUtils.d("yyyyy", "onPlaybackSuppressionReasonChanged   " + playbackSuppressionReason + "  ");
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Player.EventListener.super.onPlayerError(error);
        LogUtils.d("yyyyy", "onPlayerError     ");
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Player.EventListener.super.onPositionDiscontinuity(reason);
        LogUtils.d("yyyyy", "onPositionDiscontinuity   " + reason + "  ");
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Player.EventListener.super.onRepeatModeChanged(repeatMode);
        LogUtils.d("yyyyy", "onRepeatModeChanged   " + repeatMode + "  ");
    }

    @Override
    public void onSeekProcessed() {
        Player.EventListener.super.onSeekProcessed();
        LogUtils.d("yyyyy", "onSeekProcessed ");
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.EventListener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
        LogUtils.d("yyyyy", "onShuffleModeEnabledChanged   " + shuffleModeEnabled + "  ");
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, reason);
        LogUtils.d("yyyyy", "onTimelineChanged   " + reason);
    }

    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        return super.onTrackballEvent(event);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        Player.EventListener.super.onTracksChanged(trackGroups, trackSelections);
        LogUtils.d("yyyyy", "onTracksChanged");
    }

    public final void playMusic() {
        this.player.play();
    }

    /**
     * After release the player cannot be reused, and this view never builds a new one.
     */
    public final void release() {
        this.player.release();
    }

    public final void setPath(ArrayList<LocalMedia> url) {
        // A null or empty list only shows a toast. The player keeps whatever source it had before.
        if (url != null && !url.isEmpty()) {
            ConcatenatingMediaSource concatMedia = this.addMediaSource(new ConcatenatingMediaSource(), url);
            // Replaces any earlier playlist with the new concatenation.
            this.player.setMediaSource(concatMedia);
            // Prepares only. Playback starts when playMusic is called, unless play-when-ready is
            // already set.
            this.player.prepare();
        } else {
            ToastUtils.showToast("视频链接错误，请重新选择");
        }
    }

    /**
     * Only swaps the field. The PlayerView binding and the listener stay on the player built in
     * the constructor, and the old player is not released.
     */
    public final void setPlayer(SimpleExoPlayer player) {
        this.player = player;
    }

    /**
     * Unlike release, the player can be prepared again after this.
     */
    public final void stop() {
        this.player.stop();
    }

    /**
     * The player must exist before it is bound to the PlayerView and before the listener is added.
     */
    public ExoConcatVideoPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        SimpleExoPlayer newPlayer = (new SimpleExoPlayer.Builder(context)).build();
        this.player = newPlayer;
        inflate(context, R.layout.view_exo_concat_video_play, this);
        PlayerView playerView = (PlayerView) this.findViewById(ResourceIds.Ids.mPlayView);
        // The controller inside this PlayerView also gets a progress listener that only logs the
        // position and the buffered position.
        playerView.setPlayer(this.player);
        ((PlayerControlView) ((PlayerView) this.findViewById(ResourceIds.Ids.mPlayView)).findViewById(R.id.exo_controller))
                .setProgressUpdateListener((position, bufferedPosition) ->
                        LogUtils.d("yyyyyff", "position    " + position + "    bufferedPosition    " + bufferedPosition + "  "));
        this.player.addListener(this);
    }

    public ExoConcatVideoPlayView(Context context) {
        // Both shorter constructors delegate here, so every instance builds and binds its own
        // player.
        this(context, null, 0);
    }

    public ExoConcatVideoPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
}
