/*
 * Turns a video segment into a GIF with ffmpeg in two passes. createGif first writes a palette
 * image for the segment, and on success createGifWithPalette encodes the GIF through that palette.
 * Both passes use the same start, duration, width and a 10 fps rate, so the palette matches the
 * frames it is applied to. Progress, failure and the final paths go to the optional GifCallback,
 * with separate calls for the palette pass and the GIF pass.
 */
package app.video;

import android.media.MediaMetadataRetriever;

import app.ffmpeg.FfmpegArrayTask;
import app.ffmpeg.TaskCallback;
import app.network.MusicApiClient;
import app.util3.AppConstants;
import app.util3.TimeFormatter;

import java.io.File;

/**
 * 视频转GIF能力。
 */
public class GifCreator extends MusicApiClient implements GifGenerator {

    @Override
    public void createGif(String startTime, String duration, String inputVideoPath, String palPath, int width, GifCallback callback) {
        // setDataSource throws when the input cannot be opened, so createGif stops before any
        // ffmpeg run; the retriever is released either way.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(inputVideoPath);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }

        // 先生成调色板，成功后再用调色板生成GIF
        String[] cmd = {"-ss", startTime, "-t", duration, "-i", inputVideoPath, "-b", "568k", "-r", "10", "-vf", "fps=10,scale=" + width + ":-1:flags=lanczos,palettegen", "-y", palPath};
        FfmpegArrayTask task = new FfmpegArrayTask();
        task.setCallback(new TaskCallback() {
            @Override public void onStart() {
            }
            @Override public void onProgress(Integer message) {
                if (callback != null) callback.onPaletteProgress(message);
            }
            // On palette success the GIF pass starts with a new timestamped file under
            // AppConstants.APP_CHANNEL. The palette pass never calls onGifCreated itself.
            @Override public void onSuccess(String message) {
                String gifPathTemp = AppConstants.APP_CHANNEL + File.separator + TimeFormatter.format(System.currentTimeMillis()) + ".gif";
                createGifWithPalette(startTime, duration, width, inputVideoPath, palPath, gifPathTemp, callback);
            }
            @Override public void onFailure(String message) {
                // A palette failure ends the chain, and the GIF pass is not started.
                if (callback != null) callback.onPaletteFailed();
            }
            @Override public void onCancelled() {
            }
        });
        task.execute(cmd);
    }

    @Override
    public void createGifWithPalette(String startTime, String duration, int width, String inputVideoPath, String palPath, String gifPath, GifCallback callback) {
        // -v warning limits log output. Input 0 is scaled to [x], then mapped through the palette
        // from input 1 ([1:v]). fps=10 matches the palette pass. The graph is passed as one
        // argument.
        String[] cmd = {"-v", "warning", "-ss", startTime, "-t", duration, "-i", inputVideoPath, "-i", palPath, "-r", "10", "-lavfi", "fps=10,scale=" + width + ":-1:flags=lanczos[x];[x][1:v]paletteuse", "-y", gifPath};
        FfmpegArrayTask task = new FfmpegArrayTask();
        task.setCallback(new TaskCallback() {
            @Override public void onStart() {
            }
            @Override public void onProgress(Integer message) {
                if (callback != null) callback.onGifProgress(message);
            }
            @Override public void onSuccess(String message) {
                // Both the GIF path and the palette path are returned, and the palette file is
                // left on disk.
                if (callback != null) callback.onGifCreated(gifPath, palPath);
            }
            @Override public void onFailure(String message) {
                if (callback != null) callback.onGifFailed();
            }
            @Override public void onCancelled() {
            }
        });
        task.execute(cmd);
    }

    /**
     * Each method is called only when a callback was passed. Start and cancel events are not
     * forwarded in either pass.
     */
    public interface GifCallback {
        void onPaletteProgress(int progress);
        void onPaletteFailed();

        void onGifProgress(float progress);
        void onGifFailed();

        void onGifCreated(String gifPath, String palettePath);
    }
}
