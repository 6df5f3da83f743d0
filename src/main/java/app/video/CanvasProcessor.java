package app.video;

import com.brivivel.tools.bean.CanvasEnum;

import app.ffmpeg.FfmpegArrayTask;
import app.ffmpeg.TaskCallback;
import app.util3.AppConstants;
import app.util3.TimeFormatter;

import java.io.File;
import java.util.Locale;

/**
 * 修改视频画布：按比例扩展画面，空出的部分填背景色或模糊的原画面。
 */
public class CanvasProcessor {

    /** The background colour (0xRRGGBB) of the new canvas; null fills it with the video blurred. */
    public Integer backgroundColor;

    public void setBackgroundColor(Integer backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * Puts the video of the given size {width, height} on a canvas of the ratio: the canvas keeps
     * the video's longer fitting side, e.g. 320x240 at 1:1 gives 320x320. Sides are rounded to
     * even numbers, as the encoder needs.
     */
    public void changeCanvas(String inputFilePath, CanvasEnum canvasEnum, Integer[] position, CanvasListener listener) {
        String outputPath = AppConstants.APP_CHANNEL + File.separator + "canvas_" +
                TimeFormatter.format(System.currentTimeMillis()) + ".mp4";
        int width = position[0];
        int height = position[1];
        if ((long) width * canvasEnum.getHeight() >= (long) height * canvasEnum.getWidth()) {
            height = width * canvasEnum.getHeight() / canvasEnum.getWidth();
        } else {
            width = height * canvasEnum.getWidth() / canvasEnum.getHeight();
        }
        width += width % 2;
        height += height % 2;
        String fit = "scale=" + width + ":" + height + ":force_original_aspect_ratio=decrease";
        String filter;
        if (backgroundColor != null) {
            filter = fit + ",pad=" + width + ":" + height + ":(ow-iw)/2:(oh-ih)/2:color="
                    + String.format(Locale.US, "0x%06X", backgroundColor & 0xFFFFFF) + ",setsar=1";
        } else {
            filter = "split[bg][fg];[bg]scale=" + width + ":" + height + ":force_original_aspect_ratio=increase,crop="
                    + width + ":" + height + ",boxblur=20[blur];[fg]" + fit + "[video];[blur][video]overlay=(W-w)/2:(H-h)/2,setsar=1";
        }
        String[] command = {"-y", "-i", inputFilePath, "-filter_complex", filter, "-c:v", "libx264", "-pix_fmt", "yuv420p",
                "-c:a", "aac", outputPath};

        FfmpegArrayTask task = new FfmpegArrayTask();
        task.setCallback(new TaskCallback() {
            @Override public void onStart() {
            }
            @Override public void onProgress(Integer message) {
                if (listener != null) listener.onCanvasProgress(message);
            }
            @Override public void onSuccess(String message) {
                if (listener != null) listener.onCanvasSaved(outputPath);
            }
            @Override public void onFailure(String message) {
                if (listener != null) listener.onCanvasFailed();
            }
            @Override public void onCancelled() {
            }
        });
        task.execute(command);
    }

    /** Progress (ms of video done), the made file's path, or a failure. */
    public interface CanvasListener {
        void onCanvasProgress(int progress);

        void onCanvasSaved(String outputPath);

        void onCanvasFailed();
    }
}
