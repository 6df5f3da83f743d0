package app.util3;

import java.text.ParseException;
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

    /** The reverse of msToTimeString: "01:02:05" in "HH:mm:ss" is 3725000; 0 when it doesn't parse. */
    public static long timeStringToMs(String time, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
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

    /** The day of the week of a date, 星期日 to 星期六. */
    public static String getWeekName(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return "星期" + "日一二三四五六".charAt(calendar.get(Calendar.DAY_OF_WEEK) - 1);
    }

    /** The year of a date in four digits, e.g. "2024". */
    public static String year_full_name(Date date) {
        return new SimpleDateFormat("yyyy", Locale.getDefault()).format(date);
    }

    /** A record's time in milliseconds for a list, e.g. 2024-01-05 13:45; empty for none. */
    public static String formatTime(Long time) {
        return time == null ? "" : formatDateTime(time, "yyyy-MM-dd HH:mm");
    }
}
