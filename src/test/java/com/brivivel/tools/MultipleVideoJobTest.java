/*
 * Drives the side-by-side tool under Robolectric. Home's button is clicked, and the intent it
 * starts is replayed into a fresh MultipleVideoActivity1. Each of the screen's two slots is then
 * tapped and answered with a file through VoiceChangeJobTest.pick, and the confirm button starts
 * the merge. One test reads the merged file's frame size with ffprobe and its length with
 * Device.durationMs. The other puts a broken file in the second slot and expects the failure
 * toast, no next screen, and the screen still open.
 */
package com.brivivel.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.tools.ui.activity.MultipleVideoActivity1;
import com.brivivel.tools.ui.activity.VideoPreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Home's side-by-side videos (视频同框): two picked videos made into one frame. */
@RunWith(RobolectricTestRunner.class)
public class MultipleVideoJobTest {

    @Before
    public void grantStorage() {
        // Both the media permission and the legacy storage permissions are granted, so the test
        // does not depend on which of them the screens ask for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The side-by-side screen, opened from Home's 视频同框 as a tap does. */
    private static MultipleVideoActivity1 openSideBySide() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mCLVideoWithTheBox).performClick();
        // Runs whatever the click posted to the main looper, so the start of the next screen is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes the intent off Robolectric's queue, so a later read sees
        // only screens started after this one.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(MultipleVideoActivity1.class.getName(), started.getComponent().getClassName());
        // The screen is built from the very intent Home started, so any extras Home put on it
        // reach the activity as in a real launch.
        return Robolectric.buildActivity(MultipleVideoActivity1.class, started).setup().get();
    }

    /** Taps the empty slot, then picks the file. */
    private static void fillSlot(MultipleVideoActivity1 screen, int slot, File video) {
        RecyclerView slots = screen.getBinding().multipleRecycler;
        // Until the RecyclerView is measured and laid out it has no view holders, and
        // findViewHolderForAdapterPosition would return null; the exact 720x800 size gives the
        // slot items room to be bound.
        slots.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        slots.layout(0, 0, 720, 800);
        // The click goes to the fill view inside the slot's item, which is what a tap on an empty
        // slot hits.
        slots.findViewHolderForAdapterPosition(slot).itemView.findViewById(R.id.mConstantFillVideo).performClick();
        VoiceChangeJobTest.pick(screen, video);
    }

    @Test
    public void twoVideosSideBySideMakeOneVideoOfTheLayoutsSize() throws Exception {
        // The inputs last 2 and 3 seconds, so the result's length shows which input sets it.
        File left = Device.makeVideo(Device.moviesFolder(), "left.mp4", 2);
        File right = Device.makeVideo(Device.moviesFolder(), "right.mp4", 3);
        // Scanning lets the picker list the two new files.
        Device.scanMedia();
        MultipleVideoActivity1 screen = openSideBySide();
        fillSlot(screen, 0, left);
        fillSlot(screen, 1, right);
        // The right text view is the screen's confirm button, which starts the merge.
        screen.getRightTextView().performClick();

        // Merging runs while the test waits; peekNextStartedActivity looks at the queue without
        // removing the intent that is read next.
        Device.waitFor("the result screen", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent result = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoPreviewActivity.class.getName(), result.getComponent().getClassName());
        // The "url" extra carries the path of the made file.
        File made = new File(result.getStringExtra("url"));
        // ffprobe then prints the first video stream's size as "width,height", and the trim drops
        // its trailing newline.
        assertTrue(made.exists());
        // Two 320x240 videos, each scaled to half the width, side by side.
        assertEquals("320,120", new String(VoiceChangeJobTest.run("ffprobe", "-v", "error", "-select_streams", "v:0",
                "-show_entries", "stream=width,height", "-of", "csv=p=0", made.getPath())).trim());
        // 3000 ms with 200 ms of slack: the result runs as long as the longer input, not the
        // 2-second one.
        assertEquals(3000, Device.durationMs(made), 200);
    }

    @Test
    public void aVideoThatCannotBeReadEndsInAFailureToast() throws Exception {
        File good = Device.makeVideo(Device.moviesFolder(), "good.mp4", 2);
        Device.scanMedia();
        // The broken file is made after the scan.
        File broken = Device.makeBrokenVideo();
        MultipleVideoActivity1 screen = openSideBySide();
        fillSlot(screen, 0, good);
        fillSlot(screen, 1, broken);
        screen.getRightTextView().performClick();

        // The wait ends only when the latest toast shows exactly this text.
        Device.waitFor("the failure toast", () -> "合成失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        // A failed merge must not open the preview screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The screen stays open, so the user can pick again and retry.
        assertTrue(!screen.isFinishing());
    }
}
