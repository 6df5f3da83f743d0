/*
 * Runs the subtitle tool end to end under Robolectric. Each test makes a short video with Device,
 * opens the tool from the second card of Home's recommended row, then adds, deletes or rejects
 * subtitles through the fragment's dialogs. The first test makes the video and compares the lower
 * third of source and result frames, which an external ffmpeg process extracts: changed at 1.5 s,
 * inside the subtitle's second, and unchanged at 0.5 s and 2.5 s. The other two check that with no
 * subtitle left, the make button only shows a toast and starts nothing.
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

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.tools.dialog.DeleteSubtitleDialog;
import com.brivivel.tools.dialog.EditSubtitleDialog;
import com.brivivel.tools.ui.activity.FullScreenActivity;
import com.brivivel.tools.ui.activity.VideoPreviewActivity;
import com.brivivel.tools.ui.fragment.SubtitleVideoFragment1;
import com.brivivel.tools.widget.RangeSeekBarView1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.concurrent.Callable;

/**
 * Home's recommended row, "subtitles": pick a video, add a subtitle at a time, and the made video
 * shows it for its second only.
 */
@RunWith(RobolectricTestRunner.class)
public class SubtitleJobTest {

    @Before
    public void grantStorage() {
        // Grants both the per-media permissions and the older storage pair, so they are held
        // whichever set the code checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    /**
     * Dispatches a real down/up pair instead of calling performClick on the card, so the tap goes
     * through the RecyclerView's touch handling. The 50 ms gap stays well short of a long press.
     * The events are recycled afterwards because obtain takes them from a pool.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    /** Taps the second card of Home's recommended row and picks the video in the tool's picker. */
    private static FullScreenActivity openToolOn(String videoName) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView row = main.findViewById(R.id.mRVRecommend);
        // The row has no size in the test until it is measured at 720 by 300 and laid out. That
        // pass creates view holders and gives the card real coordinates. Position 1 must fall in
        // that area, or findViewHolderForAdapterPosition returns null.
        row.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 720, 300);
        View card = row.findViewHolderForAdapterPosition(1).itemView;
        // Card left and top are relative to the row, so this is the card's centre in the
        // coordinates the row receives.
        tap(row, card.getLeft() + card.getWidth() / 2f, card.getTop() + card.getHeight() / 2f);
        // Runs the click's posted work so the started intent is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(FullScreenActivity.class.getName(), started.getComponent().getClassName());
        // The same activity class is checked together with the title extra that names the subtitle
        // tool.
        assertEquals("字幕制作", started.getStringExtra("title"));
        FullScreenActivity tool = Robolectric.buildActivity(FullScreenActivity.class, started).setup().get();

