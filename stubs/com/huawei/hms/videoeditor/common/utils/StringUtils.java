// Stand-in for the HMS video-editor SDK's StringUtils (not served here): the string checks the
// app's code calls.
package com.huawei.hms.videoeditor.common.utils;

import java.util.Locale;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static String str2LowerCase(String text) {
        return text.toLowerCase(Locale.ROOT);
    }
}
