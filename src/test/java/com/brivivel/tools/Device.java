package com.brivivel.tools;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The parts of the Android device that Robolectric doesn't have, for the app's media jobs: the
 * media provider that lists the videos in the public folders, and the media metadata those
 * files have, both read from the files with the machine's ffprobe.
 */
public final class Device {

    private static final List<File> videos = new ArrayList<>();

    private Device() {
    }

    public static File moviesFolder() {
        File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        movies.mkdirs();
        return movies;
    }

    /** Makes a video of the given length (test picture and tone) with the machine's ffmpeg. */
    public static File makeVideo(File dir, String name, int seconds) throws Exception {
        File file = new File(dir, name);
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=320x240:rate=25:duration=" + seconds,
                "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds,
                "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac", "-shortest", file.getPath());
        return file;
    }

    /** The media length in ms, as ffprobe reads it. */
    public static long durationMs(File file) throws Exception {
        String out = run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", file.getPath());
        return Math.round(Double.parseDouble(out.trim()) * 1000);
    }

    private static String[] size(File file) throws Exception {
        String out = run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", "stream=width,height",
                "-of", "csv=p=0", file.getPath());
        return out.trim().split(",");
    }

    private static String run(String... command) throws Exception {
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
     * Indexes the videos now in the Movies folder, as the media scanner would, and puts the media
     * provider in place.
     */
    public static void scanMedia() throws Exception {
        videos.clear();
        File[] files = moviesFolder().listFiles((dir, name) -> name.endsWith(".mp4"));
        if (files != null) {
            videos.addAll(Arrays.asList(files));
        }
        for (File video : videos) {
            String[] size = size(video);
            for (DataSource source : Arrays.asList(DataSource.toDataSource(video.getPath()),
                    DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(video.getPath())))) {
                ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION,
                        String.valueOf(durationMs(video)));
                ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, size[0]);
                ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, size[1]);
            }
        }
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    /** The device's media provider: the videos found by scanMedia, for video queries. */
    public static class MediaProvider extends ContentProvider {

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (!uri.getPathSegments().contains("video")) {
                return cursor;
            }
            for (int i = 0; i < videos.size(); i++) {
                File video = videos.get(i);
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    row[c] = column(projection[c], i + 1, video);
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        private static Object column(String name, long id, File video) {
            try {
                switch (name) {
                    case MediaStore.MediaColumns._ID:
                        return id;
                    case MediaStore.MediaColumns.DATA:
                        return video.getPath();
                    case MediaStore.MediaColumns.DISPLAY_NAME:
                        return video.getName();
                    case MediaStore.MediaColumns.MIME_TYPE:
                        return "video/mp4";
                    case MediaStore.MediaColumns.SIZE:
                        return video.length();
                    case MediaStore.MediaColumns.DURATION:
                        return durationMs(video);
                    case MediaStore.MediaColumns.WIDTH:
                        return Integer.parseInt(size(video)[0]);
                    case MediaStore.MediaColumns.HEIGHT:
                        return Integer.parseInt(size(video)[1]);
                    case MediaStore.MediaColumns.DATE_MODIFIED:
                        return video.lastModified() / 1000;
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
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // A file's row (MediaColumns.DATA = ?) goes, as in the real provider.
            int before = videos.size();
            videos.removeIf(video -> selectionArgs != null && video.getPath().equals(selectionArgs[0]));
            return before - videos.size();
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
