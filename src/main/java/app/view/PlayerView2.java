package app.view;

import app.network.MessageView;

import nullness.NonNull;

import runtime.NullChecks;

/**
 * Player callbacks. The resolved stream URL is declared non-null.
 */
public interface PlayerView2 extends MessageView {
    void onStreamResolved(@NonNull String url);

    void onPlaybackEnded();

    /**
     * Static helpers take the view as $this and forward to MessageView.MessageViewDefaults.
     */
    public static final class PlayerViewHelper {
        public static void showMessageRes(@NonNull PlayerView2 $this, int resId) {
            MessageView.MessageViewDefaults.ignoreCode($this, resId);
        }

        public static void showMessage(@NonNull PlayerView2 $this, @NonNull String msg, int msgCode) {
            // A null message fails here before anything is forwarded.
            NullChecks.checkParameterNotNull(msg, "msg");
            MessageView.MessageViewDefaults.logError($this, msg, msgCode);
        }

        public static void showErrorMessage(@NonNull PlayerView2 $this, @NonNull String msg, int msgCode) {
            NullChecks.checkParameterNotNull(msg, "msg");
            MessageView.MessageViewDefaults.logWarning($this, msg, msgCode);
        }
    }
}
