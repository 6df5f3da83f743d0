/*
 * Crop request with size, rectangle, duration and input path; TextCodePresenter forwards all five.
 */
package app.presenter;

import android.graphics.Rect;

public interface VideoSizeCallback {
    void onVideoSizeChanged(int width, int height, Rect rect, long durationSeconds,String inputVideo);
}
