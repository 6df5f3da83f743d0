/*
 * Drives the video wallpaper screens end to end under Robolectric: a video file is prepared with
 * Device.makeVideo and announced with Device.scanMedia, the page is opened through the app's
 * navigator, and taps reach the list as real touch events, so the list's own click and long-click
 * handling runs. The helpers keep no state between calls. Each one idles the main looper after
 * acting, so posted UI work finishes before the next assertion. setWallpaper answers the wallpaper
 * picker by hand with RESULT_OK, and the tests then read what the app stored through
 * AppInitializer.
 */
package com.brivivel.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.tools.dialog.WallpaperDialog;
import com.brivivel.tools.service.VideoLiveWallpaper;
import com.brivivel.tools.service.VideoLiveWallpaper2;
import com.brivivel.tools.ui.activity.VideoWallpaperActivity;
import com.brivivel.tools.ui.activity.VideoWallpaperDetailActivity;
import com.brivivel.tools.ui.fragment.LocalVideoWallpaperFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import app.util3.AppConfig;
import app.util3.AppInitializer;
import navigation.ActivityNavigator;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Home's 视频壁纸: the device's videos listed, liked or deleted by a long press, and one set as the
 * live wallpaper through the app's two wallpaper services.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceWallpaper.class)
public class VideoWallpaperJobTest {

    @Before
    public void grantStorage() {
        // Both the newer per-media read permission and the older storage pair are granted, so the
        // grants hold whichever API level Robolectric runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static void waitFor(String what, Callable<Boolean> done) throws Exception {
        // A failure names the awaited condition by what; 30 is the limit handed to Device.waitFor.
        Device.waitFor(what, 30, done);
    }

