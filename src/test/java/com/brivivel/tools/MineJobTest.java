/*
 * Opens MainActivity, taps Mine-tab items through AppConfigJobTest's tapMine and page helpers, and
 * builds each screen reached from the application's next started intent. The tests cover the share
 * chooser, cache clearing, the settings sub-screens and switches, and the history list with tap
 * and long press. They also cover feedback mail sent to a local SMTP script on a free port, and
 * the ICP line's web page. Every wait here gives Device.waitFor a limit of 20.
 */
package com.brivivel.tools;

import static com.brivivel.tools.AppConfigJobTest.page;
import static com.brivivel.tools.AppConfigJobTest.tapMine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.tools.bean.MakeVideoInfo;
import com.brivivel.tools.dialog.HistoryControlDialog;
import com.brivivel.tools.service.VideoLiveWallpaper;
import com.brivivel.tools.ui.activity.AboutActivity;
import com.brivivel.tools.ui.activity.ReportActivity;
import com.brivivel.tools.ui.activity.SettingActivity;
import com.brivivel.tools.ui.activity.UserInformationActivity;
import com.brivivel.tools.ui.activity.VideoHistoryActivity;
import com.brivivel.tools.ui.activity.WebActivity;
import com.brivivel.tools.ui.fragment.MineFragment2;
import com.brivivel.tools.ui.fragment.ShortVideoHistoryFragment;
import com.brivivel.tools.ui.fragment.VideoHistoryFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;

import javax.mail.Session;
import javax.mail.internet.MimeMessage;

import app.util3.AppConfig;
import app.util3.AppConstants;
import app.util3.AppInitializer;

