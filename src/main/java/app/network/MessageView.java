package app.network;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

public interface MessageView extends MessageSink {
	@Override
	default void showInfo(@NonNull String msg, int code) {
	}

	@Override
	default void showWarning(@NonNull String msg, int code) {
	}

	@Override
	default void showStatus(int loading) {
	}

	/**
	 * Static helpers take the instance first. ignoreCode does nothing, and the other two only
	 * run the not-null check on msg.
	 */
	final class MessageViewDefaults {
		public static void ignoreCode(@NonNull MessageView view, int ignoredCode) {}
		
		public static void logWarning(@NonNull MessageView view, @NonNull String msg, int code){
			Intrinsics.checkNotNullParameter(msg, "msg");
		}
		
		public static void logError(@NonNull MessageView view, @NonNull String msg, int code){
			Intrinsics.checkNotNullParameter(msg, "msg");
		}
	}
}
