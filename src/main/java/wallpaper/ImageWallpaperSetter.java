package wallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Sets a picture as the wallpaper through the system's crop-and-set screen. Throws when the
 * system has no such screen, so the caller can fall back to setting the bitmap itself.
 */
public final class ImageWallpaperSetter {

    private ImageWallpaperSetter() {
    }

    public static void setWallpaper(Context context, String path, String authority) {
        Uri uri = path.startsWith("content:") ? Uri.parse(path)
                : FileProvider.getUriForFile(context, authority, new File(path));
        Intent intent = WallpaperManager.getInstance(context).getCropAndSetWallpaperIntent(uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
