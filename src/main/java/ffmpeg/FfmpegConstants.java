/*
 * Names the ffmpeg option flags and filter-name prefixes that the command builders put into
 * argument arrays, so every command spells each flag the same way. The values are the literal
 * tokens ffmpeg expects, and several flags have both a long and a short form, as -vcodec and -c:v
 * do.
 */
package ffmpeg;

public class FfmpegConstants {
    /**
     * CROP_FILTER and SCALE_FILTER end with "=", so callers write the parameter text straight
     * after them.
     */
    public static final String CROP_FILTER = "crop=";
    public static final String OPT_AUDIO_FILTER = "-af";
    public static final String OPT_NO_VIDEO = "-vn";
    public static final String OPT_FORMAT = "-f";
    public static final String OPT_VIDEO_CODEC_SHORT = "-c:v";
    public static final String OPT_OVERWRITE = "-y";
    public static final String OPT_INPUT = "-i";
    public static final String OPT_STRICT = "-strict";
    public static final String OPT_SIZE = "-s";
    public static final String OPT_FRAME_RATE = "-r";
    public static final String OPT_VCODEC = "-vcodec";
    public static final String OPT_ACODEC = "-acodec";
    public static final String OPT_BITRATE = "-b";
    public static final String OPT_AUDIO_BITRATE = "-ab";
    public static final String OPT_AUDIO_CHANNELS = "-ac";
    public static final String OPT_AUDIO_RATE = "-ar";
    public static final String SCALE_FILTER = "scale=";
    public static final String FILTER_SETDAR = "setdar";
    public static final String FILTER_SETSAR = "setsar";
    public static final String OPT_MAP = "-map";
    public static final String OPT_SEEK = "-ss";
    public static final String OPT_CODEC = "-codec";
    public static final String OPT_AUDIO_CODEC = "-codec:a";
    public static final String OPT_DURATION = "-t";
    public static final String OPT_VIDEO_FILTER = "-vf";
    public static final String OPT_ASPECT = "-aspect";
    public static final String OPT_SAMPLE_FORMAT = "-sample_fmt";
    public static final String OPT_FILTER_COMPLEX = "-filter_complex";
    public static final String OPT_PRESET = "-preset";
    public static final String OPT_VFRAMES = "-vframes";
    public static final String TRANSPOSE_FILTER = "\"transpose=1\"";
    public static final String OPT_CODEC_SHORT = "-c";
}
