/*
 * Serializable wrapper for the platform list, so it can travel in an Intent or Bundle, as long as
 * each VideoAnalysisResponseBean also serializes.
 */
package com.android.mvideo.tools.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 平台列表
 */
public class PlatformResponseBean implements Serializable {
    private List<VideoAnalysisResponseBean> platform;

    public List<VideoAnalysisResponseBean> getPlatform() {
        return platform;
    }

    public void setPlatform(List<VideoAnalysisResponseBean> platform) {
        this.platform = platform;
    }
}
