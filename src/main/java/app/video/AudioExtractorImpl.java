/*
 * Each call builds a time-stamped output path under AppConstants.APP_CHANNEL, creates a fresh
 * FfmpegArrayTask, and wires its callback to the listener. It then runs the command FfmpegCommands
 * builds. start and finish both overwrite task, so cancel reaches only the run started last.
 */
package app.video;

import app.ffmpeg.FfmpegArrayTask;
import app.ffmpeg.TaskCallback;
import app.util3.AppConstants;
import app.util3.TimeFormatter;
import ffmpeg.FfmpegCommands;

import java.io.File;

/**
 * Runs the extractions with ffmpeg into the app's folder: the audio extraction reports progress
 * through onAudioExtractProgress and the file through onAudioSaved; the silent video reports
 * progress through onMutedVideoProgress and the file through onMutedVideoSaved. A failed run
 * reports onExtractFailed, a cancelled one onExtractCancelled.
 */
public class AudioExtractorImpl implements AudioExtractor {

    /**
     * Holds the latest task, and is null until start or finish first runs.
     */
    public FfmpegArrayTask task;

    @Override
    public void start(String inputFilePath, AudioExtractListener listener) {
        // The name carries the time to the second, for example extract_audio_20240105_134501.mp3,
        // so two runs in the same second build the same path.
        String outputPath = AppConstants.APP_CHANNEL + File.separator + "extract_audio_" + TimeFormatter.format(System.currentTimeMillis()) + ".mp3";
        task = new FfmpegArrayTask();
        task.setCallback(new TaskCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(Integer percent) {
                listener.onAudioExtractProgress(percent);
            }

            @Override
            public void onSuccess(String fileTxt) {
                // The callback's text is ignored, and the listener gets the path built before the
                // run.
                listener.onAudioSaved(outputPath);
            }

            @Override
            public void onFailure(String errMsg) {
                listener.onExtractFailed();
            }

            @Override
            public void onCancelled() {
                listener.onExtractCancelled();
            }
        });
        task.execute(new FfmpegCommands().buildMp3Extract(inputFilePath, outputPath));
    }

    @Override
    public void cancel(String inputFilePath, AudioExtractListener listener) {
        // With no task yet, cancel does nothing.
        if (task != null) {
            task.onCancel();
        }
    }

    @Override
    public void finish(String inputFilePath, AudioExtractListener listener) {
        // Named the same way as in start, but with an extract_video_ prefix and an .mp4 extension.
        String outputPath = AppConstants.APP_CHANNEL + File.separator + "extract_video_" + TimeFormatter.format(System.currentTimeMillis()) + ".mp4";
        task = new FfmpegArrayTask();
        task.setCallback(new TaskCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(Integer percent) {
                listener.onMutedVideoProgress(percent);
            }

            @Override
            public void onSuccess(String fileTxt) {
                listener.onMutedVideoSaved(outputPath);
            }

            @Override
            public void onFailure(String errMsg) {
                // Both runs report through the same onExtractFailed and onExtractCancelled, so the
                // call alone does not tell which run it was.
                listener.onExtractFailed();
            }

            @Override
            public void onCancelled() {
                listener.onExtractCancelled();
            }
        });
        task.execute(new FfmpegCommands().buildMute(inputFilePath, outputPath));
    }

    /**
     * start drives onAudioExtractProgress and onAudioSaved, finish drives onMutedVideoProgress and
     * onMutedVideoSaved, and progress is the integer the task reports.
     */
    public interface AudioExtractListener {
        void onExtractFailed();

        void onMutedVideoProgress(int progress);

        void onExtractFinished();

        void onExtractCancelled();

        void onAudioSaved(String outAudioFilePath);

        void onExtractError(String message);

        void onAudioExtractProgress(int progress);

        void onMutedVideoSaved(String outputPath);
    }
}
