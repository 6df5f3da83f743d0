/*
 * Builds a player view from its layout and lays a top bar over it, holding a back button and a
 * title. The bar follows the visibility of the player controls. setUrl creates an ExoPlayer on
 * first use, attaches it to the player view and loads each new item into it. release detaches and
 * frees that player, and the next setUrl then creates a new one. Back clicks and visibility
 * changes go to the listeners set from outside, if any.
 */
package com.easy.exoplayer.widget;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.easy.exoplayer.R;
import com.easy.exoplayer.databinding.ViewEasyExoplayerBinding;
import com.easy.exoplayer.info.ExoPlayInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The player screen's view: plays a file or stream (http, HLS, DASH, by the URL) with ExoPlayer,
 * with the player's controls, a back button and the name on top, shown and hidden with the
 * controls.
 */
@UnstableApi
public class EasyExoPlayerView extends FrameLayout {

    private final ViewEasyExoplayerBinding binding;
    private final LinearLayout topBar;
    private final TextView titleView;
    private ExoPlayer player;
    private PlayerView.ControllerVisibilityListener controllerVisibilityListener;
    private View.OnClickListener mBackClickListener;

    public EasyExoPlayerView(Context context) {
        this(context, null);
    }

    public EasyExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // true attaches the inflated layout to this view, so it is the first child and the top bar
        // added later is drawn above it.
        binding = ViewEasyExoplayerBinding.inflate(LayoutInflater.from(context), this, true);
        topBar = new LinearLayout(context);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        ImageView back = new ImageView(context);
        back.setImageResource(R.mipmap.ic_back);
        back.setOnClickListener(v -> {
            if (mBackClickListener != null) {
                mBackClickListener.onClick(v);
            }
        });
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        topBar.addView(back);
        topBar.addView(titleView);
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        binding.playerView.setControllerVisibilityListener((PlayerView.ControllerVisibilityListener) visibility -> {
            // The bar takes the same visibility value the controller reports, so it hides and
            // shows with the controls.
            topBar.setVisibility(visibility);
            if (controllerVisibilityListener != null) {
                controllerVisibilityListener.onVisibilityChanged(visibility);
            }
        });
    }

    /** The form with attrs left out (bit 2 of mask), as Kotlin callers create it. */
    public EasyExoPlayerView(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    public ExoPlayer getPlayer() {
        return player;
    }

    /** Plays the file or URL, named by its name (or the last part of its path). */
    public void setUrl(ExoPlayInfo info) {
        // One player is kept across calls; a later setUrl replaces the media item of that player
        // instead of building another.
        if (player == null) {
            player = new ExoPlayer.Builder(getContext()).build();
            binding.playerView.setPlayer(player);
        }
        Uri uri = Uri.parse(info.url == null ? "" : info.url);
        // Without a name, the title is the URI's last path segment; for a path ending in
        // /a/clip.mp4 that is clip.mp4.
        String name = info.name != null ? info.name : uri.getLastPathSegment();
        titleView.setText(name);
        player.setMediaItem(new MediaItem.Builder().setUri(uri)
                .setMediaMetadata(new MediaMetadata.Builder().setTitle(name).build()).build());
        // Set before prepare, so playback starts as soon as the item is ready, without a separate
        // play call.
        player.setPlayWhenReady(true);
        player.prepare();
    }

    public void setControllerVisibilityListener(PlayerView.ControllerVisibilityListener listener) {
        controllerVisibilityListener = listener;
    }

    public void setMBackClickListener(View.OnClickListener listener) {
        mBackClickListener = listener;
    }

    public void pausePlayback() {
        if (player != null) {
            player.pause();
        }
    }

    public void release() {
        if (player != null) {
            // The view is detached before the player is freed. The field is then cleared, so
            // getPlayer returns null and the next setUrl builds a new player.
            binding.playerView.setPlayer(null);
            player.release();
            player = null;
        }
    }
}
