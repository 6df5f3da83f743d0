package app.util3;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * The app's media files: where they go on the device.
 */
public final class MediaUtils {

    public static Context appContext;

    public static File rootDir;

    private MediaUtils() {
    }

    public static void init(Context context, File root) {
        appContext = context.getApplicationContext();
        rootDir = root;
    }

    /** Tells the media store about a new file so the gallery and music apps list it. */
    public static void scanMediaFile(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
