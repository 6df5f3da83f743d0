package app.view;

import app.network.MessageView;

import androidx.annotation.NonNull;

import okhttp3.ResponseBody;

import kotlin.jvm.internal.Intrinsics;

/**
 * Response callbacks. The body is declared non-null, and an empty response has its own callback.
 */
public interface ResponseView extends MessageView {
    void onResponseReceived(@NonNull ResponseBody body);

    void onResponseEmpty();

    /**
     * Static helpers take the view as $this and forward to MessageView.MessageViewDefaults.
     */
    public static final class ResponseViewHelper {
        public static void showMessageRes(@NonNull ResponseView $this, int resId) {
            MessageView.MessageViewDefaults.ignoreCode($this, resId);
        }

        public static void showMessage(@NonNull ResponseView $this, @NonNull String msg, int msgCode) {
            // A null message fails here before anything is forwarded.
            Intrinsics.checkNotNullParameter(msg, "msg");
            MessageView.MessageViewDefaults.logError($this, msg, msgCode);
        }

        public static void showErrorMessage(@NonNull ResponseView $this, @NonNull String msg, int msgCode) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            MessageView.MessageViewDefaults.logWarning($this, msg, msgCode);
        }
    }
}
