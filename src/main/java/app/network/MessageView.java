package app.network;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public interface MessageView extends MessageSink {
	@Override
	default void showInfo(@NotNull String msg, int code) {
		RefreshViewDefaults.logError(this, msg, code);
	}

	@Override
	default void showWarning(@NotNull String msg, int code) {
		RefreshViewDefaults.logWarning(this, msg, code);
	}

	@Override
	default void showStatus(int loading) {
		RefreshViewDefaults.ignoreCode(this, loading);
	}

	/**
	 * Static helpers take the instance as $this. ignoreCode does nothing, and the other two only
	 * run the not-null check on msg.
	 */
	final class RefreshViewDefaults {
		public static void ignoreCode(@NotNull MessageView $this, int ignoredCode) {}
		
		public static void logWarning(@NotNull MessageView $this, @NotNull String msg, int code){
			Intrinsics.checkNotNullParameter(msg, "msg");
		}
		
		public static void logError(@NotNull MessageView $this, @NotNull String msg, int code){
			Intrinsics.checkNotNullParameter(msg, "msg");
		}
	}
}
