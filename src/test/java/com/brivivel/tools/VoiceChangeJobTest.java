/*
 * Runs the voice changer end to end under Robolectric, while the test process calls the real
 * ffmpeg command to make input sound and to compare the audio and picture of inputs and outputs.
 * Each test opens the screen from MainActivity's button and answers the media picker request by
 * hand with a LocalMedia result. It then chooses a voice through the adapter's listener and saves.
 * Results are checked on disk and, for sounds, in the app's database. Waits go through
 * Device.waitFor because saving completes after the click returns.
 */
package com.brivivel.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.brivivel.tools.Device.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.tools.bean.MakeVideoInfo;
import com.brivivel.tools.ui.activity.VideoPreviewActivity;
import com.brivivel.tools.ui.activity.VoiceChangeActivity;
import com.brivivel.tools.ui.adapter.VoiceChangeAdapter;
import com.brivivel.tools.ui.fragment.VideoVoiceChangeFragment;
import com.brivivel.tools.ui.fragment.VoiceChangeFragment;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import app.util3.AppConstants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Home's voice changer (变声): a picked sound saved with a voice effect, and the voice of a picked
 * video replaced by the changed one.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceChangeJobTest {

    @Before
    public void grantPermissions() {
        // Both the newer per-media permissions and the older storage pair are granted, plus
        // recording, so the grants hold whichever API level Robolectric runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
    }

    static byte[] run(String... command) throws Exception {
        // stderr is discarded rather than piped, so an unread error stream cannot fill up and
        // stall the process.
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = process.getInputStream()) {
            // All output is read before waitFor; waiting first could block ffmpeg on a full pipe
            // forever.
            in.transferTo(out);
        }
        // A nonzero exit fails the test, with the command joined by spaces as the message.
        assertEquals(String.join(" ", command), 0, process.waitFor());
        return out.toByteArray();
    }

    /** The sound of a file (its first audio stream) as 16-bit mono samples at 44.1 kHz. */
    static byte[] samples(File file) throws Exception {
        // -vn drops video, and -ac and -ar resample to one channel at 44100 Hz as raw s16le on
        // stdout, so files compare by sound alone. A 3-second tone gives 3 × 44100 × 2 = 264600
        // bytes.
        return run("ffmpeg", "-v", "error", "-i", file.getPath(), "-vn", "-ac", "1", "-ar", "44100", "-f", "s16le", "-");
    }

    /** The voice changer, opened from Home's 变声 as a tap does. */
    private static VoiceChangeActivity openVoiceChanger() {
        // Clicking mIVWhine and replaying the started intent gives the voice changer the same
        // extras a real tap would.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mIVWhine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(VoiceChangeActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(VoiceChangeActivity.class, started).setup().get();
    }

    /** Hands the file to the picker request the screen just made, as the picker returns it. */
    static void pick(Activity activity, File file) {
        // Taking the request and then clearing the list means a later pick sees only a newer
        // request.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("no picker was opened", request);
        shadowOf(activity).clearNextStartedActivities();
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(media);
        // One LocalMedia in a list under PictureConfig.EXTRA_RESULT_SELECTION, with RESULT_OK
        // under the request's own intent, is the shape the picker library returns.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, chosen));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static VoiceChangeFragment voicePage(VoiceChangeActivity screen) {
        // Index 0 is the sound page and index 1 the video page; the casts fail if mFragmentList
        // changes order.
        return (VoiceChangeFragment) screen.mFragmentList.get(0);
    }

    private static VideoVoiceChangeFragment videoPage(VoiceChangeActivity screen) {
        return (VideoVoiceChangeFragment) screen.mFragmentList.get(1);
    }

    private static void chooseVoice(RecyclerView list, int position) throws Exception {
        // The adapter's listener is called directly rather than a row being touched, so no layout
        // is needed; position must lie inside the adapter's data.
        VoiceChangeAdapter adapter = (VoiceChangeAdapter) list.getAdapter();
        Thread.sleep(1000); // taps closer than the app's fast-click interval are dropped
        adapter.getOnItemClickListener().onItemClick(adapter, list, position);
        shadowOf(Looper.getMainLooper()).idle();
        // isSelect shows the click was not dropped by the fast-click guard.
        assertTrue(adapter.getData().get(position).isSelect());
    }

    @Test
    public void aPickedSoundIsSavedWithTheChosenVoice() throws Exception {
        File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        music.mkdirs();
        File tone = new File(music, "tone.wav");
        // ffmpeg's lavfi sine source writes a 3-second 440 Hz tone as WAV; -y overwrites a file
        // left by an earlier run.
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=3", tone.getPath());
        // Robolectric's retriever returns only metadata added for a data source, so 3000 ms is
        // registered for a source built from the tone's path.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse(tone.getPath())), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        VoiceChangeActivity screen = openVoiceChanger();

        // resetIcon is expected to open the picker that pick then answers.
        screen.mBinding.resetIcon.performClick();
        pick(screen, tone);
        chooseVoice(voicePage(screen).binding.voiceList, 2);
        // Gives the confirm tap the same gap from the voice choice, so the fast-click guard keeps
        // it.
        Thread.sleep(1000);
        voicePage(screen).binding.confirmIcon.performClick();
        waitFor("the saved sound", () -> "保存成功，已保存到音乐目录".equals(ShadowToast.getTextOfLatestToast()));
        // Saved sounds are found by the musicChange_ prefix; listFiles gives null if the folder is
        // missing, and the length check then throws.
        File[] saved = new File(AppConstants.MUSIC_DIR).listFiles((dir, name) -> name.startsWith("musicChange_"));
        assertEquals(1, saved.length);
        // The length must match within 50 ms while the samples differ, so a voice was applied
        // without trimming or padding.
        assertEquals(Device.durationMs(tone), Device.durationMs(saved[0]), 50);
        assertFalse(java.util.Arrays.equals(samples(tone), samples(saved[0])));
        // One MakeVideoInfo row is expected, its videoUrl holding the saved sound's path.
        MakeVideoInfo[] made = MYApplication.getInstance().getDatabase().getMakeVideoDao().getAll();
        assertEquals(1, made.length);
        assertEquals(saved[0].getPath(), made[0].getVideoUrl());
    }

    @Test
    public void theVoiceOfAPickedVideoIsReplaced() throws Exception {
        File video = Device.makeVideo(Device.moviesFolder(), "talk.mp4", 3);
        Device.scanMedia();
        VoiceChangeActivity screen = openVoiceChanger();
        // The video page is pager item 1, and the screen's saveIcon must be visible there.
        screen.mBinding.viewPager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.mBinding.saveIcon.getVisibility());

        videoPage(screen).binding.inputImage.performClick();
        pick(screen, video);
        // The voice is chosen only after the video's extracted audio path is set.
        waitFor("the video's sound", () -> videoPage(screen).getExtractAudioPath() != null);
        chooseVoice(videoPage(screen).binding.voiceListView, 1);
        screen.mBinding.saveIcon.performClick();
        // peek leaves the intent in place; the next line takes it.
        waitFor("the result screen", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent result = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoPreviewActivity.class.getName(), result.getComponent().getClassName());
        File made = new File(result.getStringExtra("url"));
        assertTrue(made.exists());
        assertEquals(Device.durationMs(video), Device.durationMs(made), 150);
        assertFalse(java.util.Arrays.equals(samples(video), samples(made)));
        // -map 0:v with the md5 muxer hashes the decoded video frames, so equal hashes mean the
        // picture is unchanged while only the sound differs.
        assertArrayEquals(run("ffmpeg", "-v", "error", "-i", video.getPath(), "-map", "0:v", "-f", "md5", "-"),
                run("ffmpeg", "-v", "error", "-i", made.getPath(), "-map", "0:v", "-f", "md5", "-"));
    }
}
