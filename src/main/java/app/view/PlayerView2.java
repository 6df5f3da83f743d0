/*
 * Declares callbacks for a resolved stream URL and for the end of playback, and a nested helper
 * that forwards messages for a PlayerView2 to MessageView.MessageViewDefaults.
 */
package app.view;

import app.network.MessageView;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

public interface PlayerView2 extends MessageView {
    /**
     * The non-null marker documents the contract for callers but does not enforce it at run time.
     */
    void onStreamResolved(@NonNull String url);

    void onPlaybackEnded();

    /**
     * Static helpers take the view first and forward to MessageView.MessageViewDefaults.
     */
    public static final class PlayerViewHelper {
        public static void showMessageRes(@NonNull PlayerView2 view, int resId) {
            MessageView.MessageViewDefaults.ignoreCode(view, resId);
        }

        /**
         * Only msg is null-checked here, and the view is passed through as given.
         */
        public static void showMessage(@NonNull PlayerView2 view, @NonNull String msg, int msgCode) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            MessageView.MessageViewDefaults.logError(view, msg, msgCode);
        }

        public static void showErrorMessage(@NonNull PlayerView2 view, @NonNull String msg, int msgCode) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            MessageView.MessageViewDefaults.logWarning(view, msg, msgCode);
        }
    }
}
