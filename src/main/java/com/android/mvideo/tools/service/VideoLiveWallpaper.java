/*
 * Live wallpaper service that plays a stored video on the wallpaper surface with ExoPlayer. Each
 * engine registers a broadcast receiver in onCreate and unregisters it in onDestroy.
 * onSurfaceCreated builds the player from the WALLPAPER_PATH and WALLPAPER_VOICE values in
 * AppStore, onSurfaceDestroyed releases it, and visibility changes resume or pause it. Static
 * helpers open the system live-wallpaper chooser for this service and send the mute and unmute
 * broadcasts the receiver handles.
 */
package com.android.mvideo.tools.service;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import com.android.mvideo.tools.MYApplication;
import com.android.mvideo.tools.ui.activity.VideoWallpaperActivity;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import u2bdu2bc.ufe73ufe73_2;

import u2beu2cb.u1427u1427_2;

import u2bfu5d9.u1d54u1d54_2;

import store.AppStore;

public class VideoLiveWallpaper extends WallpaperService {

    /**
     * VideoLiveWallpaper2 uses the same action string, so one broadcast reaches the engines of
     * both services.
     */
    public static final String BROADCAST_ACTION = "com.android.mvideo.tools";
    public static final String ACTION_KEY = "action";
    /**
     * Values under ACTION_KEY; any other value, including the -1 read when the extra is missing,
     * is ignored.
     */
    public static final int ACTION_MUTE = 110;
    public static final int ACTION_UNMUTE = 111;


    public class PlayerEngine extends Engine {
        private SimpleExoPlayer player;
        private BroadcastReceiver receiver;

        /**
         * Reads the path (default empty) and voice flag (default false) and builds a player on the
         * holder's surface. The parsed path URI goes through ufe73ufe73_2 and
         * u2beu2cb.u1d54u1d54_2 using the data source factory, and the result is handed to the
         * player. The voice flag picks 1.0 or 0.0 for ˈ before prepare and play start playback.
         */
        private void initPlayer(SurfaceHolder holder) {
            String path = (String) AppStore.get("WALLPAPER_PATH", "");
            boolean voice = (boolean) AppStore.get("WALLPAPER_VOICE", false);

            Application application = MYApplication.getInstance();
            player = new SimpleExoPlayer.Builder(application).ᵢ();
            player.ˎ(holder.getSurface());
            player.ʼי(2);
            DefaultBandwidthMeter build = new DefaultBandwidthMeter.Builder(application).ʻ();
            DefaultDataSourceFactory factory = new DefaultDataSourceFactory(application, u1d54u1d54_2.ʻﹳ(application, application.getPackageName()), build);
            Uri videoUri = Uri.parse(path);
            ufe73ufe73_2 mediaItem = new ufe73ufe73_2.u2bc().ﾞﾞ(videoUri).ʻ();
            u2beu2cb.u1d54u1d54_2 mediaSource = new u2beu2cb.u1d54u1d54_2.u2bc(factory).ʽ(mediaItem);
            u1427u1427_2 playerSource = new u1427u1427_2(mediaSource);
            player.ᵔᵔ(playerSource);

            if (voice) {
                player.ˈ(1.0f);
            } else {
                player.ˈ(0.0f);
            }
            player.prepare();
            player.play();
        }

        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
            Log.e("yyy", "onCreate");
            IntentFilter intentFilter = new IntentFilter(BROADCAST_ACTION);

            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    int action = intent.getIntExtra(ACTION_KEY, -1);
                    // The player is null before the first surface and after onSurfaceDestroyed, so
                    // broadcasts arriving then do nothing.
                    if (player == null) {
                        return;
                    }
                    switch (action) {
                        case ACTION_MUTE:
                            player.ˈ(0f);
                            break;
                        case ACTION_UNMUTE:
                            player.ˈ(1f);
                            break;
                        default:
                            break;
                    }
                }
            };
            registerReceiver(receiver, intentFilter);
        }

        @Override
        public void onDestroy() {
            // Pairs with the registration in onCreate; without it the receiver would stay
            // registered after the engine is gone.
            unregisterReceiver(receiver);
            super.onDestroy();
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            initPlayer(holder);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Nulling the player lets onVisibilityChanged and the receiver skip calls until
            // onSurfaceCreated builds a new one.
            player.release();
            player = null;
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (player == null) {
                return;
            }
            if (visible) {
                player.play();
            } else {
                player.pause();
            }
        }
    }

    @Override
    public Engine onCreateEngine() {
        return new PlayerEngine();
    }

    /**
     * Starts the system chooser preselecting this service; the outcome returns under
     * VideoWallpaperActivity.REQUEST_LIVE_PAPER.
     */
    public static void setAsLiveWallpaper(Activity activity) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity, VideoLiveWallpaper.class));
        activity.startActivityForResult(intent, VideoWallpaperActivity.REQUEST_LIVE_PAPER);
    }

    public static void sendUnmuteBroadcast(Context context) {
        Intent intent = new Intent(BROADCAST_ACTION);
        intent.putExtra(ACTION_KEY, ACTION_UNMUTE);
        context.sendBroadcast(intent);
    }

    /**
     * Counterpart to sendUnmuteBroadcast: receivers pass 0 rather than 1 to ˈ.
     */
    public static void sendMuteBroadcast(Context context) {
        Intent intent = new Intent(BROADCAST_ACTION);
        intent.putExtra(ACTION_KEY, ACTION_MUTE);
        context.sendBroadcast(intent);
    }
}
