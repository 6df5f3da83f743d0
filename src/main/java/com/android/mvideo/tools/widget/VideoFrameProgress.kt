/*
 * A FrameLayout that shows a horizontally scrolling strip of video thumbnails and converts between
 * scroll offset and playback position in milliseconds. setPath reads the duration, sizes the strip
 * at one thumbnail per FRAME_TIME milliseconds, and starts a VideoFrameTask whose frame callbacks
 * go through a main-looper handler that appends ImageViews. Scroll changes are reported to
 * mVideoProgressListener as positions through the same handler, while setProgress scrolls the
 * strip to a position unless a touch is in progress. duration and mWidth stay 0 until setPath
 * runs.
 */
package com.android.mvideo.tools.widget

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.android.mvideo.tools.R
import com.android.mvideo.tools.bean.ScrollChangedInfo
import com.android.mvideo.tools.bean.VideoFrameInfo
import kotlin.jvm.JvmOverloads
import utils.ContextUtils
import utils.VideoFrameTask
import resource.ResourceIds
import listener.VideoFrameItemListener

/**
 * @Description: 视频关键帧进度
 */

class VideoFrameProgress @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), VideoFrameHorizontalScrollView.OnScrollChangeListener {


    /**
     * Receives touch down and up events and the position computed from scrolling.
     */
    var mVideoProgressListener: OnVideoProgressListener? = null

    /**
     * Bound to the main looper, so thumbnail views are added on the UI thread whatever thread the
     * frame callback uses.
     */
    private var mHandler = MHandler()

    //视频长度
    var duration = 0
    //宽度
    var thumbWidth = 0
    /**
     * Set in setPath to 3/2 of thumbWidth.
     */
    var thumbHeight = 0

    /**
     * Total pixel width of the thumbnail strip, used to convert between scroll offset and
     * milliseconds.
     */
    var mWidth = 0

    /**
     * While true, setProgress does not move the strip, so playback updates do not fight the user's
     * drag.
     */
    var touchDown = false


    init {
        LayoutInflater.from(context).inflate(R.layout.video_frame_progress, this)
        initSize()
        initScrollerView()
    }

    private fun initScrollerView() {
        (findViewById<View>(ResourceIds.id.mNSVContent) as VideoFrameHorizontalScrollView).setMOnScrollChangeListener(this)
    }

    private fun initSize() {
        // Half the screen width of padding at each end lets both ends of the strip reach the
        // middle of a full-width view.
        val screenWidth = ContextUtils.getScreenWidth(context) / 2
        findViewById<View>(ResourceIds.id.mViewStarSpace).layoutParams = findViewById<View>(ResourceIds.id.mViewStarSpace).layoutParams.apply {
            width = screenWidth
        }

        findViewById<View>(ResourceIds.id.mViewEndSpace).layoutParams = findViewById<View>(ResourceIds.id.mViewEndSpace).layoutParams.apply {
            width = screenWidth
        }
    }

    override fun onCustomScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        // Dropping any pending scroll message means only the last scroll within 60 ms is reported.
        mHandler.removeMessages(1002)
        val message = Message.obtain()
        message.obj = ScrollChangedInfo(l, t, oldl, oldt)
        message.what = 1002
        mHandler.sendMessageDelayed(message, 60L)
    }

    override fun onTouchDown() {
        touchDown = true
        mVideoProgressListener?.onTouchDown()
    }

    override fun onTouchUp() {
        touchDown = false
        mVideoProgressListener?.onTouchUp()
    }

    open fun setPath(url: String, thumbWidth: Float) {
        this.thumbWidth = ContextUtils.dpToPx(context, thumbWidth)
        this.thumbHeight = this.thumbWidth * 3 / 2
        val mediaMetadataRetriever = MediaMetadataRetriever()
        mediaMetadataRetriever.setDataSource(context, Uri.parse(url))
        // A missing or non-numeric duration becomes 0.
        duration = try {
            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt() ?: 0
        } catch (e: Exception){
            0
        }
        //每个缩略图代表 FRAME_TIME 毫秒
        mWidth = (this.duration / FRAME_TIME) * this.thumbWidth

        // The task reuses this retriever and delivers each frame as a 1001 message.
        VideoFrameTask(mediaMetadataRetriever, duration, context, object : VideoFrameItemListener {
            override fun onVideoFrameItem(data: VideoFrameInfo) {
                val message = Message()
                message.what = 1001
                message.obj = data
                mHandler.sendMessage(message)
            }
        }).execute(url)


    }


    inner class MHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1001 -> {
                    val data = msg.obj
                    if (data is VideoFrameInfo) {
                        val imageView = ImageView(context)
                        imageView.layoutParams = LinearLayout.LayoutParams(thumbWidth, thumbHeight)
                        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                        imageView.setImageBitmap(data.bitmap)
                        findViewById<LinearLayout>(ResourceIds.id.mLLContent).addView(imageView)
                    }
                }
                1002 -> {
                    // With l = 300, mWidth = 600 and duration = 10500, the position is 0.5 × 10500
                    // = 5250 ms.
                    var obj = (msg.obj as ScrollChangedInfo)
                    //这里计算滚动了多少
                    val currentPosition = ((obj.l.toFloat() / mWidth) * duration).toInt()

                    mVideoProgressListener?.onVideoProgress(currentPosition)
                }
            }
        }
    }

    fun setProgress(currentPosition: Int) {
        if (duration>=0){
            // Inverse of the 1002 mapping, so 5250 ms of 10500 in a 600 px strip scrolls to 300
            // px.
            val widthScroller = mWidth * (currentPosition.toFloat() / duration.toFloat())
            if (!touchDown){
                (findViewById<View>(ResourceIds.id.mNSVContent) as VideoFrameHorizontalScrollView).smoothScrollTo(widthScroller.toInt(), 0)
            }
        }
    }

    companion object {

        /**
         * Milliseconds of video represented by each thumbnail.
         */
        const val FRAME_TIME = 1000

    }

}
