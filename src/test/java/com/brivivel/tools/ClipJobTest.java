/*
 * Tests that drive the clip-by-time flow end to end under Robolectric, with files made and
 * measured by the machine's ffmpeg and ffprobe through Device. Each test first opens
 * ControlActivity from Home's grid with openClipTool. The tool records a picker request when it
 * starts, and that request is answered either through the real picker screen or with
 * VoiceChangeJobTest.pick. The tool's ClipVideoFragment then takes a range, and a confirm tap
 * leads to VideoPreviewActivity. The file named in that screen's "url" extra is checked for
 * length, saving and its database record.
 */
package com.brivivel.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.tools.bean.MakeVideoInfo;
import com.brivivel.tools.ui.activity.ControlActivity;
import com.brivivel.tools.ui.activity.VideoPreviewActivity;
import com.brivivel.tools.ui.fragment.ClipVideoFragment;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.util3.AppConstants;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * Home's tool grid, "clip by time": pick a video, choose a range, the clipped video is shown, then
 * saved to the gallery and recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class ClipJobTest {

    /**
     * Runs before each test and grants the media and storage permissions on the shadow
     * application, so any permission checks the tool or the picker make find them granted.
     */
    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    /** Opens the clip tool from Home's grid, as a tap does, and returns the tool's screen. */
    private static ControlActivity openClipTool() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // homeTools measures and lays out the grid at 720x400. Without a layout,
        // findViewHolderForAdapterPosition finds no holder and the next line would throw a
        // NullPointerException.
        RecyclerView grid = Device.homeTools(main);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Idling the main looper runs the click's posted work, so Home's start of the tool is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ControlActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("时长裁剪", started.getStringExtra("title"));
        // The tool is built from the very intent Home started, so it sees the same extras. setup()
        // takes it through create, start and resume, and the tool records its picker request
        // during those steps.
        return Robolectric.buildActivity(ControlActivity.class, started).setup().get();
    }

    /** The picker the tool opens on entry. */
    private static ShadowActivity.IntentForResult pickerRequest(ControlActivity tool) {
        // Takes the tool's first start-for-result, then clears the recorded starts, so the later
        // peekNextStartedActivity waits react only to what the confirm tap starts.
        ShadowActivity.IntentForResult request = shadowOf(tool).getNextStartedActivityForResult();
        shadowOf(tool).clearNextStartedActivities();
        return request;
    }

    private static PictureSelectorSupporterActivity openPicker(ShadowActivity.IntentForResult request) {
        // The tool must start its picker with request code 188. The real picker is built on that
        // intent so it runs with the selection settings the tool gave it.
        assertEquals(188, request.requestCode);
        return Robolectric.buildActivity(PictureSelectorSupporterActivity.class, request.intent).setup().get();
    }

    /**
     * Builds a fresh row view for each position (convertView null) and returns the first position
     * whose view tree contains the text. It throws if no row does.
     */
    private static int rowShowing(ListView list, String text) {
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (contains(row, text)) {
                return i;
            }
        }
        throw new AssertionError("The picker lists no " + text);
    }

    /**
     * A depth-first search of the view tree. The text is matched as a substring, so "trip.mp4"
     * would also match a row showing "holiday trip.mp4".
     */
    private static boolean contains(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The fragment the tool put in the fmControl container; null while nothing is there, as after
     * a cancelled pick.
     */
    private static ClipVideoFragment clipFragment(ControlActivity tool) {
        return (ClipVideoFragment) tool.getSupportFragmentManager().findFragmentById(R.id.fmControl);
    }

    @Test
    public void clipByTimeMakesAVideoOfTheChosenRange() throws Exception {
        // A 4-second 320x240 video in Movies. scanMedia must follow, to register its duration and
        // size and to install the media provider the picker lists from.
        File source = Device.makeVideo(Device.moviesFolder(), "holiday.mp4", 4);
        Device.scanMedia();
        ControlActivity tool = openClipTool();

        ShadowActivity.IntentForResult request = pickerRequest(tool);
        PictureSelectorSupporterActivity picker = openPicker(request);
        ListView list = Device.listOf(picker.getWindow().getDecorView());
        int row = rowShowing(list, "holiday.mp4");
        // The position and the id are both the row index. The picker then has to finish with
        // RESULT_OK.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Hands the picker's own result intent back to the tool as the answer to its original
        // request. The idle lets the tool place the clip fragment.
        shadowOf(tool).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        ClipVideoFragment clip = clipFragment(tool);
        assertNotNull(clip);
        // A right index above zero means the track has the video's length, and the range is set
        // only after that.
        Device.waitFor("the video's length", () -> clip.binding.trackVideoView.getRightIndex() > 0);
        // The range 0.125–0.75 of 4000 ms is 500–3000 ms, so the clip should last 2500 ms, give or
        // take 150 ms.
        clip.binding.trackVideoView.getBinding().rangeSlider.setRange(0.125f, 0.75f);
        // The title bar's right text is the confirm tap. The result screen is then awaited by
        // polling, with the main looper idled between polls.
        tool.getRightTextView().performClick();

        Device.waitFor("the result screen", () -> shadowOf(tool).peekNextStartedActivity() != null);
        Intent result = shadowOf(tool).getNextStartedActivity();
        assertEquals(VideoPreviewActivity.class.getName(), result.getComponent().getClassName());
        File clipped = new File(result.getStringExtra("url"));
        assertTrue(clipped.exists());
        assertEquals(2500, Device.durationMs(clipped), 150);
        // The source still lasts 4000 ms, so clipping wrote a new file rather than cutting the
        // original.
        assertEquals(4000, Device.durationMs(source), 150);
        assertTrue(tool.isFinishing());

        VideoPreviewActivity preview = Robolectric.buildActivity(VideoPreviewActivity.class, result).setup().get();
        preview.mBinding.saveText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Saving must place the file in the gallery folder under the same name and remove it from
        // its first path. It must also leave exactly one record holding the saved path and the
        // clip source label.
        File saved = new File(AppConstants.galleryVideoPath, clipped.getName());
        assertTrue(saved.exists());
        assertTrue(!clipped.exists());
        MakeVideoInfo[] made = MYApplication.getInstance().getDatabase().getMakeVideoDao().getAll();
        assertEquals(1, made.length);
        assertEquals(saved.getAbsolutePath(), made[0].getVideoUrl());
        assertEquals("裁剪", made[0].getFrom());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void aVideoWhoseNameHasASpaceIsClippedWholeWhenTheRangeIsLeftAsItOpens() throws Exception {
        // The space in the name tests the path handling. With the slider left as it opens, the
        // whole 4000 ms should come out.
        File source = Device.makeVideo(Device.moviesFolder(), "holiday trip.mp4", 4);
        Device.scanMedia();
        ControlActivity tool = openClipTool();
        VoiceChangeJobTest.pick(tool, source);

        ClipVideoFragment clip = clipFragment(tool);
        Device.waitFor("the video's length", () -> clip.binding.trackVideoView.getRightIndex() > 0);
        tool.getRightTextView().performClick();

        Device.waitFor("the result screen", () -> shadowOf(tool).peekNextStartedActivity() != null);
        File clipped = new File(shadowOf(tool).getNextStartedActivity().getStringExtra("url"));
        assertEquals(4000, Device.durationMs(clipped), 150);
    }

    @Test
    public void cancellingThePickerClosesTheTool() {
        // No video is made or scanned, since the picker is only opened and backed out of.
        ControlActivity tool = openClipTool();
        ShadowActivity.IntentForResult request = pickerRequest(tool);
        PictureSelectorSupporterActivity picker = openPicker(request);
        // Backing out must give RESULT_CANCELED. The tool then has to finish without ever placing
        // a fragment.
        picker.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        shadowOf(tool).receiveResult(request.intent, Activity.RESULT_CANCELED, shadowOf(picker).getResultIntent());
        assertTrue(tool.isFinishing());
        assertNull(clipFragment(tool));
    }

    @Test
    public void aFailingFfmpegRunKeepsTheToolOpenAndSaysSo() throws Exception {
        // A text file named broken.mp4 that is never scanned, so ffmpeg fails on it.
        File broken = Device.makeBrokenVideo();
        ControlActivity tool = openClipTool();
        VoiceChangeJobTest.pick(tool, broken);

        tool.getRightTextView().performClick();
        // After the failure toast, nothing may have been started and the tool must still be open.
        Device.waitFor("the failure toast", () -> "裁剪失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(tool).getNextStartedActivity());
        assertTrue(!tool.isFinishing());
    }
}
