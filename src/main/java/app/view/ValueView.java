package app.view;

import app.network.MessageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Subtitle export callbacks. The output path is non-null, while the progress may be null.
 */
public interface ValueView extends MessageView {
    void onSubtitleSaved(@NonNull String outputPath);

    void onSubtitleProgress(@Nullable Integer progress);

    void onSubtitleFailed();

    /**
     * Static helpers take the view first and forward to MessageView.MessageViewDefaults.
     */
    public static final class ValueViewHelper {
        public static void showMessageRes(@NonNull ValueView view, int resId) {
            MessageView.MessageViewDefaults.ignoreCode(view, resId);
        }

        public static void showMessage(@NonNull ValueView view, @NonNull String msg, int msgCode) {
            // A null message fails here before anything is forwarded.
            Intrinsics.checkNotNullParameter(msg, "msg");
            MessageView.MessageViewDefaults.logError(view, msg, msgCode);
        }

        public static void showErrorMessage(@NonNull ValueView view, @NonNull String msg, int msgCode) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            MessageView.MessageViewDefaults.logWarning(view, msg, msgCode);
        }
    }
}
