/*
 * Non-null message entry point; KeyPresenter passes it to AppStoreSearcherImpl.search.
 */
package app.presenter;

import androidx.annotation.NonNull;

public interface KeyCallback {
    void onKeyReceived(@NonNull String message);
}
