/*
 * Three video-path entry points that VideoReversePresenter maps to its reverse operations.
 */
package app.presenter;

public interface AudioCallback {
    void onAudioExtracted(String inputVideoPath);

    void onAudioStart(String globalReverseVideoPath);

    void onAudioMixed(String inputVideoPath, boolean isHasMusic);
}
