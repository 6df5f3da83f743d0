// Stand-in for the Tencent GDT ads SDK (not served here): global settings, kept in memory.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    private static String channel;

    public static void setChannel(String channel) {
        GlobalSetting.channel = channel;
    }
}
