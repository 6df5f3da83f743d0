/*
 * Drives the app's Player tab under Robolectric from end to end. Each test puts real media into
 * the device's folders through Device, opens MainActivity and reaches a page of the tab, then taps
 * or clicks as a person would. It then reads the next started activity from the application's
 * shadow and builds that activity from the captured intent, to check what its player holds. The
 * helpers chain in order: playerTab, videoPage, videoList, then tapFirst; for the QR path it is
 * scanScreen, then pickInAlbum. Tests share no fields, only the emulated device and the main
 * looper, which the helpers idle after acting so posted work runs before the next check.
 */
package com.brivivel.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.tools.base.PPTipDialog;
import com.brivivel.tools.dialog.InputNetWorkUrlDialog;
import com.brivivel.tools.ui.activity.ScanActivity;
import com.brivivel.tools.ui.activity.MusicPlayerActivity;
import com.brivivel.tools.ui.fragment.MusicHistoryFragment;
import com.brivivel.tools.ui.fragment.MusicPlayerFragment;
import com.brivivel.tools.ui.fragment.PlayerFragment;
import com.brivivel.tools.ui.fragment.VideoPlayerFragment;
import com.easy.exoplayer.activity.ExoPlayerActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.io.FileOutputStream;

/**
 * The Player tab: a local video, or a typed stream URL, plays on the ExoPlayer screen; a local
 * audio file on the music screen; a QR code in an album picture picked on the scan screen plays
 * its URL.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerJobTest {

    /**
     * Runs before each test and grants the media-read and camera permissions to the application's
     * shadow up front, so the pages below find them already held.
     */
    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
    }

    /**
     * Shorthand for Device.waitFor, passing 30 as its second argument at every call here; the
     * condition is a Callable so it may throw.
     */
    private static void waitFor(String what, Callable<Boolean> done) throws Exception {
        Device.waitFor(what, 30, done);
    }

    private static PlayerFragment playerTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab is taken by position, so index 3 of MainActivity.fragments must stay a
        // PlayerFragment, or this cast throws ClassCastException.
        PlayerFragment player = (PlayerFragment) main.fragments.get(3);
        // Idling the main looper lets work posted during setup run before the caller looks at the
        // tab's child fragments.
        shadowOf(Looper.getMainLooper()).idle();
        return player;
    }

    /** The video page, loading its list as it does when the tab is shown. */
    private static VideoPlayerFragment videoPage(PlayerFragment player) {
        // The page is found by type among the tab's child fragments; get() throws
        // NoSuchElementException if none is attached.
        VideoPlayerFragment page = (VideoPlayerFragment) player.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VideoPlayerFragment).findFirst().get();
        // Called directly here; videoList below polls for its result rather than assuming it is
        // ready on return.
        page.loadData();
        return page;
    }

    private static RecyclerView videoList(VideoPlayerFragment page) throws Exception {
        RecyclerView list = page.getBinding().videoList;
        // The adapter may still be empty when loadData returns, so this polls until it holds at
        // least one item.
        waitFor("the device's video", () -> list.getAdapter().getItemCount() > 0);
        // An explicit measure and layout at 720 by 1200 pixels gives the list child views with
        // real bounds; tapFirst needs a child at index 0 with a nonzero size.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1200);
        return list;
    }

    /** A finger's tap on the list's first item. */
    private static void tapFirst(RecyclerView list) {
        // getChildAt(0) is the first laid-out child, which is the first item only while the list
        // sits at its top.
        View item = list.getChildAt(0);
        // The touch point is the item's centre in the list's coordinates: an item spanning 0 to
        // 720 across and 0 to 200 down gives x 360, y 100.
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        // Down, then up 50 ms later at the same point, makes a short tap. It is dispatched through
        // the list so the list's own touch handling decides which item was hit.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Lets the click's posted work, such as starting an activity, run before the caller
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String playing(ExoPlayerActivity screen) {
        // getCurrentMediaItem returns null when the player holds no item, so this throws instead
        // of returning a URI in that case.
        return screen.getExoplayer().getPlayer().getCurrentMediaItem().localConfiguration.uri.toString();
    }

    @Test
    public void aListedVideoPlaysOnThePlayerScreen() throws Exception {
        // A two-second video is made in Movies and scanned into the media store, so the video page
        // has one entry to list.
        File video = Device.makeVideo(Device.moviesFolder(), "beach.mp4", 2);
        Device.scanMedia();
        tapFirst(videoList(videoPage(playerTab())));

        // The tap only records an intent in the shadow. The test checks its target and its url
        // extra, then builds the screen from that same intent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ExoPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(video.getPath(), started.getStringExtra("url"));
        ExoPlayerActivity screen = Robolectric.buildActivity(ExoPlayerActivity.class, started).setup().get();
        assertEquals(video.getPath(), playing(screen));
    }

    @Test
    public void aVideoGoneSinceTheListOffersToRemoveIt() throws Exception {
        File video = Device.makeVideo(Device.moviesFolder(), "gone.mp4", 1);
        Device.scanMedia();
        VideoPlayerFragment page = videoPage(playerTab());
        RecyclerView list = videoList(page);
        // Deleting the file after the list has loaded leaves an entry whose file is missing, which
        // is the case under test.
        assertTrue(video.delete());
        tapFirst(list);

        // No activity may start for the missing file; instead a dialog tagged PPTipDialog is
        // expected in the page's child fragment manager.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        DialogFragment tip = (DialogFragment) page.getChildFragmentManager().findFragmentByTag("PPTipDialog");
        // The assertion below requires this click, once the looper idles, to leave the list with
        // zero entries.
        tip.getDialog().findViewById(R.id.L6).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aTypedUrlPlaysAndAnEmptyOneIsRefused() throws Exception {
        PlayerFragment player = playerTab();
        player.getBinding().showInputImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        InputNetWorkUrlDialog dialog = (InputNetWorkUrlDialog) player.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InputNetWorkUrlDialog).findFirst().get();
        TextView input = dialog.getDialog().findViewById(R.id.R0);

        // Whitespace alone must count as empty: the dialog shows its toast and nothing is started.
        input.setText("   ");
        dialog.getDialog().findViewById(R.id.L6).performClick();
        assertEquals("请输入网络视频地址", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // A real local HLS stream of three one-second segments, so the player is checked against
        // an actual playlist.
        String url = serveHlsStream(3) + "live.m3u8";
        input.setText(url);
        dialog.getDialog().findViewById(R.id.L6).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ExoPlayerActivity.class.getName(), started.getComponent().getClassName());
        ExoPlayerActivity screen = Robolectric.buildActivity(ExoPlayerActivity.class, started).setup().get();
        assertEquals(url, playing(screen));
        Player stream = screen.getExoplayer().getPlayer();
        // The duration is C.TIME_UNSET until the player has read the playlist; the wait is for
        // that and for loading to stop.
        waitFor("the stream's segments", () -> stream.getDuration() != C.TIME_UNSET && !stream.isLoading());
        // Three one-second segments add to about 3000 ms; the 100 ms delta allows for cut points
        // that fall slightly off whole seconds.
        assertEquals(3000, stream.getDuration(), 100);
    }

    /** An HLS stream of one-second segments, cut by the machine's ffmpeg and served over HTTP here. */
    private static String serveHlsStream(int seconds) throws Exception {
        // Each call gets its own temporary folder, holding the source video, the playlist and its
        // segments.
        File folder = Files.createTempDirectory("hls").toFile();
        File video = Device.makeVideo(folder, "show.mp4", seconds);
        // ffmpeg copies the streams without re-encoding (-c copy), cuts segments of about one
        // second (-hls_time 1) and keeps every segment in the playlist (-hls_list_size 0).
        // inheritIO sends its errors to the test's output.
        Process cut = new ProcessBuilder("ffmpeg", "-v", "error", "-i", video.getPath(), "-c", "copy", "-hls_time", "1",
                "-hls_list_size", "0", new File(folder, "live.m3u8").getPath()).inheritIO().start();
        // A nonzero exit code fails the test before any server starts.
        assertEquals(0, cut.waitFor());
        // Port 0 lets the system choose a free port, which is read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The request path maps straight onto the folder: a request for /live.m3u8 reads
            // folder/live.m3u8, and the segment names in the playlist resolve the same way.
            byte[] body = Files.readAllBytes(new File(folder, exchange.getRequestURI().getPath()).toPath());
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The URL ends in a slash so the caller appends a file name, as the test does with
        // live.m3u8.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Test
    public void aListedAudioFileOpensTheMusicScreen() throws Exception {
        File song = Device.makeAudio(Device.musicFolder(), "song.mp3", 2);
        Device.scanMedia();
        PlayerFragment player = playerTab();
        // Same steps as videoPage and videoList, done inline for the music page and its
        // recyclerVideo list.
        MusicPlayerFragment page = (MusicPlayerFragment) player.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MusicPlayerFragment).findFirst().get();
        page.loadData();
        RecyclerView list = page.getBinding().recyclerVideo;
        waitFor("the device's audio", () -> list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1200);
        Thread.sleep(800); // the list drops a tap within 800 ms of the app's last one (ClickUtils)
        tapFirst(list);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MusicPlayerActivity.class.getName(), started.getComponent().getClassName());
        // The url extra must be the file's own path, which the music screen then receives.
        assertEquals(song.getPath(), started.getStringExtra("url"));
        MusicPlayerActivity screen = Robolectric.buildActivity(MusicPlayerActivity.class, started).setup().get();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.V0) instanceof MusicHistoryFragment);
    }

    @Test
    public void aRecreatedMusicScreenStaysOpenOnItsFile() throws Exception {
        File song = Device.makeAudio(Device.musicFolder(), "song.mp3", 2);
        // The screen is opened directly with a url extra, skipping the list, because only its
        // re-creation is under test.
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), MusicPlayerActivity.class)
                .putExtra("url", song.getPath());
        ActivityController<MusicPlayerActivity> controller =
                Robolectric.buildActivity(MusicPlayerActivity.class, opened).setup();
        // A rotation, or the system restoring the app, re-creates the screen and its page.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Staying open means the re-created activity is not finishing and has shown no toast.
        assertFalse(controller.get().isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** The scan screen as the Player tab's scan button opens it. */
    private static ScanActivity scanScreen() {
        // The tab's scan button must start ScanActivity; the screen is then built from the
        // captured intent.
        playerTab().getBinding().scanImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(ScanActivity.class, started).setup().get();
    }

    /** Taps the album button and chooses the picture in the picker it opens. */
    private static void pickInAlbum(ScanActivity scan, File picture) {
        scan.rightImageView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker's intent is read from the scan activity's own shadow rather than the
        // application's.
        Intent opened = shadowOf(scan).getNextStartedActivity();
        PictureSelectorSupporterActivity picker =
                Robolectric.buildActivity(PictureSelectorSupporterActivity.class, opened).setup().get();
        // The picture is chosen by file name, and idling then runs the work the choice posts
        // before the caller checks.
        Device.choose(picker, picture.getName());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A PNG in the device's Pictures folder: the text's QR code made with ZXing's writer, or none. */
    private static File makePicture(String name, String text) throws Exception {
        // 300 by 300 pixels, the size the QR matrix is asked for, so matrix and bitmap coordinates
        // match one to one.
        int size = 300;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // A white background; with a null text the picture stays plain white, which gives the
        // no-code case.
        bitmap.eraseColor(Color.WHITE);
        if (text != null) {
            // QRCodeWriter scales the code and its quiet zone to fill the requested size, and each
            // set bit below becomes a black pixel.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            for (int x = 0; x < size; x++) {
                for (int y = 0; y < size; y++) {
                    if (matrix.get(x, y)) {
                        bitmap.setPixel(x, y, Color.BLACK);
                    }
                }
            }
        }
        File file = new File(Device.picturesFolder(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the module edges stay sharp for the decoder.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        // Scanning adds the new picture to the media store so the picker can list it.
        Device.scanMedia();
        return file;
    }

    @Test
    public void aScannedQrCodePlaysItsUrl() throws Exception {
        // The URL is only encoded and then compared with the player's item; nothing fetches it
        // here.
        String url = "http://127.0.0.1:8080/live/qr.mp4";
        File picture = makePicture("qr.png", url);
        ScanActivity scan = scanScreen();
        pickInAlbum(scan, picture);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ExoPlayerActivity.class.getName(), started.getComponent().getClassName());
        ExoPlayerActivity screen = Robolectric.buildActivity(ExoPlayerActivity.class, started).setup().get();
        assertEquals(url, playing(screen));
    }

    @Test
    public void aPictureWithNoCodeSaysSo() throws Exception {
        File picture = makePicture("blank.png", null);
        ScanActivity scan = scanScreen();
        pickInAlbum(scan, picture);

        // With no code found, nothing may start; the scan screen must show a PPTipDialog, whose
        // text is checked next.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        PPTipDialog tip = (PPTipDialog) scan.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PPTipDialog).findFirst().get();
        assertEquals("未识别到二维码", ((TextView) tip.getDialog().findViewById(R.id.M6)).getText().toString());
    }
}
