/*
 * Null-tolerant visibility setters, two listeners that drop rapid repeat clicks, and touch-area
 * enlargement through the parent's TouchDelegate. The throttled listener keeps its last click time
 * in the view tag keyed Int.MAX_VALUE. The debounced listener keeps it in a LongRef that each
 * setDebouncedClickListener call creates anew.
 */
package viewextensions

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import kotlin.jvm.internal.Ref

/**
 * 防抖扩展方法 通过 View 的 Tag 存储多余的状态
 *
 */
private const val CLICK_INTERVAL = 600L

fun <T : View> T.setLastClickTime(time: Long) {
    this.setTag(Int.MAX_VALUE, time)
}

fun <T : View> T.getLastClickTime(): Long {
    // Returns 0 when the tag is unset or not a Long, so a view's first click always passes.
    val t = getTag(Int.MAX_VALUE) as? Long
    return t ?: 0
}

fun View?.isVisible() = this?.visibility == View.VISIBLE

fun View?.setVisible() {
    // A null receiver does nothing, and the visibility is written only when it would change.
    if (this?.visibility != View.VISIBLE) {
        this?.visibility = View.VISIBLE
    }
}

fun View?.setGone() {
    if (this?.visibility != View.GONE) {
        this?.visibility = View.GONE
    }
}

/**
 * 占据空间但不可见 (不仅隐藏，还占位)。如果当前不是不可见状态，则将其隐藏。
 */
fun View?.setInvisible() {
    if (this?.visibility != View.INVISIBLE) {
        this?.visibility = View.INVISIBLE
    }
}

/**
 * 防抖点击监听创建扩展
 */
fun <T : View> T.setDebouncedClickListener(
    interval: Long = CLICK_INTERVAL,
    mListener: (View) -> Unit = {},
) {
    // The stamp starts at 0, so the first click always passes and setting a new listener clears
    // the old state.
    val lastClickTimestamp = Ref.LongRef()

    setOnClickListener(IntervalClickListener(lastClickTimestamp, interval, mListener))
}

fun View.expandTouchArea(expandDp: Int = 10) {
    // 1. dp 转 px
    val density = context.resources.displayMetrics.density
    // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, which truncates to 28
    // px.
    val expandAreaPx = (expandDp * density + 0.5f).toInt()

    // 2. 启用 View
    isEnabled = true

    // 3. 仅当父容器是 ViewGroup 时处理
    val parent = this.parent
    if (parent is ViewGroup) {
        // 4. 在父容器的 post 中计算热区
        parent.post {
            val hitRectAdjust = Rect()

            // 5. 获取 View 在父容器坐标系下的点击区域
            getHitRect(hitRectAdjust)

            // 6. 向四周扩充热区
            hitRectAdjust.top -= expandAreaPx
            hitRectAdjust.left -= expandAreaPx
            hitRectAdjust.bottom += expandAreaPx
            hitRectAdjust.right += expandAreaPx

            // 7. 创建委托
            val touchDelegate = TouchDelegate(hitRectAdjust, this)

            // 8. 将委托绑定到父容器（父容器负责分发事件）
            // 注意：这里的 parent 是外层容器，不是当前的 View
            parent.touchDelegate = touchDelegate
        }
    }
}

fun <T : View> T.setThrottledClickListener(
    interval: Long = 500L,
    enableTouchArea: Boolean = false,
    area: Int = 10,
    block: (T) -> Unit,
) {
    if (enableTouchArea) {
        // The area value is in dp and is converted by expandTouchArea.
        expandTouchArea(area)
    }
    setOnClickListener(ThrottleClickListener(this, interval, block))
}
