package com.brivivel.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.tools.bean.MusicInfo;
import com.brivivel.tools.ui.activity.MusicSelectActivity;
import com.brivivel.tools.ui.activity.MusicTrimmerActivity;
import com.brivivel.tools.ui.fragment.MusicPlayerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * Home's 热门推荐 row, "cut an audio file": choose a track, set a range over its waveform, the cut
 * file in the music folder has the range's length.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioCutJobTest {

    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void waitFor(String what, Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 60_000;
        while (!done.call()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static File makeSong(String name, int seconds) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        dir.mkdirs();
        File file = new File(dir, name);
        Process p = new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i",
                "sine=frequency=330:duration=" + seconds, file.getPath()).redirectErrorStream(true).start();
        assertEquals(0, p.waitFor());
        return file;
    }

    @Test
    public void theCutFileHasTheRangesLength() throws Exception {
        File song = makeSong("song.mp3", 8);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView row = main.findViewById(R.id.mRVRecommend);
        row.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 2000, 200);
        View item = row.findViewHolderForAdapterPosition(4).itemView;
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(MusicSelectActivity.class.getName(), started.getComponent().getClassName());

        MusicSelectActivity select = Robolectric.buildActivity(MusicSelectActivity.class, started).setup().get();
        assertTrue(select.getSupportFragmentManager().findFragmentById(R.id.W0) instanceof MusicPlayerFragment);
        // The list's tap hands the track to the screen's model, as MusicPlayerFragment does in its
        // choosing mode.
        select.getModel().getSelectedMusic().setValue(new MusicInfo(song.getPath(), song.getName(), "00:08"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent cutter = shadowOf(select).getNextStartedActivity();
        assertEquals(MusicTrimmerActivity.class.getName(), cutter.getComponent().getClassName());
        assertTrue(select.isFinishing());

        MusicTrimmerActivity trimmer = Robolectric.buildActivity(MusicTrimmerActivity.class, cutter).setup().get();
        waitFor("the waveform", () -> Boolean.FALSE.equals(trimmer.getLoadingLiveData().getValue()));
        assertEquals(8000, trimmer.getDurationMs(), 50);
        trimmer.mBinding.rangeView.setRange(0.25f, 0.75f);
        assertEquals("00:04", trimmer.mBinding.durationText.getText().toString());

        trimmer.getRightTextView().performClick();
        waitFor("the toast", () -> ShadowToast.getLatestToast() != null || shadowOf(trimmer).peekNextStartedActivity() != null);
        System.out.println("DEBUG toast=" + ShadowToast.getTextOfLatestToast() + " files=" + java.util.Arrays.toString(new File(app.util3.AppConstants.MUSIC_DIR).list()));
        waitFor("the cut", () -> shadowOf(trimmer).peekNextStartedActivity() != null);
        assertEquals("保存成功，已保存到音乐目录", ShadowToast.getTextOfLatestToast());
        Intent result = shadowOf(trimmer).getNextStartedActivity();
        File cut = new File(result.getStringExtra("url"));
        assertEquals(new File(app.util3.AppConstants.MUSIC_DIR), cut.getParentFile());
        assertTrue(cut.getName().startsWith("song_") && cut.getName().endsWith(".mp3"));
        assertEquals(4000, Device.durationMs(cut), 100);
        assertTrue(trimmer.isFinishing());
    }
}
