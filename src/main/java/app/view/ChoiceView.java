package app.view;

import app.network.MessageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Selection callbacks. The choice and index may be null.
 */
public interface ChoiceView extends MessageView {
    void onChoiceSelected(@Nullable String choice);

    void onChoiceIndexChanged(@Nullable Integer index);

    default void onChoicesCleared() {
    }

    /**
     * Static helpers take the view as $this and forward to MessageView.MessageViewDefaults.
     */
    public static final class ChoiceViewHelper {
        public static void showMessageRes(@NonNull ChoiceView $this, int resId) {
            MessageView.MessageViewDefaults.ignoreCode($this, resId);
        }

        public static void showMessage(@NonNull ChoiceView $this, @NonNull String msg, int msgCode) {
            // A null message fails here before anything is forwarded.
            Intrinsics.checkNotNullParameter(msg, "msg");
            MessageView.MessageViewDefaults.logError($this, msg, msgCode);
        }

        public static void showErrorMessage(@NonNull ChoiceView $this, @NonNull String msg, int msgCode) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            MessageView.MessageViewDefaults.logWarning($this, msg, msgCode);
        }
    }
}
