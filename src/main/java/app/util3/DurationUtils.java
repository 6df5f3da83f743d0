package app.util3;

import java.util.Locale;

/**
 * Formats a duration in milliseconds as mm:ss, or HH:mm:ss from one hour up.
 */
public class DurationUtils {

    public String formatDuration(int millis) {
        int seconds = millis / 1000;
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        seconds = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }
}
