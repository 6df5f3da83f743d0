/*
 * No-argument trigger that UpdatePresenterImpl turns into an update check.
 */
package app.presenter;

public interface UpdateCheckCallback {
    void onCheckUpdate();
}
