/*
 * Live wallpaper service that plays a video on each wallpaper surface and takes volume changes by
 * broadcast. openWallpaperPicker asks the system to set this service as the live wallpaper.
 * sendMute and sendUnmute broadcast volume 0 or 1 on ACTION, and the receiver registered in
 * onCreate applies it to the current engine's players. Every engine callback that touches players
 * is posted to a main-looper handler. There, players are created through WallpaperUtils when a
 * surface appears, played or paused with visibility, and released when the surface is destroyed.
 * Live engines are kept in a list so the volume target falls back to an older engine when the
 * newest is destroyed.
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

public class VideoLiveWallpaper2 extends WallpaperService {

    /**
     * Player creation, play, pause and release all run in posting order on the main thread through
     * this handler.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Visibility changes are ignored while this is false, which is the case after the service's
     * onDestroy.
     */
    public boolean running;
    /**
     * Only the last engine from onCreateEngine that is not yet destroyed is kept, so volume
     * broadcasts reach that engine alone.
     */
    public WallpaperEngine engine;
    /**
     * Creation-ordered list of engines that are not yet destroyed; its last element replaces a
     * destroyed volume target.
     */
    private final List<WallpaperEngine> engines = new ArrayList<>();
    /**
     * Differs from the other wallpaper service's request code, so an activity can tell the results
     * of the two pickers apart.
     */
    public static final int REQUEST_CODE = 888;
    /**
     * VideoLiveWallpaper uses the same action string, so broadcasts sent by either class reach the
     * receivers of both services.
     */
    public static final String ACTION = "com.android.mvideo.tools.VideoLiveWallpaper";
    public static final String EXTRA_VOLUME = "video_volume";
    public static final int VOLUME_CODE_FIRST = 110;
    public static final int VOLUME_CODE_SECOND = 111;

    public static void openWallpaperPicker(@NonNull Activity activity) {
        try {
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity, VideoLiveWallpaper2.class));
            activity.startActivityForResult(intent, VideoLiveWallpaper2.REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            // Shown when no activity can handle the live-wallpaper change intent.
            ToastHelper.INSTANCE.showToast(R.string.q8, 0);
        }
    }

    public static void sendMute(Context context) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(EXTRA_VOLUME, 0f);
        context.sendBroadcast(intent);
    }

    public static void sendUnmute(Context context) {
        Intent intent = new Intent(ACTION);
        // 1 is full volume for both ExoPlayer and MediaPlayer.
        intent.putExtra(EXTRA_VOLUME, 1f);
        context.sendBroadcast(intent);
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

        // Android O and later register with the exported flag; earlier versions use the plain
        // two-argument call.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            registerReceiver(voiceReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(voiceReceiver, intentFilter);
        }
    }

    @Override
    public Engine onCreateEngine() {
        // Each new engine becomes the volume target, replacing the previous one.
        engine = new WallpaperEngine();
        engines.add(engine);
        return engine;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered before running is cleared; any visibility change that arrives afterwards is
        // dropped.
        unregisterReceiver(voiceReceiver);
        running = false;
    }

    public class VoiceBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Objects.equals(intent.getAction(), ACTION)) {
                // Same key as EXTRA_VOLUME; without the extra the volume is 0, so the players are
                // muted.
                float volume = intent.getFloatExtra("video_volume", 0.0f);
                if (engine != null) {
                    // Each player is checked for null because it is set only through the helper's
                    // callbacks and cleared on release.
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
            // Example: engines [A, B] with engine B; destroying B leaves [A] and targets A, and
            // destroying A then leaves engine null.
            engines.remove(this);
            if (engine == this) {
                engine = engines.isEmpty() ? null : engines.get(engines.size() - 1);
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (!running) return;
            // Queued on the main handler, so it runs after any initPlayers posted earlier for this
            // engine.
            handler.post(() -> applyPlayState(visible));
        }

        @Override
        public void onSurfaceCreated(@NonNull SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            handler.post(() -> initPlayers(holder));
        }

        @Override
        public void onSurfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
            // Defers to the base class only, so a size or format change leaves the players
            // untouched.
            super.onSurfaceChanged(holder, format, width, height);
        }

        @Override
        public void onSurfaceDestroyed(@NonNull SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Queued behind any pending init, so players created for this surface are released
            // too.
            handler.post(() -> releasePlayers());
        }


        /**
         * Returns Unit (as null) to match the Kotlin callback type that playWallpaper receives.
         */
        private Unit setPlayer(ExoPlayer player) {
            this.player = player;
            return null;
        }

        private Unit setMediaPlayer(MediaPlayer mediaPlayer) {
            this.mediaPlayer = mediaPlayer;
            return null;
        }

        /**
         * 初始化视频播放
         */
        private void initPlayers(SurfaceHolder holder) {
            // The setters are passed as callbacks; the player fields are filled only when the
            // helper calls them.
            WallpaperUtils.INSTANCE.playWallpaper(holder, VideoLiveWallpaper2.this.getApplication(),
                    this::setPlayer, this::setMediaPlayer);
        }

        /**
         * 释放视频
         */
        private void releasePlayers() {
            if (player != null) {
                player.release();
                // Cleared after release so volume and visibility calls stop reaching the released
                // player.
                player = null;
            }
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

        private void applyPlayState(boolean visible) {
            // Both player types are driven, because either one, both or neither may be present.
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
