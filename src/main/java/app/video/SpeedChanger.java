/*
 * Changes a video's playback speed with one ffmpeg run and writes the result as a new timestamped
 * mp4 under AppConstants.APP_CHANNEL. The rate comes from enterSpeed, raised to at least 0.5, and
 * is applied to both the video stream and the audio stream. Progress, success with the output
 * path, and failure go to the optional SpeedListener.
 */
package app.video;

import app.ffmpeg.FfmpegArrayTask;
import app.ffmpeg.TaskCallback;
import app.network.MusicApiClient;
import app.util3.AppConstants;
import app.util3.TimeFormatter;

import java.io.File;

/**
 * 视频变速实现。
 */
public class SpeedChanger extends MusicApiClient implements VideoSpeedChanger {

    @Override
    public void changeSpeed(float inputSpeed, float enterSpeed, String videoPath, SpeedListener call) {
        String outputPath = AppConstants.APP_CHANNEL + File.separator + "variable_speed_" +
                TimeFormatter.format(System.currentTimeMillis()) + "_speed.mp4";

        // Speeds below 0.5 are raised to 0.5, so 0.3 becomes 0.5; there is no upper bound here.
        float speed = enterSpeed;
        if (speed < 0.5F) {
            speed = 0.5F;
        }

        // setpts divides the timestamps and atempo scales the audio tempo by the same factor, so
        // at 2.0 a ten-second clip plays in five seconds with the audio kept in step. Only [v] and
        // [a] are mapped, so the input needs an audio stream.
        String[] cmd = {"-y", "-i", videoPath,
                "-filter_complex", "[0:v]setpts=PTS/" + speed + "[v];[0:a]atempo=" + speed + "[a]", "-map", "[v]", "-map", "[a]", "-preset", "superfast",
                outputPath};

        FfmpegArrayTask task = new FfmpegArrayTask();
        task.setCallback(new TaskCallback() {
            @Override public void onStart() {
            }
            @Override public void onProgress(Integer message) {
                if (call != null) call.onProgress(message);
            }
            @Override public void onSuccess(String message) {
                if (call != null) call.onSuccess(outputPath);
            }
            @Override public void onFailure(String message) {
                if (call != null) call.onFailed();
            }
            @Override public void onCancelled() {
            }
        });
        task.execute(cmd);
    }

    public interface SpeedListener {
        void onFailed();
        void onSuccess(String outputPath);
        void onProgress(int progress);
    }
}
