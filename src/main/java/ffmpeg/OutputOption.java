/*
 * Holds the settings for a merged output: the target path, width and height, an aspect mode, frame
 * rate, bitrate and container format. getAspectString feeds the setdar filter, and toFfmpegOptions
 * turns the non-zero settings into extra command-line flags. A new instance starts with no size,
 * rate or bitrate, an empty format and aspect mode 6, which matches no named ratio, so the aspect
 * falls back to width/height.
 */
package ffmpeg;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class OutputOption {

    @NotNull
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * getAspectString only handles the values 1 to 5; RATIO_AUTO and any other value fall through
     * to width/height.
     */
    public static final int RATIO_AUTO = 8;
    public static final int RATIO_1_1 = 1;
    public static final int RATIO_4_3 = 2;
    public static final int RATIO_16_9 = 3;
    public static final int RATIO_9_16 = 4;
    public static final int RATIO_3_4 = 5;
    /**
     * Picks the display aspect written into the setdar filter; see getAspectString.
     */
    public int aspectMode;
    public int bitrate;
    public int frameRate;
    public int height;
    @NotNull
    public String outPath;
    @NotNull
    public String format;
    public int width;

    public OutputOption(@NotNull String outPath) {
        Intrinsics.checkNotNullParameter(outPath, "outPath");
        this.outPath = outPath;
        this.format = "";
        this.aspectMode = 6;
    }

    public static final int getRatio4To3() {
        return RATIO_4_3;
    }

    public static final int getRatio9To16() {
        return RATIO_9_16;
    }

    public static final int getRatio1To1() {
        return RATIO_1_1;
    }

    public static final int getRatio16To9() {
        return RATIO_16_9;
    }

    public static final int getRatio3To4() {
        return RATIO_3_4;
    }

    /**
     * Named ratios map to fixed strings; any other mode gives width/height, for example 720 and
     * 1280 give "720/1280".
     */
    @NotNull
    public final String getAspectString() {
        int i = this.aspectMode;
        if (i == RATIO_1_1) {
            return "1/1";
        }
        if (i == RATIO_4_3) {
            return "4/3";
        }
        if (i == RATIO_3_4) {
            return "3/4";
        }
        if (i == RATIO_16_9) {
            return "16/9";
        }
        if (i == RATIO_9_16) {
            return "9/16";
        }
        return this.width + "/" + this.height;
    }

    /**
     * Each part starts with a space and zero or empty settings are left out: frameRate 30, bitrate
     * 2 and format "mp4" give " -r 30 -b 2M -f mp4".
     */
    @NotNull
    public final String toFfmpegOptions() {
        StringBuilder builder = new StringBuilder();
        if (this.frameRate != 0) {
            builder.append(" -r ");
            builder.append(this.frameRate);
        }
        if (this.bitrate != 0) {
            builder.append(" -b ");
            builder.append(this.bitrate);
            // The bitrate is taken in megabits per second.
            builder.append("M");
        }
        if (this.format.length() != 0) {
            builder.append(" -f ");
            builder.append(this.format);
        }
        String outStr = builder.toString();
        Intrinsics.checkNotNullExpressionValue(outStr, "toString(...)");
        return outStr;
    }

    public final int getBitrate() {
        return this.bitrate;
    }

    public final int getFrameRate() {
        return this.frameRate;
    }

    public final int getHeight() {
        return this.height;
    }

    @NotNull
    public final String getFormat() {
        return this.format;
    }

    @NotNull
    public final String getOutPath() {
        return this.outPath;
    }

    public final int getWidth() {
        return this.width;
    }

    public final void setBitrate(int i) {
        this.bitrate = i;
    }

    public final void setFrameRate(int i) {
        this.frameRate = i;
    }

    /**
     * Rounds an odd height down to the next even number: 721 becomes 720, and -3 becomes -4
     * because -3 % 2 is -1.
     */
    public final void setEvenHeight(int it) {
        this.height = it % 2 != 0 ? it - 1 : it;
    }

    public final void setHeight(int i) {
        this.height = i;
    }

    public final void setFormat(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.format = str;
    }

    public final void setOutPath(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.outPath = str;
    }

    public final void setAspectMode(int i) {
        this.aspectMode = i;
    }

    /**
     * Rounds an odd width down to the next even number, the same way setEvenHeight does.
     */
    public final void setEvenWidth(int it) {
        this.width = it % 2 != 0 ? it - 1 : it;
    }

    public final void setWidth(int i) {
        this.width = i;
    }

    /**
     * Returns the same ratio values as the static getters on OutputOption; the marker constructor
     * only delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public final int getRatio1To1() {
            return OutputOption.RATIO_1_1;
        }

        public final int getRatio3To4() {
            return OutputOption.RATIO_3_4;
        }

        public final int getRatio4To3() {
            return OutputOption.RATIO_4_3;
        }

        public final int getRatio9To16() {
            return OutputOption.RATIO_9_16;
        }

        public final int getRatio16To9() {
            return OutputOption.RATIO_16_9;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
