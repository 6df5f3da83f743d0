package app.presenter;

public interface ClipCallback {
    /**
     * Implemented by ClipPresenter; the times are strings and pass to VideoClipper unchanged.
     */
    void requestClip(String path, String fromTime, String toTime);
}
