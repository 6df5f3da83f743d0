/*
 * Tests of four tools opened from Home into ControlActivity: video to GIF, watermark removal,
 * frame crop and rotate. Each test makes a source file with ffmpeg and opens the tool with
 * openTool. It answers the tool's picker request directly with pick, sets the tool's control if
 * the tool needs one, and taps confirm. The result intent's "url" file is then measured with
 * ffprobe, or compared pixel by pixel with the source through ffmpeg. pick must come after
 * openTool, because it consumes the picker request that the tool records when it starts.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.tools.bean.MakeVideoInfo;
import com.brivivel.tools.ui.activity.ControlActivity;
import com.brivivel.tools.ui.activity.GIFPreviewActivity;
import com.brivivel.tools.ui.activity.RotateFragment;
import com.brivivel.tools.ui.activity.VideoPreviewActivity;
import com.brivivel.tools.ui.fragment.CropVideoFragment;
import com.brivivel.tools.ui.fragment.DeleteWatermarkFragment;
import com.brivivel.tools.ui.fragment.VideoToGifFragment;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.util3.AppConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * The tools of the control screen (ControlActivity) opened from Home: video to GIF, remove a
 * watermark area, crop the frame, rotate. Each ends on its result screen with the file it made.
 */
@RunWith(RobolectricTestRunner.class)
public class ControlToolsTest {

    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    /** Taps the view with the id on Home and returns the control screen it opens, with its title. */
    private static ControlActivity openTool(int id, String title) {
        // An index of -1 means the view with the id is tapped itself, as for mIVMakMeme.
        return openTool(id, title, -1);
    }

