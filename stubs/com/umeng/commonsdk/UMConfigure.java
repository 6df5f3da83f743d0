// Stand-in for the Umeng analytics SDK (not served here): configuration calls, logged locally only.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appKey, String channel) {
        Log.d("UMConfigure", "preInit channel=" + channel);
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.d("UMConfigure", "init channel=" + channel + " deviceType=" + deviceType);
    }

    public static void setLogEnabled(boolean enabled) {
        Log.d("UMConfigure", "setLogEnabled " + enabled);
    }

    public static void setEncryptEnabled(boolean enabled) {
        Log.d("UMConfigure", "setEncryptEnabled " + enabled);
    }

    public static void setProcessEvent(boolean enabled) {
        Log.d("UMConfigure", "setProcessEvent " + enabled);
    }

    /** No OAID service exists here, so the listener is never called. */
    public static void getOaid(Context context, OnGetOaidListener listener) {
        Log.d("UMConfigure", "getOaid: no OAID service");
    }
}
