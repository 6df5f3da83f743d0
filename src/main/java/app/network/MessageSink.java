/*
 * Receives info and warning messages with a code, and a loading status.
 */
package app.network;

import androidx.annotation.NonNull;

public interface MessageSink {
	void showInfo(@NonNull String msg, int code);
	
	void showWarning(@NonNull String msg, int code);
	
	void showStatus(int loading);
}
