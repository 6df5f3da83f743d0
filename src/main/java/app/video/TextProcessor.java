package app.video;

import com.brivivel.tools.bean.TextModelBean;

import java.io.File;

import app.ffmpeg.FfmpegArrayTask;
import app.ffmpeg.TaskCallback;
import app.util3.AppConstants;
import app.util3.TimeFormatter;
import ffmpeg.FfmpegCommands;

/**
 * Burns a subtitle file into a video with ffmpeg, into the app's folder, in the given text style
 * (or the default one). The listener hears the progress (ms of video done), the made file's path,
 * or, on a failed or cancelled run, onSubtitleFailed.
 */
public class TextProcessor {

    public interface TextListener {
        void onSubtitleSaved(String outputPath);

        void onSubtitleFailed();

        void onSubtitleProgress(Integer progress);
    }

    public FfmpegArrayTask task;

    public void process(File subtitleFile, String videoPath, TextModelBean textModel, TextListener listener) {
        String outputPath = AppConstants.APP_CHANNEL + File.separator + "subtitle_" + TimeFormatter.format(System.currentTimeMillis()) + ".mp4";
        task = new FfmpegArrayTask();
        task.setCallback(new TaskCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(Integer progress) {
                listener.onSubtitleProgress(progress);
            }

            @Override
            public void onSuccess(String output) {
                listener.onSubtitleSaved(outputPath);
            }

            @Override
            public void onFailure(String output) {
                listener.onSubtitleFailed();
            }

            @Override
            public void onCancelled() {
                listener.onSubtitleFailed();
            }
        });
        task.execute(new FfmpegCommands().buildSubtitles(videoPath, subtitleFile, outputPath, textModel));
    }
}
