// Stand-in for mobile-ffmpeg (not served here): receives the statistics of a running execution.
package com.arthenica.mobileffmpeg;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
