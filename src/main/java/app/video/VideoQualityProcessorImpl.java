package app.video;

import androidx.core.util.Pair;

import app.ffmpeg.FfmpegArrayTask;
import app.ffmpeg.TaskCallback;
import app.util3.AppConstants;
import app.util3.TimeFormatter;
import app.util3.VideoLoader;
import ffmpeg.FfmpegCommands;

import java.io.File;

/**
 * Re-encodes the video with ffmpeg at a lower bit rate and frame rate (FfmpegCommands.buildScaleEncode),
 * its width scaled by the level: half for low, three quarters for standard, kept for high; the
 * height follows the aspect ratio. The file goes to the app's folder.
 */
public class VideoQualityProcessorImpl implements VideoQualityProcessor {

    @Override
    public void process(int level, String filePath, VideoQualityListener listener) {
        String outputPath = AppConstants.APP_CHANNEL + File.separator + "compress_" + TimeFormatter.format(System.currentTimeMillis()) + ".mp4";
        int width = VideoLoader.getVideoSize(filePath)[0];
        int scaled = level == 0 ? width / 2 : level == 1 ? width * 3 / 4 : width;
        // Even sizes for the encoder; -2 keeps the aspect ratio with an even height.
        String[] cmd = new FfmpegCommands().buildScaleEncode(filePath, outputPath, new Pair<>(scaled / 2 * 2, -2));
        new FfmpegArrayTask().setCallback(new TaskCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(Integer progress) {
                listener.onProgress(progress);
            }

            @Override
            public void onSuccess(String message) {
                listener.onOutputReady(outputPath);
            }

            @Override
            public void onFailure(String message) {
                listener.onFailed();
            }

            @Override
            public void onCancelled() {
            }
        }).execute(cmd);
    }

    public interface VideoQualityListener {
        void onFailed();

        void onOutputReady(String outputPath);

        void onProgress(int progress);
    }
}
