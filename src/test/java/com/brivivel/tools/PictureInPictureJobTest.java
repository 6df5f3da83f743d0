/*
 * Covers the picture-in-picture tool, which Home's second tool opens as a FullScreenActivity
 * holding a PictureInPictureFragment. In that fragment an added overlay becomes the second child
 * of frameBox. Two tests add a picture or a video through the picker, position it, confirm and
 * wait for the preview screen. They then compare frames of the source and the made video, read as
 * raw RGB by the machine's ffmpeg: a box inside the overlay must differ strongly, and boxes away
 * from it barely. Other tests check that a square video is previewed square, still after the
 * screen is recreated, and that confirming with no overlay only shows a toast.
 */
package com.brivivel.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.brivivel.tools.ui.activity.FullScreenActivity;
import com.brivivel.tools.ui.activity.VideoPreviewActivity;
import com.brivivel.tools.ui.fragment.PictureInPictureFragment;
import com.brivivel.tools.widget.ZoomableImageView;
import com.brivivel.tools.widget.ZoomableTextureView;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Home's tool grid, "picture in picture": pick a video, add a picture over it, drag it, and the
 * made video shows the picture where it was put.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureInPictureJobTest {

    @Before
    public void grantStorage() {
        // The video and image permissions are both needed, since the tool picks a video and then
        // an overlay.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    /** Opens the tool from Home's grid (its second tool) and picks the video in its picker. */
    private static FullScreenActivity openToolOn(String videoName) {
        // Returns just the activity; the controller form exists so a test can recreate the screen.
        return openToolControllerOn(videoName).get();
    }

    private static ActivityController<FullScreenActivity> openToolControllerOn(String videoName) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView grid = Device.homeTools(main);
        // Position 1 is the second tool in Home's grid.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(FullScreenActivity.class.getName(), started.getComponent().getClassName());
        // The "title" extra tells FullScreenActivity which tool to show.
        assertEquals("画中画", started.getStringExtra("title"));
        // setup() takes the screen through create, start and resume, so the fragment is in place.
        ActivityController<FullScreenActivity> controller = Robolectric.buildActivity(FullScreenActivity.class, started).setup();

        // Device.answerPicker answers the picker the tool opened with the named video.
        Device.answerPicker(controller.get(), videoName);
        return controller;
    }

    /** A one-colour picture in the device's Pictures folder, made with the machine's ffmpeg. */
    private static File makePicture(String name, String colour, int width, int height) throws Exception {
        File file = new File(Device.picturesFolder(), name);
        Process process = new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i",
                "color=c=" + colour + ":s=" + width + "x" + height, "-frames:v", "1", file.getPath()).start();
        // An exit code of 0 shows that ffmpeg wrote the picture.
        assertEquals(0, process.waitFor());
        return file;
    }

    /** A one-second 240x240 video, square.mp4, in the device's Movies folder. */
    private static void makeSquareVideo() throws Exception {
        // testsrc at 240x240, 25 frames a second for 1 second gives 25 frames; yuv420p is the
        // pixel format the test's other videos use for encoding.
        Device.run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=240x240:rate=25:duration=1",
                "-pix_fmt", "yuv420p", new File(Device.moviesFolder(), "square.mp4").getPath());
        // Scanning lets the picker list the new file.
        Device.scanMedia();
    }

    private static PictureInPictureFragment fragment(FullScreenActivity tool) {
        // The fragment lives in the fmControl container, and the lookup gives null if that
        // container holds none.
        return (PictureInPictureFragment) tool.getSupportFragmentManager().findFragmentById(R.id.fmControl);
    }

    /** Taps the add button and chooses the picture in the picker it opens. */
    private static void addOverlay(FullScreenActivity tool, PictureInPictureFragment pip, File picture) {
        // imageGif is the fragment's button for adding an overlay.
        pip.binding.imageGif.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The button starts the picker with a plain start, so it is read from the started-activity
        // queue.
        Intent opened = shadowOf(tool).getNextStartedActivity();
        PictureSelectorSupporterActivity picker =
                Robolectric.buildActivity(PictureSelectorSupporterActivity.class, opened).setup().get();
        // Device.choose answers the picker with the entry whose name matches the file.
        Device.choose(picker, picture.getName());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are equal and the meta state is 0; the coordinates are local to
        // the view.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event goes back to the pool only after it has been dispatched.
        event.recycle();
    }

    /** One video frame at the given second as RGB bytes, read with the machine's ffmpeg. */
    private static byte[] frame(File video, double second) throws Exception {
        // -ss before -i seeks in the input; the frame is written to stdout ("-") as rgb24, 3 bytes
        // per pixel, so a 320x240 frame is 230400 bytes.
        Process process = new ProcessBuilder("ffmpeg", "-v", "error", "-ss", String.valueOf(second), "-i",
                video.getPath(), "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-").start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // All of stdout is read before waitFor, so ffmpeg is never left blocked on a full pipe.
        try (InputStream in = process.getInputStream()) {
            in.transferTo(out);
        }
        assertEquals(0, process.waitFor());
        return out.toByteArray();
    }

    /** The mean difference of two 320-wide RGB frames inside the box [x0, x1) x [y0, y1). */
    private static double difference(byte[] a, byte[] b, int x0, int y0, int x1, int y1) {
        // A long, because the sum of byte differences can run past the int range on large boxes.
        long sum = 0;
        for (int y = y0; y < y1; y++) {
            for (int x = x0; x < x1; x++) {
                for (int c = 0; c < 3; c++) {
                    // Row-major index with 3 bytes per pixel; for x 165, y 65, channel 0 it is (65
                    // * 320 + 165) * 3 = 62895.
                    int i = (y * 320 + x) * 3 + c;
                    // Masking with 0xff turns Java's signed bytes into 0..255 before subtracting.
                    sum += Math.abs((a[i] & 0xff) - (b[i] & 0xff));
                }
            }
        }
        // The sum is divided by the number of channel samples; the 95 x 43 box 165..260 x 65..108
        // has 3 * 95 * 43 = 12255 of them.
        return sum / (3.0 * (x1 - x0) * (y1 - y0));
    }

    @Test
    public void thePictureIsDrawnIntoTheMadeVideoWhereItWasPut() throws Exception {
        File source = Device.makeVideo(Device.moviesFolder(), "trip.mp4", 2);
        // A yellow 200x100 picture stands out against the source video.
        File picture = makePicture("logo.png", "yellow", 200, 100);
        Device.scanMedia();
        FullScreenActivity tool = openToolOn("trip.mp4");
        PictureInPictureFragment pip = fragment(tool);
        assertNotNull(pip);
        // Device.giveSurfaces is called on the whole window, so the views under it get surfaces
        // before the job is run.
        Device.giveSurfaces(tool.getWindow().getDecorView());

        addOverlay(tool, pip, picture);
        // Once the overlay is added the box holds two children, and the overlay is the second.
        assertEquals(2, pip.binding.frameBox.getChildCount());
        View overlay = pip.binding.frameBox.getChildAt(1);
        assertTrue(overlay instanceof ZoomableImageView);
        View box = pip.binding.frameBox;
        // The box is laid out at the fragment's own size, so the drag below moves the overlay in
        // real pixels.
        box.measure(View.MeasureSpec.makeMeasureSpec(pip.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(pip.getHeight(), View.MeasureSpec.EXACTLY));
        box.layout(0, 0, pip.getWidth(), pip.getHeight());
        // A finger drags the picture to the middle of the right half of the preview.
        int dx = pip.getWidth() / 2;
        // With a width of 720, for example, dx is 360; dy is a quarter of the height.
        int dy = pip.getHeight() / 4;
        // Down at (10, 10) inside the overlay, a move of (dx, dy), and up at the same spot make
        // one drag.
        touch(overlay, MotionEvent.ACTION_DOWN, 10, 10);
        touch(overlay, MotionEvent.ACTION_MOVE, 10 + dx, 10 + dy);
        touch(overlay, MotionEvent.ACTION_UP, 10 + dx, 10 + dy);
        // The overlay's new left edge must equal the drag distance dx.
        assertEquals(dx, overlay.getLeft());

        // The right text view is the confirm button that starts the job.
        tool.getRightTextView().performClick();
        Device.waitFor("the result screen", () -> shadowOf(tool).peekNextStartedActivity() != null);
        Intent result = shadowOf(tool).getNextStartedActivity();
        assertEquals(VideoPreviewActivity.class.getName(), result.getComponent().getClassName());
        // The preview is tagged with the tool's name in the "from" extra.
        assertEquals("画中画", result.getStringExtra("from"));
        File made = new File(result.getStringExtra("url"));
        assertTrue(made.exists());

        // In the 320x240 video the picture stands from x 160 (half the width) and y 60 (a quarter
        // of the height), a third of the video wide: 106 x 53 pixels.
        byte[] before = frame(source, 1);
        // Both frames are taken at second 1, so the only expected change is the overlay.
        byte[] after = frame(made, 1);
        // The box 165..260 x 65..108 lies inside the overlay's 160..266 x 60..113; a mean
        // difference above 40 shows the yellow picture is there.
        assertTrue(difference(before, after, 165, 65, 260, 108) > 40);
        // This box is below and left of the overlay; a mean under 8 allows only encoding noise.
        assertTrue(difference(before, after, 10, 130, 150, 230) < 8);
        // This box ends at y 55, above the overlay's top at 60, so it must stay nearly unchanged
        // too.
        assertTrue(difference(before, after, 5, 5, 150, 55) < 8);
    }

    @Test
    public void aVideoOverlayIsDrawnIntoTheMadeVideo() throws Exception {
        File source = Device.makeVideo(Device.moviesFolder(), "trip.mp4", 2);
        // A solid red 2-second inset, so its pixels differ clearly from the source.
        File inset = new File(Device.moviesFolder(), "inset.mp4");
        Process process = new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i",
                "color=c=red:s=320x240:d=2", "-c:v", "libx264", "-pix_fmt", "yuv420p", inset.getPath()).start();
        // An exit code of 0 shows the inset video was written.
        assertEquals(0, process.waitFor());
        Device.scanMedia();
        FullScreenActivity tool = openToolOn("trip.mp4");
        PictureInPictureFragment pip = fragment(tool);
        pip.binding.imageGif.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PictureSelectorSupporterActivity picker = Robolectric.buildActivity(PictureSelectorSupporterActivity.class,
                shadowOf(tool).getNextStartedActivity()).setup().get();
        Device.choose(picker, "inset.mp4");
        shadowOf(Looper.getMainLooper()).idle();
        // A video overlay becomes a ZoomableTextureView instead of an image view.
        assertTrue(pip.binding.frameBox.getChildAt(1) instanceof ZoomableTextureView);
        // Surfaces are given after the overlay is added, so the new texture view gets one as well.
        Device.giveSurfaces(tool.getWindow().getDecorView());

        tool.getRightTextView().performClick();
        Device.waitFor("the result screen", () -> shadowOf(tool).peekNextStartedActivity() != null);
        // The made video's path comes from the preview's "url" extra.
        File made = new File(shadowOf(tool).getNextStartedActivity().getStringExtra("url"));
        // The video stands at the top left corner, a third of the main video wide: 106 x 80.
        byte[] before = frame(source, 1);
        byte[] after = frame(made, 1);
        // The box 5..100 x 5..75 lies inside the inset's 0..106 x 0..80, so it must show the red.
        assertTrue(difference(before, after, 5, 5, 100, 75) > 40);
        // The box 120..310 x 100..230 lies clear of the inset and must match the source.
        assertTrue(difference(before, after, 120, 100, 310, 230) < 8);
    }

    @Test
    public void aSquareVideoIsPreviewedSquareWithinTheScreen() throws Exception {
        makeSquareVideo();
        FullScreenActivity tool = openToolOn("square.mp4");
        View box = fragment(tool).getBinding().frameBox;
        // For a 240x240 video the preview box's width and height must be equal.
        assertEquals(box.getLayoutParams().width, box.getLayoutParams().height);
        // The square box must be narrower than the screen.
        assertTrue(box.getLayoutParams().width < tool.getResources().getDisplayMetrics().widthPixels);
    }

    @Test
    public void aRecreatedScreenStillPreviewsThePickedVideo() throws Exception {
        makeSquareVideo();
        ActivityController<FullScreenActivity> controller = openToolControllerOn("square.mp4");
        // A rotation, or the system restoring the app, re-creates the screen and the tool in it.
        controller.recreate();
        // Runs whatever the recreated screen posted before the box is read.
        shadowOf(Looper.getMainLooper()).idle();
        View box = fragment(controller.get()).getBinding().frameBox;
        // A width above 0 shows the recreated tool sized its preview again from the picked video.
        assertTrue(box.getLayoutParams().width > 0);
        // The recreated preview must still be square.
        assertEquals(box.getLayoutParams().width, box.getLayoutParams().height);
    }

    @Test
    public void confirmingWithNoOverlaySaysSoAndMakesNothing() throws Exception {
        // A 1-second video is enough, since no job should run.
        Device.makeVideo(Device.moviesFolder(), "trip.mp4", 1);
        Device.scanMedia();
        FullScreenActivity tool = openToolOn("trip.mp4");
        assertNotNull(fragment(tool));
        tool.getRightTextView().performClick();
        // Runs the confirm's posted work so that any toast is shown.
        shadowOf(Looper.getMainLooper()).idle();
        // The toast must ask the user to add picture-in-picture material first.
        assertEquals("请先添加画中画素材", ShadowToast.getTextOfLatestToast());
        // No next screen may be started when there is no overlay.
        assertNull(shadowOf(tool).getNextStartedActivity());
    }
}
