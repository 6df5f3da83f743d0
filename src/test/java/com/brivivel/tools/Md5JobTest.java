/*
 * Reaches the MD5 screen through Home's grid and the shared picker helper, then checks the copy it
 * writes against MD5 sums computed with Guava. The success case checks the toast, the copy's name,
 * and that the shown new MD5 matches the copy. It also checks that the source is untouched, that
 * the copy still lasts 3000 ms within 100, and that exactly one made-video row points at the copy.
 * The failure case deletes the source after the screen has read it.
 */
package com.brivivel.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.tools.bean.MakeVideoInfo;
import com.brivivel.tools.ui.activity.MD5ChangeActivity;
import com.google.common.hash.Hashing;
import com.google.common.io.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Home's tool grid, "change MD5": pick a video, the screen shows its MD5, the change saves a copy
 * with another MD5 that still plays.
 */
@RunWith(RobolectricTestRunner.class)
public class Md5JobTest {

    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Taps 修改MD5 on Home's grid, answers the picker with the file and opens the screen reached. */
    private static MD5ChangeActivity openWith(File video) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = Device.homeTools(main);
        // Adapter position 6 must be the tile that leads to MD5ChangeActivity; the class check
        // below fails if the grid order changes.
        grid.findViewHolderForAdapterPosition(6).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is answered by VoiceChangeJobTest's helper, so both tools get their file the
        // same way.
        VoiceChangeJobTest.pick(main, video);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(MD5ChangeActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(MD5ChangeActivity.class, started).setup().get();
    }

    private static void waitForToast() throws Exception {
        // Ends at any toast, success or failure; each test then reads which text came.
        Device.waitFor("the result", () -> ShadowToast.getLatestToast() != null);
    }

    private static String md5(File file) throws Exception {
        // Hashes the whole file and returns lowercase hex, the form compared with the screen's MD5
        // texts.
        return Files.asByteSource(file).hash(Hashing.md5()).toString();
    }

    @Test
    public void theCopyHasAnotherMd5AndStillPlays() throws Exception {
        File source = Device.makeVideo(Device.moviesFolder(), "party.mp4", 3);
        String before = md5(source);
        MD5ChangeActivity screen = openWith(source);
        // The old-MD5 text may not be filled at once, so the test waits until it equals the sum
        // computed here.
        Device.waitFor("the MD5 of the source", () -> before.equals(screen.mBinding.oldMd5Text.getText().toString()));

        Device.tap(screen.mBinding.changeMd5Text);
        waitForToast();

        File copy = new File(screen.getFilePath());
        assertEquals("已保存至 DCIM/Camera 文件夹", ShadowToast.getTextOfLatestToast());
        assertTrue(copy.getName().startsWith("ChangeDM5-") && copy.getName().endsWith(".mp4"));
        String after = screen.mBinding.newMd5Text.getText().toString();
        assertEquals(md5(copy), after);
        assertNotEquals(before, after);
        assertEquals(before, md5(source));
        assertEquals(3000, Device.durationMs(copy), 100);
        MakeVideoInfo[] made = MYApplication.getInstance().getDatabase().getMakeVideoDao().getAll();
        assertEquals(1, made.length);
        assertEquals(copy.getAbsolutePath(), made[0].getVideoUrl());
    }

    @Test
    public void aVideoThatIsGoneSavesNothingAndSaysSo() throws Exception {
        File source = Device.makeVideo(Device.moviesFolder(), "gone.mp4", 1);
        MD5ChangeActivity screen = openWith(source);
        // Deleted after the screen has taken the path, so the change has no file to read. The
        // screen must then keep the old path, leave the new MD5 empty and store no row.
        assertTrue(source.delete());

        Device.tap(screen.mBinding.changeMd5Text);
        waitForToast();

        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        assertEquals("", screen.mBinding.newMd5Text.getText().toString());
        assertEquals(source.getPath(), screen.getFilePath());
        assertEquals(0, MYApplication.getInstance().getDatabase().getMakeVideoDao().getAll().length);
    }
}