    /** The same for the index-th item of the list with the id (Home's tool grid), -1 for the view itself. */
    private static ControlActivity openTool(int id, String title, int index) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View view = main.findViewById(id);
        // With an index, the view must be a RecyclerView. It is laid out at 720x400 so the holder
        // at that position exists; otherwise findViewHolderForAdapterPosition gives null.
        if (index >= 0) {
            RecyclerView grid = (RecyclerView) view;
            grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 720, 400);
            view = grid.findViewHolderForAdapterPosition(index).itemView;
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ControlActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(title, started.getStringExtra("title"));
        return Robolectric.buildActivity(ControlActivity.class, started).setup().get();
    }

    /** Answers the picker the tool opened on entry with the file, and returns the tool's fragment. */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T pick(ControlActivity tool, File video) {
        // The picker the tool started is never run. A LocalMedia with both its real path and its
        // path set to the file is returned in PictureConfig.EXTRA_RESULT_SELECTION, the extra
        // PictureSelector fills with its selection.
        Intent picker = shadowOf(tool).getNextStartedActivityForResult().intent;
        shadowOf(tool).clearNextStartedActivities();
        LocalMedia media = new LocalMedia();
        media.setRealPath(video.getPath());
        media.setPath(video.getPath());
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(media);
        shadowOf(tool).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, chosen));
        shadowOf(Looper.getMainLooper()).idle();
        // Because of erasure, the cast is checked only where the caller assigns the result. A tool
        // that placed a different fragment type fails there with a ClassCastException.
        T fragment = (T) tool.getSupportFragmentManager().findFragmentById(R.id.fmControl);
        assertNotNull(fragment);
        return fragment;
    }

    /** Taps 完成 and returns the result screen the tool opens. */
    private static Intent confirm(ControlActivity tool, Class<?> result) throws Exception {
        tool.getRightTextView().performClick();
        // The result screen is awaited by polling, with the main looper idled between polls, for
        // up to a minute.
        Device.waitFor("the result screen", () -> shadowOf(tool).peekNextStartedActivity() != null);
        Intent started = shadowOf(tool).getNextStartedActivity();
        assertEquals(result.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void videoToGifMakesAGifOfTheRangeAndSavesIt() throws Exception {
        File source = Device.makeVideo(Device.moviesFolder(), "party.mp4", 4);
        Device.scanMedia();
        ControlActivity tool = openTool(R.id.mIVMakMeme, "视频转GIF");
        VideoToGifFragment gif = pick(tool, source);
        Device.waitFor("the video's length", () -> gif.binding.gifProgressView.getRightIndex() > 0);
        // The range 0.25–0.75 of a 4000 ms video is 1000–3000 ms, so the GIF must last 2000 ms and
        // keep the 320x240 size.
        gif.binding.gifProgressView.getBinding().trackVideoView.getBinding().rangeSlider.setRange(0.25f, 0.75f);

        Intent result = confirm(tool, GIFPreviewActivity.class);
        assertEquals(1, result.getIntExtra("type", 0));
        File made = new File(result.getStringExtra("url"));
        assertTrue(made.getName().endsWith(".gif"));
        assertEquals(2000, Device.durationMs(made), 150);
        assertEquals("320,240", Device.sizeOf(made));
        assertTrue(tool.isFinishing());

        GIFPreviewActivity preview = Robolectric.buildActivity(GIFPreviewActivity.class, result).setup().get();
        preview.mBinding.saveText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The GIF must be saved to galleryVideoPath under its own name and be gone from its first
        // path. There must be exactly one record, carrying the GIF tool's label.
        File saved = new File(AppConstants.galleryVideoPath, made.getName());
        assertTrue(saved.exists());
        assertTrue(!made.exists());
        MakeVideoInfo[] records = MYApplication.getInstance().getDatabase().getMakeVideoDao().getAll();
        assertEquals(1, records.length);
        assertEquals("表情包", records[0].getFrom());
    }

    /** The mean difference of the grey levels of a patch of the frame at 1 s of two videos. */
    private static double patchDifference(File a, File b, int x, int y, int size) throws Exception {
        byte[] first = greyPatch(a, x, y, size);
        byte[] second = greyPatch(b, x, y, size);
        assertEquals(size * size, first.length);
        double sum = 0;
        for (int i = 0; i < first.length; i++) {
            // The & 0xff turns signed bytes into levels from 0 to 255; for example, byte -56
            // becomes 200.
            sum += Math.abs((first[i] & 0xff) - (second[i] & 0xff));
        }
        return sum / first.length;
    }

    private static byte[] greyPatch(File video, int x, int y, int size) throws Exception {
        // Seeks to 1 s, crops a size-by-size patch at (x, y), converts it to 8-bit grey and writes
        // one raw frame to stdout. Stderr is discarded, so only pixel bytes are read.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-ss", "1", "-i", video.getPath(), "-vf",
                "crop=" + size + ":" + size + ":" + x + ":" + y + ",format=gray", "-frames:v", "1", "-f", "rawvideo", "-")
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        // Stdout is read to the end before waitFor, so ffmpeg cannot block on a full pipe. The
        // exit code must be 0.
        byte[] out = ffmpeg.getInputStream().readAllBytes();
        assertEquals(0, ffmpeg.waitFor());
        return out;
    }

    /** Waits until the device has shown the first frame of the tool's video and the view shows. */
    private static void waitForFrame(ControlActivity tool, View shown) throws Exception {
        // Each poll runs showVideoFrames over the window: one call reports the video's size and a
        // later one its first frame. The looper idles between them, so the layout can react before
        // the view is checked for VISIBLE.
        Device.waitFor("the video's first frame", () -> {
            Device.showVideoFrames(tool.getWindow().getDecorView());
            return shown.getVisibility() == View.VISIBLE;
        });
    }

    @Test
    public void removingAWatermarkAreaChangesThatAreaOnly() throws Exception {
        File source = Device.makeVideo(Device.moviesFolder(), "logo.mp4", 3);
        Device.scanMedia();
        ControlActivity tool = openTool(R.id.mRVTools, "视频去水印", 2);
        DeleteWatermarkFragment watermark = pick(tool, source);
        waitForFrame(tool, watermark.binding.delWatermarkView);

        Intent result = confirm(tool, VideoPreviewActivity.class);
        assertEquals("视频去水印", result.getStringExtra("from"));
        File made = new File(result.getStringExtra("url"));
        assertEquals("320,240", Device.sizeOf(made));
        assertEquals(3000, Device.durationMs(made), 150);
        // The 40x40 patch at (140, 100) covers 140–179 by 100–139, around the centre of the
        // 320x240 frame. It must change by more than 10 levels on average, while the 16x16
        // top-left corner changes by less than 5.
        assertTrue(patchDifference(source, made, 140, 100, 40) > 10);
        assertTrue(patchDifference(source, made, 0, 0, 16) < 5);
    }

    @Test
    public void croppingKeepsTheFramedPart() throws Exception {
        File source = Device.makeVideo(Device.moviesFolder(), "wide.mp4", 3);
        Device.scanMedia();
        ControlActivity tool = openTool(R.id.mRVTools, "画面裁剪", 4);
        CropVideoFragment crop = pick(tool, source);
        waitForFrame(tool, crop.binding.cropVideoView);
        // The frame stands over the video's picture (320x240), not over the whole player.
        View frame = crop.binding.cropVideoView;
        // Height over width must be 240/320 = 0.75, within 0.01.
        assertEquals(240.0 / 320, (double) frame.getLayoutParams().height / frame.getLayoutParams().width, 0.01);
        shadowOf(Looper.getMainLooper()).idle();

        Intent result = confirm(tool, VideoPreviewActivity.class);
        assertEquals("画面裁剪", result.getStringExtra("from"));
        // The frame starts on the middle half of the picture.
        assertEquals("160,120", Device.sizeOf(new File(result.getStringExtra("url"))));
    }

    @Test
    public void aQuarterTurnSwapsWidthAndHeight() throws Exception {
        File source = Device.makeVideo(Device.moviesFolder(), "turn.mp4", 2);
        Device.scanMedia();
        ControlActivity tool = openTool(R.id.mRVTools, "旋转", 8);
        RotateFragment rotate = pick(tool, source);
        // The rotate tap is made only once the player has a surface view.
        Device.waitFor("the player", () -> rotate.getBinding().playerView.getSurfaceView() != null);
        // A single tap is expected to turn the video a quarter turn, so 320x240 must come out as
        // 240x320.
        rotate.getBinding().tvRotate.performClick();

        Intent result = confirm(tool, VideoPreviewActivity.class);
        assertEquals("旋转", result.getStringExtra("from"));
        assertEquals("240,320", Device.sizeOf(new File(result.getStringExtra("url"))));
    }

    @Test
    public void aVideoFfmpegCannotReadKeepsTheGifToolOpenAndSaysSo() throws Exception {
        File broken = Device.makeBrokenVideo();
        ControlActivity tool = openTool(R.id.mIVMakMeme, "视频转GIF");
        // The broken file is never scanned, and no control is set before the confirm tap.
        pick(tool, broken);
        tool.getRightTextView().performClick();
        // After the GIF tool's failure toast, nothing may have been started and the tool must
        // still be open.
        Device.waitFor("the failure toast", () -> "转换失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(tool).getNextStartedActivity());
        assertTrue(!tool.isFinishing());
    }
}
