/*
 * Path-keyed start, cancel and finish calls, each forwarded by AudioExtractPresenter to its
 * extractor.
 */
package app.presenter;

public interface ProgressCallback {
    void onStart(String inputFilePath);

    void onCancel(String inputFilePath);

    void onFinish(String path);
}
