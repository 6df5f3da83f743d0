package app.util3;

import android.content.res.Resources;

/**
 * Sizes of the frame strips the video tools show.
 */
public final class VideoUtils {

    /** The width the strip's thumbnails fill together: the screen's width, in pixels. */
    public static final int CONTENT_WIDTH = Resources.getSystem().getDisplayMetrics().widthPixels;

    private VideoUtils() {
    }
}
