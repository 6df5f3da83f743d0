/*
 * Manifest meta-data is read afresh on each call through metaData, which falls back to an empty
 * Bundle, so isTestMode and getChannel return their defaults (false, "") when nothing is declared.
 * getUserId keeps a random id through AppInitializer, and the other getters read Build fields or
 * the package name.
 */
package app.util3;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.util.UUID;

/**
 * Build facts of this install: the channel it was published on (manifest meta-data CHANNEL),
 * whether it is a test build (meta-data TEST_MODE), the device and a per-install user id.
 */
public final class TestModeHelper {

    private TestModeHelper() {
    }

    private static Bundle metaData() {
        Context context = CommonUtils.getAppContext();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data, so an empty Bundle stands
            // in for it.
            return info.metaData != null ? info.metaData : new Bundle();
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }

    public static boolean isTestMode() {
        return metaData().getBoolean("TEST_MODE", false);
    }

    public static String getChannel() {
        return metaData().getString("CHANNEL", "");
    }

    public static String getPackageTag() {
        return CommonUtils.getAppContext().getPackageName();
    }

    public static String getUserId() {
        String userId = (String) AppInitializer.get("USER_ID", "");
        // An empty stored value means no id yet, so a random UUID is made and put under USER_ID
        // for later calls to read back.
        if (userId.isEmpty()) {
            userId = UUID.randomUUID().toString();
            AppInitializer.put("USER_ID", userId);
        }
        return userId;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
