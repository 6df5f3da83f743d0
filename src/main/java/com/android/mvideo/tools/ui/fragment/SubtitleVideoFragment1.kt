package com.android.mvideo.tools.ui.fragment

import android.graphics.Typeface
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.android.mvideo.tools.R
import com.android.mvideo.tools.base.BaseFragment
import com.android.mvideo.tools.bean.SubtitleItemResponseBean
import com.android.mvideo.tools.bean.TextModelBean
import com.android.mvideo.tools.bean.VideoFrameInfo
import com.android.mvideo.tools.dialog.DeleteSubtitleDialog
import com.android.mvideo.tools.dialog.EditSubtitleDialog
import com.android.mvideo.tools.dialog.SubtitleTextDialog
import com.android.mvideo.tools.viewmodel.SubtitleViewModel
import com.android.mvideo.tools.viewmodel.ToolbarRightConfirmViewModel
import com.android.mvideo.tools.viewmodel.VideoScrawlViewModel
import com.android.mvideo.tools.widget.RangeSeekBarView1
import com.android.mvideo.tools.widget.VideoFrameHorizontalScrollView
import com.arthenica.mobileffmpeg.Config
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MergingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.SingleSampleMediaSource
import com.google.android.exoplayer2.ui.CaptionStyleCompat
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import com.umeng.analytics.MobclickAgent

import java.io.File
import java.util.ArrayList
import java.util.Formatter
import java.util.Locale

import callback.OnVideoFrameItemListener
import contract.AddSubtitleView
import helper.DialogUtils
import mvp.SubtitlePresenter
import utils.DateUtils
import utils.DisplayUtils
import utils.FileUtils
import utils.ToastHelper
import utils.ToastUtil
import utils.VideoFrameRetrieveRunner

