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

import com.brivivel.tools.bean.MakeVideoInfo;
import com.brivivel.tools.ui.activity.ControlActivity;
import com.brivivel.tools.ui.activity.GIFPreviewActivity;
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
import java.io.FileOutputStream;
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

    private static void waitFor(String what, Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 60_000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Taps the view with the id on Home and returns the control screen it opens, with its title. */
    private static ControlActivity openTool(int id, String title) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ControlActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(title, started.getStringExtra("title"));
        return Robolectric.buildActivity(ControlActivity.class, started).setup().get();
    }

    /** Answers the picker the tool opened on entry with the file, and returns the tool's fragment. */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T pick(ControlActivity tool, File video) {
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
        T fragment = (T) tool.getSupportFragmentManager().findFragmentById(R.id.fmControl);
        assertNotNull(fragment);
        return fragment;
    }

    /** Taps 完成 and returns the result screen the tool opens. */
    private static Intent confirm(ControlActivity tool, Class<?> result) throws Exception {
        tool.getRightTextView().performClick();
        waitFor("the result screen", () -> shadowOf(tool).peekNextStartedActivity() != null);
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
        waitFor("the video's length", () -> gif.binding.gifProgressView.getRightIndex() > 0);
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
        File saved = new File(AppConstants.galleryVideoPath, made.getName());
        assertTrue(saved.exists());
        assertTrue(!made.exists());
        MakeVideoInfo[] records = MYApplication.getInstance().getDatabase().getVideoInfoDao().getAll();
        assertEquals(1, records.length);
        assertEquals("表情包", records[0].getFrom());
    }

    @Test
    public void aVideoFfmpegCannotReadKeepsTheGifToolOpenAndSaysSo() throws Exception {
        File broken = new File(Device.moviesFolder(), "broken.mp4");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write("not a video".getBytes());
        }
        ControlActivity tool = openTool(R.id.mIVMakMeme, "视频转GIF");
        pick(tool, broken);
        tool.getRightTextView().performClick();
        waitFor("the failure toast", () -> "转换失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(tool).getNextStartedActivity());
        assertTrue(!tool.isFinishing());
    }
}
