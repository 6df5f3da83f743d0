/*
 * Runs the video doodle screen from its home button to its result, then compares the made video's
 * first frame with the source's, both decoded to raw RGB by ffmpeg through VoiceChangeJobTest.run.
 * Each test makes a short video in Movies and opens VideoScrawlActivity from MainActivity. It
 * picks the video with VoiceChangeJobTest.pick, edits it, taps the screen's right text view, waits
 * for the VideoPreviewActivity intent and reads the made file from its url extra. The stroke test
 * expects a narrow band of changed pixels; the sticker test expects enough changed bytes.
 */
package com.brivivel.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.tools.ui.activity.VideoPreviewActivity;
import com.brivivel.tools.ui.activity.VideoScrawlActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Home's video doodle (视频涂鸦): a stroke drawn over the video is burnt into the made video. */
@RunWith(RobolectricTestRunner.class)
public class ScrawlJobTest {

    @Before
    public void grantStorage() {
        // Granted before each test so that picking the video and writing the result find the
        // permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The first picture of the video, as RGB bytes. */
    private static byte[] firstFrame(File video) throws Exception {
        // ffmpeg writes only the first frame to standard output as rgb24, three bytes per pixel
        // with no header, so byte 3k is the red of pixel k.
        return VoiceChangeJobTest.run("ffmpeg", "-v", "error", "-i", video.getPath(), "-frames:v", "1",
                "-f", "rawvideo", "-pix_fmt", "rgb24", "-");
    }

    @Test
    public void aStrokeDrawnOverTheVideoIsInTheMadeVideo() throws Exception {
        File source = Device.makeVideo(Device.moviesFolder(), "park.mp4", 2);
        Device.scanMedia();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mIVPaster).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoScrawlActivity.class.getName(), started.getComponent().getClassName());
        VideoScrawlActivity screen = Robolectric.buildActivity(VideoScrawlActivity.class, started).setup().get();
        VoiceChangeJobTest.pick(screen, source);

        RelativeLayout layer = screen.getBinding().scrawlLayout;
        // The finger runs along the layer's horizontal middle from x 0 to its full width: down, a
        // single move, then up.
        float y = layer.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        layer.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 0, y, 0));
        layer.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, layer.getWidth(), y, 0));
        layer.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, layer.getWidth(), y, 0));
        screen.getRightTextView().performClick();

        // Making the video runs in the background, so this waits for the result screen's intent to
        // be recorded.
        Device.waitFor("the result screen", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent result = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoPreviewActivity.class.getName(), result.getComponent().getClassName());
        File made = new File(result.getStringExtra("url"));
        // The made video must keep the source's length to within 150 ms.
        assertEquals(Device.durationMs(source), Device.durationMs(made), 150);
        byte[] before = firstFrame(source);
        byte[] after = firstFrame(made);
        // Equal lengths mean both frames have the same size, so byte i means the same pixel and
        // channel in each.
        assertEquals(before.length, after.length);
        // The bounds assume a 320 by 240 frame: more than 640 changed pixels, two full rows, and
        // fewer than 9600, an eighth of 76800.
        int changed = 0;
        for (int i = 0; i < before.length; i += 3) {
            // A pixel counts as changed when the differences in red, green and blue add up to over
            // 120; for example, 255 to 200 in every channel adds up to 165.
            if (Math.abs((after[i] & 0xff) - (before[i] & 0xff)) + Math.abs((after[i + 1] & 0xff) - (before[i + 1] & 0xff))
                    + Math.abs((after[i + 2] & 0xff) - (before[i + 2] & 0xff)) > 120) {
                changed++;
            }
        }
        // A line across the whole width, a few pixels thick; the rest of the picture is the video's.
        assertTrue("changed pixels: " + changed, changed > 320 * 2 && changed < 320 * 240 / 8);
    }

    @Test
    public void aStickerPlacedOnTheVideoIsInTheMadeVideo() throws Exception {
        File source = Device.makeVideo(Device.moviesFolder(), "zoo.mp4", 2);
        Device.scanMedia();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mIVPaster).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VideoScrawlActivity screen = Robolectric.buildActivity(VideoScrawlActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        VoiceChangeJobTest.pick(screen, source);

        // The stickers' page: its third entry is the first drawable sticker.
        screen.getBinding().toggleImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tags = screen.findViewById(R.id.l3);
        // The tap goes to the entry's centre through the list, so the list's own touch handling
        // picks the entry.
        View entry = tags.getChildAt(2);
        float x = entry.getLeft() + entry.getWidth() / 2f;
        float y = entry.getTop() + entry.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        tags.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        tags.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        screen.getRightTextView().performClick();

        Device.waitFor("the result screen", () -> shadowOf(screen).peekNextStartedActivity() != null);
        File made = new File(shadowOf(screen).getNextStartedActivity().getStringExtra("url"));
        byte[] before = firstFrame(source);
        byte[] after = firstFrame(made);
        int changed = 0;
        // Here each byte is compared alone against a threshold of 40, and the count must exceed
        // 320 * 240 / 50, which is 1536 bytes.
        for (int i = 0; i < before.length; i++) {
            if (Math.abs((after[i] & 0xff) - (before[i] & 0xff)) > 40) {
                changed++;
            }
        }
        assertTrue("changed bytes: " + changed, changed > 320 * 240 / 50);
    }
}
