package util;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * Acts on a web page as a person would.
 */
public final class WebViewInteractor {

    private WebViewInteractor() {
    }

    /** Taps the view at (x, y), in its own coordinates: a press and a release. */
    public static void simulateTouch(View view, float x, float y) {
        if (view == null) {
            return;
        }
        long downTime = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(downTime, downTime + 100, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }
}
