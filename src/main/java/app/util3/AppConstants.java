package app.util3;

import android.os.Environment;

import java.io.File;

/**
 * Folders the tools write to, and the time of the last config sync.
 */
public final class AppConstants {

    /** The app's own folder for the videos and sounds the tools make. */
    public static final String APP_CHANNEL = dir(Environment.DIRECTORY_MOVIES, "VideoTools");

    /** The app's working folder for the files a tool makes on the way (a GIF's palette). */
    public static final String rootPath = APP_CHANNEL;

    /** The gallery's camera folder, where finished videos are shown. */
    public static final String galleryVideoPath = dir(Environment.DIRECTORY_DCIM, "Camera");

    /** Where changed voices are saved. */
    public static final String MUSIC_DIR = dir(Environment.DIRECTORY_MUSIC, "VideoTools");

    /** Where videos and pictures saved from share links go. */
    public static final String PATH_APP_ROOT_IMAGE = dir(Environment.DIRECTORY_DCIM, "VideoTools");

    /** Where music saved from share links goes. */
    public static final String PATH_APP_ROOT_MUSIC = MUSIC_DIR;

    /** The settings key of the live wallpaper's player choice: true tries ExoPlayer first. */
    public static final String USER_POWER_FLAG = "USER_POWER_FLAG";

    /** The Huawei app's id and secret for its token request: credentials the tree does not hold. */
    public static String HUAWEI_APP_ID = "";
    public static String HUAWEI_APP_SECRET = "";

    /** When the config was last synced, in ms. */
    public static long LAST_SYNC_TIME;

    private AppConstants() {
    }

    private static String dir(String type, String name) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(type), name);
        dir.mkdirs();
        return dir.getPath();
    }
}