        Device.answerPicker(tool, videoName);
        return tool;
    }

    private static SubtitleVideoFragment1 fragment(FullScreenActivity tool) {
        // Looked up in the fmControl container; the first test asserts it is not null.
        return (SubtitleVideoFragment1) tool.getSupportFragmentManager().findFragmentById(R.id.fmControl);
    }

    /** Taps 添加字幕, types the text in the dialog it opens and confirms. */
    private static EditSubtitleDialog addSubtitle(SubtitleVideoFragment1 subtitles, String text) {
        // Each idle lets the dialog open or close before the next step. The dialog lives in the
        // fragment's child manager, not the activity's.
        subtitles.getBinding().addSubtitleText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditSubtitleDialog dialog = (EditSubtitleDialog) subtitles.getChildFragmentManager()
                .findFragmentByTag("mEditSubtitleDialog");
        assertNotNull(dialog);
        // An empty string is passed through unchanged, so the third test can check that it is
        // refused.
        dialog.getBinding().inputEdit.setText(text);
        dialog.getBinding().issueButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** One video frame at the given second as RGB bytes, read with the machine's ffmpeg. */
    private static byte[] frame(File video, double second) throws Exception {
        // Needs ffmpeg on the PATH of the test machine. -ss before -i seeks to the given second,
        // and rawvideo rgb24 on stdout yields width × height × 3 bytes, 230400 for 320x240.
        Process process = new ProcessBuilder("ffmpeg", "-v", "error", "-ss", String.valueOf(second), "-i",
                video.getPath(), "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-").start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = process.getInputStream()) {
            // Reads stdout fully before waitFor, so a frame larger than the pipe buffer cannot
            // stall the process; -v error keeps stderr short.
            in.transferTo(out);
        }
        // A nonzero exit fails the test here, before any bytes are compared.
        assertEquals(0, process.waitFor());
        return out.toByteArray();
    }

    /** The mean difference of two 320x240 RGB frames in their lower third, where subtitles stand. */
    private static double differenceAtTheFoot(byte[] a, byte[] b) {
        long sum = 0;
        int count = 0;
        // Each row is 320 × 3 bytes, so index 320 × 160 × 3 = 153600 starts row 160, and the loop
        // covers rows 160 to 239. b is read by the same index, so both frames must be the same
        // size.
        for (int i = 320 * 160 * 3; i < a.length; i++) {
            sum += Math.abs((a[i] & 0xff) - (b[i] & 0xff));
            count++;
        }
        // The mean is per channel byte on a 0 to 255 scale; for 320x240 frames the count is 76800.
        return (double) sum / count;
    }

    @Test
    public void aSubtitleAddedForASecondIsInTheMadeVideoThenOnly() throws Exception {
        File source = Device.makeVideo(Device.moviesFolder(), "walk.mp4", 3);
        Device.scanMedia();
        FullScreenActivity tool = openToolOn("walk.mp4");
        SubtitleVideoFragment1 subtitles = fragment(tool);
        assertNotNull(subtitles);

        // The frame strip scrolled a third of the way: the video's first second has played.
        subtitles.onCustomScrollChanged((int) (subtitles.getPixelsPerSecond() / 3), 0, 0, 0);
        addSubtitle(subtitles, "HELLO WORLD");
        RangeSeekBarView1 range = (RangeSeekBarView1) subtitles.getBinding().addSubtitleContainer
                .getChildAt(subtitles.getBinding().addSubtitleContainer.getChildCount() - 1);
        assertEquals(1000, range.getSelectedMinValue());
        assertEquals(2000, range.getSelectedMaxValue());

        // The title bar's right text starts making the video. The test polls with Device.waitFor
        // instead of idling once. Peeking leaves the intent in place for getNextStartedActivity.
        tool.getRightTextView().performClick();
        Device.waitFor("the result screen", () -> shadowOf(tool).peekNextStartedActivity() != null);
        Intent result = shadowOf(tool).getNextStartedActivity();
        assertEquals(VideoPreviewActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("字幕制作", result.getStringExtra("from"));
        // The url extra carries the made file's path.
        File made = new File(result.getStringExtra("url"));
        assertTrue(made.exists());
        assertTrue(tool.isFinishing());

        // Inside 1000 to 2000 ms the foot must differ by more than 2 levels on average; outside it
        // must stay under 1. The gap between the thresholds leaves room for small differences that
        // are not text.
        assertTrue(differenceAtTheFoot(frame(source, 1.5), frame(made, 1.5)) > 2);
        assertTrue(differenceAtTheFoot(frame(source, 0.5), frame(made, 0.5)) < 1);
        assertTrue(differenceAtTheFoot(frame(source, 2.5), frame(made, 2.5)) < 1);
    }

    @Test
    public void aDeletedSubtitleLeavesNothingToMake() throws Exception {
        // Two seconds is enough, since nothing gets made.
        Device.makeVideo(Device.moviesFolder(), "walk.mp4", 2);
        Device.scanMedia();
        FullScreenActivity tool = openToolOn("walk.mp4");
        SubtitleVideoFragment1 subtitles = fragment(tool);
        addSubtitle(subtitles, "GONE");
        assertEquals(1, subtitles.getBinding().subtitleContainer.getChildCount());

        // A long click on the subtitle's view opens the delete dialog, and its previewView button
        // confirms the deletion.
        subtitles.getBinding().subtitleContainer.getChildAt(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        DeleteSubtitleDialog delete = (DeleteSubtitleDialog) subtitles.getChildFragmentManager()
                .findFragmentByTag("DeleteSubtitleDialog");
        assertEquals("GONE", delete.getBinding().contentView.getText().toString());
        delete.getBinding().previewView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, subtitles.getBinding().subtitleContainer.getChildCount());

        tool.getRightTextView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The toast plus no started intent show that making stops when the container is empty.
        assertEquals("请先添加字幕", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(tool).getNextStartedActivity());
    }

    @Test
    public void aSubtitleWithNoTextIsRefusedAndNothingIsMade() throws Exception {
        Device.makeVideo(Device.moviesFolder(), "walk.mp4", 2);
        Device.scanMedia();
        FullScreenActivity tool = openToolOn("walk.mp4");
        SubtitleVideoFragment1 subtitles = fragment(tool);

        // addSubtitle still presses confirm with the empty field; the dialog stays added and no
        // subtitle view appears.
        EditSubtitleDialog dialog = addSubtitle(subtitles, "");
        assertEquals("请输入文字", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isAdded());
        assertEquals(0, subtitles.getBinding().subtitleContainer.getChildCount());

        tool.getRightTextView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先添加字幕", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(tool).getNextStartedActivity());
    }
}
