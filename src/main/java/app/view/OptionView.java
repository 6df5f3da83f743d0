/*
 * Declares three canvas export callbacks, none with a default, so implementers must handle path,
 * progress and failure. Its nested helper follows the same routing as the other view helpers:
 * resource ids go to ignoreCode, plain messages to logError and error messages to logWarning, each
 * after msg is null-checked.
 */
package app.view;

import app.network.MessageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Canvas export callbacks. The output path and progress may be null.
 */
public interface OptionView extends MessageView {
    void onCanvasSaved(@Nullable String outputPath);

    /**
     * Progress arrives as a boxed Integer that may be null, so unboxing it without a check throws.
     */
    void onCanvasProgress(@Nullable Integer progress);

    void onCanvasFailed();

    /**
     * Static helpers take the view first and forward to MessageView.MessageViewDefaults.
     */
    public static final class OptionViewHelper {
        public static void showMessageRes(@NonNull OptionView view, int resId) {
            MessageView.MessageViewDefaults.ignoreCode(view, resId);
        }

        public static void showMessage(@NonNull OptionView view, @NonNull String msg, int msgCode) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            MessageView.MessageViewDefaults.logError(view, msg, msgCode);
        }

        public static void showErrorMessage(@NonNull OptionView view, @NonNull String msg, int msgCode) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            MessageView.MessageViewDefaults.logWarning(view, msg, msgCode);
        }
    }
}
