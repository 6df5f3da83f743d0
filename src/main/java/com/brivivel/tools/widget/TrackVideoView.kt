/*
 * Builds a horizontally scrolling thumbnail strip and a range slider, and reports both through
 * optional callbacks. setData reads the video on a worker thread and posts the duration, then one
 * frame per second, back to the UI thread. onDuration sizes the frame list and the strip before
 * any frame arrives. Scroll deltas are summed into a clamped offset that is reported in px and as
 * a fraction. release stops the worker and empties the strip.
 */
package com.brivivel.tools.widget

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivivel.tools.databinding.ViewTrackVideoBinding
import java.util.Locale
import kotlin.concurrent.thread

/**
 * Video track for trimming: a strip of one thumbnail per second that scrolls under a centre seek
 * line (its scroll offset is the play position), and a range slider that selects the part to
 * keep, in milliseconds of the video.
 */
class TrackVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    val binding: ViewTrackVideoBinding = ViewTrackVideoBinding.inflate(LayoutInflater.from(context), this, true)

    /** (left ms, right ms, left "mm:ss", right "mm:ss") when the range moves */
    var keyMove: ((Int, Int, String, String) -> Unit)? = null
    /** width in px of the whole strip, once the frames are known */
    var progressWidth: ((Int) -> Unit)? = null
    /** scroll offset in px */
    var scrolled: ((Int) -> Unit)? = null
    /** scroll offset as a fraction of the strip */
    var progress: ((Float) -> Unit)? = null
    var scrollStateDragging: (() -> Unit)? = null
    var scrollStateIdle: ((Float) -> Unit)? = null

    /**
     * One slot per started second, null until its frame is taken. onDuration sets the size.
     */
    private val frames = ArrayList<Bitmap?>()
    private var duration = 0L
    /**
     * Built up from the dx of each scroll event and kept within 0..stripWidth.
     */
    private var scrollX = 0
    private var stripWidth = 0
    /**
     * Written on the UI thread and read by the worker loop.
     */
    @Volatile
    private var released = false

    init {
        binding.itemView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Lets frames draw into the half-width padding set in onDuration, so the first and last
        // frame can scroll to the centre.
        binding.itemView.clipToPadding = false
        binding.itemView.adapter = FrameAdapter()
        binding.itemView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollX = (scrollX + dx).coerceIn(0, stripWidth)
                scrolled?.invoke(scrollX)
                progress?.invoke(fraction())
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> scrollStateDragging?.invoke()
                    RecyclerView.SCROLL_STATE_IDLE -> scrollStateIdle?.invoke(fraction())
                }
            }
        })
        // The slider's l and r are not used here; both ends are read again through getLeftIndex
        // and getRightIndex, which give milliseconds.
        binding.rangeSlider.onRangeChanged = { l, r ->
            keyMove?.invoke(getLeftIndex(), getRightIndex(), format(getLeftIndex()), format(getRightIndex()))
        }
    }

    /**
     * A scrollX of 300 on a 1200 px strip gives 0.25. An empty strip gives 0 instead of dividing
     * by zero.
     */
    private fun fraction() = if (stripWidth > 0) scrollX / stripWidth.toFloat() else 0f

    /**
     * Thumbnails are 9:16 of the strip height, so a height of 160 gives 90. The minimum of 1 keeps
     * the width positive before layout.
     */
    private fun thumbWidth() = Math.max(1, binding.itemView.height * 9 / 16)

    /**
     * A left value of 0.25 with a 60000 ms duration gives 15000.
     */
    fun getLeftIndex(): Int = (binding.rangeSlider.left * duration).toInt()

    fun getRightIndex(): Int = (binding.rangeSlider.right * duration).toInt()

    /**
     * 75000 ms gives "01:15". Minutes are not wrapped at 60.
     */
    private fun format(ms: Int): String = String.format(Locale.US, "%02d:%02d", ms / 60000, ms / 1000 % 60)

    fun smoothScrollBy(dx: Int, dy: Int, interpolator: Interpolator?, duration: Int) {
        binding.itemView.smoothScrollBy(dx, dy, interpolator, duration)
    }

    /**
     * Reads the duration and takes the thumbnails on a worker thread; each one is added as it is
     * taken.
     */
    fun setData(url: String) {
        // Cleared so that a view released earlier can load again.
        released = false
        thread {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(context, Uri.parse(url))
                val ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
                // Posted before any frame, so the slots exist by the time frame posts run, which
                // run in order.
                post { onDuration(ms) }
                var t = 0L
                while (t < ms && !released) {
                    // getFrameAtTime takes microseconds. CLOSEST_SYNC takes the nearest sync
                    // frame, and the result may be null.
                    val frame = retriever.getFrameAtTime(t * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                    val index = (t / 1000).toInt()
                    post {
                        // The index check drops frames whose slots were cleared by release or
                        // resized by a later duration.
                        if (!released && index < frames.size) {
                            frames[index] = frame
                            binding.itemView.adapter?.notifyItemChanged(index)
                        }
                    }
                    t += 1000
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                retriever.release()
            }
        }
    }

    private fun onDuration(ms: Long) {
        duration = ms
        // Rounds up: 2500 ms gives 3 slots.
        val count = ((ms + 999) / 1000).toInt()
        frames.clear()
        repeat(count) { frames.add(null) }
        // Half the list width on each side. The width is 0 if the list has not been laid out yet.
        val half = binding.itemView.width / 2
        binding.itemView.setPadding(half, 0, half, 0)
        binding.itemView.adapter?.notifyDataSetChanged()
        // 3 slots of 90 px give a 270 px strip.
        stripWidth = count * thumbWidth()
        progressWidth?.invoke(stripWidth)
        binding.rangeSlider.setRange(0f, 1f)
    }

    fun release() {
        released = true
        frames.clear()
        binding.itemView.adapter?.notifyDataSetChanged()
    }

    private inner class FrameAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val image = ImageView(parent.context)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            // The width is fixed from thumbWidth when the holder is created.
            image.layoutParams = ViewGroup.LayoutParams(thumbWidth(), ViewGroup.LayoutParams.MATCH_PARENT)
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as ImageView).setImageBitmap(frames[position])
        }

        override fun getItemCount() = frames.size
    }
}
