/*
 * Callbacks that hand an okhttp3 ResponseBody to the view or report an empty response, with a
 * nested helper that routes messages through MessageView.MessageViewDefaults.
 */
package app.view;

import app.network.MessageView;

import androidx.annotation.NonNull;

import okhttp3.ResponseBody;

import kotlin.jvm.internal.Intrinsics;

public interface ResponseView extends MessageView {
    /**
     * The receiver gets the ResponseBody itself, and an OkHttp body holds an open resource that
     * should be closed once read.
     */
    void onResponseReceived(@NonNull ResponseBody body);

    void onResponseEmpty();

    /**
     * Static helpers take the view first and forward to MessageView.MessageViewDefaults.
     */
    public static final class ResponseViewHelper {
        public static void showMessageRes(@NonNull ResponseView view, int resId) {
            MessageView.MessageViewDefaults.ignoreCode(view, resId);
        }

        public static void showMessage(@NonNull ResponseView view, @NonNull String msg, int msgCode) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            MessageView.MessageViewDefaults.logError(view, msg, msgCode);
        }

        public static void showErrorMessage(@NonNull ResponseView view, @NonNull String msg, int msgCode) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            MessageView.MessageViewDefaults.logWarning(view, msg, msgCode);
        }
    }
}
