/*
 * Wraps a PlayerView and gives it a fresh ExoPlayer for each URL passed to setPlayer, releasing
 * the one before. The URL is kept, so leaving the window frees the player and coming back builds a
 * new one for the same URL.
 */
package com.easy.exoplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.media3.common.MediaItem;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The player screen's other player (for RTSP streams): plays the URL with ExoPlayer in a player
 * view with its controls.
 */
@UnstableApi
public class IJKPlayerControlView extends FrameLayout {

    private final PlayerView playerView;

    private ExoPlayer currentPlayer;

    private String currentUrl;

    public IJKPlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playerView = new PlayerView(context);
        addView(playerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The form with attrs left out (bit 2 of mask), as Kotlin callers create it. */
    public IJKPlayerControlView(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    public void setPlayer(String url) {
        currentUrl = url;
        if (currentPlayer != null) {
            // Only one player lives at a time; the old one is freed before its replacement is
            // attached.
            currentPlayer.release();
        }
        ExoPlayer player = new ExoPlayer.Builder(getContext()).build();
        currentPlayer = player;
        playerView.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(url));
        player.setPlayWhenReady(true);
        player.prepare();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebuilds only after onDetachedFromWindow has released the player, and only if a URL was
        // ever set; a player made before attaching is kept as it is.
        if (currentPlayer == null && currentUrl != null) {
            setPlayer(currentUrl);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (currentPlayer != null) {
            playerView.setPlayer(null);
            currentPlayer.release();
            // currentUrl is left as it was, so onAttachedToWindow can start the same URL again.
            currentPlayer = null;
        }
    }
}
