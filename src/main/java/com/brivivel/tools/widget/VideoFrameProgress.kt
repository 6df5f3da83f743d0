/*
 * Shows a horizontal strip of video thumbnails and converts between scroll offset and playback
 * time. setPath reads the duration with MediaMetadataRetriever, sizes the strip at one thumbnail
 * per FRAME_TIME ms, and starts VideoFrameTask, whose frames arrive as what 1001 messages that
 * MHandler appends as ImageViews. setProgress scrolls to the matching offset unless the user is
 * touching. Scroll changes are debounced into what 1002 messages that turn the offset back into
 * time for mVideoProgressListener.
 */
package com.brivivel.tools.widget

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.brivivel.tools.bean.ScrollChangedInfo
import com.brivivel.tools.bean.VideoFrameInfo
import com.brivivel.tools.databinding.VideoFrameProgressBinding
import app.util3.ScreenUtils
import app.util3.VideoFrameTask
import callback.OnVideoFrameListener

class VideoFrameProgress @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), VideoFrameHorizontalScrollView.OnScrollChangeListener {


    var binding: VideoFrameProgressBinding
    var thumbWidth: Int = 0
    /**
     * Set to 1.5 times thumbWidth in setPath.
     */
    var thumbHeight: Int = 0
    /**
     * Total strip width in pixels, shared by setProgress and the 1002 branch as the full-duration
     * length.
     */
    var mWidth: Int = 0
    /**
     * Video length in milliseconds, or 0 when the metadata is missing or not an integer.
     */
    var duration: Int = 0
    private var mHandler = MHandler()

    init {
        binding=VideoFrameProgressBinding.inflate(LayoutInflater.from(context),this,true)
        initSize()
        initScrollerView()
    }

    private fun initScrollerView() {
        binding.mNSVContent.setMOnScrollChangeListener(this)
    }

    private fun initSize() {
        val screenWidth = ScreenUtils.getScreenWidth(context)
        // Half-screen spacers at both ends let the first and last thumbnails be scrolled to the
        // screen centre when the strip spans the screen.
        val spaceWidth = screenWidth / 2
        var layoutParams = binding.mViewStarSpace.layoutParams
        layoutParams.width = spaceWidth
        binding.mViewStarSpace.layoutParams = layoutParams
        layoutParams = binding.mViewEndSpace.layoutParams
        layoutParams.width = spaceWidth
        binding.mViewEndSpace.layoutParams = layoutParams
    }

    override fun onCustomScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        // Dropping the pending message means only the last scroll change within 60 ms is reported.
        mHandler.removeMessages(1002)
        val message = Message.obtain()
        message.obj = ScrollChangedInfo(l, t, oldl, oldt)
        message.what = 1002
        mHandler.sendMessageDelayed(message, 60)
    }

    override fun onTouchDown() {
        touchDown = true
        mVideoProgressListener?.onTouchDown()
    }

    override fun onTouchUp() {
        touchDown = false
        mVideoProgressListener?.onTouchUp()
    }

    open fun setPath(url: String, width: Float) {
        this.thumbWidth = ScreenUtils.dpToPx(context, width)
        // Example: a thumbWidth of 180 px gives a thumbHeight of 270 px.
        this.thumbHeight = this.thumbWidth * 3 / 2
        val mediaMetadataRetriever = MediaMetadataRetriever()
        mediaMetadataRetriever.setDataSource(context, Uri.parse(url))
        duration = try {
            val duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            duration?.toInt() ?: 0
        } catch (e: java.lang.Exception) {
            0
        }
        // One thumbnail per FRAME_TIME milliseconds of video
        this.mWidth = (duration / FRAME_TIME * this.thumbWidth)
        VideoFrameTask(mediaMetadataRetriever, duration, context, object : OnVideoFrameListener {
            override fun onVideoFrameItem(data: VideoFrameInfo) {
                // Going through the handler makes the view is added on the main looper, whichever
                // thread calls back.
                val message = mHandler.obtainMessage()
                message.what = 1001
                message.obj = data
                mHandler.sendMessage(message)
            }
        }).execute(url)
    }

    var mVideoProgressListener: OnVideoProgressListener? = null

    var touchDown = false

    fun setProgress(progress: Int) {
        val duration = this.duration
        // While the user is touching, playback updates are ignored so they don't fight the drag.
        if (duration < 0 || touchDown) {
            return
        }
        // Example: progress 5250 of 10500 gives 0.5, so the strip scrolls to 900 of 1800 px.
        val offsetProgress = progress / duration.toFloat()
        val offset = (mWidth * offsetProgress)
        binding.mNSVContent.smoothScrollTo(offset.toInt(), 0)
    }

   inner class MHandler: Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // Thumbnails are appended in the order they arrive.
                1001 -> { //add bitmap
                    val obj = msg.obj
                    if (obj is VideoFrameInfo) {
                        val imageView = ImageView(context)
                        imageView.layoutParams = LinearLayout.LayoutParams(thumbWidth, thumbHeight)
                        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                        imageView.setImageBitmap(obj.bitmap)
                        binding.mLLContent.addView(imageView)
                    }
                }
                1002 -> { //onPlayChange
                    val scrollInfo = msg.obj as ScrollChangedInfo
                    // Inverse of setProgress: offset 900 of 1800 px with duration 10500 gives 5250
                    // ms.
                    val time = (scrollInfo.l / mWidth.toFloat()) * duration
                    mVideoProgressListener?.onVideoProgress(time.toInt())
                }
            }
        }
    }

    companion object {
        const val FRAME_TIME = 1000
    }
}
