package app.util3;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Files the app keeps on the device.
 */
public final class FileUtils {

    /** Where the subtitle filter of ffmpeg/FfmpegCommands looks for its font. */
    public static final String FONT_PATH = "mtTools/cache/truenorg.otf";

    private FileUtils() {
    }

    /**
     * Copies the app's font from res/raw to FONT_PATH on external storage, once.
     */
    public static void setupFontEnvironment(Context context, int rawResId) throws IOException {
        File font = new File(Environment.getExternalStorageDirectory(), FONT_PATH);
        if (font.exists()) {
            return;
        }
        font.getParentFile().mkdirs();
        try (InputStream in = context.getResources().openRawResource(rawResId);
             OutputStream out = new FileOutputStream(font)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    /** The folder the subtitle screen writes its .srt files to, in the app's external cache. */
    public static File getSubtitleDir(Context context) {
        return new File(context.getExternalCacheDir(), "subtitle");
    }

    /** Writes the text (UTF-8) to dir/name, making the folder; null when it can't be written. */
    public static File saveSrt(String text, String dir, String name) {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return file;
        } catch (IOException e) {
            Logger.error("FileUtils", "saveSrt " + file + ": " + e);
            return null;
        }
    }

    /** A subtitle file that was written and holds something. */
    public static boolean isSrtValid(File file) {
        return file != null && file.isFile() && file.length() > 0;
    }

    /**
     * Empties the app's cache folders (internal and external); the folders themselves stay.
     */
    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteContents(file);
            file.delete();
        }
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * The file path of a picked media item: the cropped copy if it was cropped, else its real path
     * on the device, else the path the picker gave.
     */
    public static String getLocalMediaPath(LocalMedia media) {
        if (media == null) {
            return null;
        }
        if (media.isCut()) {
            return media.getCutPath();
        }
        return TextUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath();
    }

    public static boolean fileExists(File file) {
        return file != null && file.exists();
    }

    /**
     * Whether the file is an APK the package manager can read.
     */
    public static boolean isValidApk(Context context, String path) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
        return info != null;
    }

    public static void deleteFileIfExists(File file) {
        if (file.exists()) {
            file.delete();
        }
    }

    /** Renames the file within its folder; true when it worked. */
    public static boolean renameFile(File file, String newName) {
        return file.renameTo(new File(file.getParentFile(), newName));
    }

    /** A path in the app's cache folder, under the media file's own name, for a temporary file made from it. */
    public static String getVideoTempPath(String path) {
        File dir = new File(CommonUtils.getAppContext().getCacheDir(), "temp");
        dir.mkdirs();
        return new File(dir, new File(path).getName()).getPath();
    }

    /** The file's name without its extension, e.g. cat for /dir/cat.png. */
    public static String getFileNameNoExtension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot == -1 ? name : name.substring(0, dot);
    }

    /** The file's extension without the dot, e.g. png for /dir/cat.png; empty when it has none. */
    public static String getFileExtension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot == -1 ? "" : name.substring(dot + 1);
    }
}
