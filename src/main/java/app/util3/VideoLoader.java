/*
 * Each MediaStore video row becomes a VideoInfo, and its flags are merged from the row VideoDao
 * stores for the same path. It is then sorted into local all, history and liked lists. Only after
 * the cursor is exhausted are those lists copied into the VideoListManager singleton and the
 * listener called. formatDuration shapes each row's duration label, while getVideoSize and
 * getImageSize are standalone probes that return zeros on the failures they catch.
 */
package app.util3;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;

import com.brivivel.tools.MYApplication;
import com.brivivel.tools.bean.VideoInfo;

import dao.VideoDao;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reads the device's videos from MediaStore into VideoListManager, newest first, with the
 * shown / like / history flags kept in the allVideo table (a new video gets its row), then tells
 * the listener.
 */
public final class VideoLoader {

    /**
     * Called once, after the shared lists are replaced, on the thread that ran the scan.
     */
    public interface ScanFinishListener {
        void onFinish();
    }

    /**
     * The loader holds no state, and scanLocalVideos keeps everything in locals.
     */
    private static final VideoLoader INSTANCE = new VideoLoader();

    public static VideoLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Runs on the caller's thread (a background one); the lists are replaced when the query ends.
     */
    public void scanLocalVideos(Context context, ScanFinishListener listener) {
        // The lists are collected locally so the shared lists are touched only once, after the
        // whole query.
        List<VideoInfo> all = new ArrayList<>();
        List<VideoInfo> history = new ArrayList<>();
        List<VideoInfo> liked = new ArrayList<>();
        // The column order here fixes the indexes read below: 0 id, 1 path, 2 name, 3 duration, 4
        // size, 5 date added.
        String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATE_ADDED};
        // Sorting is DATE_ADDED descending, so the newest video comes first. try-with-resources
        // closes the cursor, and a null cursor skips the loop, leaving empty lists that still
        // replace the cached ones.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                VideoInfo info = new VideoInfo();
                info.setId(cursor.getLong(0));
                info.setPath(cursor.getString(1));
                // The video file's own path doubles as its thumbnail path.
                info.setThumbPath(cursor.getString(1));
                info.setName(cursor.getString(2));
                info.setDuration(formatDuration(cursor.getLong(3)));
                info.setSize(cursor.getLong(4));
                // DATE_ADDED is in seconds, so 1700000000 becomes 1700000000000 ms.
                info.setAddTime(cursor.getLong(5) * 1000);
                info.setShow(true);
                VideoDao dao = MYApplication.getInstance().getDatabase().getVideoInfoDao();
                // The path is the key that matches a stored row, and the first match wins if there
                // are several.
                VideoInfo[] saved = dao.getByPath(info.getPath());
                if (saved != null && saved.length > 0) {
                    info.setShow(saved[0].isShow());
                    info.setLike(saved[0].isLike());
                    info.setLikeTime(saved[0].getLikeTime());
                    info.setHistory(saved[0].isHistory());
                    info.setHistoryTime(saved[0].getHistoryTime());
                } else {
                    // An unknown video is stored with show true and its other fields as set so
                    // far, so the next scan finds it and reads its flags back.
                    dao.insert(info);
                }
                // A video removed from the list keeps its row, marked not shown.
                if (!Boolean.FALSE.equals(info.isShow())) {
                    all.add(info);
                }
                // History and liked need an explicit TRUE, so null leaves a video out. A hidden
                // video can still appear in these lists.
                if (Boolean.TRUE.equals(info.isHistory())) {
                    history.add(info);
                }
                if (Boolean.TRUE.equals(info.isLike())) {
                    liked.add(info);
                }
            }
        }
        // clear then addAll keeps the same list objects, so screens holding those references see
        // the new contents.
        VideoListManager cache = VideoListManager.getInstance();
        cache.allVideos.clear();
        cache.allVideos.addAll(all);
        cache.historyVideos.clear();
        cache.historyVideos.addAll(history);
        cache.likedVideos.clear();
        cache.likedVideos.addAll(liked);
        // A null listener is allowed and is simply not told.
        if (listener != null) {
            listener.onFinish();
        }
    }

    /**
     * Milliseconds as mm:ss, or h:mm:ss from one hour on.
     */
    public static String formatDuration(long ms) {
        // Integer division drops the millisecond remainder, so 3725999 becomes 3725 s.
        long seconds = ms / 1000;
        // For example, 3725 s gives "1:02:05" with the hours unpadded, and 65 s gives "01:05".
        if (seconds >= 3600) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * The video's width and height as shown (swapped for a rotation of 90 or 270); {0, 0} when
     * they can't be read.
     */
    public static int[] getVideoSize(String path) {
        int[] size = {0, 0};
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            // A missing key gives 0. A non-numeric value throws NumberFormatException, a
            // RuntimeException caught below.
            size[0] = width == null ? 0 : Integer.parseInt(width);
            size[1] = height == null ? 0 : Integer.parseInt(height);
            // For example, 1920x1080 with rotation 90 returns {1080, 1920}.
            if ("90".equals(rotation) || "270".equals(rotation)) {
                size = new int[]{size[1], size[0]};
            }
        } catch (RuntimeException e) {
            // The failure is logged, and size is returned as filled so far.
            Logger.error("VideoLoader", "getVideoSize " + path + ": " + e);
        } finally {
            try {
                // Release runs in finally, and any exception it throws is ignored so it cannot
                // replace the result.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return size;
    }

    /**
     * The picture's width and height in pixels, read from its header; {0, 0} when it can't be read.
     */
    public static int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds makes decodeStream read only the dimensions into outWidth and
        // outHeight, with no pixels allocated.
        options.inJustDecodeBounds = true;
        try (InputStream in = new FileInputStream(path)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            Logger.error("VideoLoader", "getImageSize " + path + ": " + e);
        }
        // outWidth and outHeight stay -1 when decoding fails, so max with 0 turns them into 0.
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }
}
