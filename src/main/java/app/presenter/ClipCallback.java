package app.presenter;

public interface ClipCallback {
    /**
     * Implemented by VideoClipPresenter; the times are strings and pass to VideoClipper unchanged.
     */
    void onClip(String path, String fromTime, String toTime);
}
