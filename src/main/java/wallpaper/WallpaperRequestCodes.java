package wallpaper;

import com.brivivel.tools.service.VideoLiveWallpaper;
import com.brivivel.tools.service.VideoLiveWallpaper2;

/**
 * Tells which live-wallpaper service's picker a result answers (the request codes they start it with).
 */
public final class WallpaperRequestCodes {

    private WallpaperRequestCodes() {
    }

    public static boolean isServiceOneRequest(int requestCode) {
        return requestCode == VideoLiveWallpaper.REQUEST_CODE;
    }

    public static boolean isServiceTwoRequest(int requestCode) {
        return requestCode == VideoLiveWallpaper2.REQUEST_CODE;
    }
}
