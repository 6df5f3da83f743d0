package app.util3;

/**
 * Values the server config sets while the app runs.
 */
public final class AppConfig {

    /**
     * The app's store page, shared with friends; set from the server config's shareUrl.
     */
    public static String HUAWEI_STORE_URL = "";

    private AppConfig() {
    }
}
