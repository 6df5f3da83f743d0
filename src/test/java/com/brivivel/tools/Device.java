package com.brivivel.tools;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.ui.PlayerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The parts of the Android device that Robolectric doesn't have, for the app's media jobs: the
 * media provider that lists the videos, pictures and audio files in the public folders (Movies,
 * Pictures, Music), and the media metadata those files have (for the metadata reader and the
 * media player), both read from the files with the machine's ffprobe; the surfaces of texture
 * views.
 */
public final class Device {

    /** The kinds of media, by file extension: the provider's table, folder and mime types. */
    private static final String[][] KINDS = {
            {"video", Environment.DIRECTORY_MOVIES, "mp4=video/mp4", "3gp=video/3gpp", "mkv=video/x-matroska",
                    "webm=video/webm", "mov=video/quicktime", "avi=video/x-msvideo"},
            {"images", Environment.DIRECTORY_PICTURES, "jpg=image/jpeg", "jpeg=image/jpeg", "png=image/png",
                    "gif=image/gif", "webp=image/webp", "bmp=image/bmp"},
            {"audio", Environment.DIRECTORY_MUSIC, "mp3=audio/mpeg", "m4a=audio/mp4", "aac=audio/aac",
                    "wav=audio/x-wav", "ogg=audio/ogg", "flac=audio/flac", "amr=audio/amr"}};

    /** The files found by scanMedia, one list per kind. */
    private static final List<List<File>> media = Arrays.asList(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
    private static final Map<DataSource, ShadowMediaPlayer.MediaInfo> players = new HashMap<>();

    private Device() {
    }

    public static File moviesFolder() {
        return folder(0);
    }

    public static File picturesFolder() {
        return folder(1);
    }

    public static File musicFolder() {
        return folder(2);
    }

    private static File folder(int kind) {
        File folder = Environment.getExternalStoragePublicDirectory(KINDS[kind][1]);
        folder.mkdirs();
        return folder;
    }

    /** The kind (index in KINDS) of a media file by its extension, -1 if none. */
    private static int kind(String name) {
        for (int kind = 0; kind < KINDS.length; kind++) {
            if (mimeType(kind, name) != null) {
                return kind;
            }
        }
        return -1;
    }

    private static String mimeType(int kind, String name) {
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        for (int i = 2; i < KINDS[kind].length; i++) {
            if (KINDS[kind][i].startsWith(extension + "=")) {
                return KINDS[kind][i].substring(extension.length() + 1);
            }
        }
        return null;
    }

    /** Copies a video, picture or audio file into the device's folder for its kind. */
    public static File put(File source) throws Exception {
        int kind = kind(source.getName());
        if (kind < 0) {
            throw new IllegalArgumentException("Not a video, picture or audio file: " + source);
        }
        File copy = new File(folder(kind), source.getName());
        Files.copy(source.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return copy;
    }

    /** Makes a video of the given length (test picture and tone) with the machine's ffmpeg. */
    public static File makeVideo(File dir, String name, int seconds) throws Exception {
        File file = new File(dir, name);
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=320x240:rate=25:duration=" + seconds,
                "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds,
                "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac", "-shortest", file.getPath());
        return file;
    }

    /** A file in the device's Movies folder that is named like a video but holds none. */
    public static File makeBrokenVideo() throws Exception {
        File broken = new File(moviesFolder(), "broken.mp4");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write("not a video".getBytes());
        }
        return broken;
    }

