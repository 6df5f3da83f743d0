package app.util3;

import java.util.Locale;

/**
 * Number helpers for the time labels of the tools.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /** Rounds to the nearest whole number, halves up. */
    public static int toRoundedInt(float value) {
        return Math.round(value);
    }

    /** At least two digits, e.g. 5 gives "05" and 83 gives "83". */
    public static String padTwoDigits(int value) {
        return String.format(Locale.getDefault(), "%02d", value);
    }
}
