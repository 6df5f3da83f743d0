/*
 * Loads font-native-lib when the class is first used and exposes its three native functions.
 */
package com.brivivel.tools.utils;

public class NativeUtils {
    static {
        System.loadLibrary("font-native-lib");
    }

    public native static String getFontConfig();

    public native static String getFontConfigName();

    public native static int setNativeEnvironmentVariable(String name, String value);
}
