/*
 * Edits subtitles over a video and then burns them into it. An ExoPlayer shows the video, and a
 * horizontal strip of frame thumbnails acts as the timeline: scrolling the strip seeks the player,
 * and during playback a 20 ms handler loop scrolls the strip to match. Each subtitle is a
 * RangeSeekBarView1 paired with a TextView overlay at the same index in two parallel lists, and
 * the overlay is shown only while the position is inside its range. On confirm the ranges are
 * written as an SRT file and handed to TextPresenter. The presenter's callbacks reach the
 * activity-scoped ToolbarRightConfirmViewModel, whose observers close the progress dialog and open
 * the result screen or report failure.
 */
package com.brivivel.tools.ui.fragment

import android.graphics.Typeface
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MergingMediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.source.SingleSampleMediaSource
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.PlayerControlView

import com.brivivel.tools.R
import com.brivivel.tools.base.BaseFragment
import com.brivivel.tools.bean.SubtitleItemResponseBean
import com.brivivel.tools.bean.TextModelBean
import com.brivivel.tools.bean.VideoFrameInfo
import com.brivivel.tools.databinding.FragmentVideoSubtitle1Binding
import com.brivivel.tools.dialog.DeleteSubtitleDialog
import com.brivivel.tools.dialog.EditSubtitleDialog
import com.brivivel.tools.dialog.SubtitleTextDialog
import com.brivivel.tools.viewmodel.SubtitleViewModel
import com.brivivel.tools.viewmodel.ToolbarRightConfirmViewModel
import com.brivivel.tools.viewmodel.VideoScrawlViewModel
import com.brivivel.tools.widget.RangeSeekBarView1
import com.brivivel.tools.widget.VideoFrameHorizontalScrollView
import com.arthenica.mobileffmpeg.Config
import com.umeng.analytics.MobclickAgent

import java.io.File
import java.util.ArrayList
import java.util.Formatter
import java.util.Locale

import app.presenter.TextPresenter
import app.util3.FileUtils
import app.util3.ScreenUtils
import app.util3.TimeFormatter
import app.util3.ToastUtils
import app.util3.VideoFrameTask
import app.view.ValueView
import callback.OnVideoFrameListener
import navigation.ActivityNavigator
import util.DensityUtils

/**
 * 字幕制作: the video with its frame strip; each subtitle added gets a time range over the strip
 * and a text over the video. Confirm writes them as a .srt file and burns it in with ffmpeg.
 */