    /** A finger on the list's item at that position (through the window), held long for a long press. */
    static void touchItem(RecyclerView list, int position, boolean longPress) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // list must already be bound, or this line throws NullPointerException.
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        int[] at = new int[2];
        item.getLocationInWindow(at);
        // These are window coordinates of the item's centre. For an item at (0, 200) sized 720 by
        // 160, the finger lands at (360, 280).
        float x = at[0] + item.getWidth() / 2f;
        float y = at[1] + item.getHeight() / 2f;
        // Dispatching from the root view sends the event down the whole hierarchy as a finger
        // would, so the list and its parents take part as well as the row.
        View window = item.getRootView();
        long time = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // The tap timeout is added because a view inside a scrolling container waits that long
        // before it counts a touch as a press, and 100 ms is slack. If the timeouts were 400 and
        // 100 ms, the hold would be 600 ms. A plain tap is held 50 ms.
        long held = longPress ? ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 100 : 50;
        // Advancing the paused looper's clock runs the delayed long-press check before the finger
        // lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(held));
        // The UP time matches the clock just advanced, so the gesture's length is consistent.
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + held, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click posted on lift and whatever it starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Home's recommend item opens the page; its first tab lists the device's videos. */
    static VideoWallpaperActivity openVideoWallpaper() throws Exception {
        // The navigator starts the page from the application, so the intent is read off the
        // application's shadow.
        ActivityNavigator.openVideoWallpaper(RuntimeEnvironment.getApplication());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Building from the captured intent keeps any extras the navigator set.
        VideoWallpaperActivity page = Robolectric.buildActivity(VideoWallpaperActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return page;
    }

    static RecyclerView list(VideoWallpaperActivity page, int tab) {
        // Switching without animation attaches the tab's fragment at once. The idle lets it create
        // its view before requireView, which throws if there is none.
        page.mBinding.viewPager.setCurrentItem(tab, false);
        shadowOf(Looper.getMainLooper()).idle();
        return page.fragmentList.get(tab).requireView().findViewById(R.id.mRVWallpaper);
    }

    /** The screen an activity (or its page) started last. */
    static Intent started(Activity activity) {
        // Each read consumes the intent, so a second call returns the following one or null.
        // Starts made from the application are checked first, then the activity's own.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return started != null ? started : shadowOf(activity).getNextStartedActivity();
    }

    /** How many videos the tab's list holds. */
    static int count(VideoWallpaperActivity page, int tab) {
        // Counts the adapter's data rather than bound rows, so it sees a load as soon as the data
        // is set. The tab's fragment must be a LocalVideoWallpaperFragment, or the cast fails.
        return ((LocalVideoWallpaperFragment) page.fragmentList.get(tab)).getMAdapter().getData().size();
    }

    private static WallpaperDialog longPressDialog(VideoWallpaperActivity page) {
        shadowOf(Looper.getMainLooper()).idle();
        // Null here means the long press opened no dialog under that tag in the first tab's child
        // manager.
        return (WallpaperDialog) page.fragmentList.get(0).getChildFragmentManager().findFragmentByTag("WallpaperDialog");
    }

    private static VideoWallpaperDetailActivity openDetail(VideoWallpaperActivity page) throws Exception {
        waitFor("the device's video", () -> count(page, 0) == 1);
        touchItem(list(page, 0), 0, false);
        Intent started = started(page);
        assertEquals(VideoWallpaperDetailActivity.class.getName(), started.getComponent().getClassName());
        // The local list passes 0 as from; the Wallpaper tab's list passes 1, which
        // WallpaperTabJobTest checks.
        assertEquals(0, started.getIntExtra("from", -1));
        return Robolectric.buildActivity(VideoWallpaperDetailActivity.class, started).setup().get();
    }

    /** 设为壁纸: the system's picker is offered a service, the user confirms, the page records it. */
    private static ComponentName setWallpaper(VideoWallpaperDetailActivity detail) throws Exception {
        // Drops earlier starts, so the request read below is this click's.
        shadowOf(detail).clearNextStartedActivities();
        Thread.sleep(700); // the button takes one tap in 600 ms
        detail.mBinding.settingLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult picker = shadowOf(detail).getNextStartedActivityForResult();
        // The service's class picks the request code: a name ending in 2 must come with 888, any
        // other with 777.
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.intent.getAction());
        ComponentName service = picker.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(service.getClassName().endsWith("2") ? 888 : 777, picker.requestCode);
        // Stands for the user confirming in the picker: the service is chosen through
        // DeviceWallpaper, then RESULT_OK goes back under the picker's intent.
        DeviceWallpaper.choose(detail, service);
        shadowOf(detail).receiveResult(picker.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    @Test
    public void aLocalVideoBecomesTheLiveWallpaper() throws Exception {
        File video = Device.makeVideo(Device.moviesFolder(), "sea.mp4", 2);
        Device.scanMedia();
        VideoWallpaperDetailActivity detail = openDetail(openVideoWallpaper());

        // The first set is expected to offer SERCIVE_2 and to store both the video's absolute path
        // and that service.
        ComponentName first = setWallpaper(detail);
        assertEquals(video.getAbsolutePath(), AppInitializer.get("WALLPAPER_PATH", ""));
        assertEquals(AppConfig.SERCIVE_2, first.getClassName());
        assertEquals(AppConfig.SERCIVE_2, AppInitializer.get("WALLPAPER_SERVICE", ""));
        // The next time the other service is offered, so the system sees a new wallpaper.
        assertEquals(AppConfig.SERCIVE_1, setWallpaper(detail).getClassName());
        assertEquals(AppConfig.SERCIVE_1, AppInitializer.get("WALLPAPER_SERVICE", ""));
    }

    @Test
    public void aVideoLikedShowsInTheLikedTabAndADeletedOneLeavesBoth() throws Exception {
        File video = Device.makeVideo(Device.moviesFolder(), "lake.mp4", 2);
        Device.scanMedia();
        VideoWallpaperActivity page = openVideoWallpaper();
        waitFor("the device's video", () -> count(page, 0) == 1);

        touchItem(list(page, 0), 0, true);
        longPressDialog(page).getBinding().tvAddLikeVideo.performClick();
        // Showing the liked tab creates and loads its fragment; only then can its count change.
        list(page, 1);
        waitFor("the liked tab", () -> count(page, 1) == 1);

        touchItem(list(page, 0), 0, true);
        longPressDialog(page).getBinding().tvDeleteVideo.performClick();
        // Both tabs must empty and the file must be gone, so the delete reaches storage and the
        // liked list.
        waitFor("the lists without it", () -> count(page, 0) == 0 && count(page, 1) == 0);
        assertFalse(video.exists());
    }

    @Test
    public void theServicesTakeMuteAndUnmuteAsAVolume() {
        // The service is created without binding, and onCreateEngine is called by hand so that
        // engine is set.
        VideoLiveWallpaper2 service = Robolectric.buildService(VideoLiveWallpaper2.class).create().get();
        service.onCreateEngine();
        // A player the test owns replaces the engine's, so its shadow's recorded volumes can be
        // read.
        service.engine.mediaPlayer = new MediaPlayer();
        // Mute and unmute take effect only after the looper runs, hence each idle.
        VideoLiveWallpaper2.sendUnmute(service);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1f, shadowOf(service.engine.mediaPlayer).getLeftVolume(), 0f);
        VideoLiveWallpaper2.sendMute(service);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0f, shadowOf(service.engine.mediaPlayer).getLeftVolume(), 0f);
        // The first service's static sendVolume is used on the second service, and 1f is expected
        // on the right channel too.
        VideoLiveWallpaper.sendVolume(service, 1f);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(service.engine.mediaPlayer).getRightVolume() == 1f);
    }
}
