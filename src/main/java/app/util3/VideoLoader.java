package app.util3;

import android.media.MediaMetadataRetriever;

/**
 * Reads facts about a video file.
 */
public final class VideoLoader {

    private VideoLoader() {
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
            size[0] = width == null ? 0 : Integer.parseInt(width);
            size[1] = height == null ? 0 : Integer.parseInt(height);
            if ("90".equals(rotation) || "270".equals(rotation)) {
                size = new int[]{size[1], size[0]};
            }
        } catch (RuntimeException e) {
            Logger.error("VideoLoader", "getVideoSize " + path + ": " + e);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return size;
    }
}
