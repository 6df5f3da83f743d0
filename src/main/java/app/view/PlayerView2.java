package app.view;

import app.network.MessageView;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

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
            Intrinsics.checkNotNullParameter(msg, "msg");
            MessageView.MessageViewDefaults.logError($this, msg, msgCode);
        }

        public static void showErrorMessage(@NonNull PlayerView2 $this, @NonNull String msg, int msgCode) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            MessageView.MessageViewDefaults.logWarning($this, msg, msgCode);
        }
    }
}