class SubtitleVideoFragment1 : BaseFragment<FragmentVideoSubtitle1Binding>(), ValueView,
    VideoFrameHorizontalScrollView.OnScrollChangeListener,
    EditSubtitleDialog.OnEditTextListener, SubtitleTextDialog.OnConfirmSubtitleStyleListener {

    /**
     * Two taps on a subtitle overlay closer together than this many milliseconds count as a double
     * tap; lastClickTime holds the time of the previous tap.
     */
    val clickInterval = 1000L
    var lastClickTime: Long = 0

    /**
     * Created in initPlayer and released in onDestroyView, so it is null before initView runs.
     */
    var player: ExoPlayer? = null
    private var toolbarViewModel: ToolbarRightConfirmViewModel? = null
    private var scrawlViewModel: VideoScrawlViewModel? = null
    private var videoUri: String? = null

    var subtitleViewModel: SubtitleViewModel? = null
    var subtitleFile: File? = null

    /**
     * Holds the latest list delivered by SubtitleViewModel.subtitleList; mergeSubtitles turns the
     * same list into a side-loaded SRT track.
     */
    var subtitleItems: List<SubtitleItemResponseBean>? = null

    var textModel: TextModelBean? = null

    var controlView: PlayerControlView? = null
    /**
     * Video length in milliseconds, read from MediaMetadataRetriever in initTimeline and used to
     * convert between scroll offset and time.
     */
    var durationMs: Int = 0
    /**
     * Despite the name, this is the full pixel width of the frame strip (seconds × 40dp), not a
     * per-second value.
     */
    var pixelsPerSecond: Float = 0F

    /**
     * Mirrors ExoPlayer's isPlaying through the analytics listener, so the handler loop moves the
     * strip only while playback is running.
     */
    var isPlaying: Boolean = false

    var presenter: TextPresenter = TextPresenter()

    /**
     * Runs on the main looper: message 1000 is the playback sync loop and message 1001 delivers
     * one frame thumbnail.
     */
    val handler = MessageHandler()

    /**
     * Reused by Util.getStringForTime for the position and duration labels, so no new builder is
     * allocated on each 20 ms tick.
     */
    private val formatBuilder: StringBuilder = StringBuilder()
    private val formatter: Formatter = Formatter(formatBuilder, Locale.getDefault())

    /**
     * Parallel to subtitleViews: index i of one list belongs to index i of the other, so both
     * lists are always added to and removed from together.
     */
    private val rangeViews: MutableList<RangeSeekBarView1> = ArrayList()
    private val subtitleViews: MutableList<TextView> = ArrayList()

    companion object {
        // Sets the uri on the new instance before it is attached; loadVideo, initTimeline and
        // submitSubtitles all read it later.
        fun newInstance(videoUrl: String?): SubtitleVideoFragment1 {
            return SubtitleVideoFragment1().apply {
                videoUri = videoUrl
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the mobile-ffmpeg statistics callback and drops any pending 1000/1001 messages,
        // which stops the self-rescheduling sync loop.
        Config.enableStatisticsCallback(null)
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        // The player is released together with the view because the PlayerView that displays it
        // belongs to the view binding.
        player?.release()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        pausePlayback()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentVideoSubtitle1Binding {
        return FragmentVideoSubtitle1Binding.inflate(inflater, container, false)
    }

    override fun initView() {
        controlView = binding.subtitleVideo.findViewById(androidx.media3.ui.R.id.exo_controller)

        presenter.attach(this)
        observeViewModels()

        // initPlayer has to run before setupListeners, because setupListeners attaches its
        // analytics listener through player?, which does nothing while player is still null.
        initPlayer()
        setupListeners()

        initTimeline()
    }

    override fun initData() {

    }

    override fun loadData() {

    }

    /**
     * Stops the sync loop while the finger is on the strip, so the loop's smoothScrollTo cannot
     * fight the user's drag-driven seeking.
     */
    override fun onTouchDown() {
        pausePlayback()
        handler.removeMessages(1000)
    }

    /**
     * Restarts the loop; it keeps polling and moves the strip again as soon as isPlaying turns
     * true.
     */
    override fun onTouchUp() {
        handler.sendEmptyMessage(1000)
    }

    override fun onCustomScrollChanged(
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // Maps the offset back to time as a fraction of the strip width: with a 10 s video and
        // 40dp = 120 px, the width is 1200 px, so scrollX 600 gives 600 / 1200 × 10000 = 5000 ms.
        val timeMs: Long = (scrollX / pixelsPerSecond * durationMs).toLong()
        player?.seekTo(timeMs)
        binding.positionText
            .setText(Util.getStringForTime(formatBuilder, formatter, timeMs))

        // Shows each overlay only when the player position lies inside its range, with both ends
        // inclusive; hidden overlays use GONE so they take no space in the container.
        for ((index, view) in rangeViews.withIndex()) {
            val currentPosition = player?.currentPosition ?: 0L
            if (currentPosition in view.selectedMinValue..view.selectedMaxValue) {
                subtitleViews[index].visibility = View.VISIBLE
            } else {
                subtitleViews[index].visibility = View.GONE
            }
        }
    }

    override fun onTextEdited(text: String) {
        // Called by the add-text dialog: creates one new subtitle, made of a timeline range plus
        // an overlay, that starts at the current playback position.
        val rangeSeekBarView = RangeSeekBarView1(
            activity,
            0L,
            player?.duration ?: 0L
        )
        rangeSeekBarView.selectedMinValue = player?.currentPosition ?: 0L
        // The new range lasts one second by default; a tap at 3200 ms gives 3200..4200 ms. If the
        // player is null, both ends are 0.
        rangeSeekBarView.selectedMaxValue = player?.let { it.currentPosition + 1 * 1000 } ?: 0L
        rangeSeekBarView.setStartEndTime(0L, player?.duration ?: 0L)
        rangeSeekBarView.setNotifyWhileDragging(true)
        // While the thumbs are dragged, the start and end labels on the bar follow the selected
        // values.
        rangeSeekBarView.setOnRangeSeekBarChangeListener { _, minValue, maxValue, _, _, _ ->
            rangeSeekBarView.setStartEndTime(minValue, maxValue)
        }
        rangeSeekBarView.setContentText(text)
        binding.addSubtitleContainer.addView(rangeSeekBarView)
        rangeViews.add(rangeSeekBarView)

        val textView = TextView(activity)
        textView.gravity = Gravity.CENTER
        textView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
        val layoutParams = LinearLayout.LayoutParams(-1, -2).apply {
            gravity = Gravity.CENTER
        }
        textView.layoutParams = layoutParams
        textView.paint.isFakeBoldText = true
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
        textView.setPadding(10, 10, 10,10)
        textView.text = text
        // A second tap within the click interval opens the editor
        textView.setOnClickListener(View.OnClickListener {
            val clickTime = System.currentTimeMillis()
            // lastClickTime is updated after every tap, so any two taps within clickInterval open
            // the editor, whether or not an editor opened before.
            if (clickTime - lastClickTime < clickInterval) {
                if (activity == null) {
                    return@OnClickListener
                }
                // Edits this subtitle in place through its own listener instead of the fragment,
                // so no new range is added; both the overlay and the bar label take the new text.
                EditSubtitleDialog.Companion().newInstance(textView.text.toString(),
                    object : EditSubtitleDialog.OnEditTextListener {
                        override fun onTextEdited(text: String) {
                            textView.text = text
                            rangeSeekBarView.updateContentText(text)
                        }
                    })
                    .show(childFragmentManager, "mEditSubtitleDialog")
            }

            lastClickTime = clickTime
        })
        // A long press asks for confirmation, then removes the range and the overlay from both
        // lists and both containers, which keeps the indexes paired.
        textView.setOnLongClickListener(View.OnLongClickListener {
            DeleteSubtitleDialog.newInstance(textView.text.toString()) {
                rangeViews.remove(rangeSeekBarView)
                binding.addSubtitleContainer
                    .removeView(rangeSeekBarView)

                subtitleViews.remove(textView)
                binding.subtitleContainer.removeView(textView)
            }.show(childFragmentManager, "DeleteSubtitleDialog")
            true
        })

        binding.subtitleContainer.addView(textView)
        subtitleViews.add(textView)
    }

    /** The text style chosen for the subtitles: kept for the burn-in and shown on the player. */
    override fun onConfirm(textModelBean: TextModelBean) {
        textModel = textModelBean

        applyTextStyle(textModelBean)
    }

    override fun onSubtitleProgress(progress: Int?) {
        // Treats progress as being in the same unit as the player duration: 4500 out of 9000 gives
        // 50. A null progress shows 0, and without a player the divisor is 1.
        val percent =
            if (progress != null) (progress * 100 / (player?.duration ?: 1L)).toInt() else 0
        if (getLoadingProgressDialog().isShowing) {
            getLoadingProgressDialog().setProgress(percent)
        }
    }

    /**
     * Sets the default caption look before any subtitle track exists: white 20dip sans-serif text,
     * transparent background and window, no edge. The video is then loaded paused.
     */
    private fun initPlayer() {
        binding.subtitleVideo.subtitleView?.setFixedTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            20f
        )

        binding.subtitleVideo.subtitleView?.setStyle(
            CaptionStyleCompat(
                ContextCompat.getColor(requireContext(), R.color.white),
                ContextCompat.getColor(
                    requireContext(),
                    R.color.transparent
                ),
                ContextCompat.getColor(requireContext(), R.color.transparent),
                CaptionStyleCompat.EDGE_TYPE_NONE,
                ContextCompat.getColor(requireContext(), R.color.transparent),
                Typeface.SANS_SERIF
            )
        )
        player = ExoPlayer.Builder(requireActivity()).build()

        loadVideo()
    }

    private fun loadVideo() {
        val dataSourceFactory = DefaultDataSource.Factory(requireActivity())

        val videoSource = ProgressiveMediaSource.Factory(
            dataSourceFactory
        ).createMediaSource(MediaItem.fromUri(Uri.parse(videoUri)))
        preparePlayer(videoSource, false)
    }

    private fun preparePlayer(videoSource: MediaSource, autoPlayWhenReady: Boolean) {
        // resetPosition is false, so swapping in the merged video-plus-subtitle source keeps the
        // current playback position.
        player?.setMediaSource(videoSource, false)
        player?.prepare()
        val playView = binding.subtitleVideo
        playView?.player = player
        player?.playWhenReady = autoPlayWhenReady
    }

    /**
     * Applies the chosen size and color to the player's subtitle view; textOutline is the color of
     * an outline edge drawn around the glyphs.
     */
    private fun applyTextStyle(bean: TextModelBean) {
        binding.subtitleVideo.subtitleView?.setFixedTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            bean.textSize
        )
        binding.subtitleVideo.subtitleView?.setStyle(
            CaptionStyleCompat(
                bean.textColor,
                resources.getColor(R.color.transparent),
                resources.getColor(R.color.transparent),
                CaptionStyleCompat.EDGE_TYPE_OUTLINE,
                bean.textOutline,
                Typeface.SANS_SERIF
            )
        )
    }

    private fun initTimeline() {
        val retriever = MediaMetadataRetriever()

        try {
            // If the uri cannot be opened, the error is reported, the retriever is released, and
            // the host activity is closed with a toast.
            retriever.setDataSource(activity, Uri.parse(videoUri))
        } catch (e: IllegalArgumentException) {
            MobclickAgent.reportError(context, e)
            retriever.release()
            activity?.finish()
            ToastUtils.showToast(R.string.app_no_suitable_file)
            return
        } catch (e: Exception) {
            MobclickAgent.reportError(context, e)
            retriever.release()

            activity?.finish()
            ToastUtils.showToast(R.string.app_no_suitable_file)
            return
        }

        // Duration comes from container metadata, not from the player, so the strip can be built
        // before ExoPlayer has finished preparing.
        durationMs =
            Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))
        // Total strip width: one 40dp frame per second of video
        pixelsPerSecond =
            (1f * durationMs / 1000) * DensityUtils.dp2px(40)
        // Each spacer is half the screen wide, so scroll offset 0 puts the first frame at the
        // screen center and the maximum offset puts the last frame there.
        val dividerWidth = ScreenUtils.getScreenWidth(requireContext()) / 2

        val params1 = binding.leftSpace.layoutParams
        params1.width = dividerWidth
        binding.leftSpace.layoutParams = params1

        val params2 = binding.rightSpace.layoutParams
        params2.width = dividerWidth
        binding.rightSpace.layoutParams = params2
        binding.durationText
            .setText(Util.getStringForTime(formatBuilder, formatter, durationMs.toLong()))

        // The retriever is passed on to the frame task. Each decoded frame is sent as message
        // 1001, so the thumbnail ImageViews are created on the main thread.
        VideoFrameTask(
            retriever,
            durationMs,
            activity,
            object : OnVideoFrameListener {
                override fun onVideoFrameItem(videoFrameInfo: VideoFrameInfo) {
                    val msg = handler.obtainMessage()
                    msg.what = 1001
                    msg.obj = videoFrameInfo
                    handler.sendMessage(msg)
                }
            }).execute(videoUri)

        // Starts the sync loop; it reschedules itself from then on.
        handler.sendEmptyMessage(1000)
    }


    private fun setupListeners() {
        player?.addAnalyticsListener(object : AnalyticsListener {
            override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean) {
                super.onIsPlayingChanged(eventTime, isPlaying)
                this@SubtitleVideoFragment1.isPlaying = isPlaying
            }
        })

        // The control view's own progress bar is hidden because the frame strip serves as the seek
        // bar.
        binding.subtitleVideo.findViewById<View>(
            androidx.media3.ui.R.id.exo_progress
        )?.visibility = View.INVISIBLE

        binding.contentScrollView
            .setMOnScrollChangeListener(this)

        binding.addSubtitleText.setOnClickListener {
            showEditDialog("")
        }
    }

    /**
     * With no subtitles, the plain video is reloaded without a subtitle track and stays paused.
     */
    private fun mergeSubtitles(subtitles: List<SubtitleItemResponseBean>?) {
        if (subtitles.isNullOrEmpty()) {
            loadVideo()
            return
        }
        var stringBuffer = ""
        // Builds SRT cues: a 1-based index, the start and end strings exactly as stored followed
        // by ",000" milliseconds, the text, and a blank line.
        for (i in subtitles.indices) {
            stringBuffer += (i + 1).toString() + "\n" +
                    subtitles[i].startTimeUs + ",000 --> " + subtitles[i].endTimeUs + ",000\n" +
                    subtitles[i].data + "\n\n"
        }
        // Cuts the last two characters, the "\n\n" after the final cue. The list is known not to
        // be empty at this point.
        stringBuffer = stringBuffer.substring(0, stringBuffer.length - 2)
        val ss = TimeFormatter.format(System.currentTimeMillis())
        // Each save goes to its own directory named by the current timestamp, and the file is
        // named with that timestamp plus "_tmpss.srt".
        val name = File(FileUtils.getSubtitleDir(activity), ss).toString()
        val estName = ss + "_tmpss.srt"
        subtitleFile =
            FileUtils.saveSrt(stringBuffer, name + File.separator, estName)

        val videoUri = Uri.parse(videoUri)
        val subtitleUri = Uri.fromFile(subtitleFile)
        val dataSourceFactory = DefaultDataSource.Factory(requireActivity())
        val videoSource =
            ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(
                MediaItem.Builder().setUri(videoUri).build()
            )

        // Side-loads the SRT file as a SubRip text track; C.TIME_UNSET leaves its duration
        // unknown, so the merging source works it out from the video.
        val subtitleSource = SingleSampleMediaSource.Factory(dataSourceFactory).createMediaSource(
            MediaItem.SubtitleConfiguration.Builder(subtitleUri).setMimeType(MimeTypes.APPLICATION_SUBRIP)
                .setLanguage("en-US").build(),
            C.TIME_UNSET
        )

        // MergingMediaSource plays the video and the subtitle track in parallel. Playback starts
        // at once so the user sees the loaded subtitles.
        val mergedSource = MergingMediaSource(videoSource, subtitleSource)
        preparePlayer(mergedSource, true)
    }

    fun resumePlayback() {
        player?.playWhenReady = true
    }

    fun pausePlayback() {
        player?.playWhenReady = false
    }


    private fun showEditDialog(text: String) {
        if (activity == null) {
            return
        }
        EditSubtitleDialog.Companion().newInstance(text, this)
            .show(childFragmentManager, "mEditSubtitleDialog")
    }

    /**
     * Triggered by the toolbar confirm event: writes the user's ranges to an SRT file and passes
     * it to the presenter for burning in.
     */
    private fun submitSubtitles(){
        if (rangeViews.isEmpty()) {
            ToastUtils.showToast(R.string.app_subtitle_empty)
            return
        }

        var stringBuffer = ""
        for ((index, view) in rangeViews.withIndex()) {
            // Times are formatted as HH:mm:ss, so milliseconds are dropped: a 3200..4200 ms range
            // becomes "00:00:03,000 --> 00:00:04,000".
            stringBuffer += (index + 1).toString() + "\n" +
                    TimeFormatter.msToTimeString(view.selectedMinValue, "HH:mm:ss") + ",000 --> " +
                    TimeFormatter.msToTimeString(view.selectedMaxValue, "HH:mm:ss") + ",000\n" + view.mContentText +
                    "\n\n"
        }
        // rangeViews was checked for emptiness above, so at least one cue exists and the trimmed
        // "\n\n" is always there.
        stringBuffer = stringBuffer.substring(0, stringBuffer.length - 2)
        val ss = TimeFormatter.format(System.currentTimeMillis())
        val name = File(FileUtils.getSubtitleDir(activity), ss).toString()
        val estName = ss + "_tmpss.srt"
        subtitleFile =
            FileUtils.saveSrt(stringBuffer, name + File.separator, estName)

        // The saved file must pass FileUtils.isSrtValid before any processing starts; otherwise a
        // toast asks the user to add a subtitle.
        if (!FileUtils.isSrtValid(subtitleFile)) {
            ToastUtils.showToast(R.string.app_add_subtitle_first)
            return
        }
        if (videoUri == null) return

        // The progress dialog shown here is updated by onSubtitleProgress and dismissed by the
        // resultPath or backEvent observer.
        getLoadingProgressDialog().show(childFragmentManager, "loadingDialog")
        // textModel stays null until a style has been confirmed through onConfirm, and it is
        // passed on in that state.
        presenter.onTextReady(subtitleFile, videoUri, textModel)
    }

    override fun onSubtitleSaved(outputPath: String) {
        // Routes the path through the shared ViewModel so the resultPath observer dismisses
        // progress, finishes and shows the result.
        toolbarViewModel?.resultPath?.value = outputPath
    }

    override fun onSubtitleFailed() {
        // Setting the value, even to null, notifies the backEvent observer, which reports
        // failure.
        toolbarViewModel?.backEvent?.value = null
    }



    /**
     * All three ViewModels are scoped to the activity, so the host and the toolbar can send events
     * to this fragment and receive results from it.
     */
    private fun observeViewModels() {
        scrawlViewModel = ViewModelProvider(requireActivity())[VideoScrawlViewModel::class.java]
        toolbarViewModel =
            ViewModelProvider(requireActivity())[ToolbarRightConfirmViewModel::class.java]

        subtitleViewModel = ViewModelProvider(requireActivity())[SubtitleViewModel::class.java]
        // Each new list from SubtitleViewModel rebuilds the player source with those subtitles as
        // a text track.
        subtitleViewModel?.subtitleList?.observe(this) { value ->
            subtitleItems = value
            mergeSubtitles(value)
        }

        // The toolbar's confirm action starts the SRT export and burn-in.
        toolbarViewModel?.confirmEvent?.observe(this) {
            submitSubtitles()
        }

        toolbarViewModel?.resultPath?.observe(this) { outputPath ->
            if (getLoadingProgressDialog().isShowing) {
                getLoadingProgressDialog().dismiss()
            }
            ToastUtils.showToast(R.string.app_subtitle_added_success)
            // The activity is finished before the result screen is opened, using the host.
            val host = requireActivity()
            host.finish()
            ActivityNavigator.openResult(host, outputPath, getString(R.string.p5))
        }
        toolbarViewModel?.backEvent?.observe(this) {
            if (getLoadingProgressDialog().isShowing) {
                getLoadingProgressDialog().dismiss()
            }
            ToastUtils.showToast(R.string.app_subtitle_add_failed)
        }
    }

    /**
     * Bound to the main looper, so both messages may touch views directly.
     */
    inner class MessageHandler() : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // Keeps the frame strip, the position label and the subtitle overlays in step with playback
                1000 -> {
                    // The loop ends for good once the activity is finishing, because it returns
                    // before rescheduling.
                    if (activity != null && activity!!.isFinishing) return
                    if (isPlaying) {
                        val timeMs = player?.currentPosition ?: 0L
                        // This is the inverse of the mapping in onCustomScrollChanged: 5000 ms of
                        // 10000 ms on a 1200 px strip gives 600 px.
                        val positionX =
                            (pixelsPerSecond * (timeMs.toFloat() / durationMs)).toInt()
                        binding.contentScrollView
                            .smoothScrollTo(positionX, 0)
                        binding.positionText
                            .setText(Util.getStringForTime(formatBuilder, formatter, timeMs))

                        for ((index, view) in rangeViews.withIndex()) {

                            val currentPosition = player?.currentPosition ?: 0L
                            if (currentPosition in view.selectedMinValue..view.selectedMaxValue) {
                                subtitleViews[index].visibility = View.VISIBLE
                            } else {
                                subtitleViews[index].visibility = View.GONE
                            }
                        }

                    }
                    // Removing any pending 1000 first keeps at most one tick queued, even when
                    // onTouchUp or initTimeline sends another one.
                    removeMessages(1000)
                    sendEmptyMessageDelayed(
                        1000,
                        20L
                    )
                }

                // Appends a decoded frame thumbnail to the strip
                1001 -> {
                    // Frames that arrive after the activity is gone or finishing are dropped. Each
                    // kept frame adds one 40dp-wide, full-height thumbnail to the strip.
                    if (activity == null || activity!!.isFinishing) return
                    val videoFrameInfo = msg.obj
                    if (videoFrameInfo is VideoFrameInfo) {
                        val imageView = ImageView(activity)
                        val params = LinearLayout.LayoutParams(
                            DensityUtils.dp2px(40), -1
                        )
                        imageView.layoutParams = params
                        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                        imageView.setImageBitmap((videoFrameInfo as VideoFrameInfo).bitmap)
                        binding.contentLayout.addView(imageView)
                    }
                }
            }
        }
    }
}
