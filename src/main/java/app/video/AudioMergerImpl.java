/*
 * Merges an audio file into a video with one ffmpeg run whose arguments come from
 * FfmpegCommands.buildMux. The result is written as a new timestamped mp4 under
 * AppConstants.APP_CHANNEL. MergeCallback turns the task's events into MergeListener calls and
 * reports that output path on success.
 */
package app.video;

import androidx.compose.runtime.internal.StabilityInferred;

import app.ffmpeg.FfmpegArrayTask;
import app.util3.AppConstants;
import app.util3.TimeFormatter;
import ffmpeg.FfmpegCommands;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 给视频合并音频。
 */
@StabilityInferred(
    parameters = 1
)
public final class AudioMergerImpl implements AudioMerger {
    public static final int $stable = 0;

    @Override
    public void mergeAudio(
            @NotNull String videoPath,
            @NotNull String audioPath,
            @NotNull AudioMergerImpl.MergeListener listener
    ) {
        String outputPath = AppConstants.APP_CHANNEL + File.separator + "mergeVideoAudio_" +
                TimeFormatter.format(System.currentTimeMillis()) + ".mp4";

        FfmpegCommands commands = new FfmpegCommands();
        FfmpegArrayTask task = new FfmpegArrayTask();
        // The output path goes to the callback because the task's success message is not used as
        // the result path.
        task.setCallback(new MergeCallback(listener, outputPath));
        task.execute(commands.buildMux(videoPath, audioPath, outputPath));
    }

    public interface MergeListener {
        void onMergeFailed();
        void onMergeSuccess(@Nullable String videoPath);
        void onMergeProgress(@Nullable Integer progress);
    }
}
