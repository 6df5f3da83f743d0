package app.util3;

import android.content.Context;

/**
 * The application context, as CommonUtils.init stored it.
 */
public final class AppContextHolder {

    public static Context getAppContext() {
        return CommonUtils.getAppContext();
    }
}
