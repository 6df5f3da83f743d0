/*
 * Plain holder for a video path, a start time, a duration and the path of a global palette
 * picture. Values are stored as given with no range checks. The two longs default to 0 and the
 * paths to null.
 */
package com.brivivel.tools.bean;

public class VideoTransformGIFResponseBean {
    private String globalPalettePicPath;
    private long startTime;
    private String videoPath;
    private long duration;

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
