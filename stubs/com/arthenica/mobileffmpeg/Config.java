// Stand-in for mobile-ffmpeg (not served here): callbacks and the last execution's results. Each
// output line of Debian's ffmpeg goes to the log callback (to the log when none is set); each
// progress line is parsed into Statistics for the statistics callback.
package com.arthenica.mobileffmpeg;

import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Config {
    public static final int RETURN_CODE_SUCCESS = 0;
    public static final int RETURN_CODE_CANCEL = 255;

    private static final Pattern STATS_LINE = Pattern.compile("^\\s*(frame|size|Lsize)=");
    private static final Pattern FIELD = Pattern.compile("(\\w+)=\\s*(\\S+)");

    private static volatile LogCallback logCallback;
    private static volatile StatisticsCallback statisticsCallback;
    private static volatile Statistics lastReceivedStatistics = new Statistics();
    static volatile int lastReturnCode;
    static volatile String lastCommandOutput = "";

    public static void enableLogCallback(LogCallback callback) {
        logCallback = callback;
    }

    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }

    public static Statistics getLastReceivedStatistics() {
        return lastReceivedStatistics;
    }

    public static void resetStatistics() {
        lastReceivedStatistics = new Statistics();
    }

    public static int getLastReturnCode() {
        return lastReturnCode;
    }

    public static String getLastCommandOutput() {
        return lastCommandOutput;
    }

    /** Called by FFmpeg for each output line of the running execution. */
    static void receive(String line) {
        LogCallback log = logCallback;
        if (log != null) {
            log.apply(new LogMessage(0, line));
        } else {
            Log.d("mobile-ffmpeg", line);
        }
        if (!STATS_LINE.matcher(line).find()) {
            return;
        }
        int frame = 0;
        float fps = 0, quality = 0;
        long size = 0;
        int time = 0;
        double bitrate = 0, speed = 0;
        Matcher m = FIELD.matcher(line);
        while (m.find()) {
            String value = m.group(2);
            switch (m.group(1)) {
                case "frame": frame = (int) number(value); break;
                case "fps": fps = (float) number(value); break;
                case "q": quality = quality == 0 ? (float) number(value) : quality; break;
                case "size":
                case "Lsize": size = (long) (number(value) * (value.matches("[\\d.]+[kK].*") ? 1024 : 1)); break;
                case "time": time = millis(value); break;
                case "bitrate": bitrate = number(value); break;
                case "speed": speed = number(value); break;
            }
        }
        Statistics statistics = new Statistics(frame, fps, quality, size, time, bitrate, speed);
        lastReceivedStatistics = statistics;
        StatisticsCallback callback = statisticsCallback;
        if (callback != null) {
            callback.apply(statistics);
        }
    }

    /** The leading number of a value such as "524.3kbits/s" or "2.01x"; 0 for "N/A". */
    private static double number(String value) {
        Matcher m = Pattern.compile("^-?[\\d.]+").matcher(value);
        return m.find() ? Double.parseDouble(m.group()) : 0;
    }

    /** "01:02:03.45" (maybe negative) in milliseconds; 0 for "N/A". */
    private static int millis(String value) {
        String[] parts = value.replace("-", "").split(":");
        if (parts.length != 3) {
            return 0;
        }
        double seconds = Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Double.parseDouble(parts[2]);
        return (int) Math.round((value.startsWith("-") ? -seconds : seconds) * 1000);
    }
}
