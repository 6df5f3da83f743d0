package app.util3;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Times written into the names of the files the tools make, and date helpers.
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    /** A time in ms as yyyyMMdd_HHmmss, e.g. 20240105_134501. */
    public static String format(long time) {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date(time));
    }

    /** A length of time in ms in the given pattern, e.g. 3725000 in "HH:mm:ss" is 01:02:05. */
    public static String msToTimeString(long ms, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(ms));
    }

    /**
     * Today's day of the week, 1 (Sunday) to 7 (Saturday).
     */
    public static int getDayOfWeek() {
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    }

    /** A time in milliseconds in the given SimpleDateFormat pattern, e.g. "yyyyMMdd HH:mm". */
    public static String formatDateTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** A record's time in milliseconds for a list, e.g. 2024-01-05 13:45; empty for none. */
    public static String formatTime(Long time) {
        return time == null ? "" : formatDateTime(time, "yyyy-MM-dd HH:mm");
    }
}
