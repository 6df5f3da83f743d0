/*
 * Declares changing a video's playback speed, with listener callbacks.
 */
package app.video;

/**
 * 视频变速能力接口。
 */
public interface VideoSpeedChanger {
    void changeSpeed(float inputSpeed,
            float enterSpeed,
            String videoPath,
            SpeedChanger.SpeedListener listener);
}
