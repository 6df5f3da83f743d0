/*
 * Opens pictures-to-video from the sixth item of Home's tool grid and answers the picture request
 * the tool makes on start. The answer holds three one-colour PNGs made with the machine's ffmpeg:
 * one landscape, one portrait and one square. The test then polls the main looper until the result
 * screen starts. It checks that the screen is tagged with the tool's name and that the made video
 * lasts 6000 ms, 2 seconds for each of the three pictures. It also checks that the tool has
 * finished itself.
 */
package com.brivivel.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.tools.ui.activity.PicTransformVideoActivity;
import com.brivivel.tools.ui.activity.VideoPreviewActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Home's tool grid, "pictures to video": pick pictures, the slideshow shows each for its stretch
 * and opens on the result screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PicToVideoJobTest {

    /**
     * The image permission is granted along with the storage ones, so the tool can read the chosen
     * pictures.
     */
    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Builds the LocalMedia entry the picker would return, with both the real path and the path
     * set to the written file.
     */
    private static LocalMedia picture(String name, String color, String size) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        // The lavfi colour source at the given size, cut to one frame, writes a single still
        // image; -y overwrites a file left from an earlier run.
        Process p = new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "color=" + color + ":s=" + size,
                "-frames:v", "1", file.getPath()).redirectErrorStream(true).start();
        // An exit code of 0 shows that ffmpeg wrote the picture.
        assertEquals(0, p.waitFor());
        LocalMedia media = new LocalMedia();
        media.setRealPath(file.getPath());
        media.setPath(file.getPath());
        return media;
    }

    @Test
    public void threePicturesMakeAVideoOfThreeStretches() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = Device.homeTools(main);
        // Position 5 is the sixth tool in the grid.
        grid.findViewHolderForAdapterPosition(5).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(PicTransformVideoActivity.class.getName(), started.getComponent().getClassName());
        PicTransformVideoActivity tool = Robolectric.buildActivity(PicTransformVideoActivity.class, started).setup().get();

        // The tool asks for pictures as soon as it is set up, with request code 188.
        ShadowActivity.IntentForResult request = shadowOf(tool).getNextStartedActivityForResult();
        assertEquals(188, request.requestCode);
        // Clearing the queue here leaves the polling loop below to see only the screen started
        // after the job.
        shadowOf(tool).clearNextStartedActivities();
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(picture("red.png", "red", "640x480"));
        chosen.add(picture("green.png", "green", "480x640"));
        chosen.add(picture("blue.png", "blue", "300x300"));
        // receiveResult hands the selection to the tool's onActivityResult under the picker's
        // selection key, as a real pick would.
        shadowOf(tool).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, chosen));

        // A 120-second wall-clock deadline. Each pass idles the main looper so results posted from
        // the job run, then sleeps 20 ms to give the job's own threads time.
        long end = System.currentTimeMillis() + 120_000;
        while (shadowOf(tool).peekNextStartedActivity() == null) {
            assertTrue("timed out waiting for the result screen", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Intent result = shadowOf(tool).getNextStartedActivity();
        assertEquals(VideoPreviewActivity.class.getName(), result.getComponent().getClassName());
        // The "from" extra names the tool the preview came from.
        assertEquals("图片转视频", result.getStringExtra("from"));
        File video = new File(result.getStringExtra("url"));
        // Three pictures at 2 seconds each give 6000 ms, with 150 ms of slack for encoding.
        assertEquals(6000, Device.durationMs(video), 150);
        // After handing over to the preview, the tool finishes itself.
        assertTrue(tool.isFinishing());
    }
}
