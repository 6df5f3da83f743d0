/*
 * Declares the merge callbacks a view implements, where only onMergeFailed has a default and so
 * may be left out. The nested helper class sends resource ids and string messages for a ChoiceView
 * to MessageView.MessageViewDefaults.
 */
package app.view;

import app.network.MessageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Audio-merge callbacks. The output path and progress may be null.
 */
public interface ChoiceView extends MessageView {
    void onMergeSucceeded(@Nullable String outputPath);

    void onMergeProgress(@Nullable Integer progress);

    /**
     * The empty default body means a failure is silently dropped unless an implementer overrides
     * this.
     */
    default void onMergeFailed() {
    }

    /**
     * Static helpers take the view first and forward to MessageView.MessageViewDefaults.
     */
    public static final class ChoiceViewHelper {
        public static void showMessageRes(@NonNull ChoiceView view, int resId) {
            MessageView.MessageViewDefaults.ignoreCode(view, resId);
        }

        public static void showMessage(@NonNull ChoiceView view, @NonNull String msg, int msgCode) {
            // Stops with an exception before forwarding if msg is null, while the view argument is
            // passed on unchecked.
            Intrinsics.checkNotNullParameter(msg, "msg");
            MessageView.MessageViewDefaults.logError(view, msg, msgCode);
        }

        public static void showErrorMessage(@NonNull ChoiceView view, @NonNull String msg, int msgCode) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            // showMessage goes to logError and showErrorMessage to logWarning, so keep that
            // pairing when editing either method.
            MessageView.MessageViewDefaults.logWarning(view, msg, msgCode);
        }
    }
}
