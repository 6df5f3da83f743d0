package app.util3;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed app's version name.
 */
public final class AppVersionInfo {

    private AppVersionInfo() {
    }

    public static String current() {
        Context context = CommonUtils.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
