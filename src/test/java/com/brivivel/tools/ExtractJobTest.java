/*
 * Tests the extract screen end to end. Before each test a python3 server is started on a free
 * local port, serving a temporary folder. Each test then writes share content under share/ (videos
 * through Device.makeVideo, pictures through ffmpeg), opens VideoExtractActivity from Home and
 * pastes text holding a link to that server. It then checks the screen, the extract-history table,
 * the media scanner and the toasts. The port field is shared with link(), and @After destroys the
 * server process.
 */
package com.brivivel.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.tools.bean.VideoExtractHistoryInfo;
import com.brivivel.tools.bean.WallpaperInfo;
import com.brivivel.tools.ui.activity.PhotoDetailActivity;
import com.brivivel.tools.ui.activity.VideoExtractActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import app.util3.AppConstants;

import java.awt.image.BufferedImage;
import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

/**
 * Home's 提取视频: a pasted share text's link is parsed (the Python module extractvideo reading a
 * page of the share-page stand-in server), what it holds is shown and saved.
 */
@RunWith(RobolectricTestRunner.class)
public class ExtractJobTest {

    /**
     * The folder's root is what the server serves. JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder site = new TemporaryFolder();

    private Process server;
    private int port;

    @Before
    public void startSharePages() throws Exception {
        // Granted up front so that saving and reading media never stops at a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Created first because the tests write their videos and pictures into share.
        site.newFolder("share");
        // The app's link pattern reads ports of up to four digits.
        for (port = 8100 + (int) (Math.random() * 1800); ; port++) {
            // Binding and closing a socket shows the port is free. Failure moves to the next port.
            try (ServerSocket free = new ServerSocket(port)) {
                break;
            } catch (Exception inUse) {
                // try the next one
            }
        }
        // The server's output and errors go to server.log beside the served files, so a failed
        // start can be read there.
        server = new ProcessBuilder("python3", "stubs/server/server.py", site.getRoot().getPath(), String.valueOf(port))
                .redirectErrorStream(true).redirectOutput(new File(site.getRoot(), "server.log")).start();
        // Polls for up to ten seconds, every 50 ms, until a connection is accepted.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                return;
            } catch (Exception notYet) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("the share-page server did not start");
                }
                Thread.sleep(50);
            }
        }
    }

    @After
    public void stopSharePages() {
        server.destroy();
    }


    /** Opens 提取视频 from Home, as a tap does. */
    private static VideoExtractActivity openExtract() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The started intent is checked and then reused to build the extract activity, so any
        // extras it carries reach it.
        main.findViewById(R.id.mIVExtractVideo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoExtractActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(VideoExtractActivity.class, started).setup().get();
    }

    /** Pastes the share text and taps 开始解析, then waits for the parse to end. */
    private static void parse(VideoExtractActivity extract, String shareText) throws Exception {
        extract.mBinding.inputView.inputEditText.setText(shareText);
        extract.mBinding.inputView.confirmText.performClick();
        // The loading view going GONE is taken as the end of the parse, whether it succeeded or
        // failed.
        Device.waitFor("the parse", () -> extract.mBinding.loadingView.getRoot().getVisibility() == View.GONE);
    }

