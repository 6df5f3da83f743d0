/*
 * Hosts a media3 PlayerView that plays a list of picked local media one after another as a single
 * concatenated ExoPlayer source. The constructor builds an ExoPlayer, inflates the layout, binds
 * the player to the PlayerView with id mPlayView, logs controller progress and registers the view
 * as the player's listener. setPath turns each LocalMedia's real path into a progressive source,
 * joins them in list order, then sets and prepares them. playMusic, stop and release act on
 * whatever player the field holds at call time, which setPlayer can swap. Each listener callback
 * only runs the interface default and writes a debug log.
 */
package com.brivivel.tools.widget.exo;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DefaultDataSourceFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.ConcatenatingMediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;
import com.brivivel.tools.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

import app.util3.Logger;
import app.util3.ToastUtils;

@UnstableApi
public final class ExoConcatVideoPlayView extends FrameLayout implements Player.Listener {
    /**
     * Created in the constructor and replaced only through setPlayer, which keeps the listener and
     * the PlayerView binding in step with this field.
     */
    private ExoPlayer player;

    // Appends one progressive source per selected media item to the concatenated source.
    private final ConcatenatingMediaSource addMediaSource(ConcatenatingMediaSource concatMedia, ArrayList<LocalMedia> mediaList) {
        for (LocalMedia media : mediaList) {
            // Every iteration builds its own bandwidth meter and data source factory; the user
            // agent is derived from the app's package name.
            DefaultBandwidthMeter bandwidthMeter = (new DefaultBandwidthMeter.Builder(this.getContext())).build();
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this.getContext(), Util.getUserAgent(this.getContext(), this.getContext().getPackageName()), bandwidthMeter);
            // A plain file path parses to a URI without a scheme, and the default data source
            // reads such URIs as local files.
            Uri mUri = Uri.parse(media.getRealPath());
            MediaItem mediaItem = (new MediaItem.Builder()).setUri(mUri).build();
            ProgressiveMediaSource mediaSource = (new ProgressiveMediaSource.Factory(dataSourceFactory)).createMediaSource(mediaItem);
            // Sources play in list order, so three items give a timeline with windows 0, 1 and 2.
            concatMedia.addMediaSource(mediaSource);
        }

        // The same instance that was passed in is returned, so the caller can pass a fresh source
        // inline.
        return concatMedia;
    }

    public final ExoPlayer getPlayer() {
        return this.player;
    }

    /**
     * Each listener override below calls the interface's default no-op first, so they add logging
     * only.
     */
    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        Player.Listener.super.onIsLoadingChanged(isLoading);
        Logger.debug("yyyyy", "onIsLoadingChanged  " + isLoading);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.Listener.super.onIsPlayingChanged(isPlaying);
        Logger.debug("yyyyy", "onIsPlayingChanged  " + isPlaying);
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        Player.Listener.super.onMediaItemTransition(mediaItem, reason);
        // The reason is a Player transition constant, for example the automatic one fired when one
        // clip ends and the next begins.
        Logger.debug("yyyyy", "onMediaItemTransition   " + reason);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
        Logger.debug("yyyyy", "onIsLoadingChanged  " + playWhenReady + "    " + reason + "    ");
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
        Logger.debug("yyyyy", "onPlaybackParametersChanged     ");
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        Player.Listener.super.onPlaybackStateChanged(playbackState);
        // playbackState is one of Player's STATE constants, which run from 1 for idle through 4
        // for ended.
        Logger.debug("yyyyy", "onPlaybackStateChanged   " + playbackState + "  ");
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
        Logger.debug("yyyyy", "onPlaybackSuppressionReasonChanged   " + playbackSuppressionReason + "  ");
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        Player.Listener.super.onPlayerError(error);
        Logger.debug("yyyyy", "onPlayerError     ");
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Player.Listener.super.onPositionDiscontinuity(reason);
        Logger.debug("yyyyy", "onPositionDiscontinuity   " + reason + "  ");
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Player.Listener.super.onRepeatModeChanged(repeatMode);
        Logger.debug("yyyyy", "onRepeatModeChanged   " + repeatMode + "  ");
    }


    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.Listener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
        Logger.debug("yyyyy", "onShuffleModeEnabledChanged   " + shuffleModeEnabled + "  ");
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.Listener.super.onTimelineChanged(timeline, reason);
        Logger.debug("yyyyy", "onTimelineChanged   " + reason);
    }

    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        // Trackball events are simply handed to FrameLayout.
        return super.onTrackballEvent(event);
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        Player.Listener.super.onTracksChanged(tracks);
        Logger.debug("yyyyy", "onTracksChanged");
    }

    public final void playMusic() {
        // play only sets playWhenReady; frames appear once a source has been set and prepared and
        // the player reaches the ready state.
        this.player.play();
    }

    public final void release() {
        // A released player cannot be prepared again, so playing afterwards needs a new instance
        // passed to setPlayer.
        this.player.release();
    }

    public final void setPath(ArrayList<LocalMedia> url) {
        // A null or empty list shows a toast and leaves the current media untouched.
        if (url != null && !url.isEmpty()) {
            ConcatenatingMediaSource concatMedia = this.addMediaSource(new ConcatenatingMediaSource(), url);
            this.player.setMediaSource(concatMedia);
            // prepare starts loading; playback itself waits for playWhenReady, which playMusic
            // sets.
            this.player.prepare();
        } else {
            ToastUtils.showToastText("视频链接错误，请重新选择");
        }
    }

    /**
     * Releases the old player, then binds the PlayerView and the listener to the new one.
     */
    public final void setPlayer(ExoPlayer player) {
        // The identity check means passing the current player again neither removes its listener
        // nor releases it.
        if (this.player != null && this.player != player) {
            this.player.removeListener(this);
            this.player.release();
        }
        // A null argument unbinds the PlayerView and leaves the field null.
        if (player != null && this.player != player) {
            player.addListener(this);
        }
        ((PlayerView) this.findViewById(R.id.mPlayView)).setPlayer(player);
        // Assigned last so the checks above still compare against the previous player.
        this.player = player;
    }

    public final void stop() {
        // stop keeps the media items but returns to idle, so prepare is needed before playing
        // again.
        this.player.stop();
    }

    public ExoConcatVideoPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The player must exist before inflation so the PlayerView can be bound right after the
        // layout is inflated.
        ExoPlayer newPlayer = (new ExoPlayer.Builder(context)).build();
        this.player = newPlayer;
        inflate(context, R.layout.view_exo_concat_video_play, this);
        PlayerView playerView = (PlayerView) this.findViewById(R.id.mPlayView);
        playerView.setPlayer(this.player);
        ((PlayerControlView) ((PlayerView) this.findViewById(R.id.mPlayView)).findViewById(R.id.exo_controller))
                .setProgressUpdateListener((position, bufferedPosition) ->
                        Logger.debug("yyyyyff", "position    " + position + "    bufferedPosition    " + bufferedPosition + "  "));
        // The listener is added after the views are bound, so callbacks start only once setup is
        // complete.
        this.player.addListener(this);
    }

    public ExoConcatVideoPlayView(Context context) {
        // Both shorter constructors pass 0 as defStyleAttr, so no default style attribute applies.
        this(context, null, 0);
    }

    public ExoConcatVideoPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
}
