package app.util3;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and times as text.
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    /** A time in milliseconds in the given SimpleDateFormat pattern, e.g. "yyyyMMdd HH:mm". */
    public static String formatDateTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** A time in ms as written into the names of the files the tools make, e.g. 20240105_134501. */
    public static String format(long time) {
        return formatDateTime(time, "yyyyMMdd_HHmmss");
    }
}
