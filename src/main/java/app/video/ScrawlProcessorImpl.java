package app.video;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.RelativeLayout;

import app.ffmpeg.FfmpegArrayTask;
import app.ffmpeg.TaskCallback;
import app.util3.AppConstants;
import app.util3.TimeFormatter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Draws the layout (doodles and stickers over the video) into a PNG of the video's size and
 * overlays it on the whole video with ffmpeg, into the app's folder.
 */
public class ScrawlProcessorImpl implements ScrawlProcessor {

    @Override
    public void process(RelativeLayout layout, String filePath, int videoWidth, int videoHeight, ScrawlListener listener) {
        File overlay = new File(layout.getContext().getCacheDir(), "scrawl_overlay.png");
        Bitmap bitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(overlay)) {
            Bitmap.createScaledBitmap(bitmap, videoWidth, videoHeight, true).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            listener.onFailed();
            return;
        }
        String outputPath = AppConstants.APP_CHANNEL + File.separator + "scrawl_" + TimeFormatter.format(System.currentTimeMillis()) + ".mp4";
        FfmpegArrayTask task = new FfmpegArrayTask();
        task.setCallback(new TaskCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(Integer percent) {
                listener.onProgress(percent);
            }

            @Override
            public void onSuccess(String fileTxt) {
                listener.onSuccess(outputPath);
            }

            @Override
            public void onFailure(String errMsg) {
                listener.onFailed();
            }

            @Override
            public void onCancelled() {
                listener.onFailed();
            }
        });
        task.execute(new String[]{"-y", "-i", filePath, "-i", overlay.getPath(), "-filter_complex", "[0:v][1:v]overlay=0:0", "-c:a", "copy", outputPath});
    }

    /**
     * How RelativeLayoutPresenter hears back, relayed to the screen's LoadView: onSuccess carries
     * the finished video's path (the screen opens it), onFailed says that no video was made,
     * onProgress gives the processed time in ms.
     */
    public interface ScrawlListener {
        void onFailed();

        void onSuccess(String outputPath);

        void onProgress(int progress);
    }
}
