/*
 * Checks rules that the start of the app and the clip job depend on, each test against a fresh
 * Robolectric application. The rules are: when ads may run given the stored server config, that
 * the splash still reaches MainActivity, the double-Back exit that copies the config's link, that
 * leaving the result screen discards the made video, the storage gate on the home tools, and the
 * formats of clip times. storeConfig writes one AppConfigResponseBean through the app's database,
 * from which the assertions expect AdFlowChecker, SplashActivity and MainActivity to read.
 */
package com.brivivel.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.tools.bean.ADControlInfo;
import com.brivivel.tools.bean.AppConfigResponseBean;
import com.brivivel.tools.ui.activity.ControlActivity;
import com.brivivel.tools.ui.activity.SplashActivity;
import com.brivivel.tools.ui.activity.VideoPreviewActivity;
import com.brivivel.tools.ui.fragment.ClipVideoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import app.util3.AdFlowChecker;
import app.util3.AppInitializer;

/** The rules the start and the clip job rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    private static void storeConfig(String copeUrl, String... adFlow) {
        // Every stored config gets id 1; the first test deletes all rows between calls so that
        // only one config is stored at a time.
        AppConfigResponseBean config = new AppConfigResponseBean();
        config.setId(1L);
        config.setCopeUrl(copeUrl);
        ADControlInfo adControl = new ADControlInfo();
        adControl.setFlow(Arrays.asList(adFlow));
        config.setAdControl(adControl);
        MYApplication.getInstance().getDatabase().getOpenAppInfoDao().insert(config);
    }

    @Test
    public void adsRunOnlyWhenTheServerConfigNamesThisPackageOrAll() {
        // With no config stored at all, ads must be refused.
        assertFalse(AdFlowChecker.INSTANCE.isAdAllowed());
        // A flow naming only another package refuses ads; naming this package, or all, allows
        // them.
        storeConfig("", "com.other.app");
        assertFalse(AdFlowChecker.INSTANCE.isAdAllowed());
        MYApplication.getInstance().getDatabase().getOpenAppInfoDao().deleteAll();
        storeConfig("", "com.brivivel.tools");
        assertTrue(AdFlowChecker.INSTANCE.isAdAllowed());
        MYApplication.getInstance().getDatabase().getOpenAppInfoDao().deleteAll();
        storeConfig("", "all");
        assertTrue(AdFlowChecker.INSTANCE.isAdAllowed());
    }

    @Test
    public void withAdsOnAndNoAdServedTheSplashStillOpensTheMainScreen() throws Exception {
        storeConfig("", "all");
        AppInitializer.put("SHOW_PRIVACY_PROTOCOL_1", 3);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Polls for up to ten seconds of wall time, idling the main looper every 20 ms, until the
        // splash has started something.
        long end = System.currentTimeMillis() + 10_000;
        while (shadowOf(splash).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesAndCopiesTheServersLink() {
        // The flow names another package, so this test runs with ads refused while the config's
        // copy URL is set.
        storeConfig("https://example.org/share", "com.other.app");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first Back is consumed and only shows the toast; the second, sent at once, finishes
        // the activity.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(main.isFinishing());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must then hold the copy URL stored in the config.
        assertEquals("https://example.org/share", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void leavingTheResultScreenWithoutSavingDiscardsTheMadeVideo() throws Exception {
        File made = Device.makeVideo(Device.moviesFolder(), "made.mp4", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPreviewActivity.class)
                .putExtra("url", made.getPath()).putExtra("from", "裁剪");
        ActivityController<VideoPreviewActivity> preview = Robolectric.buildActivity(VideoPreviewActivity.class, intent).setup();
        assertTrue(made.exists());
        // Back without saving, then pause, stop and destroy, so whatever the screen does at any of
        // these steps has run before the file and the database are checked.
        preview.get().onBackPressed();
        preview.pause().stop().destroy();
        assertFalse(made.exists());
        // No made-video row may remain either.
        assertEquals(0, MYApplication.getInstance().getDatabase().getMakeVideoDao().getAll().length);
    }

    @Test
    public void aToolOpensOnlyWithStoragePermission() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = Device.homeTools(main);
        // Tapping the first tool must request READ_MEDIA_VIDEO instead of opening it.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.READ_MEDIA_VIDEO));
        // Clears the intents recorded so far, so the null check below sees only what follows the
        // denial.
        shadowOf(main).clearNextStartedActivities();
        // The denial is delivered by calling onRequestPermissionsResult directly with the
        // request's own code and permissions.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        // Granting in the shadow lets the next tap find the permission held, and ControlActivity
        // must open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ControlActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void clipTimesAreWholeSecondsAndTheRestForFfmpegAndTenthsOnScreen() {
        ClipVideoFragment clip = new ClipVideoFragment();
        // formatCutTime gives two-digit seconds and three-digit milliseconds, dropping the
        // fraction when it is zero: 2500 gives 02.500, 3000 gives 03. formatDuration shows tenths:
        // 83460 ms is 83.46 s, shown as 83.5.
        assertEquals("02.500", clip.formatCutTime(2500));
        assertEquals("00.999", clip.formatCutTime(999));
        assertEquals("01.042", clip.formatCutTime(1042));
        assertEquals("03", clip.formatCutTime(3000));
        assertEquals("83.5", clip.formatDuration(83460));
        assertEquals("00.0", clip.formatDuration(0));
    }
}
