/*
 * Two float speeds plus an input path, forwarded by SpeedPresenter to the speed changer.
 */
package app.presenter;

public interface SpeedCallback {
    void onSpeedChanged(float realSpeed, float realSpeed0, String inputFilePath);
}
