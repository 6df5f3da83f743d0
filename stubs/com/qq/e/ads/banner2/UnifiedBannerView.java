// Stand-in for the Tencent GDT ads SDK (not served here): banner ads. No ad is served: every load
// answers onNoAD on the main looper, as the SDK does when it has no ad.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(new AdError(5004, "No ad: the ad SDK is not available here")));
    }

    public void destroy() {
        removeAllViews();
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }
}
