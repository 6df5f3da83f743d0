package app.video;

import android.graphics.Rect;

import app.ffmpeg.FfmpegArrayTask;
import app.ffmpeg.TaskCallback;
import app.util3.AppConstants;
import app.util3.TimeFormatter;
import ffmpeg.FfmpegCommands;

import java.io.File;

/**
 * Crops the video's frame to the rectangle chosen on a view of the given size (ffmpeg crop,
 * FfmpegCommands.buildCrop) into the app's folder.
 */
public class VideoSizeProcessor {

    /**
     * @param duration the video's length in ms, for the progress in percent
     */
    public void process(int width, int height, Rect rect, long duration, String inputVideo, VideoSizeListener listener) {
        String outputPath = AppConstants.APP_CHANNEL + File.separator + "crop_" + TimeFormatter.format(System.currentTimeMillis()) + ".mp4";
        FfmpegArrayTask task = new FfmpegArrayTask();
        task.setCallback(new TaskCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(Integer time) {
                if (duration > 0) {
                    listener.onCode((int) (time * 100L / duration));
                }
            }

            @Override
            public void onSuccess(String message) {
                listener.onResult(outputPath);
            }

            @Override
            public void onFailure(String message) {
                listener.onMessage(message);
            }

            @Override
            public void onCancelled() {
                listener.onMessage(null);
            }
        });
        task.execute(new FfmpegCommands().buildCrop(width, height, rect, inputVideo, outputPath));
    }

    /**
     * How TextCodePresenter hears back: onCode gives the progress in percent, onResult the
     * cropped video's path, onMessage that no video was made.
     */
    public interface VideoSizeListener {
        void onMessage(String message);

        void onCode(int code);

        void onResult(String message);
    }
}
