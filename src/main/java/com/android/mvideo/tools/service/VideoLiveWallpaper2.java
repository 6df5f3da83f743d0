/*
 * Wallpaper service that renders a video from AppStore on each engine's surface with an ExoPlayer
 * instance. An engine's receiver is registered in onCreate and removed in onDestroy. The player
 * exists only between onSurfaceCreated and onSurfaceDestroyed and is played or paused as the
 * wallpaper becomes visible or hidden. The static helpers ask the system to set this service as
 * the live wallpaper and broadcast mute or unmute requests.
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

public class VideoLiveWallpaper2 extends WallpaperService {

    /**
     * Shared with VideoLiveWallpaper, so mute and unmute broadcasts sent through either class
     * reach engines of both.
     */
    public static final String BROADCAST_ACTION = "com.android.mvideo.tools";
    public static final String ACTION_KEY = "action";
    public static final int ACTION_MUTE = 110;
    public static final int ACTION_UNMUTE = 111;

    @Override
    public Engine onCreateEngine() {
        // Each engine gets its own player and receiver, so engines running at once share no
        // playback state.
        return new PlayerEngine();
    }

    public class PlayerEngine extends Engine {

        private SimpleExoPlayer player;
        private BroadcastReceiver receiver;
        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
            IntentFilter intentFilter = new IntentFilter(BROADCAST_ACTION);

            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    int action = intent.getIntExtra(ACTION_KEY, -1);
                    // Without a live player the broadcast is ignored; otherwise ACTION_MUTE gives
                    // ˈ 0 and ACTION_UNMUTE gives 1.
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

        /**
         * Settings come from AppStore: WALLPAPER_PATH defaults to an empty string and
         * WALLPAPER_VOICE to false. The player is built from the application context and attached
         * to the holder's surface. The path is parsed to a URI, run through ufe73ufe73_2 and the
         * u2beu2cb.u1d54u1d54_2 builder on the data source factory, and set on the player. Voice
         * on passes 1.0 to ˈ, off passes 0.0.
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
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);

            // The player needs the holder's surface, so it is created only once that surface
            // exists.
            initPlayer(holder);

        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Setting the player to null after release is what the null checks in
            // onVisibilityChanged and the receiver rely on.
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

        @Override
        public void onDestroy() {
            // Undoes the registration made in onCreate.
            unregisterReceiver(receiver);
            super.onDestroy();
        }
    }

    public static void setAsLiveWallpaper(Activity activity) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        // Names this service as the component to preselect; the result comes back to the activity
        // under REQUEST_LIVE_PAPER.
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity, VideoLiveWallpaper2.class));
        activity.startActivityForResult(intent, VideoWallpaperActivity.REQUEST_LIVE_PAPER);

    }

    public static void sendUnmuteBroadcast(Context context) {
        Intent intent = new Intent(BROADCAST_ACTION);
        intent.putExtra(ACTION_KEY, ACTION_UNMUTE);
        context.sendBroadcast(intent);
    }

    public static void sendMuteBroadcast(Context context) {
        Intent intent = new Intent(BROADCAST_ACTION);
        intent.putExtra(ACTION_KEY, ACTION_MUTE);
        context.sendBroadcast(intent);
    }
}
