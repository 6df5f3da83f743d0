/*
 * Receives start, progress, success, failure and cancellation notices from the FFmpeg task
 * classes.
 */
package app.ffmpeg;

public interface TaskCallback {

    void onSuccess(String fileTxt);

    void onProgress(Integer percent);

    void onFailure(String errMsg);

    void onCancelled();

    void onStart();

}
