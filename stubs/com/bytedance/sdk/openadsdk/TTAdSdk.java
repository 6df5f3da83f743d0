// Stand-in for the Pangle ads SDK (com.bytedance.sdk.openadsdk, not served here): the SDK entry.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
