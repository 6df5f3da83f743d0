/*
 * Cuts a segment out of a video with one ffmpeg run, re-encoding it to H.264 video and AAC audio
 * in a new timestamped mp4 under AppConstants.APP_CHANNEL. startTime and duration go straight to
 * -ss and -t, so duration is a length from the start point, not an end time. Progress, success
 * with the output path, and failure go to the optional VideoClipListener.
 */
package app.video;

import app.ffmpeg.FfmpegArrayTask;
import app.ffmpeg.TaskCallback;
import app.util3.AppConstants;
import app.util3.TimeFormatter;

import java.io.File;

/**
 * 按时间片段裁剪视频。
 */
public class VideoClipper implements VideoCutter {

    @Override
    public void clip(String videoPath, String startTime, String duration, VideoClipListener callback) {
        String outputPath = AppConstants.APP_CHANNEL + File.separator + "time_cut_" +
                TimeFormatter.format(System.currentTimeMillis()) + ".mp4";

        // -ss before -i seeks the input before decoding. The audio bitrate is fixed at 98k, and
        // -strict experimental is passed for the AAC encoder.
        String[] cmd = {"-ss", startTime, "-t", duration, "-i", videoPath,
                "-c:v", "libx264", "-c:a", "aac", "-strict", "experimental", "-b:a", "98k",
                outputPath};

        FfmpegArrayTask task = new FfmpegArrayTask();
        task.setCallback(new TaskCallback() {
            @Override public void onStart() {
            }
            @Override public void onProgress(Integer message) {
                if (callback != null) callback.onProgress(message);
            }
            @Override public void onSuccess(String message) {
                if (callback != null) callback.onSuccess(outputPath);
            }
            @Override public void onFailure(String message) {
                // A failure is reported as onFailed, without the error message.
                if (callback != null) callback.onFailed();
            }
            @Override public void onCancelled() {
            }
        });
        // Each argument is passed as its own element, so paths may contain spaces.
        task.execute(cmd);
    }

    public interface VideoClipListener {
        void onFailed();
        void onProgress(int progress);
        void onSuccess(String outputPath);
    }
}
