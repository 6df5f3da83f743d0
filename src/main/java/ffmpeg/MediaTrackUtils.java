/*
 * Finds the first video or audio track of a MediaExtractor by the prefix of its MIME type, and
 * reads a video's rotation from MediaMetadataRetriever.
 */
package ffmpeg;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;

/**
 * Finds a file's video and audio tracks and its rotation.
 */
public class MediaTrackUtils {

    public static int findVideoTrack(MediaExtractor extractor) {
        return findTrack(extractor, "video/");
    }

    public static int findAudioTrack(MediaExtractor extractor) {
        return findTrack(extractor, "audio/");
    }

    /**
     * Scans the tracks in order and returns the first match; -1 means no track matched.
     */
    private static int findTrack(MediaExtractor extractor, String mimePrefix) {
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith(mimePrefix)) {
                return i;
            }
        }
        return -1;
    }

    public static int getRotationAngle(MediaMetadataRetriever retriever) {
        String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        // A missing rotation counts as 0; a value that is not a number makes parseInt throw.
        return rotation == null ? 0 : Integer.parseInt(rotation);
    }
}
