/*
 * Turns a text into a video in three chained ffmpeg runs: a background clip from a cached image,
 * then the text scrolling across it, then a rotation. generateTextVideo sizes the clip from the
 * screen and the text width and starts the first run. TextStepCallback starts each later run
 * through executeFfmpeg, carrying the output path, text, duration and listener forward. The
 * Companion exposes the step constants that TextStepCallback compares against.
 */
package app.video;

import android.graphics.Paint;

import androidx.compose.runtime.internal.StabilityInferred;

import app.ffmpeg.FfmpegTask;
import app.util3.AppConstants;
import app.util3.CommonUtils;
import app.util3.ScreenUtils;
import app.util3.TimeFormatter;

import java.io.File;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.math.MathKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 文字转视频实现（三步：背景视频 -> 叠加文字 -> 旋转）。
 */
@StabilityInferred(
    parameters = 1
)
public final class TextVideoGeneratorImpl implements TextVideoGenerator {
    public static final int $stable = 0;
    @NotNull
    public static final Companion COMPANION = new Companion((DefaultConstructorMarker)null);
    /**
     * Step numbers mark what runs after the current command succeeds, so they must stay distinct.
     */
    private static final int STEP_TEXT = 1;
    private static final int STEP_ROTATE = 2;
    private static final int STEP_DONE = 3;

    @Override
    public void generateTextVideo(@NotNull String text, @NotNull TextVideoGeneratorImpl.TextVideoListener listener) {
        String uuid = AppConstants.APP_CHANNEL + File.separator + "pic_to_video_" + TimeFormatter.format(System.currentTimeMillis()) + ".mp4";
        int oldHeight = ScreenUtils.getScreenHeight(CommonUtils.getAppContext());
        // The frame width is the screen width less the status bar height, and the frame height is
        // the full screen height.
        int oldWidth = ScreenUtils.getScreenWidth(CommonUtils.getAppContext()) - ScreenUtils.getStatusBarHeight(CommonUtils.getAppContext());
        Paint paint = new Paint();
        paint.setTextSize(200.0F);
        // Text width in pixels at a 200-pixel size, used to estimate how long the scroll takes.
        float endTime = paint.measureText(text);
        // Duration in seconds is the scroll distance divided by the 120 px/s drawtext speed, plus
        // two. For a 1080-pixel width and 600-pixel text, 1680 / 120 is 14, giving 16.
        int duration = (MathKt.roundToInt((float)(oldWidth + endTime) / 120.0F) + 1) + 1;
        // The cached icon_video_bg.png is looped, scaled to fit the frame, centred on it and
        // trimmed to duration.
        String previewCommand = "-hide_banner -y -loop 1 -i \"" + new File(CommonUtils.getAppContext().getCacheDir(), "icon_video_bg.png") + "\" -f lavfi -i color=black:s=" + oldWidth + "x" + oldHeight + " -filter_complex \"[0:v]setpts=PTS-STARTPTS,scale=w='if(gte(iw/ih," + oldWidth + "/" + oldHeight + "),min(iw," + oldWidth + "),-1)':h='if(gte(iw/ih," + oldWidth + "/" + oldHeight + "),-1,min(ih," + oldHeight + "))',scale=trunc(iw/2)*2:trunc(ih/2)*2,setsar=sar=1/1[stream1out];[stream1out]pad=width=" + oldWidth + ":height=" + oldHeight + ":x=(" + oldWidth + "-iw)/2:y=(" + oldHeight + "-ih)/2:color=#00000000,trim=duration=" + duration + "[stream1overlaid];[stream1overlaid]concat=n=1:v=1:a=0,scale=w=" + oldWidth + ":h=" + oldHeight + ",format=yuv420p[video]\" -map [video] -vsync 2 -async 1 -pix_fmt yuv420p -c:v mpeg4 -r 30 " + uuid;
        // STEP_TEXT tells the callback to add the text once this background run succeeds.
        this.executeFfmpeg(uuid, text, previewCommand, STEP_TEXT, duration, listener);
    }

    /**
     * Each run gets its own FfmpegTask and TextStepCallback. uuid is the path this command writes,
     * and it becomes the next step's input.
     */
    public final void executeFfmpeg(String uuid, String text, String cmd, int step, int duration, TextVideoGeneratorImpl.TextVideoListener listener) {
        FfmpegTask task = new FfmpegTask();
        task.setCallback(new TextStepCallback(step, uuid, text, this, duration, listener));
        task.execute(cmd);
    }

    public static final class Companion {

        private Companion() {
        }

        public final int getStepRotate() {
            return TextVideoGeneratorImpl.STEP_ROTATE;
        }

        public final int getStepText() {
            return TextVideoGeneratorImpl.STEP_TEXT;
        }

        public final int getStepDone() {
            return TextVideoGeneratorImpl.STEP_DONE;
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public interface TextVideoListener {
        /**
         * progress is the raw task value divided by ten times the duration.
         */
        void onStepProgress(int step, @Nullable Integer progress);
        void onSuccess(@Nullable String videoPath);
        void onCompleted();
    }
}
