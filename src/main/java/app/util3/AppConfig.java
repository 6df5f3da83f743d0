package app.util3;

import com.brivivel.tools.service.VideoLiveWallpaper;
import com.brivivel.tools.service.VideoLiveWallpaper2;

/**
 * Values the server config sets while the app runs.
 */
public final class AppConfig {

    /**
     * The app's store page, shared with friends; set from the server config's shareUrl.
     */
    public static String HUAWEI_STORE_URL = "";

    /**
     * The public page of the app's ICP filing, opened from the Mine tab's copyright line.
     */
    public static final String ICP_FILING_URL = "https://beian.miit.gov.cn/";

    /**
     * Default base URL of the app's server (its lists and config): a server on this device.
     */
    public static final String SERVER_URL = "http://127.0.0.1:8080/";

    /**
     * The two live wallpaper services' class names, as the system reports the active one
     * (stored under WALLPAPER_SERVICE).
     */
    public static final String SERCIVE_1 = VideoLiveWallpaper.class.getName();
    public static final String SERCIVE_2 = VideoLiveWallpaper2.class.getName();

    private AppConfig() {
    }

    /**
     * The server's base URL: the "server_url" setting, else SERVER_URL. It must end in '/'.
     */
    public static String getServerUrl() {
        return (String) AppInitializer.get("server_url", SERVER_URL);
    }
}