    /** Makes a picture (test pattern) of the given size with the machine's ffmpeg; its kind by its name. */
    public static File makePicture(File dir, String name, int width, int height) throws Exception {
        File file = new File(dir, name);
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=" + width + "x" + height,
                "-frames:v", "1", file.getPath());
        return file;
    }

    /** Makes an audio file (a tone) of the given length with the machine's ffmpeg; its format by its name. */
    public static File makeAudio(File dir, String name, int seconds) throws Exception {
        File file = new File(dir, name);
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds, file.getPath());
        return file;
    }

    /** The media length in ms, as ffprobe reads it. */
    public static long durationMs(File file) throws Exception {
        String out = run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", file.getPath());
        return Math.round(Double.parseDouble(out.trim()) * 1000);
    }

    /** The picture's width and height, as ffprobe reads them: "width,height". */
    public static String sizeOf(File file) throws Exception {
        return String.join(",", size(file));
    }

    private static String[] size(File file) throws Exception {
        String out = run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", "stream=width,height",
                "-of", "csv=p=0", file.getPath());
        return out.trim().split(",");
    }

    /** Runs a command of this machine (ffmpeg, ffprobe) and gives its output; it must succeed. */
    public static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        StringBuilder out = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            String line;
            while ((line = reader.readLine()) != null) {
                out.append(line).append('\n');
            }
        }
        if (process.waitFor() != 0) {
            throw new IllegalStateException(String.join(" ", command) + ":\n" + out);
        }
        return out.toString();
    }

    /**
     * Indexes the videos, pictures and audio files now in the Movies, Pictures and Music folders,
     * as the media scanner would, and puts the media provider in place.
     */
    public static void scanMedia() throws Exception {
        players.clear();
        for (int kind = 0; kind < KINDS.length; kind++) {
            int k = kind;
            media.get(kind).clear();
            File[] files = folder(kind).listFiles((dir, name) -> mimeType(k, name) != null);
            if (files != null) {
                media.get(kind).addAll(Arrays.asList(files));
            }
        }
        for (List<File> files : Arrays.asList(media.get(0), media.get(2))) {
            for (File file : files) {
                for (DataSource source : Arrays.asList(DataSource.toDataSource(file.getPath()),
                        DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(file.getPath())))) {
                    ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION,
                            String.valueOf(durationMs(file)));
                    if (files == media.get(0)) {
                        String[] size = size(file);
                        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, size[0]);
                        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, size[1]);
                    }
                    players.put(source, new ShadowMediaPlayer.MediaInfo((int) durationMs(file), 0));
                }
            }
        }
        // A file the app opens itself reaches the player as a file descriptor, of unknown length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> players.getOrDefault(source, new ShadowMediaPlayer.MediaInfo()));
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    /** The players whose video size, and then first video frame, were reported. */
    private static final Set<Player> sized = Collections.newSetFromMap(new WeakHashMap<>());
    private static final Set<Player> shown = Collections.newSetFromMap(new WeakHashMap<>());

    /** The app drops a click within 800 ms of the last one (ClickUtils), whichever test made it. */
    public static void tap(android.view.View view) throws Exception {
        Thread.sleep(800);
        view.performClick();
    }

    /** Runs the main looper until done answers true; fails after a minute. */
    public static void waitFor(String what, java.util.concurrent.Callable<Boolean> done) throws Exception {
        waitFor(what, 60, done);
    }

    /** Runs the main looper until done answers true; fails after the given seconds. */
    public static void waitFor(String what, int seconds, java.util.concurrent.Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** A port of this machine that nothing listens on. */
    public static int freePort() throws java.io.IOException {
        try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
            return free.getLocalPort();
        }
    }

    /** Starts the app servers' stand-in (stubs/server/server.py) on the folder and port, once it serves. */
    public static Process serve(File folder, int port) throws Exception {
        Process server = new ProcessBuilder("python3", "stubs/server/server.py", folder.getPath(), String.valueOf(port))
                .redirectErrorStream(true).start();
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        if (line == null || !line.startsWith("serving")) {
            throw new AssertionError(line);
        }
        return server;
    }

    /** Home's tool grid, laid out on a phone-sized screen so that its tools can be tapped. */
    public static androidx.recyclerview.widget.RecyclerView homeTools(android.app.Activity main) {
        androidx.recyclerview.widget.RecyclerView grid = main.findViewById(com.brivivel.tools.R.id.mRVTools);
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 400);
        return grid;
    }

    /** The first list in the view's tree, or null. */
    public static android.widget.ListView listOf(View view) {
        if (view instanceof android.widget.ListView) {
            return (android.widget.ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.ListView found = listOf(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the picker's row of the file of that name, as a finger does. */
    public static void choose(com.luck.picture.lib.basic.PictureSelectorSupporterActivity picker, String fileName) {
        android.widget.ListView list = listOf(picker.getWindow().getDecorView());
        for (int i = 0; i < list.getCount(); i++) {
            if (fileName.equals(((com.luck.picture.lib.entity.LocalMedia) list.getItemAtPosition(i)).getFileName())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError("The picker lists no " + fileName);
    }

    /** Answers the picker the tool opened at its start (request 188) with the file of that name. */
    public static void answerPicker(android.app.Activity tool, String fileName) {
        org.robolectric.shadows.ShadowActivity.IntentForResult request =
                org.robolectric.Shadows.shadowOf(tool).getNextStartedActivityForResult();
        org.junit.Assert.assertEquals(188, request.requestCode);
        com.luck.picture.lib.basic.PictureSelectorSupporterActivity picker = Robolectric.buildActivity(
                com.luck.picture.lib.basic.PictureSelectorSupporterActivity.class, request.intent).setup().get();
        choose(picker, fileName);
        org.robolectric.Shadows.shadowOf(tool).receiveResult(request.intent, android.app.Activity.RESULT_OK,
                org.robolectric.Shadows.shadowOf(picker).getResultIntent());
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        org.robolectric.Shadows.shadowOf(tool).clearNextStartedActivities();
    }

    /**
     * The device's video output, which Robolectric doesn't have (no video decoder, no surface):
     * each ExoPlayer on screen that is ready to play a local video reports that video's size (as
     * ffprobe reads it) and, at the next call, its first rendered frame to its listeners, once, as
     * a device's player does when the picture appears: the screen lays out between the two.
     */
    public static void showVideoFrames(View view) throws Exception {
        if (view instanceof PlayerView) {
            Player player = ((PlayerView) view).getPlayer();
            if (player != null && player.getPlaybackState() == Player.STATE_READY && player.getCurrentMediaItem() != null
                    && player.getCurrentMediaItem().localConfiguration != null && !shown.contains(player)) {
                Field field = player.getClass().getDeclaredField("listeners");
                field.setAccessible(true);
                @SuppressWarnings("unchecked")
                ListenerSet<Player.Listener> listeners = (ListenerSet<Player.Listener>) field.get(player);
                if (!sized.add(player)) {
                    shown.add(player);
                    listeners.sendEvent(Player.EVENT_RENDERED_FIRST_FRAME, Player.Listener::onRenderedFirstFrame);
                } else {
                    String path = player.getCurrentMediaItem().localConfiguration.uri.getPath();
                    String[] size = path == null || !new File(path).isFile() ? null : size(new File(path));
                    if (size != null) {
                        VideoSize videoSize = new VideoSize(Integer.parseInt(size[0]), Integer.parseInt(size[1]));
                        // The player keeps the size that its views read (a PlayerView takes its shape).
                        Field kept = player.getClass().getDeclaredField("videoSize");
                        kept.setAccessible(true);
                        kept.set(player, videoSize);
                        listeners.sendEvent(Player.EVENT_VIDEO_SIZE_CHANGED, listener -> listener.onVideoSizeChanged(videoSize));
                    }
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                showVideoFrames(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static final Set<TextureView> surfaced = Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * Hands each texture view on screen its surface once, as the device does when it first draws
     * the view (Robolectric draws none).
     */
    public static void giveSurfaces(View view) {
        if (view instanceof TextureView && view.isAttachedToWindow() && surfaced.add((TextureView) view)) {
            TextureView.SurfaceTextureListener listener = ((TextureView) view).getSurfaceTextureListener();
            if (listener != null) {
                listener.onSurfaceTextureAvailable(new SurfaceTexture(0), view.getWidth(), view.getHeight());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                giveSurfaces(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * The device's media provider: the files found by scanMedia, for video, images and audio
     * queries (all of them for files queries), one row per file or the row of the id the uri ends
     * with; a file is opened for reading (or writing) by its uri; an insert adds a file to the folder.
     */
    public static class MediaProvider extends ContentProvider {

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            if (projection == null) {
                projection = new String[] {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                        MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE};
            }
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int kind = 0; kind < KINDS.length; kind++) {
                if (!uri.getPathSegments().contains(KINDS[kind][0]) && !uri.getPathSegments().contains("file")) {
                    continue;
                }
                for (int i = 0; i < media.get(kind).size(); i++) {
                    long id = kind * 100000L + i + 1;
                    if (isItem(uri) && ContentUris.parseId(uri) != id) {
                        continue;
                    }
                    Object[] row = new Object[projection.length];
                    for (int c = 0; c < projection.length; c++) {
                        row[c] = column(projection[c], id, kind, media.get(kind).get(i));
                    }
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        private static boolean isItem(Uri uri) {
            return uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+");
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            long id = isItem(uri) ? ContentUris.parseId(uri) - 1 : -1;
            if (id < 0 || id % 100000 >= media.get((int) (id / 100000)).size()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(media.get((int) (id / 100000)).get((int) (id % 100000)),
                    mode.contains("w") ? ParcelFileDescriptor.parseMode(mode) : ParcelFileDescriptor.MODE_READ_ONLY);
        }

        private static Object column(String name, long id, int kind, File file) {
            try {
                switch (name) {
                    case MediaStore.MediaColumns._ID:
                        return id;
                    case MediaStore.MediaColumns.DATA:
                        return file.getPath();
                    case MediaStore.MediaColumns.DISPLAY_NAME:
                        return file.getName();
                    case MediaStore.MediaColumns.TITLE:
                        return file.getName().replaceAll("\\.[^.]*$", "");
                    case MediaStore.MediaColumns.MIME_TYPE:
                        return mimeType(kind, file.getName());
                    case MediaStore.MediaColumns.SIZE:
                        return file.length();
                    case MediaStore.MediaColumns.DURATION:
                        return kind == 1 ? null : durationMs(file);
                    case MediaStore.MediaColumns.WIDTH:
                        return kind == 2 ? null : Integer.parseInt(size(file)[0]);
                    case MediaStore.MediaColumns.HEIGHT:
                        return kind == 2 ? null : Integer.parseInt(size(file)[1]);
                    case MediaStore.MediaColumns.DATE_ADDED:
                    case MediaStore.MediaColumns.DATE_MODIFIED:
                        return file.lastModified() / 1000;
                    default:
                        return null;
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // A new file of the uri's kind, named by its display name, in the folder its relative path
            // names (that kind's folder by default).
            String dir = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
            for (int kind = 0; kind < KINDS.length; kind++) {
                if (uri.getPathSegments().contains(KINDS[kind][0])) {
                    File folder = dir != null ? Environment.getExternalStoragePublicDirectory(dir) : folder(kind);
                    folder.mkdirs();
                    synchronized (media) {
                        media.get(kind).add(new File(folder, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
                        return ContentUris.withAppendedId(uri, kind * 100000L + media.get(kind).size());
                    }
                }
            }
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // A file's row (MediaColumns.DATA = ?) goes, as in the real provider.
            int removed = 0;
            for (List<File> files : media) {
                removed += files.removeIf(file -> selectionArgs != null && file.getPath().equals(selectionArgs[0])) ? 1 : 0;
            }
            return removed;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * The device's media scanner: it answers each scan of a file with its completion, as the
     * device's does (Robolectric's only records the paths, which this one records too). Registered in
     * robolectric.properties.
     */
    @org.robolectric.annotation.Implements(android.media.MediaScannerConnection.class)
    public static class MediaScanner extends org.robolectric.shadows.ShadowMediaScannerConnection {

        @org.robolectric.annotation.Implementation
        protected static void scanFile(android.content.Context context, String[] paths, String[] mimeTypes,
                android.media.MediaScannerConnection.OnScanCompletedListener callback) {
            org.robolectric.shadows.ShadowMediaScannerConnection.scanFile(context, paths, mimeTypes, null);
            for (String path : paths) {
                if (callback != null) {
                    callback.onScanCompleted(path, null);
                }
            }
        }
    }

    /**
     * The device's picture reader: Robolectric's MediaStore getBitmap gives a blank 100x100
     * picture; this one reads the file, as a device does. Registered in robolectric.properties.
     */
    @org.robolectric.annotation.Implements(MediaStore.Images.Media.class)
    public static class PictureReader {
        @org.robolectric.annotation.Implementation
        protected static android.graphics.Bitmap getBitmap(android.content.ContentResolver resolver, Uri uri)
                throws java.io.IOException {
            try (java.io.InputStream in = resolver.openInputStream(uri)) {
                return android.graphics.BitmapFactory.decodeStream(in);
            }
        }
    }
}
