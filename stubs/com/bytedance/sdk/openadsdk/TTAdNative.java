// Stand-in for the Pangle ads SDK (com.bytedance.sdk.openadsdk, not served here): the ad loader.
// The app calls no load on it; no ad is served.
package com.bytedance.sdk.openadsdk;

public interface TTAdNative {
}