/** The Mine tab's items, as the program shows them. */
@RunWith(RobolectricTestRunner.class)
public class MineJobTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private static void waitFor(String what, Callable<Boolean> done) throws Exception {
        Device.waitFor(what, 20, done);
    }

    private static Intent started() {
        // Read from the application's shadow, where starts made from fragments and dialogs are
        // recorded too. Each call consumes one intent, so successive calls return successive
        // starts.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the screen the last tap started, as Android would. */
    private static <T extends Activity> T open(Class<T> screen) {
        Intent intent = started();
        // Fails if the last start was a different screen, then runs the full lifecycle with that
        // same intent.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static MainActivity mine() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void shareTheAppSendsItsPackageFileThroughAChooser() {
        tapMine(mine(), "分享应用");
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent under EXTRA_INTENT; its stream Uri comes from the
        // app's file provider and must end with the package code path.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("application/vnd.android.package-archive", share.getType());
        Uri apk = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.brivivel.tools.fileprovider", apk.getAuthority());
        assertTrue(apk.getPath(), apk.getPath().endsWith(RuntimeEnvironment.getApplication().getPackageCodePath()));
    }

    @Test
    public void clearTheCacheEmptiesTheCacheFoldersThenSaysSo() throws Exception {
        // One file in a subfolder of the internal cache and one in the external cache, so both
        // folders and nested files are covered.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "thumbs/a.jpg");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[] {1, 2, 3});
        File external = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "update/old.apk");
        external.getParentFile().mkdirs();
        Files.write(external.toPath(), new byte[] {4});
        tapMine(mine(), "清除缓存");
        // The folders are checked straight after the tap and only the toast is waited for, so the
        // clearing must be done when the tap returns.
        assertEquals(0, RuntimeEnvironment.getApplication().getCacheDir().list().length);
        assertFalse(external.exists());
        waitFor("the message", () -> "缓存已清除".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void settingsOpensEachOfItsScreensAndKeepsItsSwitches() {
        tapMine(mine(), "设置");
        SettingActivity settings = open(SettingActivity.class);

        settings.getBinding().aboutLayout.performClick();
        AboutActivity about = open(AboutActivity.class);
        assertEquals("当前版本: 1.0", about.getBinding().version.getText().toString());

        // Matched by index with entries: each row must open WebActivity with this title extra and
        // load this asset page.
        String[][] pages = {{"file:///android_asset/app_sdk_share_list.html", "第三方SDK共享清单"},
                {"file:///android_asset/user_agreement.html", "《用户协议》"},
                {"file:///android_asset/user_privacy.html", "《隐私政策》"}};
        View[] entries = {settings.getBinding().sdkListLayout, settings.getBinding().userAgreementLayout,
                settings.getBinding().userPrivacyLayout};
        for (int i = 0; i < entries.length; i++) {
            entries[i].performClick();
            WebActivity web = open(WebActivity.class);
            assertEquals(pages[i][1], web.getIntent().getStringExtra("title"));
            assertEquals(pages[i][0], shadowOf(web.mBinding.webView).getLastLoadedUrl());
        }

        settings.getBinding().userDataLayout.performClick();
        UserInformationActivity data = open(UserInformationActivity.class);
        RecyclerView rows = data.getBinding().mRVData;
        // Measured and laid out by hand at 720x1200 so the RecyclerView creates its rows now; all
        // four must fit, and the second row's N4 text is read.
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 1200);
        assertEquals(4, rows.getChildCount());
        assertEquals("联系方式", ((TextView) rows.getChildAt(1).findViewById(R.id.N4)).getText().toString());

        settings.getBinding().reportLayout.performClick();
        ReportActivity report = open(ReportActivity.class);
        assertEquals("举报", report.getBinding().confirmText.getText().toString());

        settings.getBinding().toggleSwitch.setPressed(true);
        settings.getBinding().toggleSwitch.performClick();
        // The first switch must store false for USER_POWER_FLAG, read here with a default of true
        // so a missing value would fail.
        assertEquals(false, AppInitializer.get(AppConstants.USER_POWER_FLAG, true));
        settings.getBinding().volumeSwitch.setPressed(true);
        settings.getBinding().volumeSwitch.performClick();
        // The second switch must store true for WALLPAPER_VOICE and, as its last broadcast, send
        // the wallpaper action with volume 1.
        assertEquals(true, AppInitializer.get("WALLPAPER_VOICE", false));
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent volume = broadcasts.get(broadcasts.size() - 1);
        assertEquals(VideoLiveWallpaper.ACTION, volume.getAction());
        assertEquals(1f, volume.getFloatExtra(VideoLiveWallpaper.EXTRA_VOLUME, 0f), 0f);
    }

    @Test
    public void historyListsAMadeVideoPlaysItAndALongPressDeletesIt() throws Exception {
        MakeVideoInfo made = new MakeVideoInfo();
        // Inserted straight into the database with a path under the gallery video folder; the file
        // is never created, as only the list and the player intent are checked.
        made.setVideoUrl(new File(AppConstants.galleryVideoPath, "clip.mp4").getPath());
        made.setTime(System.currentTimeMillis());
        made.setFrom("裁剪");
        MYApplication.getInstance().getDatabase().getMakeVideoDao().insert(made);

        tapMine(mine(), "历史记录");
        VideoHistoryActivity history = open(VideoHistoryActivity.class);
        VideoHistoryFragment tabs = (VideoHistoryFragment) history.getSupportFragmentManager().findFragmentById(R.id.fmControl);
        // Idling lets the pager create the second tab's page before it is taken from
        // pageFragments.
        tabs.getBinding().vpHistory.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        ShortVideoHistoryFragment page = (ShortVideoHistoryFragment) tabs.pageFragments.get(1);
        RecyclerView list = page.getBinding().recyclerView;
        assertEquals("裁剪", ((TextView) firstRow(list).findViewById(R.id.A7)).getText().toString());

        // A plain tap must start the player with the row's path; the player class is compared by
        // name.
        press(list, false);
        Intent play = started();
        assertEquals("com.easy.exoplayer.activity.ExoPlayerActivity", play.getComponent().getClassName());
        assertEquals(made.getVideoUrl(), play.getStringExtra("url"));

        // A long press opens HistoryControlDialog among the page's child fragments; deleting must
        // remove both the database row and the adapter item.
        press(list, true);
        HistoryControlDialog dialog = (HistoryControlDialog) page.getChildFragmentManager().findFragmentByTag("HistoryControlDialog");
        assertTrue(dialog.isShowing());
        dialog.getBinding().deleteVideoView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, MYApplication.getInstance().getDatabase().getMakeVideoDao().getAll().length);
        assertEquals(0, page.adapter.getData().size());
    }

    /** The list's first row, laid out at a phone's size (the window may have laid it out since). */
    private static View firstRow(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1200);
        return list.getChildAt(0);
    }

    private static void press(RecyclerView list, boolean longPress) {
        View item = firstRow(list);
        // Near the row's corner: the point stays on it if the window lays the list out again
        // while the finger is down.
        float x = item.getLeft() + 20;
        float y = item.getTop() + 20;
        // Both events share the same down time; the up's event time is read again after idling, so
        // a long press spans the second idled.
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        if (longPress) {
            // Idling the main looper for a second runs the pending long-press callback before the
            // finger is lifted.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void feedbackIsMailedToTheMailHostAndAnEmptyOneIsRefused() throws Exception {
        File mails = temp.newFolder("mails");
        // The script listens on a port that was free a moment ago.
        int port = closedPort();
        Process smtp = new ProcessBuilder("python3", "stubs/mail/smtp_server.py", mails.getPath(), String.valueOf(port))
                .redirectErrorStream(true).start();
        try {
            // Reading its first line blocks until the script has printed its start line.
            String line = new BufferedReader(new InputStreamReader(smtp.getInputStream())).readLine();
            assertTrue(line, line.startsWith("receiving"));
            // First with no mail host there: the code's failure message, the screen stays.
            AppInitializer.put("mail_port", String.valueOf(closedPort()));
            tapMine(mine(), "意见反馈");
            ReportActivity feedback = open(ReportActivity.class);
            assertEquals("意见反馈", feedback.getBinding().confirmText.getText().toString());
            feedback.getBinding().contactInput.setText("qq 10001");
            feedback.getBinding().confirmText.performClick();
            // With only the contact filled, the empty content is refused at once, with no wait.
            assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

            feedback.getBinding().contentInput.setText("导出的视频没有声音");
            // Real sleeps, not looper idling, space the confirm clicks 700 ms apart in wall-clock
            // time.
            Thread.sleep(700);
            feedback.getBinding().confirmText.performClick();
            waitFor("the failure", () -> "提交失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(feedback.isFinishing());
            // An empty folder shows nothing reached the script on the failed try.
            assertEquals(0, mails.list().length);

            AppInitializer.put("mail_port", String.valueOf(port));
            Thread.sleep(700);
            feedback.getBinding().confirmText.performClick();
            // The screen finishing marks success. The one mail file is then parsed with JavaMail,
            // and its text body must carry the contact and content in the code's format.
            waitFor("the mail sent", feedback::isFinishing);
            assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
            File[] sent = mails.listFiles();
            assertEquals(1, sent.length);
            try (InputStream in = new FileInputStream(sent[0])) {
                String text = (String) new MimeMessage(Session.getInstance(new Properties()), in).getContent();
                assertTrue(text, text.contains("联系方式：qq 10001，内容：导出的视频没有声音"));
            }
        } finally {
            smtp.destroy();
        }
    }

    private static int closedPort() throws Exception {
        // Binding to port 0 lets the system pick a free port; closing the socket releases it for
        // the caller to use.
        try (ServerSocket free = new ServerSocket(0)) {
            return free.getLocalPort();
        }
    }

    @Test
    public void theIcpLineOpensTheFilingPage() {
        // Page index 4 is taken as the Mine fragment.
        MineFragment2 mine = page(mine(), 4);
        mine.getBinding().textCopyright.performClick();
        WebActivity web = open(WebActivity.class);
        // The URL must be AppConfig.ICP_FILING_URL; for the title only its presence is checked.
        assertEquals(AppConfig.ICP_FILING_URL, web.getIntent().getStringExtra("url"));
        assertNotNull(web.getIntent().getStringExtra("title"));
    }
}
