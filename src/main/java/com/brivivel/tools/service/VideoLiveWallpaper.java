/*
 * Live wallpaper service that plays a video on each wallpaper surface and lets other code change
 * its volume by broadcast. The static helpers either open the system live-wallpaper picker for
 * this service or send an ACTION broadcast carrying a float volume. The receiver registered in
 * onCreate applies that volume to the players of the current engine. Each WallpaperEngine posts
 * its surface and visibility callbacks to a main-looper handler. That handler creates players
 * through WallpaperUtils when a surface appears, plays or pauses them as visibility changes, and
 * releases them when the surface goes. A list of live engines lets the volume target fall back to
 * an older engine when the newest one is destroyed.
 */
package com.brivivel.tools.service;

import a8.LocaleHelper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;

import com.brivivel.tools.R;
import com.brivivel.tools.utils.WallpaperUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.util3.ToastHelper;

public class VideoLiveWallpaper extends WallpaperService {

    /**
     * Main-looper handler: every player create, play, pause and release is posted here, so they
     * run in posting order on one thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set in onCreate and cleared in onDestroy; engines ignore visibility changes while it is
     * false.
     */
    public boolean running;
    /**
     * Holds only the most recently created engine that is not yet destroyed, so volume broadcasts
     * reach that engine alone.
     */
    public WallpaperEngine engine;
    /**
     * Engines created and not yet destroyed, in creation order; the last entry becomes the volume
     * target when the current one is destroyed.
     */
    private final List<WallpaperEngine> engines = new ArrayList<>();
    public static final int REQUEST_CODE = 777;
    /**
     * VideoLiveWallpaper2 uses the same action string, so a broadcast from either class reaches
     * the receivers of both services while they are running.
     */
    public static final String ACTION = "com.android.mvideo.tools.VideoLiveWallpaper";
    public static final String EXTRA_VOLUME = "video_volume";
    public static final int VOLUME_CODE_FIRST = 110;
    public static final int VOLUME_CODE_SECOND = 111;

    public static void openWallpaperPicker(@NonNull Activity activity) {
        try {
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity, VideoLiveWallpaper.class));
            activity.startActivityForResult(intent, VideoLiveWallpaper.REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            // Shown when no activity can handle the live-wallpaper change intent.
            ToastHelper.INSTANCE.showToast(R.string.q8, 0);
        }
    }


    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.attach(newBase));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        IntentFilter intentFilter = new IntentFilter(ACTION);
        // From Android O onward the receiver is registered with the exported flag; older versions
        // use the two-argument call.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            registerReceiver(voiceReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(voiceReceiver, intentFilter);
        }
    }

    @Override
    public Engine onCreateEngine() {
        // The newest engine always replaces any earlier one as the volume target.
        engine = new WallpaperEngine();
        engines.add(engine);
        return engine;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        running = false;
        // Pairs with the registration made in onCreate.
        unregisterReceiver(voiceReceiver);
    }

    public static void sendMute(Context context) {
        Intent intent = new Intent(ACTION);
        // Volume 0 mutes both player types.
        intent.putExtra(EXTRA_VOLUME, 0f);
        context.sendBroadcast(intent);
    }

    public static void sendVolume(Context context, float volume) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(EXTRA_VOLUME, volume);
        context.sendBroadcast(intent);
    }

    public class VoiceBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Objects.equals(intent.getAction(), ACTION)) {
                // The key matches EXTRA_VOLUME; a missing extra yields 0, which mutes.
                float volume = intent.getFloatExtra("video_volume", 0.0f);
                if (engine != null) {
                    // Either player may be null, since the engine holds only what the wallpaper
                    // helper set and releasePlayers clears both.
                    if (engine.player != null) {
                        engine.player.setVolume(volume);
                    }
                    if (engine.mediaPlayer != null) {
                        engine.mediaPlayer.setVolume(volume, volume);
                    }
                }
            }
        }
    }

    public VoiceBroadcastReceiver voiceReceiver = new VoiceBroadcastReceiver();

    public class WallpaperEngine extends Engine {
        public ExoPlayer player;

        public MediaPlayer mediaPlayer;

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Example: engines [A, B] with engine B; destroying B leaves [A] and makes A the
            // target, and destroying A then sets engine to null.
            engines.remove(this);
            if (engine == this) {
                engine = engines.isEmpty() ? null : engines.get(engines.size() - 1);
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (!running) return;
            // Posted rather than run directly, so it runs after any initPlayers already queued for
            // this engine.
            handler.post(() -> applyPlayState(visible));
        }

        @Override
        public void onSurfaceCreated(@NonNull SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            handler.post(() -> initPlayers(holder));
        }

        @Override
        public void onSurfaceDestroyed(@NonNull SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Release is queued behind any pending init, so a player created for this surface is
            // still released.
            handler.post(() -> releasePlayers());
        }

        /**
         * Returns Unit (as null) so the method reference fits a Kotlin callback that expects a
         * Unit result.
         */
        private Unit setPlayer(ExoPlayer player) {
            this.player = player;
            return null;
        }

        private Unit setMediaPlayer(MediaPlayer mediaPlayer) {
            this.mediaPlayer = mediaPlayer;
            return null;
        }

        private void initPlayers(SurfaceHolder holder) {
            // The two setters are passed as callbacks, so the player fields change only when the
            // helper invokes them.
            WallpaperUtils.INSTANCE.playWallpaper(holder,
                    VideoLiveWallpaper.this.getApplication(),
                    this::setPlayer, this::setMediaPlayer);
        }

        private void releasePlayers() {
            if (player != null) {
                player.release();
                // Nulled after release so later volume and visibility calls skip the released
                // player.
                player = null;
            }
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

        private void applyPlayState(boolean visible) {
            // Both players are handled because either one, both or neither may be set.
            if (visible) {
                if (player != null) {
                    player.play();
                }
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
            } else {
                if (player != null) {
                    player.pause();
                }
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                }
            }
        }
    }
}
