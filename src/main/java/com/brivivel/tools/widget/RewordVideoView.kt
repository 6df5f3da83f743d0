/*
 * A frame layout that shows a reward-video panel, sends close-icon clicks to the listener set
 * through loadAD, and counts down seconds on the main thread. Messages with what 1000 reach
 * handleMessage, which writes duration into the text and schedules the next tick while duration is
 * positive; destroy clears any pending tick.
 */
package com.brivivel.tools.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.brivivel.tools.databinding.ViewRewordVideoBinding
import com.brivivel.tools.listener.RewordVideoListener

class RewordVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), Handler.Callback {

    var binding: ViewRewordVideoBinding

    var duration=0
    var listener: RewordVideoListener? = null
    /**
     * Passing this view as the Handler's Callback routes its messages into handleMessage below.
     */
    val mHandler= MYHandler()
    init {
        binding=ViewRewordVideoBinding.inflate(LayoutInflater.from(context), this, true)
        // The close callback always receives true.
        binding.closeIcon.setOnClickListener{listener?.onClickClose(true)}
    }


    fun loadAD(id: String, listener: RewordVideoListener? = null) {
        this.listener = listener
    }

    fun destroy() {
        // Clearing every pending message stops the countdown from firing after the view is torn
        // down.
        mHandler.removeCallbacksAndMessages(null)
    }

    fun onPause() {

    }

    fun onResume() {

    }

    // Countdown tick: shows the remaining seconds and schedules the next tick until zero
    override fun handleMessage(msg: Message): Boolean {
        // Example: with duration 3 the text shows 3, 2, 1 and 0 a second apart, then stops.
        if (msg.what == 1000) {
            binding.downTimeText.setText(duration.toString())
            if (duration > 0) {
                duration--
                mHandler.sendEmptyMessageDelayed(1000, 1000)
            } else {
                mHandler.removeMessages(1000)
            }
        }
        // Returning false lets the Handler fall through to its own handleMessage, which MYHandler
        // does not override.
        return false
    }


   inner class MYHandler: Handler(Looper.getMainLooper(),this){

    }

}