    /**
     * Uses ffmpeg's lavfi colour source to write one 64x48 frame. The file's extension chooses its
     * format, and exit code 0 is required.
     */
    private static void picture(File file, String colour) throws Exception {
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "color=" + colour + ":size=64x48",
                "-frames:v", "1", file.getPath()).inheritIO().start();
        assertEquals(0, ffmpeg.waitFor());
    }

    private String link(String path) {
        return "http://127.0.0.1:" + port + path;
    }

    @Test
    public void aSharedVideoIsShownThenSavedToTheGalleryAndTheHistory() throws Exception {
        Device.makeVideo(new File(site.getRoot(), "share"), "trip.mp4", 2);
        VideoExtractActivity extract = openExtract();

        // The link sits inside surrounding words, so this also tests picking it out of a share
        // text. Its /s/trip page is expected to lead to /share/trip.mp4.
        parse(extract, "看看这个视频 " + link("/s/trip") + " 复制打开");
        assertEquals(View.VISIBLE, extract.mBinding.materialVideoLayout.getVisibility());
        assertEquals(link("/share/trip.mp4"), extract.extractInfo.getMp4Url());

        Device.tap(extract.mBinding.saveText);
        File saved = new File(AppConstants.PATH_APP_ROOT_IMAGE);
        Device.waitFor("the history row", () -> MYApplication.getInstance().getDatabase().getExtractVideoDao().getAll().length == 1);
        VideoExtractHistoryInfo history = MYApplication.getInstance().getDatabase().getExtractVideoDao().getAll()[0];
        File video = new File(history.getVideoUrl());
        // The saved file must sit directly in the app's image folder and keep the clip's two
        // seconds, within 150 ms.
        assertEquals(saved, video.getParentFile());
        assertEquals(2000, Device.durationMs(video), 150);
        // The history title is expected to be the served file's name without its extension.
        assertEquals("trip", history.getTitle());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(video.getAbsolutePath()));
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSecondParsedVideoPlaysFromItsStart() throws Exception {
        Device.makeVideo(new File(site.getRoot(), "share"), "trip.mp4", 3);
        Device.makeVideo(new File(site.getRoot(), "share"), "walk.mp4", 3);
        VideoExtractActivity extract = openExtract();
        parse(extract, link("/share/trip"));
        // Seeks two seconds into a three-second clip. The position must then fall under one second
        // after the second parse, which shows the player does not keep the old position.
        extract.mBinding.videoPlayer.seekTo(2000);
        parse(extract, link("/share/walk"));
        assertEquals(link("/share/walk.mp4"), extract.extractInfo.getMp4Url());
        assertTrue(extract.mBinding.videoPlayer.getPlayer().getCurrentPosition() < 1000);
    }

    @Test
    public void aSaveAfterAHistoryRowWasDeletedKeepsTheRowsLeft() throws Exception {
        // The history as 历史记录 leaves it when the first of two saved videos is deleted.
        VideoExtractHistoryInfo kept = new VideoExtractHistoryInfo();
        kept.setId(1L);
        kept.setVideoUrl("/storage/emulated/0/DCIM/kept.mp4");
        MYApplication.getInstance().getDatabase().getExtractVideoDao().insert(kept);
        Device.makeVideo(new File(site.getRoot(), "share"), "trip.mp4", 2);
        VideoExtractActivity extract = openExtract();
        parse(extract, link("/share/trip"));

        Device.tap(extract.mBinding.saveText);
        Device.waitFor("the saved toast", () -> "已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        VideoExtractHistoryInfo[] rows = MYApplication.getInstance().getDatabase().getExtractVideoDao().getAll();
        // The new save must add a second row, and the existing row must stay first.
        assertEquals(2, rows.length);
        assertEquals(kept.getVideoUrl(), rows[0].getVideoUrl());
    }

    @Test
    public void theMd5ButtonSavesTheVideoWithAnotherMd5() throws Exception {
        File served = Device.makeVideo(new File(site.getRoot(), "share"), "clip.mp4", 2);
        VideoExtractActivity extract = openExtract();
        parse(extract, link("/share/clip"));

        Device.tap(extract.mBinding.changeMd5Text);
        Device.waitFor("the history row", () -> MYApplication.getInstance().getDatabase().getExtractVideoDao().getAll().length == 1);
        File video = new File(MYApplication.getInstance().getDatabase().getExtractVideoDao().getAll()[0].getVideoUrl());
        // The changed copy is expected to be larger and to hash differently while playing for the
        // same two seconds.
        assertTrue(video.length() > served.length());
        assertNotEquals(md5(served), md5(video));
        assertEquals(2000, Device.durationMs(video), 150);
    }

    private static String md5(File file) throws Exception {
        // BigInteger drops leading zeros from the hex, which is harmless because both sides go
        // through the same conversion.
        return new BigInteger(1, MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()))).toString(16);
    }

    @Test
    public void aPageOfPicturesIsShownPreviewedAndSaved() throws Exception {
        // A PNG and a JPEG let the test check that each picture keeps its own format when saved.
        File album = site.newFolder("share", "album");
        picture(new File(album, "1.png"), "red");
        picture(new File(album, "2.jpg"), "blue");
        Device.scanMedia();
        VideoExtractActivity extract = openExtract();

        parse(extract, link("/s/album"));
        assertEquals(View.VISIBLE, extract.mBinding.imageLayout.getVisibility());
        // The counter shows the first of two pictures.
        assertEquals("1/2", extract.mBinding.imageNumberText.getText().toString());

        // A tap on the picture opens the preview on it.
        RecyclerView pages = (RecyclerView) extract.mBinding.imagePager.getChildAt(0);
        pages.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 720, 480);
        long now = SystemClock.uptimeMillis();
        pages.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 200, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 300, 200, 0));
        shadowOf(Looper.getMainLooper()).idle();
        Intent preview = shadowOf(extract).getNextStartedActivity();
        assertEquals(PhotoDetailActivity.class.getName(), preview.getComponent().getClassName());
        // The preview receives the whole album as the "img" list, which holds the app's own
        // WallpaperInfo bean, in served order.
        ArrayList<WallpaperInfo> shown = preview.getParcelableArrayListExtra("img");
        assertEquals(link("/share/album/2.jpg"), shown.get(1).getPic());
        PhotoDetailActivity photos = Robolectric.buildActivity(PhotoDetailActivity.class, preview).setup().get();
        // The preview opens on the first picture, showing "1" of "/2".
        assertEquals("1", photos.mBinding.picNumLarge.getText().toString());
        assertEquals("/2", photos.mBinding.picNumSmall.getText().toString());

        Device.tap(extract.mBinding.imageSaveText);
        Device.waitFor("the download to end", () -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
        // Done only when both pictures are in the gallery and no cache file named with the K2
        // string plus "-" remains.
        Device.waitFor("the pictures in the gallery", () -> Device.picturesFolder().list().length == 2
                && extract.getCacheDir().list((dir, name) -> name.startsWith(extract.getString(R.string.K2) + "-")).length == 0);
        // Each saved picture is recorded as extension plus decoded size and then sorted, so the
        // order of the folder listing does not matter.
        List<String> kinds = new ArrayList<>();
        for (File saved : Device.picturesFolder().listFiles()) {
            BufferedImage picture = ImageIO.read(saved);
            kinds.add(saved.getName().substring(saved.getName().lastIndexOf('.')) + " " + picture.getWidth() + "x" + picture.getHeight());
        }
        Collections.sort(kinds);
        assertEquals("[.jpg 64x48, .png 64x48]", kinds.toString());
    }
    @Test
    public void aTextWithoutALinkOrAPageWithNothingToTakeSaysSo() throws Exception {
        // An empty album folder gives a page with nothing to take.
        site.newFolder("share", "empty");
        VideoExtractActivity extract = openExtract();

        // Text without any link should fail before any request is made.
        parse(extract, "看看这个视频，复制打开");
        assertEquals("没有找到链接，请检查分享内容", ShadowToast.getTextOfLatestToast());

        parse(extract, "看看这个 " + link("/s/empty"));
        assertEquals("提取失败", ShadowToast.getTextOfLatestToast());
        // A failed extraction must clear the previous result and hide both the video and the
        // picture views.
        assertNull(extract.extractInfo);
        assertEquals(View.GONE, extract.mBinding.materialVideoLayout.getVisibility());
        assertEquals(View.GONE, extract.mBinding.imageLayout.getVisibility());
    }
}
