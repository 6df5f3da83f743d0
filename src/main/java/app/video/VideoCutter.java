/*
 * Declares cutting a time segment out of a video, with listener callbacks.
 */
package app.video;

/**
 * 视频裁剪能力接口。
 */
public interface VideoCutter {
    void clip(String videoPath,
            String startTime,
            String duration,
            VideoClipper.VideoClipListener listener);
}
