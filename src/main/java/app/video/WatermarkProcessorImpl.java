package app.video;

import com.brivivel.tools.widget.DelWatermarkView;
import com.brivivel.tools.widget.exo.CommandEmptyExoPlayView;

import app.ffmpeg.FfmpegArrayTask;
import app.ffmpeg.TaskCallback;
import app.util3.AppConstants;
import app.util3.TimeFormatter;
import ffmpeg.FfmpegCommands;

import java.io.File;

/**
 * Runs ffmpeg delogo over the area framed on the video (FfmpegCommands.buildDelogo) into the app's
 * folder.
 */
public class WatermarkProcessorImpl implements WatermarkProcessor {

    @Override
    public void process(DelWatermarkView cutView, CommandEmptyExoPlayView exoPlayerCutView, String inputVideoPath,
            WatermarkListener listener) {
        String outputPath = AppConstants.APP_CHANNEL + File.separator + "delogo_" + TimeFormatter.format(System.currentTimeMillis()) + ".mp4";
        FfmpegArrayTask task = new FfmpegArrayTask();
        task.setCallback(new TaskCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(Integer time) {
                listener.onCount(time);
            }

            @Override
            public void onSuccess(String message) {
                listener.onResult(outputPath);
            }

            @Override
            public void onFailure(String message) {
                listener.onSuggestion(message);
            }

            @Override
            public void onCancelled() {
                listener.onSuggestion(null);
            }
        });
        task.execute(new FfmpegCommands().buildDelogo(cutView, exoPlayerCutView, inputVideoPath, outputPath));
    }

    /**
     * How WatermarkPresenter hears back: onCount gives the processed time in ms, onResult the
     * finished video's path, onSuggestion that no video was made.
     */
    public interface WatermarkListener {
        void onCount(int count);

        void onSuggestion(String message);

        void onResult(String message);
    }
}
