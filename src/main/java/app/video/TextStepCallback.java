/*
 * Drives the text-to-video pipeline one ffmpeg run at a time. Each run gets an instance holding a
 * step number. On success, that instance builds the next command and starts it through
 * TextVideoGeneratorImpl.executeFfmpeg. The text step overlays scrolling text on the background
 * video, the rotate step turns the result, and the done step reports the final path. Progress is
 * scaled by the video duration and passed with the step number, and any failure ends the chain
 * with onCompleted.
 */
package app.video;

import android.os.Environment;

import app.ffmpeg.TaskCallback;
import app.util3.AppConstants;
import app.util3.FileUtils;
import app.util3.TimeFormatter;

import java.io.File;

public final class TextStepCallback implements TaskCallback {
    /**
     * Names what to do once this run succeeds, not the run itself: STEP_TEXT follows the
     * background run, STEP_ROTATE follows the text run, and STEP_DONE follows the rotation.
     */
    public final int step;
    /**
     * Path of the file this run writes; the next step reads it as its input.
     */
    public final String outputPath;
    public final String text;
    public final TextVideoGeneratorImpl generator;
    /**
     * Video length in seconds, used here only to scale progress.
     */
    public final int duration;
    public final TextVideoGeneratorImpl.TextVideoListener listener;

    public TextStepCallback(int step, String outputPath, String text, TextVideoGeneratorImpl generator, int duration, TextVideoGeneratorImpl.TextVideoListener listener) {
        this.step = step;
        this.outputPath = outputPath;
        this.text = text;
        this.generator = generator;
        this.duration = duration;
        this.listener = listener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void onFailure(String executeOutput) {
        // A failure at any step reports onCompleted, never onSuccess, and starts no further run.
        this.listener.onCompleted();
    }

    @Override
    public void onProgress(Integer message) {
        this.reportProgress(message.intValue());
    }

    @Override
    public void onSuccess(String executeOutput) {
        int currentStep = this.step;
        TextVideoGeneratorImpl.Companion companion = TextVideoGeneratorImpl.COMPANION;
        String command;
        String uuid;
        if (currentStep == companion.getStepText()) {
            // Each step writes a new file, named by the time and the step (two steps can end within
            // one second). Earlier intermediate files are not removed here.
            uuid = AppConstants.APP_CHANNEL + File.separator + "pic_to_video_" + TimeFormatter.format(System.currentTimeMillis()) + "_" + companion.getStepRotate() + ".mp4";
            // drawtext centres the text vertically, starts it at the right edge and moves it left
            // 120 pixels per second. The font file is read from external storage at
            // FileUtils.FONT_PATH.
            command = "-i " + this.outputPath + " -vf \"drawtext=fontfile=" + new File(Environment.getExternalStorageDirectory(), FileUtils.FONT_PATH) + ":text=" + escapeDrawtext(this.text) + ":expansion=normal: y=(h-th)/2:x=w-t*120: fontcolor=white: fontsize=250: shadowx=2: shadowy=2\" " + uuid;
            this.generator.executeFfmpeg(uuid, this.text, command, companion.getStepRotate(), this.duration, this.listener);
        } else if (currentStep == companion.getStepRotate()) {
            uuid = AppConstants.APP_CHANNEL + File.separator + "pic_to_video_" + TimeFormatter.format(System.currentTimeMillis()) + "_" + companion.getStepDone() + ".mp4";
            // transpose=1 rotates the frames 90 degrees clockwise.
            command = "-i " + this.outputPath + " -vf \"transpose=1\" " + uuid;
            this.generator.executeFfmpeg(uuid, this.text, command, companion.getStepDone(), this.duration, this.listener);
        } else if (currentStep == companion.getStepDone()) {
            // outputPath here is the rotated file written by the previous run.
            this.listener.onSuccess(this.outputPath);
        }
    }

    /**
     * Escapes in three layers, innermost first: drawtext expansion (backslash and %), the option
     * value (backslash, quote and colon), and the filter graph (backslash, quote, brackets, comma
     * and semicolon). So a:b becomes a\:b and then a\\:b.
     */
    private static String escapeDrawtext(String value) {
        String expansionLevel = escapeChars(value, "\\%");
        String optionLevel = escapeChars(expansionLevel, "\\':");
        String graphLevel = escapeChars(optionLevel, "\\'[],;");
        // Double quotes become a full-width quote because the filter is wrapped in double quotes
        // in the command string.
        return graphLevel.replace('"', '\uFF02');
    }

    private static String escapeChars(String value, String special) {
        // The capacity covers the worst case, in which every character gets a backslash.
        StringBuilder builder = new StringBuilder(value.length() * 2);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (special.indexOf(c) >= 0) {
                builder.append('\\');
            }
            builder.append(c);
        }
        return builder.toString();
    }

    public void reportProgress(int message) {
        // Uses integer division: with a 12-second duration, a message of 600 gives 600 / 120 = 5.
        int progress = message / (this.duration * 10);
        this.listener.onStepProgress(this.step, progress);
    }
}
