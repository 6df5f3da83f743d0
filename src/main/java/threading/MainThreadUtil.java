package threading;

import android.os.Looper;

/**
 * Tells whether the caller runs on the main (UI) thread.
 */
public class MainThreadUtil {

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