class SubtitleVideoFragment1 : BaseFragment(), AddSubtitleView, SubtitleTextDialog.OnConfirmSubtitleStyleListener,
    VideoFrameHorizontalScrollView.OnScrollChangeListener,
    EditSubtitleDialog.OnSubtitleEditListener {

    val clickInterval = 1000L
    var lastClickTime: Long = 0

    var player: SimpleExoPlayer? = null
    private var toolbarViewModel: ToolbarRightConfirmViewModel? = null
    private var scrawlViewModel: VideoScrawlViewModel? = null
    private var videoUri: String? = null

    var subtitleViewModel: SubtitleViewModel? = null
    var subtitleFile: File? = null

    var subtitleItems: List<SubtitleItemResponseBean>? = null

    var textModel: TextModelBean? = null

    var controlView: PlayerControlView? = null
    var durationMs: Int = 0
    var pixelsPerSecond: Float = 0F

    var isPlaying: Boolean = false

    var presenter: SubtitlePresenter = SubtitlePresenter()

    val handler = MessageHandler()

    private val formatBuilder: StringBuilder = StringBuilder()
    /**
     * formatter writes into formatBuilder. Util.getStringForTime clears the builder on each call,
     * so both are reused for every time label.
     */
    private val formatter: Formatter = Formatter(formatBuilder, Locale.getDefault())

    /**
     * rangeViews and subtitleViews are parallel lists: entry i of one belongs to entry i of the
     * other. They are always added and removed in pairs, and the visibility loops index one by the
     * other.
     */
    private val rangeViews: MutableList<RangeSeekBarView1> = ArrayList()
    private val subtitleViews: MutableList<TextView> = ArrayList()

    companion object {
        fun newInstance(videoUrl: String?): SubtitleVideoFragment1 {
            return SubtitleVideoFragment1().apply {
                videoUri = videoUrl
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Config.ʿ(null)
        // Clears both the follow loop and any pending frame messages.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        // The player is released with the view. The handler keeps running until onDestroy.
        player?.release()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        pausePlayback()
    }

    override fun initView() {
        controlView = requireView().findViewById<PlayerView>(R.id.mSubtitleVideo)
            .findViewById(R.id.exo_controller)

        presenter.attachView(this)
        observeViewModels()

        initPlayer()
        // Must follow initPlayer: the analytics listener is attached through player?, which would
        // silently do nothing while player is null.
        setupListeners()

        // Runs last because it starts the tick loop that reads the player and the views set up
        // above.
        initTimeline()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_video_subtitle1
    }

    override fun initData() {

    }

    /**
     * Stops the follow loop while the finger is down, so the strip is driven only by the user's
     * scroll and its seeks.
     */
    override fun onTouchDown() {
        pausePlayback()
        handler.removeMessages(1000)
    }

    override fun onTouchUp() {
        handler.sendEmptyMessage(1000)
    }

    override fun onCustomScrollChanged(
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // pixelsPerSecond holds the whole strip width in pixels, so scrollX over it is the
        // fraction played. With a 10 s video and 40dp = 80px, the strip is 800px and scrollX 400
        // seeks to 5000 ms.
        val timeMs: Long = (scrollX / pixelsPerSecond * durationMs).toLong()
        player?.seekTo(timeMs)
        requireView().findViewById<TextView>(R.id.exo_position)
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

    override fun onTextConfirmed(text: String) {
        val rangeSeekBarView = RangeSeekBarView1(
            activity,
            0L,
            player?.duration ?: 0L
        )
        rangeSeekBarView.selectedMinValue = player?.currentPosition ?: 0L
        // A new subtitle spans one second from the current position; at 4200 ms it covers
        // 4200..5200.
        rangeSeekBarView.selectedMaxValue = player?.let { it.currentPosition + 1 * 1000 } ?: 0L
        rangeSeekBarView.setStartEndTime(0L, player?.duration ?: 0L)
        rangeSeekBarView.setNotifyWhileDragging(true)
        rangeSeekBarView.setOnRangeSeekBarChangeListener { _, minValue, maxValue, _, _, _ ->
            rangeSeekBarView.setStartEndTime(minValue, maxValue)
        }
        rangeSeekBarView.setContentText(text)
        requireView().findViewById<FrameLayout>(R.id.mFMAddSubtitle).addView(rangeSeekBarView)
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
            // lastClickTime is a fragment field, so two taps on different subtitles within
            // clickInterval also count as a double tap.
            if (clickTime - lastClickTime < clickInterval) {
                if (activity == null) {
                    return@OnClickListener
                }
                EditSubtitleDialog.newInstance(textView.text.toString(),
                    object : EditSubtitleDialog.OnSubtitleEditListener {
                        override fun onTextConfirmed(text: String) {
                            textView.text = text
                            rangeSeekBarView.updateContentText(text)
                        }
                    })
                    .show(childFragmentManager, "mEditSubtitleDialog")
            }

            lastClickTime = clickTime
        })
        textView.setOnLongClickListener(View.OnLongClickListener {
            // Removes both halves of the pair, range bar and overlay, so the parallel lists stay
            // aligned.
            DeleteSubtitleDialog.newInstance(textView.text.toString()) {
                rangeViews.remove(rangeSeekBarView)
                requireView().findViewById<FrameLayout>(R.id.mFMAddSubtitle)
                    .removeView(rangeSeekBarView)

                subtitleViews.remove(textView)
                requireView().findViewById<FrameLayout>(R.id.mFMSubtitle).removeView(textView)
            }.show(childFragmentManager, "DeleteSubtitleDialog")
            true
        })

        requireView().findViewById<FrameLayout>(R.id.mFMSubtitle).addView(textView)
        subtitleViews.add(textView)
    }

    override fun onConfirm(textModelBean: TextModelBean) {
        textModel = textModelBean

        applyTextStyle(textModelBean)
    }

    override fun onProgress(progress: Int?) {
        // Treats progress as being in the player's duration unit: 5000 of 20000 gives 25. A null
        // progress shows 0.
        val percent =
            if (progress != null) (progress * 100 / (player?.duration ?: 1L)).toInt() else 0
        if (progressDialog != null && progressDialog!!.isShowing()) {
            progressDialog?.updateProgress(percent)
        }
    }

    private fun initPlayer() {
        requireView().findViewById<PlayerView>(R.id.mSubtitleVideo).subtitleView?.setFixedTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            20f
        )

        // Default caption style: white text with no edge and transparent background and window.
        requireView().findViewById<PlayerView>(R.id.mSubtitleVideo).subtitleView?.setStyle(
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
        player = SimpleExoPlayer.Builder(requireActivity()).build()

        loadVideo()
    }

    private fun loadVideo() {
        val bandwidthMeter = DefaultBandwidthMeter.Builder(requireContext()).build()

        val dataSourceFactory: DefaultDataSourceFactory = DefaultDataSourceFactory(
            requireActivity(), Util.getUserAgent(
                requireActivity(),
                getString(R.string.app_name)
            ), bandwidthMeter
        )

        val videoSource = ProgressiveMediaSource.Factory(
            dataSourceFactory
        ).createMediaSource(MediaItem.fromUri(Uri.parse(videoUri)))
        preparePlayer(videoSource, false)
    }

    private fun preparePlayer(videoSource: MediaSource, autoPlayWhenReady: Boolean) {
        // resetPosition and resetState are false, so swapping in the merged subtitle source keeps
        // the current playback position.
        player?.prepare(videoSource, false, false)
        val playView = requireView().findViewById<PlayerView>(R.id.mSubtitleVideo)
        playView?.player = player
        player?.playWhenReady = autoPlayWhenReady
    }

    private fun applyTextStyle(bean: TextModelBean) {
        requireView().findViewById<PlayerView>(R.id.mSubtitleVideo).subtitleView?.setFixedTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            bean.textSize
        )
        requireView().findViewById<PlayerView>(R.id.mSubtitleVideo).subtitleView?.setStyle(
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

        // On any failure to open the source, the error is reported, the host activity finishes and
        // setup stops before any timeline work.
        try {
            retriever.setDataSource(activity, Uri.parse(videoUri))
        } catch (e: IllegalArgumentException) {
            MobclickAgent.reportError(context, e)
            activity?.finish()
            ToastUtil.showToast(R.string.app_no_suitable_file)
            return
        } catch (e: Exception) {
            MobclickAgent.reportError(context, e)

            activity?.finish()
            ToastUtil.showToast(R.string.app_no_suitable_file)
            return
        }

        durationMs =
            Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))
        // Total strip width: one 40dp frame per second of video
        pixelsPerSecond =
            (1f * durationMs / 1000) * DisplayUtils.dp2px(
                activity,
                40f
            )
        // With half-screen spacers on both ends, the largest reachable scrollX equals the strip
        // width, so the full 0..durationMs range maps onto scroll positions.
        val dividerWidth = DisplayUtils.getScreenWidth(activity) / 2

        val params1 = requireView().findViewById<View>(R.id.mViewLeftSpace).layoutParams
        params1.width = dividerWidth
        requireView().findViewById<View>(R.id.mViewLeftSpace).layoutParams = params1

        val params2 = requireView().findViewById<View>(R.id.mViewRightSpace).layoutParams
        params2.width = dividerWidth
        requireView().findViewById<View>(R.id.mViewRightSpace).layoutParams = params2
        requireView().findViewById<TextView>(R.id.exo_duration)
            .setText(Util.getStringForTime(formatBuilder, formatter, durationMs.toLong()))

        // Frames are decoded by the runner and posted as what = 1001 to the main-looper handler,
        // which adds the thumbnails on the UI thread.
        VideoFrameRetrieveRunner(
            retriever,
            durationMs,
            activity,
            object : OnVideoFrameItemListener {
                override fun onVideoFrameItem(videoFrameInfo: VideoFrameInfo) {
                    val msg = handler.obtainMessage()
                    msg.what = 1001
                    msg.obj = videoFrameInfo
                    handler.sendMessage(msg)
                }
            }).execute(videoUri)

        // Starts the 20 ms follow loop.
        handler.sendEmptyMessage(1000)
    }


    private fun setupListeners() {
        player?.addAnalyticsListener(object : AnalyticsListener {
            // Feeds isPlaying, which gates the auto-scroll in the 1000 tick.
            override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean) {
                super.onIsPlayingChanged(eventTime, isPlaying)
                this@SubtitleVideoFragment1.isPlaying = isPlaying
            }
        })

        requireView().findViewById<PlayerView>(R.id.mSubtitleVideo).findViewById<DefaultTimeBar>(
            R.id.exo_progress
        ).visibility = View.INVISIBLE

        requireView().findViewById<VideoFrameHorizontalScrollView>(R.id.mNSVContent)
            .setMOnScrollChangeListener(this)

        requireView().findViewById<TextView>(R.id.mTVAddSubtitle).setOnClickListener {
            showEditDialog("")
        }
    }

    private fun mergeSubtitles(subtitles: List<SubtitleItemResponseBean>?) {
        // An empty or null list reloads the plain video with no subtitle track.
        if (subtitles.isNullOrEmpty()) {
            loadVideo()
            return
        }
        var stringBuffer = ""
        for (i in subtitles.indices) {
            stringBuffer += (i + 1).toString() + "\n" +
                    subtitles[i].startTimeUs + ",000 --> " + subtitles[i].endTimeUs + ",000\n" +
                    subtitles[i].data + "\n\n"
        }
        // Drops the trailing blank line after the last cue. The empty check above guarantees at
        // least one cue, so the text is longer than two characters.
        stringBuffer = stringBuffer.substring(0, stringBuffer.length - 2)
        val ss = DateUtils.formatDate(System.currentTimeMillis())
        val name = File(FileUtils.getSubtitleDir(activity), ss).toString()
        val estName = ss + "_tmpss.srt"
        subtitleFile =
            FileUtils.saveSrt(stringBuffer, name + File.separator, estName)

        val videoUri = Uri.parse(videoUri)
        val subtitleUri = Uri.fromFile(subtitleFile)
        val bandwidthMeter = DefaultBandwidthMeter.Builder(requireActivity()).build()

        val dataSourceFactory = DefaultDataSourceFactory(
            requireActivity(),
            Util.getUserAgent(requireActivity(), getString(R.string.app_name)),
            bandwidthMeter
        )
        val videoSource =
            ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(
                MediaItem.Builder().setUri(videoUri).build()
            )

        val subtitleFormat = Format.Builder()
            .setSampleMimeType(MimeTypes.APPLICATION_SUBRIP)
            .build()
        val subtitleSource = SingleSampleMediaSource.Factory(dataSourceFactory).createMediaSource(
            MediaItem.Subtitle(subtitleUri, MimeTypes.APPLICATION_SUBRIP, "en-US"),
            C.TIME_UNSET
        )

        // Plays the video with the written SubRip file as a side-loaded text track, and starts
        // playback.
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
        EditSubtitleDialog.newInstance(text, this)
            .show(childFragmentManager, "mEditSubtitleDialog")
    }

    private fun submitSubtitles(){
        if (rangeViews.isEmpty()) {
            ToastHelper.showToast(R.string.app_subtitle_empty)
            return
        }

        var stringBuffer = ""
        for ((index, view) in rangeViews.withIndex()) {
            // Cues are numbered from 1 in the order the ranges were added, not by start time.
            stringBuffer += (index + 1).toString() + "\n" +
                    DateUtils.formatSrtTime(view.selectedMinValue) + ",000 --> " +
                    DateUtils.formatSrtTime(view.selectedMaxValue) + ",000\n" + view.mContentText +
                    "\n\n"
        }
        // Safe to trim two characters because the empty check above guarantees at least one cue
        // ending in "\n\n".
        stringBuffer = stringBuffer.substring(0, stringBuffer.length - 2)
        val ss = DateUtils.formatDate(System.currentTimeMillis())
        val name = File(FileUtils.getSubtitleDir(activity), ss).toString()
        val estName = ss + "_tmpss.srt"
        subtitleFile =
            FileUtils.saveSrt(stringBuffer, name + File.separator, estName)

        // The file is checked after writing and before the loading dialog, so an invalid file
        // never starts a submit.
        if (!FileUtils.isSrtValid(subtitleFile)) {
            ToastHelper.showToast(R.string.app_add_subtitle_first)
            return
        }
        // A null videoUri returns silently after the file is written.
        if (videoUri == null) return

        createLoadingDialog().show(childFragmentManager, "loadingDialog")
        presenter.submit(subtitleFile, videoUri, textModel)
    }

    override fun onSubtitleNameConfirmed(subtitleName: String) {
        // Routes the name through the shared ViewModel so the nameEvent observer dismisses
        // progress, finishes and shares.
        toolbarViewModel?.nameEvent?.value = subtitleName
    }

    override fun onConfirmClicked() {
        // Setting the value, even to null, notifies the confirmEvent observer, which reports
        // failure.
        toolbarViewModel?.confirmEvent?.value = null
    }



    private fun observeViewModels() {
        // Activity-scoped, so these ViewModels are shared with the host activity and its toolbar.
        scrawlViewModel = ViewModelProvider(requireActivity())[VideoScrawlViewModel::class.java]
        toolbarViewModel =
            ViewModelProvider(requireActivity())[ToolbarRightConfirmViewModel::class.java]

        subtitleViewModel = ViewModelProvider(requireActivity())[SubtitleViewModel::class.java]
        subtitleViewModel?.subtitleList?.observe(this) { value ->
            subtitleItems = value
            mergeSubtitles(value)
        }

        toolbarViewModel?.submitEvent?.observe(this) {
            submitSubtitles()
        }

        toolbarViewModel?.nameEvent?.observe(this) { subtitleName ->
            if (progressDialog != null && progressDialog!!.isShowing()) {
                progressDialog!!.dismiss()
            }
            ToastHelper.showToast(R.string.app_subtitle_added_success)
            // The activity is finished before the share dialog is opened, using mActivity.
            mActivity.finish()
            DialogUtils.shareFile(mActivity, subtitleName, getString(R.string.app_subtitles))
        }
        toolbarViewModel?.confirmEvent?.observe(this) {
            if (progressDialog != null && progressDialog!!.isShowing()) {
                progressDialog!!.dismiss()
            }
            ToastHelper.showToast(R.string.app_subtitle_add_failed)
        }
    }

    inner class MessageHandler() : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // Keeps the frame strip, the position label and the subtitle overlays in step with playback
                1000 -> {
                    if (activity != null && activity!!.isFinishing) return
                    // The strip only follows playback while playing, so a paused position set by
                    // scrolling is not pulled back.
                    if (isPlaying) {
                        val timeMs = player?.currentPosition ?: 0L
                        // Inverse of the mapping in onCustomScrollChanged: 5000 ms of 10000 on an
                        // 800px strip scrolls to x = 400.
                        val positionX =
                            (pixelsPerSecond * (timeMs.toFloat() / durationMs)).toInt()
                        requireView().findViewById<VideoFrameHorizontalScrollView>(R.id.mNSVContent)
                            .smoothScrollTo(positionX, 0)
                        requireView().findViewById<TextView>(R.id.exo_position)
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
                    // Dropping any queued tick first keeps a single 20 ms loop alive even when
                    // onTouchUp or initTimeline sends another 1000.
                    removeMessages(1000)
                    sendEmptyMessageDelayed(
                        1000,
                        20L
                    )
                }

                // Appends a decoded frame thumbnail to the strip
                1001 -> {
                    // Frames that arrive after the activity is gone or finishing are dropped.
                    if (activity == null || activity!!.isFinishing) return
                    val videoFrameInfo = msg.obj
                    if (videoFrameInfo is VideoFrameInfo) {
                        val imageView = ImageView(activity)
                        val params = LinearLayout.LayoutParams(
                            DisplayUtils.dp2px(
                                activity,
                                40f
                            ), -1
                        )
                        imageView.layoutParams = params
                        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                        imageView.setImageBitmap((videoFrameInfo as VideoFrameInfo).bitmap)
                        requireView().findViewById<LinearLayout>(R.id.mLLContent).addView(imageView)
                    }
                }
            }
        }
    }
}
