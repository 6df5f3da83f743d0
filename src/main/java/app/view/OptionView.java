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

    void onCanvasProgress(@Nullable Integer progress);

    void onCanvasFailed();

    /**
     * Static helpers take the view as $this and forward to MessageView.MessageViewDefaults.
     */
    public static final class OptionViewHelper {
        public static void showMessageRes(@NonNull OptionView $this, int resId) {
            MessageView.MessageViewDefaults.ignoreCode($this, resId);
        }

        public static void showMessage(@NonNull OptionView $this, @NonNull String msg, int msgCode) {
            // A null message fails here before anything is forwarded.
            Intrinsics.checkNotNullParameter(msg, "msg");
            MessageView.MessageViewDefaults.logError($this, msg, msgCode);
        }

        public static void showErrorMessage(@NonNull OptionView $this, @NonNull String msg, int msgCode) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            MessageView.MessageViewDefaults.logWarning($this, msg, msgCode);
        }
    }
}
