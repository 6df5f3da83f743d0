/*
 * Single no-argument trigger; IPTVPresenterImpl uses it to load the IPTV list.
 */
package app.presenter;

public interface UpdateCallback {
    void checkUpdate();
}
