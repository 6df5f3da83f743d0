package util;

import android.util.TypedValue;

import app.util3.CommonUtils;

/**
 * dp to pixels with the app's display density.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                CommonUtils.getAppContext().getResources().getDisplayMetrics());
    }
}
