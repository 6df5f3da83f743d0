package app.view;

import app.network.MessageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Merge callbacks. The progress may be null, but the output path may not.
 */
public interface CounterView extends MessageView {
    void onMergeProgress(@Nullable Integer progress);

    void onMergeFailed();

    void onMergeSucceeded(@NonNull String outputPath);

    /**
     * Static helpers take the view first and forward to MessageView.MessageViewDefaults.
     */
    public static final class CounterViewHelper {
        public static void showMessageRes(@NonNull CounterView view, int resId) {
            MessageView.MessageViewDefaults.ignoreCode(view, resId);
        }

        public static void showMessage(@NonNull CounterView view, @NonNull String msg, int msgCode) {
            // A null message fails here before anything is forwarded.
            Intrinsics.checkNotNullParameter(msg, "msg");
            MessageView.MessageViewDefaults.logError(view, msg, msgCode);
        }

        public static void showErrorMessage(@NonNull CounterView view, @NonNull String msg, int msgCode) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            MessageView.MessageViewDefaults.logWarning(view, msg, msgCode);
        }
    }
}
