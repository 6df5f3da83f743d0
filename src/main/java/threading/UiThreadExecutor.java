package threading;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main (UI) thread.
 */
public class UiThreadExecutor {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void execute(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
