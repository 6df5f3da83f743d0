package a4;

/**
 * Whether the splash screen is drawn full screen, under the system bars.
 */
public final class SplashPolicy {

    public static boolean fullScreen = false;

    private SplashPolicy() {
    }

    public static boolean isFullScreen() {
        return fullScreen;
    }
}
