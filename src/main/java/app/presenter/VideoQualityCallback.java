/*
 * Quality level plus file path, forwarded by VideoQualityPresenter to its processor.
 */
package app.presenter;

public interface VideoQualityCallback {
    void onQualityChanged(int level, String filePath);
}
