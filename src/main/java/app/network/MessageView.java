package app.network;

import annotations.NonNull2;

import checks.ParameterChecks;

public interface MessageView extends MessageSink {
	@Override
	void showInfo(@NonNull2 String msg, int code);

	@Override
	void showWarning(@NonNull2 String msg, int code);

	@Override
	void showStatus(int loading);

	/**
	 * Static helpers take the instance as $this. ignoreCode does nothing, and the other two only
	 * run the not-null check on msg.
	 */
	final class RefreshViewDefaults {
		public static void ignoreCode(@NonNull2 MessageView $this, int ignoredCode) {}
		
		public static void logWarning(@NonNull2 MessageView $this, @NonNull2 String msg, int code){
			ParameterChecks.checkParameterNotNull(msg, "msg");
		}
		
		public static void logError(@NonNull2 MessageView $this, @NonNull2 String msg, int code){
			ParameterChecks.checkParameterNotNull(msg, "msg");
		}
	}
}
