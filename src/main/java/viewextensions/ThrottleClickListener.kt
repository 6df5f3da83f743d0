/*
 * Runs block with the stored view once more than interval milliseconds have passed since the last
 * accepted click, read from the view's tag.
 */
package viewextensions

import android.view.View

// 通过 View 的 Tag 记录上次点击时间的节流监听器
class ThrottleClickListener<T : View>(
    private val view: T,
    private val interval: Long,
    private val block: (T) -> Unit
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        val lastTime = view.getLastClickTime()

        // A negative gap, from the clock going back, also counts; only accepted clicks update the
        // stored time.
        if (currentTime - lastTime > interval || currentTime - lastTime < 0) {
            view.setLastClickTime(currentTime)
            block(view)
        }
    }
}
