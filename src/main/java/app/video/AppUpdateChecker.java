package app.video;

import org.jetbrains.annotations.NotNull;

/**
 * Fetches the app config from the server, which tells whether a newer version exists.
 */
public interface AppUpdateChecker {
    void checkUpdate(@NotNull AppUpdateCheckerImpl.UpdateListener listener);
}
