package app.util3;

import java.util.Calendar;

/**
 * Date and time helpers.
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    /**
     * Today's day of the week, 1 (Sunday) to 7 (Saturday).
     */
    public static int getDayOfWeek() {
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    }
}
