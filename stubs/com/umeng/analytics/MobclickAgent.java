// Stand-in for the Umeng analytics SDK (not served here): page, session and error statistics,
// logged locally only.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Every method here only writes a line to Logcat and keeps no state. The Umeng SDK records these
 * pages, sessions, events and errors and reports them to its servers.
 */
public class MobclickAgent {
    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
        Log.d("MobclickAgent", "setPageCollectionMode " + mode);
    }

    public static void setSessionContinueMillis(long millis) {
        Log.d("MobclickAgent", "setSessionContinueMillis " + millis);
    }

    public static void onResume(Context context) {
        Log.d("MobclickAgent", "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d("MobclickAgent", "onPause " + context.getClass().getSimpleName());
    }

    public static void onPageStart(String pageName) {
        Log.d("MobclickAgent", "onPageStart " + pageName);
    }

    public static void onPageEnd(String pageName) {
        Log.d("MobclickAgent", "onPageEnd " + pageName);
    }

    public static void onEventObject(Context context, String eventId, java.util.Map<String, Object> params) {
        Log.d("MobclickAgent", "onEventObject " + eventId + " " + params);
    }

    public static void reportError(Context context, Throwable error) {
        Log.e("MobclickAgent", "reportError", error);
    }
}
