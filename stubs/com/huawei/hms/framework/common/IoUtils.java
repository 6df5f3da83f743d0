// Stand-in for Huawei's HMS framework common library (not served here): quiet closing of streams.
package com.huawei.hms.framework.common;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;

public class IoUtils {
    public static void closeSecure(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            Log.w("IoUtils", "close failed", e);
        }
    }
}
