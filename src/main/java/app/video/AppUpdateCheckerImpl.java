/*
 * Builds a GET to baseUrl/app/config with versionName and channel query parameters and enqueues it
 * on the app's shared OkHttp client. A successful body is parsed with Gson into
 * AppConfigResponseBean. Network failure, non-2xx status, unreadable body or bad JSON each lead to
 * one onError call, posted to the main thread like onSuccess.
 */
package app.video;

import android.os.Handler;
import android.os.Looper;

import com.brivivel.tools.MYApplication;
import com.brivivel.tools.bean.AppConfigResponseBean;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import app.util3.AppConfig;
import app.util3.AppInitializer;
import app.util3.TestModeHelper;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import utils.AppVersionUtils;

import org.jetbrains.annotations.NotNull;

/**
 * Asks the app's config server (base URL from the "api_base_url" setting) for the config of this
 * version and channel. The answer reaches the listener on the main thread.
 */
public final class AppUpdateCheckerImpl implements AppUpdateChecker {

    public static final String BASE_URL_KEY = "api_base_url";
    public static final String CONFIG_PATH = "app/config";

    /**
     * Bound to the main looper so listener callbacks can touch the UI.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void checkUpdate(@NotNull UpdateListener listener) {
        // A stored api_base_url setting overrides AppConfig.SERVER_URL.
        String baseUrl = (String) AppInitializer.get(BASE_URL_KEY, AppConfig.SERVER_URL);
        // HttpUrl.get throws IllegalArgumentException for a malformed base URL, on the caller's
        // thread and before any request. addPathSegments appends app and config as two segments.
        HttpUrl url = HttpUrl.get(baseUrl).newBuilder()
                .addPathSegments(CONFIG_PATH)
                .addQueryParameter("versionName", AppVersionUtils.INSTANCE.getVersionName())
                .addQueryParameter("channel", TestModeHelper.getChannel())
                .build();
        Request request = new Request.Builder().url(url).build();
        MYApplication.getInstance().getHttpClient().client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // Code -1 marks a failure with no HTTP status, and String.valueOf turns a null
                // message into "null".
                mainHandler.post(() -> listener.onError(String.valueOf(e.getMessage()), -1));
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) {
                try (ResponseBody body = response.body()) {
                    // The status text and code are read on the OkHttp thread before posting, and
                    // the try closes the body on this path too.
                    if (!response.isSuccessful()) {
                        String message = response.message();
                        int code = response.code();
                        mainHandler.post(() -> listener.onError(message, code));
                        return;
                    }
                    // body.string reads the whole body, and a read error or JsonParseException
                    // both end as onError with -1.
                    AppConfigResponseBean config = new Gson().fromJson(body.string(), AppConfigResponseBean.class);
                    mainHandler.post(() -> listener.onSuccess(config));
                } catch (IOException | JsonParseException e) {
                    mainHandler.post(() -> listener.onError(String.valueOf(e.getMessage()), -1));
                }
            }
        });
    }

    public interface UpdateListener {
        void onSuccess(AppConfigResponseBean config);

        void onError(String msg, int code);
    }
}
