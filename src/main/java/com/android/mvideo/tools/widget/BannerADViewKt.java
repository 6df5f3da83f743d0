/*
 * Decides whether a banner ad may be shown by reading the first stored update response from the
 * app database and matching its ad-control banner list against the device channel; it also exposes
 * a fixed banner ad id string.
 */
package com.android.mvideo.tools.widget;

import com.android.mvideo.tools.MYApplication;
import com.android.mvideo.tools.bean.ADControlInfo;
import com.android.mvideo.tools.bean.UpdateResponseBean;

import java.util.List;

import device.DeviceInfo;

public final class BannerADViewKt {
    private static final String miBannerAD = "YOUR_MI_BANNER_AD_ID";

    public static final String getMiBannerAD() {
        return miBannerAD;
    }

    /**
     * 是否有权限 显示ad
     */
    public static final boolean isLoadBannerAD() {
        // Only the first element returned by loadAll is consulted; a null or empty result, a
        // missing ad control, or a null or empty banner list each yield false.
        UpdateResponseBean[] updateResponseBeans = MYApplication.getInstance().getDatabase().getUpdateDao()
                .loadAll();
        if (updateResponseBeans == null || updateResponseBeans.length == 0) return false;
        ADControlInfo adControl = updateResponseBeans[0].getAdControl();
        if (adControl == null) return false;
        List<String> banner = adControl.getBanner();
        if (banner == null || banner.isEmpty()) {
            return false;
        }
        // The literal "all" enables the banner whatever the channel; otherwise the device channel
        // must itself be listed, e.g. list ["a","b"] with channel "b" gives true, with channel "c"
        // gives false.
        if (banner.contains("all")) {
            return true;
        } else {
            return banner.contains(DeviceInfo.getChannel());
        }
    }
}
