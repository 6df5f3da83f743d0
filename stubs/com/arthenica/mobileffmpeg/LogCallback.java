// Stand-in for mobile-ffmpeg (not served here): receives each line of ffmpeg's output.
package com.arthenica.mobileffmpeg;

public interface LogCallback {
    void apply(LogMessage message);
}
