/*
 * Drives the video canvas job: Home's tool grid opens the picker, the picked video opens the drag
 * screen, and its canvas page takes a ratio and a background colour. Pressing the right text view
 * with no mode chosen only shows a toast; with one chosen it makes a video and starts the preview
 * screen with the file's path in "url". The made file is checked with ffprobe for size and length
 * and with ffmpeg for a background pixel. A second test re-creates the drag screen and checks that
 * the canvas player still holds the picked path.
 */
package com.brivivel.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.tools.ui.activity.DragActivity;
import com.brivivel.tools.ui.activity.VideoPreviewActivity;
import com.brivivel.tools.ui.fragment.VideoCanvasFragment;
import com.brivivel.tools.widget.exo.CommandExoPlayView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Home's tool grid, "video canvas": pick a video, a ratio and a background colour; the made video
 * has the ratio, with the video in its middle.
 */
@RunWith(RobolectricTestRunner.class)
public class CanvasJobTest {

    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Returns the controller rather than the activity, so a test can re-create the screen.
     */
    private static ActivityController<DragActivity> openWith(File video) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = Device.homeTools(main);
        // Grid position 3 is the canvas tool; performClick is enough for these grid items.
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VoiceChangeJobTest.pick(main, video);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(DragActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(DragActivity.class, started).setup();
    }

    /**
     * With "-v error" ffprobe prints only the asked entries; trim drops the trailing newline, so
     * width and height with csv=p=0 read as "320,320".
     */
    private static String probe(File file, String... args) throws Exception {
        ArrayList<String> command = new ArrayList<>(java.util.Arrays.asList("ffprobe", "-v", "error"));
        Collections.addAll(command, args);
        command.add(file.getPath());
        return Device.run(command.toArray(new String[0])).trim();
    }

    /** The colour of the pixel at x,y of the video's first frame, as 0xRRGGBB. */
    private static int pixel(File video, int x, int y) throws Exception {
        // Crops a 2 by 2 block at x,y from the first frame and writes raw rgb24 to standard
        // output, 12 bytes, whose first three are the pixel at x,y; errors go to the test's
        // output.
        Process process = new ProcessBuilder("ffmpeg", "-nostdin", "-v", "error", "-i", video.getPath(), "-frames:v", "1",
                "-vf", "crop=2:2:" + x + ":" + y, "-f", "rawvideo", "-pix_fmt", "rgb24", "-")
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        byte[] rgb = process.getInputStream().readAllBytes();
        process.waitFor();
        // Masking with 0xFF undoes Java's signed bytes; bytes F0, 10, 08 pack to 0xF01008.
        return ((rgb[0] & 0xFF) << 16) | ((rgb[1] & 0xFF) << 8) | (rgb[2] & 0xFF);
    }

    @Test
    public void aSquareCanvasWithARedBackground() throws Exception {
        File source = Device.makeVideo(Device.moviesFolder(), "beach.mp4", 2);
        Device.scanMedia();
        DragActivity host = openWith(source).get();
        VideoCanvasFragment canvas = (VideoCanvasFragment) host.getSupportFragmentManager().findFragmentById(R.id.mFMVideo);
        assertNotNull(canvas);

        // Before any mode is picked, saving only toasts.
        host.getRightTextView().performClick();
        assertEquals("当前为默认模式，请选择其他模式进行修改", ShadowToast.getTextOfLatestToast());

        canvas.binding.videoCanvas.ratio1To1Button.performClick();
        View bar = canvas.binding.colorBar;
        // The layout sets the bar 800 px wide, so eight swatches of 100 px put x = 250 inside the
        // third, from 200 to 300.
        bar.layout(0, 0, 800, 40);
        // Only a down event is sent; the red background checked later shows that the press alone
        // picks the swatch.
        long now = SystemClock.uptimeMillis();
        // The third of eight swatches: red.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 250, 20, 0));
        host.getRightTextView().performClick();

        // Encoding can take long, so the loop gives it 60 s, idling the main looper each pass so
        // work posted from the encoding thread runs.
        long end = System.currentTimeMillis() + 60_000;
        while (shadowOf(host).peekNextStartedActivity() == null) {
            assertTrue("timed out waiting for the result screen", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Intent result = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoPreviewActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("画布", result.getStringExtra("from"));
        File made = new File(result.getStringExtra("url"));
        // A 1:1 ratio gives a 320 by 320 output.
        assertEquals("320,320", probe(made, "-select_streams", "v:0", "-show_entries", "stream=width,height", "-of", "csv=p=0"));
        assertEquals(2000, Device.durationMs(made), 150);
        // Pixel (160, 10) is near the top middle, above the centred video, so it is background;
        // the loose thresholds allow for encoding colour drift.
        int top = pixel(made, 160, 10);
        assertTrue(Integer.toHexString(top), Color.red(top) > 200 && Color.green(top) < 60 && Color.blue(top) < 60);
        assertTrue(host.isFinishing());
    }

    @Test
    public void aRecreatedScreenStillPlaysThePickedVideo() throws Exception {
        File source = Device.makeVideo(Device.moviesFolder(), "beach.mp4", 1);
        Device.scanMedia();
        ActivityController<DragActivity> controller = openWith(source);
        // A rotation, or the system restoring the app, re-creates the screen and the canvas in it.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Counts canvas pages and asserts at least one, since the fragment manager may hold other
        // fragments; each canvas found must play the source path.
        int canvases = 0;
        for (Fragment page : controller.get().getSupportFragmentManager().getFragments()) {
            if (page instanceof VideoCanvasFragment) {
                CommandExoPlayView player = page.requireView().findViewById(R.id.canvasPlayer);
                assertEquals(source.getPath(), player.getUrl());
                canvases++;
            }
        }
        assertTrue(canvases > 0);
    }
}
