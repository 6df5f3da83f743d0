// Stand-in for the Tencent GDT ads SDK (not served here): SDK start-up. It always succeeds; the
// ads themselves are never served.
package com.qq.e.comm.managers;

import android.content.Context;
import android.util.Log;

public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public boolean initWith(Context context, String appId) {
        Log.d("GDTADManager", "initWith " + appId);
        return true;
    }
}
