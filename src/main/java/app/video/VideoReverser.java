/*
 * Plays a video backwards with ffmpeg in three variants. One reverses only the picture, with or
 * without the original sound. One reverses both picture and sound. One runs the argument list that
 * FfmpegCommands.buildReverse returns. Each method builds its own command and its own
 * TaskCallback, which forwards progress, and success with the precomputed output path, to the
 * optional ReverseListener.
 */
package app.video;

import app.ffmpeg.FfmpegArrayTask;
import app.ffmpeg.TaskCallback;
import app.network.MusicApiClient;
import app.util3.AppConstants;
import app.util3.TimeFormatter;
import ffmpeg.FfmpegCommands;

import java.io.File;

/**
 * Each method writes a new timestamped "flashback_" mp4 under AppConstants.APP_CHANNEL. A failure
 * reaches the listener as onFailed. Start and cancel events are not forwarded.
 */
public class VideoReverser extends MusicApiClient implements ReverseProcessor {
    
    @Override
    public void reverseVideoWithMusic(String videoPath, boolean needMusic, ReverseListener listener) {
        // The path is computed before ffmpeg runs and is the value onSuccess reports.
        String outputPath = AppConstants.APP_CHANNEL + File.separator + "flashback_" + 
            TimeFormatter.format(System.currentTimeMillis()) + ".mp4";
            
        // Each path is passed as a single argument. With needMusic, -vf reverse keeps default
        // stream selection, so the audio is kept unreversed. Without it, -map [v] outputs only the
        // reversed video.
        String[] cmd = needMusic
            ? new String[] {"-i", videoPath, "-vf", "reverse", outputPath}
            : new String[] {"-i", videoPath, "-filter_complex", "[0:v]reverse[v]", "-map", "[v]", outputPath};
            
        // A fresh task is used for each call, and the callback is set before execute runs the
        // command.
        new FfmpegArrayTask().setCallback(new TaskCallback() {
            @Override public void onStart() {}
            @Override public void onProgress(Integer message) {
                if (listener != null) listener.onProgress(message);
            }
            @Override public void onSuccess(String message) {
                if (listener != null) listener.onSuccess(outputPath);
            }
            @Override public void onFailure(String message) {
                if (listener != null) listener.onFailed();
            }
            @Override public void onCancelled() {}
        }).execute(cmd);
    }
    
    @Override
    public void reverseVideoAndAudio(String videoPath, ReverseListener listener) {
        String outputPath = AppConstants.APP_CHANNEL + File.separator + "flashback_" + 
            TimeFormatter.format(System.currentTimeMillis()) + ".mp4";
            
        // reverse and areverse both flip the whole clip, so the sound plays backwards along with
        // the picture. Both filters buffer the full input in memory, so long clips need more
        // memory. -preset superfast trades compression for encoding speed.
        String[] cmd = {"-i", videoPath, "-vf", "reverse", "-af", "areverse", "-preset", "superfast", outputPath};
        
        new FfmpegArrayTask().setCallback(new TaskCallback() {
            @Override public void onStart() {}
            @Override public void onProgress(Integer message) {
                if (listener != null) listener.onProgress(message);
            }
            @Override public void onSuccess(String message) {
                if (listener != null) listener.onSuccess(outputPath);
            }
            @Override public void onFailure(String message) {
                if (listener != null) listener.onFailed();
            }
            @Override public void onCancelled() {}
        }).execute(cmd);
    }
    
    @Override
    public void reverseVideoFromCommand(String videoPath, ReverseListener listener) {
        String outputPath = AppConstants.APP_CHANNEL + File.separator + "flashback_" + 
            TimeFormatter.format(System.currentTimeMillis()) + ".mp4";
        // The argument list comes from FfmpegCommands.buildReverse, with the same input path and
        // output path.
        FfmpegCommands commands = new FfmpegCommands();
        FfmpegArrayTask task = new FfmpegArrayTask();
        task.setCallback(new TaskCallback() {
            @Override public void onStart() {}
            @Override public void onProgress(Integer message) {
                if (listener != null) listener.onProgress(message);
            }
            @Override public void onSuccess(String message) {
                if (listener != null) listener.onSuccess(outputPath);
            }
            @Override public void onFailure(String message) {
                if (listener != null) listener.onFailed();
            }
            @Override public void onCancelled() {}
        });
        task.execute(commands.buildReverse(videoPath, outputPath));
    }

    /**
     * Progress arrives as the task's Integer value, and success carries the path computed when the
     * call started.
     */
    public interface ReverseListener {
        void onFailed();
        void onSuccess(String outputPath);
        void onProgress(int progress);
    }
}
