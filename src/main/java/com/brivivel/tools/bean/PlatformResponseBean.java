/*
 * Serializable wrapper for a list of VideoAnalysisResponseBean. Java serialization of it succeeds
 * only if the list and its elements are serializable too.
 */
package com.brivivel.tools.bean;

import java.io.Serializable;
import java.util.List;

public class PlatformResponseBean implements Serializable {

    private List<VideoAnalysisResponseBean> platform;

    public List<VideoAnalysisResponseBean> getPlatform() {
        return platform;
    }

    public void setPlatform(List<VideoAnalysisResponseBean> platform) {
        this.platform = platform;
    }
}
