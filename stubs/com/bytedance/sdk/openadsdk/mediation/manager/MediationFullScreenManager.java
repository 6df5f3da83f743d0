// Stand-in for the Pangle ads SDK (com.bytedance.sdk.openadsdk, not served here): the manager of a
// loaded full-screen ad. No ad is served, so none is ever handed out.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationFullScreenManager {
    void destroy();
}
