package app.util3;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

/**
 * Sizes of the frame strips the video tools show.
 */
public final class VideoUtils {

    /** The width the strip's thumbnails fill together: the screen's width, in pixels. */
    public static final int CONTENT_WIDTH = Resources.getSystem().getDisplayMetrics().widthPixels;

    /** The margin at each end of the frame strip, in pixels. */
    public static final int screenMargin = (int) (35 * Resources.getSystem().getDisplayMetrics().density);

    /** The longest range the GIF range bar selects. */
    private static final int TIME_CONTROL_SECONDS = 10;

    /** Hears each frame extractFrames takes, on its background thread. */
    public interface OnFrameListener {
        void onFrame(Bitmap thumbnail, int index);
    }

    private VideoUtils() {
    }

    public static long getTimeControlMillis() {
        return TIME_CONTROL_SECONDS * 1000L;
    }

    public static int getTimeControlSeconds() {
        return TIME_CONTROL_SECONDS;
    }

    /**
     * Takes count frames spread evenly from startMs to endMs of the video, in the background (under
     * the id "", which ExtractVideoDaoImpl.cancel stops), each handed to the listener in turn.
     */
    public static void extractFrames(Context context, Uri uri, int count, long startMs, long endMs, OnFrameListener listener) {
        ExtractVideoDaoImpl.execute("", () -> {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(context, uri);
                long step = count > 0 ? (endMs - startMs) / count : 0;
                for (int i = 0; i < count && !Thread.currentThread().isInterrupted(); i++) {
                    listener.onFrame(retriever.getFrameAtTime((startMs + i * step) * 1000,
                            MediaMetadataRetriever.OPTION_CLOSEST_SYNC), i);
                }
            } catch (RuntimeException e) {
                Logger.debug("VideoUtils", "extractFrames", e);
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        });
    }
}
