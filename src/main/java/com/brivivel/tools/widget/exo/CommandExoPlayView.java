/*
 * A FrameLayout that inflates a layout holding a media3 PlayerView and wraps a lazily built
 * ExoPlayer behind simple playback calls. The player, player view, controller and progress-bar
 * container are each resolved on first access through kotlin Lazy holders. The player is built by
 * playerFactory, which wires in a track selector, a media source factory, an event logger and this
 * view as listener. setUrl or setMergeUrl attach the player to the view and load media, and start
 * or prepare must follow before anything loads. On detach the player is released and its holder is
 * replaced, so the next getPlayer call builds a fresh one.
 */
package com.brivivel.tools.widget.exo;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MergingMediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.util.EventLogger;
import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;
import androidx.media3.ui.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import app.util2.DownloadUtil;

@UnstableApi
public class CommandExoPlayView extends FrameLayout implements Player.Listener {

    /**
     * Read by playerFactory only when a player is built, so a change reaches playback only after
     * the next rebuild; the constructor overwrites it from the XML attribute.
     */
    private boolean handleAudioFocus = true;

    /**
     * The inflated layout must contain a PlayerView with this id, or the cast in getMPlayView
     * fails.
     */
    private final Lazy mPlayViewLazy = LazyKt.lazy(() -> findViewById(com.brivivel.tools.R.id.V2));

    /**
     * Used for the first player and again after each detach; requireNonNull throws if DownloadUtil
     * yields no data source factory.
     */
    private final Function0<ExoPlayer> playerFactory = () -> {
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(getContext());
        DefaultMediaSourceFactory defaultMediaSourceFactory = new DefaultMediaSourceFactory(Objects.requireNonNull(DownloadUtil.getDataSourceFactory(getContext())));
        ExoPlayer controlsPlayer = new ExoPlayer.Builder(getContext()).
                setMediaSourceFactory(defaultMediaSourceFactory).
                setTrackSelector(trackSelector).
                build();

        controlsPlayer.setTrackSelectionParameters(
                new DefaultTrackSelector.ParametersBuilder(getContext()).build());
        controlsPlayer.addAnalyticsListener(new EventLogger(trackSelector));
        // The second argument lets the player request and release audio focus itself when true.
        controlsPlayer.setAudioAttributes(AudioAttributes.DEFAULT, handleAudioFocus);
        // Registers this view as a Player.Listener on every player the factory builds.
        controlsPlayer.addListener(CommandExoPlayView.this);

        return controlsPlayer;
    };

    private Lazy playerLazy = LazyKt.lazy(playerFactory);

    /**
     * The constructor inflates this layout, so setLayoutId after construction does not change the
     * views already shown.
     */
    private int layoutId = com.brivivel.tools.R.layout.R;

    /**
     * requireViewById throws if the PlayerView's layout has no controller with this id.
     */
    private final Lazy controlViewLazy = LazyKt.lazy(() -> ViewCompat.requireViewById(getMPlayView(), R.id.exo_controller));

    /**
     * The progress container is looked up inside the controller, so it exists only where the
     * controller layout provides it.
     */
    private final Lazy mProgressBarViewLazy = LazyKt.lazy(() -> ViewCompat.requireViewById(getControlView(), com.brivivel.tools.R.id.C0));

    public final boolean getHandleAudioFocus() {
        return handleAudioFocus;
    }

    public final void setHandleAudioFocus(boolean handleAudioFocus) {
        this.handleAudioFocus = handleAudioFocus;
    }

    public final PlayerView getMPlayView() {
        return (PlayerView) mPlayViewLazy.getValue();
    }

    @NonNull
    public final ExoPlayer getPlayer() {
        return (ExoPlayer) playerLazy.getValue();
    }

    public int getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    @NonNull
    public final PlayerControlView getControlView() {
        return (PlayerControlView) controlViewLazy.getValue();
    }

    @NonNull
    public final ConstraintLayout getMProgressBarView() {
        return (ConstraintLayout) mProgressBarViewLazy.getValue();
    }

    public CommandExoPlayView(@NonNull Context context) {
        this(context, null);
    }

