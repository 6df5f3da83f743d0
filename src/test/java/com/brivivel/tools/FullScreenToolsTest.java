/*
 * Drives the full-screen tool host through Robolectric on videos from Device, and checks what it
 * makes with the ffmpeg and ffprobe command-line tools, so both must be on the path. Each test
 * builds the host with a tool title and answers its picker request with a LocalMedia for the file.
 * It then taps the right-hand text view and waits for the result screen the host starts. The
 * helpers read the made file's path from that intent's "url" extra. Failure cases instead check
 * the toast text and that no result screen was started.
 */
package com.brivivel.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.brivivel.tools.bean.ADControlInfo;
import com.brivivel.tools.bean.AppConfigResponseBean;
import com.brivivel.tools.dialog.EditSubtitleDialog;
import com.brivivel.tools.ui.activity.FullScreenActivity;
import com.brivivel.tools.ui.activity.MusicPlayerActivity;
import com.brivivel.tools.ui.activity.VideoPreviewActivity;
import com.brivivel.tools.ui.fragment.MusicHistoryFragment;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * The tools on the full-screen host, opened as Home opens them (the tool's title in "title"), on a
 * picked video: extract audio, extract a silent video, speed, compress, reverse.
 */
@RunWith(RobolectricTestRunner.class)
public class FullScreenToolsTest {

    @Before
    public void grantStorage() {
        // Granted on the application before each test, both the newer per-media permissions and
        // the older storage ones, so whichever set the host checks is already held when it is
        // built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Every wait in this class passes a limit of 90 to Device.waitFor, against 20 in the Mine
     * tests, since these waits span whole media conversions.
     */
    private static void waitFor(String what, Callable<Boolean> done) throws Exception {
        Device.waitFor(what, 90, done);
    }

    /** Opens the host with the tool's title and answers its picker with the video. */
    private static FullScreenActivity openTool(int title, File video) {
        // Returns only the activity; the recreation test needs the controller itself and calls
        // openToolController directly.
        return openToolController(title, video).get();
    }

    private static ActivityController<FullScreenActivity> openToolController(int title, File video) {
        // The title goes in as the resolved string, not the resource id, under the "title" key the
        // host is opened with.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullScreenActivity.class)
                .putExtra("title", RuntimeEnvironment.getApplication().getString(title));
        ActivityController<FullScreenActivity> controller = Robolectric.buildActivity(FullScreenActivity.class, intent).setup();
        FullScreenActivity tool = controller.get();
        // setup() must already have started the picker for a result, with request code 188;
        // otherwise the test fails here before any picking.
        ShadowActivity.IntentForResult request = shadowOf(tool).getNextStartedActivityForResult();
        assertEquals(188, request.requestCode);
        // Cleared so the picker intent is never mistaken later for the result screen that
        // confirmAndWaitForResult waits for.
        shadowOf(tool).clearNextStartedActivities();
        LocalMedia media = new LocalMedia();
        // Both the real path and the path point at the file, so the host finds the video whichever
        // of the two it reads.
        media.setRealPath(video.getPath());
        media.setPath(video.getPath());
        ArrayList<LocalMedia> chosen = new ArrayList<>(Collections.singletonList(media));
        // The selection comes back as a one-item list under the picker library's result key,
        // answering the same request intent.
        shadowOf(tool).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, chosen));
        // Runs the work the result posts to the main looper, so the tool page holds the video
        // before the caller taps anything.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Taps 完成 and returns the screen the tool opens with its result. */
    private static Intent confirmAndWaitForResult(FullScreenActivity tool) throws Exception {
        tool.getRightTextView().performClick();
        // The result screen is started asynchronously, so the wait uses peekNextStartedActivity,
        // which does not consume the intent; getNextStartedActivity below can still return it.
        waitFor("the result screen", () -> shadowOf(tool).peekNextStartedActivity() != null);
        // Handing over the result must also finish the host.
        assertTrue(tool.isFinishing());
        return shadowOf(tool).getNextStartedActivity();
    }

    private static File videoResult(Intent result) {
        // Used for each tool whose result opens VideoPreviewActivity; audio extraction opens the
        // music player instead and is checked on its own.
        assertEquals(VideoPreviewActivity.class.getName(), result.getComponent().getClassName());
        File made = new File(result.getStringExtra("url"));
        assertTrue(made.exists());
        return made;
    }

    private static String probe(File file, String... entries) throws Exception {
        // For example ffprobe -v error -show_entries stream=codec_type -of csv=p=0 file. The csv
        // format without section names prints bare values, one stream per line with fields joined
        // by commas, so a lone audio stream yields just "audio".
        ArrayList<String> command = new ArrayList<>(java.util.Arrays.asList("ffprobe", "-v", "error"));
        Collections.addAll(command, entries);
        command.add("-of");
        command.add("csv=p=0");
        command.add(file.getPath());
        return Device.run(command.toArray(new String[0])).trim();
    }

    /** One frame of the video, as 32x24 grey pixels: the first, or the last (fromEnd). */
    private static byte[] frame(File video, boolean fromEnd) throws Exception {
        ArrayList<String> command = new ArrayList<>(java.util.Arrays.asList("ffmpeg", "-v", "error"));
        if (fromEnd) {
            // -sseof -0.3 starts decoding 0.3 seconds before the end, so only the last few frames
            // are written and the final one is taken below.
            Collections.addAll(command, "-sseof", "-0.3");
        }
        // Each decoded frame is scaled to 32x24, with audio dropped, and written to stdout as raw
        // 8-bit grey, one byte per pixel. Each frame is therefore exactly 768 bytes of the stream.
        Collections.addAll(command, "-i", video.getPath(), "-an", "-vf", "scale=32:24", "-pix_fmt", "gray",
                "-f", "rawvideo", "-");
        Process process = new ProcessBuilder(command).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = process.getInputStream()) {
            // The output is drained to its end before waitFor, since a process whose pipe fills up
            // would block and never exit.
            in.transferTo(out);
        }
        assertEquals(0, process.waitFor());
        byte[] all = out.toByteArray();
        int size = 32 * 24;
        // From the end, the last 768 bytes are the final frame; otherwise the first 768 bytes are
        // the first frame. With 3 frames written, all.length is 2304 and start is 1536.
        int start = fromEnd ? all.length - size : 0;
        return java.util.Arrays.copyOfRange(all, start, start + size);
    }

    private static long difference(byte[] a, byte[] b) {
        long sum = 0;
        for (int i = 0; i < a.length; i++) {
            // Sum of absolute pixel differences, each byte read as unsigned 0 to 255 through &
            // 0xff. Identical frames give 0, and the largest possible value is 768 * 255 = 195840.
            // The loop relies on b being at least as long as a, which holds for two frame()
            // results.
            sum += Math.abs((a[i] & 0xff) - (b[i] & 0xff));
        }
        return sum;
    }

    @Test
    public void extractAudioWithAdsOnAndNoAdServedMakesAnMp3AndPlaysIt() throws Exception {
        // Ads on: the interstitial stand-in serves no ad, and the extraction goes on.
        AppConfigResponseBean config = new AppConfigResponseBean();
        config.setId(1L);
        ADControlInfo adControl = new ADControlInfo();
        adControl.setFlow(Collections.singletonList("all"));
        config.setAdControl(adControl);
        // Stored before the host is built, so the config row with flow ["all"] is already there
        // whenever the app reads it.
        MYApplication.getInstance().getDatabase().getOpenAppInfoDao().insert(config);

        // A 3-second source, with a media scan so the media store lists it.
        File source = Device.makeVideo(Device.moviesFolder(), "song.mp4", 3);
        Device.scanMedia();
        Intent result = confirmAndWaitForResult(openTool(R.string.D1, source));

        assertEquals(MusicPlayerActivity.class.getName(), result.getComponent().getClassName());
        // The player is started with type 1 and the mp3 path; the same intent is reused below to
        // build the player.
        assertEquals(1, result.getIntExtra("type", 0));
        File mp3 = new File(result.getStringExtra("url"));
        assertTrue(mp3.getName().endsWith(".mp3"));
        assertEquals("audio", probe(mp3, "-show_entries", "stream=codec_type"));
        // The mp3 must last as long as the source, within 150 ms either way.
        assertEquals(Device.durationMs(source), Device.durationMs(mp3), 150);

        // Built from the very intent the host started, so its page gets the same path the host
        // chose.
        MusicPlayerActivity player = Robolectric.buildActivity(MusicPlayerActivity.class, result).setup().get();
        MusicHistoryFragment page = (MusicHistoryFragment) player.getSupportFragmentManager().findFragmentById(R.id.V0);
        assertEquals(mp3.getPath(), page.getPath());
        assertEquals("保存", player.getRightTextView().getText().toString());

        // 保存 asks for a name and saves the mp3 under it into the device's music.
        long size = mp3.length();
        player.getRightTextView().performClick();
        // The click shows the naming dialog as a fragment; idling commits the transaction so
        // findFragmentByTag can find it.
        shadowOf(Looper.getMainLooper()).idle();
        EditSubtitleDialog naming = (EditSubtitleDialog) player.getSupportFragmentManager().findFragmentByTag("mEditSubtitleDialog");
        naming.getBinding().inputEdit.setText("my song");
        naming.getBinding().issueButton.performClick();
        File saved = new File(Device.musicFolder(), "my song.mp3");
        // The mp3 disappearing marks the save as done; the named file must then hold the same byte
        // count as the mp3 had.
        waitFor("the saved song", () -> !mp3.exists());
        assertEquals(size, saved.length());
        assertTrue(player.isFinishing());
    }

    @Test
    public void extractVideoMakesTheVideoWithoutItsSound() throws Exception {
        File source = Device.makeVideo(Device.moviesFolder(), "talk.mp4", 2);
        Device.scanMedia();
        File silent = videoResult(confirmAndWaitForResult(openTool(R.string.F1, source)));
        // Only a video stream may remain: an audio stream would add a second csv line, and the
        // string would no longer equal "video".
        assertEquals("video", probe(silent, "-show_entries", "stream=codec_type"));
        assertEquals(Device.durationMs(source), Device.durationMs(silent), 150);
    }

    @Test
    public void extractVideoStillWorksAfterTheScreenIsRecreated() throws Exception {
        File source = Device.makeVideo(Device.moviesFolder(), "talk.mp4", 2);
        Device.scanMedia();
        // The controller, not just the activity, is kept so the screen can be re-created.
        ActivityController<FullScreenActivity> controller = openToolController(R.string.F1, source);
        // A rotation, or the system restoring the app, re-creates the screen and the tool in it.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The re-created host may start its picker again, so those intents are cleared; the wait
        // then sees only the result screen.
        shadowOf(controller.get()).clearNextStartedActivities();
        // controller.get() now returns the new activity instance, which must still hold the picked
        // video.
        File silent = videoResult(confirmAndWaitForResult(controller.get()));
        assertEquals(Device.durationMs(source), Device.durationMs(silent), 150);
    }

    @Test
    public void extractingFromABrokenFileSaysItFailed() throws Exception {
        File broken = Device.makeBrokenVideo();
        for (int title : new int[] {R.string.F1, R.string.D1}) {
            // Both extraction titles run on the same broken file. The toast is reset each round so
            // the wait cannot be met by the previous round's message.
            ShadowToast.reset();
            FullScreenActivity tool = openTool(title, broken);
            tool.getRightTextView().performClick();
            waitFor("the failure toast", () -> "提取失败".equals(ShadowToast.getTextOfLatestToast()));
            assertNull(shadowOf(tool).getNextStartedActivity());
            // The loading dialog shown on 完成 is closed again.
            shadowOf(Looper.getMainLooper()).idle();
            // The loading dialog lives in the child fragment manager of the page in fmControl, not
            // in the activity's own manager.
            Fragment page = tool.getSupportFragmentManager().findFragmentById(R.id.fmControl);
            assertNull(page.getChildFragmentManager().findFragmentByTag("mLoadingProgressDialog"));
        }
    }

    @Test
    public void speedTwiceAsFastHalvesTheLength() throws Exception {
        File source = Device.makeVideo(Device.moviesFolder(), "walk.mp4", 4);
        Device.scanMedia();
        FullScreenActivity tool = openTool(R.string.e6, source);
        // rbSpeed2 is chosen before 完成; the 4-second source must come out at 2000 ms, within 150.
        tool.findViewById(R.id.rbSpeed2).performClick();
        File fast = videoResult(confirmAndWaitForResult(tool));
        assertEquals(2000, Device.durationMs(fast), 150);
    }

    @Test
    public void speedOnABrokenFileSaysItFailedAndStaysOpen() throws Exception {
        File broken = Device.makeBrokenVideo();
        FullScreenActivity tool = openTool(R.string.e6, broken);
        tool.findViewById(R.id.rbSpeed2).performClick();
        tool.getRightTextView().performClick();
        waitFor("the failure toast", () -> "变速失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(tool).getNextStartedActivity());
        // Besides the toast, the host must neither start a result screen nor finish.
        assertFalse(tool.isFinishing());
    }

    @Test
    public void compressLowersTheBitRate() throws Exception {
        // A busy picture at a phone camera's bit rate.
        File source = new File(Device.moviesFolder(), "camera.mp4");
        // Made here rather than by Device.makeVideo: a noisy test pattern at 640x480 and 25 fps, a
        // 6M video bit rate and an AAC sine track. Both inputs last two seconds, and -shortest
        // ends the output with the shorter one. inheritIO puts ffmpeg's errors into the test
        // output.
        Process make = new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i",
                "testsrc=size=640x480:rate=25:duration=2,noise=alls=30:allf=t", "-f", "lavfi", "-i",
                "sine=frequency=440:duration=2", "-c:v", "libx264", "-b:v", "6M", "-pix_fmt", "yuv420p",
                "-c:a", "aac", "-shortest", source.getPath()).inheritIO().start();
        assertEquals(0, make.waitFor());
        Device.scanMedia();
        File small = videoResult(confirmAndWaitForResult(openTool(R.string.S5, source)));
        // Each probe returns "width,bit_rate" for the first video stream, so after the split index
        // 0 is the width and index 1 the bit rate.
        String[] before = probe(source, "-select_streams", "v:0", "-show_entries", "stream=width,bit_rate").split(",");
        String[] after = probe(small, "-select_streams", "v:0", "-show_entries", "stream=width,bit_rate").split(",");
        // Standard quality, the one chosen at first: three quarters of the width, a lower bit rate.
        assertEquals("480", after[0]);
        assertTrue(Long.parseLong(after[1]) < Long.parseLong(before[1]));
    }

    @Test
    public void reverseStartsWithTheLastFrame() throws Exception {
        File source = Device.makeVideo(Device.moviesFolder(), "count.mp4", 2);
        Device.scanMedia();
        File reversed = videoResult(confirmAndWaitForResult(openTool(R.string.c6, source)));
        // The first frame of the result must be closer to the source's last frame than to its
        // first. This only tells them apart when the source's first and last frames differ.
        byte[] first = frame(reversed, false);
        assertTrue(difference(first, frame(source, true)) < difference(first, frame(source, false)));
        assertEquals(Device.durationMs(source), Device.durationMs(reversed), 150);
    }
}
