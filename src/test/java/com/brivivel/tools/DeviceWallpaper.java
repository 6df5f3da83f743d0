/*
 * Stands in for WallpaperManager under Robolectric, keeping the live wallpaper and the last
 * picture set in two static fields. A test calls choose to record a live wallpaper as the picker
 * would, the app's getWallpaperInfo then returns it, and setBitmap or setStream store the picture
 * that picture() hands back. Because the state is static it outlives each manager instance, so the
 * resetter clears it between tests.
 */
package com.brivivel.tools;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.InputStream;

/**
 * The device's wallpaper manager (Robolectric's own one can't load on this SDK): the live wallpaper
 * the system's picker set, and the picture set as wallpaper.
 */
@Implements(WallpaperManager.class)
public class DeviceWallpaper {

    private static WallpaperInfo live;
    private static Bitmap picture;

    /** The system's live-wallpaper picker, the user confirming the offered service. */
    public static void choose(Context context, ComponentName service) throws Exception {
        ResolveInfo resolved = context.getPackageManager().resolveService(
                new Intent(WallpaperService.SERVICE_INTERFACE).setComponent(service), PackageManager.GET_META_DATA);
        // GET_META_DATA is needed because WallpaperInfo reads the service's wallpaper meta-data,
        // and its constructor throws when that is missing.
        live = new WallpaperInfo(context, resolved);
    }

    public static Bitmap picture() {
        return picture;
    }

    @Implementation
    protected WallpaperInfo getWallpaperInfo() {
        return live;
    }

    @Implementation
    protected int setBitmap(Bitmap bitmap, Rect visibleCropHint, boolean allowBackup, int which) {
        picture = bitmap;
        // A nonzero id tells the caller the set succeeded.
        return 1;
    }

    @Implementation
    protected int setStream(InputStream stream, Rect visibleCropHint, boolean allowBackup, int which) {
        // A stream that does not decode leaves picture null.
        picture = BitmapFactory.decodeStream(stream);
        return 1;
    }

    @Resetter
    public static void reset() {
        live = null;
        picture = null;
    }
}
