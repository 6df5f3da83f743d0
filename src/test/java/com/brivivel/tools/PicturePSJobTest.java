/*
 * Opens the picture editor from Home's watermark-removal button, answers its picker with a
 * generated picture and checks two of its tools. A horizontal mosaic stroke must change only rows
 * near the picture's middle, and confirming must save a separate file, open the GIF preview on it
 * and finish the editor. A filter must write a new file named after the source and the filter next
 * to the source, and saving must keep that file. A source that has vanished must give a failure
 * toast and no output file. Pixels are compared as raw RGB bytes from the machine's ffmpeg,
 * through VoiceChangeJobTest.run.
 */
package com.brivivel.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.tools.ui.activity.PicturePSActivity;
import com.brivivel.tools.ui.adapter.PicFilterAdapter;
import com.brivivel.tools.ui.fragment.FrameFragment;
import com.brivivel.tools.ui.fragment.PicFilterFragment;
import com.brivivel.tools.widget.mosaic.DrawMosaicView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

/** Home's picture watermark removal (图片去水印): the mosaic brush and the filters. */
@RunWith(RobolectricTestRunner.class)
public class PicturePSJobTest {

    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The picture editor on the picked picture, opened from Home's 图片去水印 as a tap does. */
    private static PicturePSActivity openEditor(File picture) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The watermark-removal button on Home opens a picker first.
        main.findViewById(R.id.mCLDeleteMark).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The editor starts only once a picture has been picked, so the intent is read after the
        // pick.
        VoiceChangeJobTest.pick(main, picture);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(PicturePSActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(PicturePSActivity.class, started).setup().get();
    }

    /** The picture as RGB bytes. */
    private static byte[] pixels(File picture) throws Exception {
        // rgb24 gives 3 bytes per pixel, so a 320x240 picture is 230400 bytes.
        return VoiceChangeJobTest.run("ffmpeg", "-v", "error", "-i", picture.getPath(), "-f", "rawvideo", "-pix_fmt", "rgb24", "-");
    }

    @Test
    public void theMosaicChangesThePaintedAreaOnly() throws Exception {
        // A fine black and white pattern, so that the mosaic's blocks differ from it nearly everywhere.
        File source = new File(Device.picturesFolder(), "beach.png");
        // The rule 30 cellular automaton at 320x240, one frame, fills the picture with fine black
        // and white cells.
        VoiceChangeJobTest.run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "cellauto=s=320x240:rule=30",
                "-frames:v", "1", "-pix_fmt", "rgb24", source.getPath());
        Device.scanMedia();
        PicturePSActivity screen = openEditor(source);
        // The first fragment in the editor's list holds the mosaic view.
        DrawMosaicView view = ((FrameFragment) screen.mFragmentList.get(0)).getBinding().mosaicView;
        // A stroke across the middle of the picture, which the view fits and centres.
        float y = view.getHeight() / 2f;
        // The move and the up events come 50 ms apart after the down.
        long time = SystemClock.uptimeMillis();
        // The stroke runs from x 0 to the full width at mid height.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 0, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, view.getWidth(), y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, view.getWidth(), y, 0));
        // The confirm button saves the mosaic result.
        screen.getRightTextView().performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // After saving, the editor finishes itself.
        assertTrue(screen.isFinishing());
        Intent preview = shadowOf(screen).getNextStartedActivity();
        // The preview class is named by string.
        assertEquals("com.brivivel.tools.ui.activity.GIFPreviewActivity", preview.getComponent().getClassName());
        File saved = new File(preview.getStringExtra("url"));
        // The result goes to a new file, so the source stays unchanged for the comparison.
        assertNotEquals(source, saved);
        byte[] before = pixels(source);
        byte[] after = pixels(saved);
        // Same length means the same 320x240 size.
        assertEquals(before.length, after.length);
        int inStroke = 0;
        for (int i = 0; i < before.length; i++) {
            if (before[i] != after[i]) {
                // i / 3 is the pixel and / 320 its row; for example i = 115200 gives pixel 38400,
                // row 120.
                int row = i / 3 / 320;
                // Every change must lie within 30 rows of the middle row 120, that is rows 91 to
                // 149.
                assertTrue("changed away from the stroke, at row " + row, Math.abs(row - 120) < 30);
                inStroke++;
            }
        }
        // More than 320 * 3 = 960 changed bytes, more than a full row's worth, shows the stroke
        // took effect.
        assertTrue("changed bytes: " + inStroke, inStroke > 320 * 3);
    }

    @Test
    public void aFilterChangesThePictureAndSavingKeepsIt() throws Exception {
        File source = Device.makePicture(Device.picturesFolder(), "hill.png", 320, 240);
        Device.scanMedia();
        PicturePSActivity screen = openEditor(source);
        // The tab and the pager are both moved to the second page, the filters.
        screen.getBinding().tabLayout.setCurrentTab(1);
        screen.getBinding().viewPager.setCurrentItem(1, false);
        // The second fragment is the filter page.
        PicFilterFragment page = (PicFilterFragment) screen.mFragmentList.get(1);
        RecyclerView list = page.getBinding().recyclerFilter;
        PicFilterAdapter adapter = page.getMAdapter();
        // Calling the item listener directly picks the filter without laying the list out.
        adapter.getOnItemClickListener().onItemClick(adapter, list, 4); // 浮雕 (EMBOSS)
        shadowOf(Looper.getMainLooper()).idle();

        // The filtered copy is written beside the source, named after its base name and the
        // filter.
        File filtered = new File(source.getParent(), "hill_浮雕.png");
        assertTrue(filtered.exists());
        byte[] before = pixels(source);
        byte[] after = pixels(filtered);
        assertEquals(before.length, after.length);
        // The filtered bytes must differ from the source's.
        assertFalse(Arrays.equals(before, after));
        screen.getRightTextView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Saving confirms with the saved-to-album toast.
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // The filtered file is still there after saving.
        assertTrue(filtered.exists());
    }

    @Test
    public void aPictureTheFilterCannotReadSaysItFailed() throws Exception {
        File source = Device.makePicture(Device.picturesFolder(), "lake.png", 320, 240);
        Device.scanMedia();
        PicturePSActivity screen = openEditor(source);
        // The filter page is used without switching tabs, since its listener is called directly.
        PicFilterFragment page = (PicFilterFragment) screen.mFragmentList.get(1);
        // Deleting the source leaves the filter nothing to read.
        assertTrue(source.delete());
        PicFilterAdapter adapter = page.getMAdapter();
        // Position 0 is the filter whose output would be named lake_模糊.png.
        adapter.getOnItemClickListener().onItemClick(adapter, page.getBinding().recyclerFilter, 0);
        shadowOf(Looper.getMainLooper()).idle();

        // The failure toast must be shown.
        assertEquals("失败了...", ShadowToast.getTextOfLatestToast());
        // No output file may be written on failure.
        assertFalse(new File(source.getParent(), "lake_模糊.png").exists());
        // The editor stays open after a failed filter.
        assertFalse(screen.isFinishing());
    }
}
