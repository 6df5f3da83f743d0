package app.util2;

import android.content.Context;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Window helpers of the player screen.
 */
public final class WindowUtil {
    public static final WindowUtil INSTANCE = new WindowUtil();

    private WindowUtil() {
    }

    /**
     * Hides the status and navigation bars; with sticky they come back for a moment on a swipe
     * from the edge.
     */
    public void hideSystemBars(Window window, boolean sticky) {
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        controller.hide(WindowInsetsCompat.Type.systemBars());
        if (sticky) {
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }
    }

    /** hideSystemBars with sticky left at its default (true) when bit 2 of mask is set. */
    public static void hideSystemBars$default(WindowUtil util, Window window, boolean sticky, int mask, Object unused) {
        util.hideSystemBars(window, (mask & 2) != 0 || sticky);
    }

    public int getScreenWidth(Context context) {
        return app.util3.ScreenUtils.getScreenWidth(context);
    }

    public int getScreenHeight(Context context) {
        return app.util3.ScreenUtils.getScreenHeight(context);
    }

    /** Hides the status and navigation bars, back for a moment on a swipe from the edge. */
    public void setFullscreen(Window window) {
        hideSystemBars(window, true);
    }
}
