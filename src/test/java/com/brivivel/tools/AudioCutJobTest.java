/*
 * Drives the cut-audio job through three screens, building each next activity from the intent the
 * previous one started, since Robolectric records a start but does not launch it. Home's recommend
 * row starts the music picker, which lists tracks from the media store. Tapping the first track
 * starts the trimmer and finishes the picker. The trimmer loads a waveform, takes a range and
 * saves a cut copy, then starts the player screen with the new file's path in its "url" extra. The
 * test checks that file's folder, name and length.
 */
package com.brivivel.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.brivivel.tools.Device.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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

/**
 * Home's 热门推荐 row, "cut an audio file": choose a track, set a range over its waveform, the cut
 * file in the music folder has the range's length.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioCutJobTest {

    /**
     * Grants the media and storage permissions before each test, so permission checks made by the
     * screens find them granted.
     */
    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A finger's tap on an item of a list whose taps are read from its touches. */
    private static void tap(RecyclerView list, View item) {
        // The item's centre in the list's own coordinates, since getLeft and getTop are relative
        // to the parent; an item at left 240 and 240 wide gives x = 360.
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // The up comes 50 ms after the down with the same down time, a short tap rather than a
        // long press; performClick would skip a listener that reads the touches.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void theCutFileHasTheRangesLength() throws Exception {
        // An 8-second track, matching the 8000 ms the trimmer reports below; the scan lets a media
        // store query find it.
        File song = Device.makeAudio(Device.musicFolder(), "song.mp3", 8);
        Device.scanMedia();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView row = main.findViewById(R.id.mRVRecommend);
        // The test must measure and lay out the row itself, because a view holder is only found
        // for a position that is laid out; 2000 px gives room for position 4.
        row.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 2000, 200);
        tap(row, row.findViewHolderForAdapterPosition(4).itemView);
        // Runs the click handling posted to the main looper, so the started activity is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(MusicSelectActivity.class.getName(), started.getComponent().getClassName());

        // Built from the started intent, so the picker gets the same extras Home gave it.
        MusicSelectActivity select = Robolectric.buildActivity(MusicSelectActivity.class, started).setup().get();
        assertTrue(select.getSupportFragmentManager().findFragmentById(R.id.W0) instanceof MusicPlayerFragment);
        RecyclerView list = select.findViewById(R.id.mRVVideo);
        // The list fills after the query, so the test polls rather than reading it at once.
        waitFor("the music list", () -> list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1000);
        tap(list, list.findViewHolderForAdapterPosition(0).itemView);
        shadowOf(Looper.getMainLooper()).idle();
        Intent cutter = shadowOf(select).getNextStartedActivity();
        assertEquals(MusicTrimmerActivity.class.getName(), cutter.getComponent().getClassName());
        assertTrue(select.isFinishing());

        MusicTrimmerActivity trimmer = Robolectric.buildActivity(MusicTrimmerActivity.class, cutter).setup().get();
        // The loading value turns false once the waveform is ready; the duration is then 8000 ms,
        // give or take 50.
        waitFor("the waveform", () -> Boolean.FALSE.equals(trimmer.getLoadingLiveData().getValue()));
        assertEquals(8000, trimmer.getDurationMs(), 50);
        // The range 0.25 to 0.75 of 8000 ms is 2000 to 6000 ms, so 4 s, shown as "00:04".
        trimmer.mBinding.rangeView.setRange(0.25f, 0.75f);
        assertEquals("00:04", trimmer.mBinding.durationText.getText().toString());

        // The cut runs off the main thread; the result screen starting is the sign it has ended.
        trimmer.getRightTextView().performClick();
        waitFor("the cut", () -> shadowOf(trimmer).peekNextStartedActivity() != null);
        assertEquals("保存成功，已保存到音乐目录", ShadowToast.getTextOfLatestToast());
        Intent result = shadowOf(trimmer).getNextStartedActivity();
        assertEquals("com.brivivel.tools.ui.activity.MusicPlayerActivity", result.getComponent().getClassName());
        File cut = new File(result.getStringExtra("url"));
        assertEquals(new File(app.util3.AppConstants.MUSIC_DIR), cut.getParentFile());
        assertTrue(cut.getName().startsWith("song_") && cut.getName().endsWith(".mp3"));
        // The cut's 4000 ms, within 100, matches the chosen range.
        assertEquals(4000, Device.durationMs(cut), 100);
        assertTrue(trimmer.isFinishing());
    }
}
