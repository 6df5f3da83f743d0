/*
 * Collects ffmpeg command-line arguments, one setter per option, into an ordered list and returns
 * them as an array. Each setter appends its flag and value to the end of the list at once, so the
 * final order is exactly the call order. ffmpeg reads options by position: options before an -i
 * apply to that input, and options before an output path apply to that output. Nothing is
 * validated, deduplicated or removed, so calling a setter twice adds the pair twice.
 */
package ffmpeg;

import java.util.ArrayList;

public class FfmpegCommandBuilder {
    public String inputPath;
    public String outputPath;
    public int threadCount;

    /**
     * Shared, publicly mutable list of tokens in call order; build copies it but never clears it.
     */
    public ArrayList<String> arguments = new ArrayList<>();

    /**
     * Placed before setInput it seeks in that input; placed after it, it applies to the next
     * output.
     */
    public void setSeekPosition(final String pos) {
        arguments.add("-ss");
        arguments.add(pos);
    }

    public void enableStrict() {
        arguments.add("-strict");
    }

    public void setPreset(final String value) {
        arguments.add("-preset");
        arguments.add(value);
    }

    public void setVideoCodec(final String type) {
        arguments.add("-vcodec");
        arguments.add(type);
    }

    public void disableVideo() {
        arguments.add("-vn");
    }

    public void setVideoFrames(final String value) {
        arguments.add("-vframes");
        arguments.add(value);
    }

    public void setAspectRatio(final String aspect) {
        arguments.add("-aspect");
        arguments.add(aspect);
    }

    public void setSampleFormat(final String value) {
        arguments.add("-sample_fmt");
        arguments.add(value);
    }

    public void overwriteOutput() {
        arguments.add("-y");
    }

    /**
     * Returns a new array holding the arguments in order, e.g. setInput("a.mp4"),
     * setDuration("5"), addOutput("b.mp4") give [-i, a.mp4, -t, 5, b.mp4]; no program name is
     * added, and a second call returns the earlier arguments again.
     */
    public String[] build() {
        for (String arg : arguments) {

        }
        final var commandArray = new String[arguments.size()];
        arguments.toArray(commandArray);
        return commandArray;
    }

    public void setAudioBitrate(final String value) {
        arguments.add("-ab");
        arguments.add(value);
    }

    public void setAudioFilter(String mixData) {
        arguments.add("-af");
        arguments.add(mixData);
    }

    public void setAudioChannels(final String audioChannels) {
        arguments.add("-ac");
        arguments.add(audioChannels);
    }

    public void setAudioCodec(final String value) {
        arguments.add("-acodec");
        arguments.add(value);
    }

    public void setBitrate(final String bitrate) {
        arguments.add("-b");
        arguments.add(bitrate);
    }

    public void setVideoEncoder(String encoder) {
        arguments.add("-c:v");
        arguments.add(encoder);
    }

    public void setCodec(final String value) {
        arguments.add("-codec");
        arguments.add(value);
    }

    public void setAudioCodecName(final String value) {
        arguments.add("-codec:a");
        arguments.add(value);
    }

    public void setFilterComplex(String complexFilter) {
        arguments.add("-filter_complex");
        arguments.add(complexFilter);
    }

    public void setStreamCopy(String codec) {
        arguments.add("-c");
        arguments.add(codec);
    }

    /**
     * Bare output path with no flag, so any options meant for this output must be added before
     * this call.
     */
    public void addOutput(final String outputPath) {
        arguments.add(outputPath);
    }

    public void setDuration(final String value) {
        arguments.add("-t");
        arguments.add(value);
    }

    public void setFormat(String format) {
        arguments.add("-f");
        arguments.add(format);
    }

    public void setVideoFilter(final String filter) {
        arguments.add("-vf");
        arguments.add(filter);
    }

    public void setFrameRate(final String frameRate) {
        arguments.add("-r");
        arguments.add(frameRate);
    }

    public void setFrameSize(final String frameSize) {
        arguments.add("-s");
        arguments.add(frameSize);
    }

    public void setInput(final String inputPath) {
        arguments.add("-i");
        arguments.add(inputPath);
    }

    public void setMap(String map) {
        arguments.add("-map");
        arguments.add(map);
    }

    public void addArgument(String value) {
        arguments.add(value);
    }

    /**
     * Adds the text rotate=<angle> as a single token with no flag before it, e.g. 90 gives
     * rotate=90.
     */
    public void setRotate(int ang) {
        arguments.add("rotate=" + ang);
    }

    /**
     * Only an angle of exactly 90 adds a -vf pair, with the quotes kept inside the token; any
     * other angle adds nothing.
     */
    public void rotateBy90(final int angle) {
        if (angle == 90) {
            setVideoFilter("\"transpose=1\"");
        }
    }

    public void setAudioSampleRate(final String value) {
        arguments.add("-ar");
        arguments.add(value);
    }

    /**
     * Adds scale= and the given value as two separate tokens.
     */
    public void setScale(final String iw) {
        arguments.add("scale=");
        arguments.add(iw);
    }

    /**
     * Adds the same pair as setInput; each call adds another input, and ffmpeg numbers inputs from
     * 0 in -map.
     */
    public void addInput(final String inputPath) {
        arguments.add("-i");
        arguments.add(inputPath);
    }
}