    public CommandExoPlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflation comes before the attribute read so the child views exist from the first lazy
        // lookup.
        inflate(context, getLayoutId(), this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.brivivel.tools.R.styleable.x);
        // Defaults to true when the attribute is absent or attrs is null.
        handleAudioFocus = typedArray.getBoolean(com.brivivel.tools.R.styleable.x_handleAudioFocus, true);
        typedArray.recycle();
    }

    public final void setUrl(@Nullable String url) {
        this.url = url;
        // The URL is stored first, so getUrl returns it even if loading later fails.
        Uri uri = Uri.parse(url);
        int contentType = Util.inferContentType(uri);
        // An inferred type of 3 gets this fixed MIME string; other types use the adaptive lookup,
        // e.g. a ".m3u8" URL gets the HLS type and a plain file gets null, leaving the format to
        // be detected.
        String mimeType = contentType == 3 ? "application/x-rtsp"
                : Util.getAdaptiveMimeTypeForContentType(contentType);
        MediaItem mediaItem = new MediaItem.Builder()
                .setUri(uri)
                .setMimeType(mimeType)
                .setMediaMetadata(new MediaMetadata.Builder().build())
                .setClippingConfiguration(new MediaItem.ClippingConfiguration.Builder().build())
                .build();
        // Attaching here also connects a freshly rebuilt player after a detach.
        getMPlayView().setPlayer(getPlayer());
        // resetPosition is true, so a new video starts at its beginning.
        getPlayer().setMediaItems(Collections.singletonList(mediaItem), true);
    }

    /**
     * Sources built here bypass the player's DownloadUtil-backed factory; the user agent comes
     * from the app's package name.
     */
    private HttpDataSource.Factory buildHttpDataSourceFactory(String origin) {
        String userAgent = Util.getUserAgent(getContext(), getContext().getPackageName());

        Map<String, String> header = new HashMap<>();
        // The caller passes the media URL itself, so each request sends its own address as
        // Referer.
        header.put("Referer", origin);

        return new DefaultHttpDataSource.Factory()
                .setUserAgent(userAgent)
                .setDefaultRequestProperties(header)
                .setAllowCrossProtocolRedirects(true);
    }

    /**
     * Plays one video and one audio stream together as a single merged source; the url field is
     * not updated, so getUrl keeps the previous value.
     */
    public final void setMergeUrl(@NonNull String videoUrl, @NonNull String audioUrl) {
        MediaSource videoMediaSource = getMediaSource(videoUrl);
        MediaSource audioMediaSource = getMediaSource(audioUrl);
        MediaSource mergeMediaSource = new MergingMediaSource(videoMediaSource, audioMediaSource);
        getMPlayView().setPlayer(getPlayer());
        getPlayer().setMediaSource(mergeMediaSource);
    }

    /**
     * Uses the same MIME rule as setUrl, but each source gets its own HTTP factory carrying that
     * URL as Referer.
     */
    private MediaSource getMediaSource(String url) {
        Uri uri = Uri.parse(url);
        int contentType = Util.inferContentType(uri);
        String mimeType = contentType == 3 ? "application/x-rtsp"
                : Util.getAdaptiveMimeTypeForContentType(contentType);
        MediaItem mediaItem = new MediaItem.Builder()
                .setUri(uri)
                .setMimeType(mimeType)
                .setMediaMetadata(new MediaMetadata.Builder().build())
                .setClippingConfiguration(new MediaItem.ClippingConfiguration.Builder().build())
                .build();
        return new DefaultMediaSourceFactory(buildHttpDataSourceFactory(url)).createMediaSource(mediaItem);
    }

    /**
     * The speed must be above zero.
     */
    public final void setSpeed(@FloatRange(from = 0, fromInclusive = false) float speed) {
        getPlayer().setPlaybackSpeed(speed);
    }

    @Nullable
    private String url;

    @Nullable
    public final String getUrl() {
        return url;
    }

    /**
     * Unmuting always restores full volume rather than any earlier level.
     */
    public final void setNeedMute(boolean isMute) {
        if (isMute) {
            setVolume(0F);
        } else {
            setVolume(1F);
        }
    }

    public final void setVolume(float v) {
        getPlayer().setVolume(v);
    }

    /**
     * GONE removes the container from layout, so the controls reflow around it.
     */
    public final void setProgressBarEnabled(boolean enabled) {
        if (enabled) {
            if (getMProgressBarView() != null) {
                getMProgressBarView().setVisibility(View.VISIBLE);
            }
        } else {
            if (getMProgressBarView() != null) {
                getMProgressBarView().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Starts the Player to autoplay as soon as it is ready to play
     */
    public final void start() {
        start(true);
    }

    /**
     * Prepares the Player to playback, without playing
     */
    public final void prepare() {
        start(false);
    }

    /**
     * playWhenReady is set before prepare so that, when true, playback begins as soon as enough
     * media is buffered.
     */
    private void start(boolean playWhenReady) {
        getPlayer().setPlayWhenReady(playWhenReady);
        getPlayer().prepare();
    }

    public final void play() {
        getPlayer().play();
    }

    public final void stop() {
        getPlayer().stop();
    }

    public final void pause() {
        getPlayer().pause();
    }

    /**
     * Reports the intent to play: buffering with playWhenReady true counts as playing, unlike
     * ExoPlayer.isPlaying; calling it builds a player if none exists yet.
     */
    public boolean isPlaying() {
        ExoPlayer controlsPlayer = getPlayer();
        if (null == controlsPlayer) return false;

        switch (getPlayer().getPlaybackState()) {
            case ExoPlayer.STATE_BUFFERING:
            case ExoPlayer.STATE_READY:
                return getPlayer().getPlayWhenReady();
            case ExoPlayer.STATE_ENDED:
            case ExoPlayer.STATE_IDLE:
            default:
                return false;
        }
    }

    /**
     * Rewinds to zero and resumes only when the player is not already playing.
     */
    public final void reset() {
        getPlayer().seekTo(0);
        if (!getPlayer().isPlaying())
            getPlayer().play();
    }

    public final long getDuration() {
        return getPlayer().getDuration();
    }

    public final void seekTo(long positionMs) {
        getPlayer().seekTo(positionMs);
    }

    public final long getCurrentPosition() {
        return getPlayer().getCurrentPosition();
    }

    /**
     * The player is released when the view leaves the window; a new instance is built on the
     * next use afterwards.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releasing first frees decoders and the surface; the new holder keeps later calls from
        // reaching the released instance.
        getPlayer().release();
        playerLazy = LazyKt.lazy(playerFactory);
    }

    /**
     * The holder is not replaced here, so later calls reach the released player until the view
     * detaches.
     */
    public final void release() {
        getPlayer().release();
    }

    public final void addListener(@Nullable Player.Listener listener) {
        // Listeners attach to the current player only and are not carried over to a rebuilt one.
        if (listener != null) getPlayer().addListener(listener);
    }

    public final void removeListener(@Nullable AnalyticsListener listener) {
        // Only analytics listeners are removed; Player.Listener instances added through
        // addListener stay attached.
        if (listener != null) getPlayer().removeAnalyticsListener(listener);
    }

    public final @Nullable
    View getSurfaceView() {
        // May be null when the PlayerView has no video surface.
        return getMPlayView().getVideoSurfaceView();
    }

}
