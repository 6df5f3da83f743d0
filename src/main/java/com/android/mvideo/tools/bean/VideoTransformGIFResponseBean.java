/*
 * Holds the inputs for a video-to-GIF conversion: the source videoPath, startTime and duration as
 * long values, and globalPalettePicPath as a file path. It only stores them.
 */
package com.android.mvideo.tools.bean;

/**
 * 视频转GIF
 */
public class VideoTransformGIFResponseBean {
    /**
     * No unit is fixed here; whoever sets startTime and duration must use the one the converter
     * expects.
     */
    private long duration;
    private String globalPalettePicPath;
    private long startTime;
    private String videoPath;

    public long getDuration() {
        return duration;
    }

    public String getGlobalPalettePicPath() {
        return globalPalettePicPath;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setGlobalPalettePicPath(String globalPalettePicPath) {
        this.globalPalettePicPath = globalPalettePicPath;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
