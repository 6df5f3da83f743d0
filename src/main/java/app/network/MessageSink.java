package app.network;

import org.jetbrains.annotations.NotNull;

/**
 * showStatus takes the loading state as an int, not a boolean.
 */
public interface MessageSink {
	void showInfo(@NotNull String msg, int code);
	
	void showWarning(@NotNull String msg, int code);
	
	void showStatus(int loading);
}
