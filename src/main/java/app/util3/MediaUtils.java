package app.util3;

import android.content.Context;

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
}
