package com.brivivel.tools.widget.exo;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import com.brivivel.tools.databinding.ViewExoMusicPayerBinding;

import app.util2.DownloadUtil;

/**
 * Plays one audio file or URL with its own player and shows the music controls for it. The
 * title goes into the item's metadata.
 */
@UnstableApi
public class ExoMusicPlayerView extends FrameLayout {

    private final ViewExoMusicPayerBinding binding;
    private ExoPlayer player;
    private String path;
    private String title;

    public ExoMusicPlayerView(Context context) {
        this(context, null);
    }

    public ExoMusicPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExoMusicPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = ViewExoMusicPayerBinding.inflate(LayoutInflater.from(context), this, true);
    }

    private ExoPlayer getPlayer() {
        if (player == null) {
            player = new ExoPlayer.Builder(getContext())
                    .setMediaSourceFactory(new DefaultMediaSourceFactory(DownloadUtil.getDataSourceFactory(getContext())))
                    .build();
            binding.musicPlayView.setPlayer(player);
        }
        return player;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Loads the path set last, with the title set last, and starts playing when ready.
     */
    public void playMusic() {
        if (path == null) return;
        MediaItem item = new MediaItem.Builder()
                .setUri(Uri.parse(path))
                .setMediaMetadata(new MediaMetadata.Builder().setTitle(title).build())
                .build();
        getPlayer().setMediaItem(item);
        getPlayer().setPlayWhenReady(true);
        getPlayer().prepare();
    }

    public void stop() {
        if (player != null) player.stop();
    }

    /**
     * Frees the player; a later playMusic builds a new one.
     */
    public void release() {
        if (player != null) {
            binding.musicPlayView.setPlayer(null);
            player.release();
            player = null;
        }
    }
}
