/*
 * Static shortcuts that pass toast requests to ToastHelper.INSTANCE, using Toast.LENGTH_SHORT
 * unless a duration is given.
 */
package app.util3;

import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtils {

    public static void showToast(int resId) {
        showToastWithDuration(resId, Toast.LENGTH_SHORT);
    }

    public static void showToastWithDuration(int resId, int duration) {
        ToastHelper.INSTANCE.showToast(resId, duration);
    }

    public static void showToastText(String info) {
        // Null or empty text shows no toast at all.
        if (TextUtils.isEmpty(info)) {
            return;
        }
        ToastHelper.INSTANCE.showToastMessage(info, Toast.LENGTH_SHORT);
    }

}
