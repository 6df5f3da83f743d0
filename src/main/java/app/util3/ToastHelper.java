package app.util3;

import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.compose.runtime.internal.StabilityInferred;

/**
 * 单例，不需要外部再new
 */
@StabilityInferred(parameters = 1)
public final class ToastHelper {
    public static final int stable = 0;

    // 掩码第 2 位置位时，时长取默认的 LENGTH_LONG
    public static void showToastWithDefault(ToastHelper helper, int resId, int duration, int mask, Object unused) {
        // Only bit value 2 is read and the last argument is ignored: mask 3 gives LENGTH_LONG,
        // mask 1 keeps the passed duration.
        helper.showToast(resId, (mask & 2) != 0 ? Toast.LENGTH_LONG : duration);
    }

    // 掩码第 2 位置位时，时长取默认的 LENGTH_LONG
    public static void showToastMessageWithDefault(ToastHelper helper, String msg, int duration, int mask, Object unused) {
        helper.showToastMessage(msg, (mask & 2) != 0 ? Toast.LENGTH_LONG : duration);
    }

    /**
     * Kotlin callers' short form: a short toast of the string resource.
     */
    public static void showToast(@StringRes int resId) {
        INSTANCE.showToast(resId, Toast.LENGTH_SHORT);
    }

    /**
     * Kotlin callers' short form: a short toast of the text.
     */
    public static void showToastMessage(String msg) {
        INSTANCE.showToastMessage(msg, Toast.LENGTH_SHORT);
    }

    /**
     * 显示资源 ID 对应的 Toast。
     */
    public final void showToast(@StringRes int resId, int duration) {
        // Uses the application context so no Activity is held; Toast.makeText needs a thread with
        // a Looper.
        Toast.makeText(AppContextHolder.getAppContext(), resId, duration).show();
    }

    /**
     * 显示文本消息的 Toast。
     */
    public final void showToastMessage(String msg, int duration) {
        android.content.Context applicationContext = AppContextHolder.getAppContext();
        Toast.makeText(applicationContext, msg, duration).show();
    }

    public static final ToastHelper INSTANCE = new ToastHelper();
}
