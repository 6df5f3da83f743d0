package app.network;

import annotations.NonNull2;

/**
 * showStatus takes the loading state as an int, not a boolean.
 */
public interface MessageSink {
	void showInfo(@NonNull2 String msg, int code);
	
	void showWarning(@NonNull2 String msg, int code);
	
	void showStatus(int loading);
}
