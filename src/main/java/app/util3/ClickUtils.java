/*
 * Throttles repeated taps with three separate checks on the wall clock, each keeping its own
 * static timestamp: a debounce window the caller chooses, a fixed 800 ms fast-click window, and a
 * run of five taps with gaps under 500 ms. Each check runs under the class lock, so concurrent
 * callers see consistent updates.
 */
package app.util3;

/**
 * 按钮点击速度检测类
 */
public class ClickUtils {
    //使用时间
    public static long lastClickTime;
    //防抖时间
    public static long lastDebounceTime;
    //快速点击开始的时间
    public static long lastMultiTapTime;
    //快速点击的次数
    public static int tapCount;

    /**
     * 防止手抖多次点击
     */
    public synchronized static boolean isTooFrequent(long time) {
        long nowTime = System.currentTimeMillis();
        // The timestamp moves even when a tap is rejected, so taps that keep arriving faster than
        // time stay rejected. The first call compares against 0 and passes.
        if (nowTime - lastDebounceTime < time) {
            lastDebounceTime = nowTime;
            return true;
        }
        lastDebounceTime = nowTime;
        return false;
    }

    /**
     * 是否是快速点击(两次事件间隔小于800ms)
     */
    public static boolean isFastClick() {
        long nowTime;
        synchronized (ClickUtils.class) {
            nowTime = System.currentTimeMillis();
            // The first call passes because it is measured from 0; later calls pass only after 800
            // ms of quiet since the previous call.
            if (nowTime - lastClickTime < 800) {
                lastClickTime = nowTime;
                return true;
            }
            lastClickTime = nowTime;
            return false;
        }
    }

    /**
     * 连续点击5次且每次间隔小于500毫秒时返回true
     */
    public synchronized static boolean isMultiClick() {
        long nowTime = System.currentTimeMillis();
        if (nowTime - lastMultiTapTime < 500) {
            lastMultiTapTime = nowTime;
            tapCount++;
            // Taps at 0, 300, 600, 900 and 1200 ms count 1 to 5, and the fifth returns true. A gap
            // of 500 ms or more restarts the count at 1.
            if (tapCount == 5) {
                tapCount = 0;
                // Zeroing the time makes the next tap start a new sequence instead of counting as
                // the sixth.
                lastMultiTapTime = 0;
                return true;
            }
        } else {
            lastMultiTapTime = nowTime;
            tapCount = 1;
        }
        return false;
    }
}
