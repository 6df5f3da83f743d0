/*
 * Lets the user pick a canvas aspect ratio and a background colour around a video, previews the
 * choice by resizing the player's container, and hands the export to CanvasPresenter when the host
 * activity's confirm event fires. The video's path comes from the fragment arguments, and its
 * size, rotation and duration are read again with MediaMetadataRetriever whenever a size is
 * needed. canvasEnum is the shared state: the ratio radio group sets it, and the confirm observer
 * refuses to export while it is still CANVAS_DEFAULT. The presenter reports back through the
 * OptionView callbacks, which drive the progress dialog and, on success, close the activity and
 * open the result screen.
 */
package com.brivivel.tools.ui.fragment

import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.presenter.CanvasPresenter
import app.util3.ScreenUtils
import app.util3.ToastUtils
import app.view.OptionView
import com.brivivel.tools.R
import com.brivivel.tools.base.BaseFragment
import com.brivivel.tools.bean.CanvasEnum
import com.brivivel.tools.databinding.FragmentVideoCanvasBinding
import com.brivivel.tools.viewmodel.ToolbarRightConfirmViewModel
import com.brivivel.tools.widget.exo.CommandExoPlayView
import navigation.ActivityNavigator

class VideoCanvasFragment : BaseFragment<FragmentVideoCanvasBinding>(), OptionView {
    /**
     * The ViewModel is scoped to the host activity, so this fragment shares it with the activity
     * whose confirm button asks for the export.
     */
    val viewModel by lazy { ViewModelProvider(requireActivity()).get(ToolbarRightConfirmViewModel::class.java) }
    /**
     * Created with the fragment but only wired to it by attach in initData; its callbacks land in
     * the onCanvas methods below.
     */
    val presenter = CanvasPresenter()

    /**
     * Changed only by the ratio radio group; the confirm observer treats CANVAS_DEFAULT as "no
     * ratio picked yet".
     */
    var canvasEnum: CanvasEnum = CanvasEnum.CANVAS_DEFAULT
    // Kept in the arguments, so a fragment the system re-creates still has it.
    val videoPath: String? get() = arguments?.getString("videoPath")

    /** The video's length in ms, for the export's progress; 0 when it can't be read. */
    private var videoDuration = 0L

    /**
     * Looked up on every access; the !! throws if the layout has no view with that id.
     */
    private val player: CommandExoPlayView get() = binding.controlVideo.findViewById<CommandExoPlayView>(R.id.canvasPlayer)!!

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentVideoCanvasBinding {
        return FragmentVideoCanvasBinding.inflate(inflater, container, false)
    }

    companion object {
        /**
         * The "videoPath" key must match the one the videoPath getter reads.
         */
        fun newInstance(videoPath: String?) = VideoCanvasFragment().apply {
            arguments = Bundle().apply { putString("videoPath", videoPath) }
        }
    }

    override fun initData() {
        // Attach comes first so the presenter has its view before anything can trigger an export.
        presenter.attach(this)
        initListeners()
        initPlayer()
        observeViewModel()
    }

    override fun loadData() {
    }

    private fun initListeners() {
        // No colour picked: the canvas around the video is the video itself, blurred.
        binding.colorBar.setColors(intArrayOf(Color.BLACK, Color.WHITE, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
            Color.BLUE, Color.MAGENTA))
        // The colour goes both to the presenter's repository and to the preview container, so the
        // preview shows the chosen canvas colour.
        binding.colorBar.setColorsUpdateListener { color ->
            presenter.repository.setBackgroundColor(color)
            binding.controlVideo.setBackgroundColor(color)
        }

        // Checked before the listener is set, so this initial selection does not run the listener,
        // read the file or show a toast.
        binding.videoCanvas.includeControl.check(R.id.w4)
        binding.videoCanvas.includeControl.setOnCheckedChangeListener { _, checkedId ->
            val videoSize = extractVideoSize()
            // With an unreadable size, canvasEnum keeps its previous value and the preview is left
            // as it was.
            if (videoSize[0] == 0 || videoSize[1] == 0) {
                ToastUtils.showToast(R.string.grid_canvas_no_size)
                return@setOnCheckedChangeListener
            }
            when (checkedId) {
                R.id.I3 -> {
                    canvasEnum = CanvasEnum.CANVAS_1_TO_1
                    applyCanvas1To1()
                }

                R.id.w4 -> {
                    canvasEnum = CanvasEnum.CANVAS_DEFAULT
                    applyCanvasOriginal(videoSize)
                }

                R.id.J3 -> {
                    canvasEnum = CanvasEnum.CANVAS_4_TO_3
                    applyCanvas4To3(videoSize)
                }

                R.id.L3 -> {
                    canvasEnum = CanvasEnum.CANVAS_9_TO_16
                    applyCanvas9To16(videoSize)
                }

                R.id.K3 -> {
                    canvasEnum = CanvasEnum.CANVAS_4_TO_5
                    applyCanvas4To5(videoSize)
                }

                R.id.H3 -> {
                    canvasEnum = CanvasEnum.CANVAS_16_TO_9
                    applyCanvas16To9(videoSize)
                }
                else -> {
                    canvasEnum = CanvasEnum.CANVAS_DEFAULT
                    applyCanvasOriginal(videoSize)
                }
            }
        }
    }

    private fun initPlayer() {
        // Also fills videoDuration as a side effect, so progress can be scaled before any export
        // starts.
        applyCanvasOriginal(extractVideoSize())
        player.setUrl(videoPath)
        player.start()
    }

    /** Returns the displayed [width, height] of the video, or [0, 0] if it cannot be read. */
    private fun extractVideoSize(): Array<Int> {
        // The retriever is released in finally on both the success and the failure path.
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(videoPath)
            var width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                ?.toInt() ?: 0
            var height =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                    ?.toInt() ?: 0
            val rotation =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
            // Read after width and height; if either fails to parse, the jump to catch leaves
            // videoDuration at its previous value.
            videoDuration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
            // A rotated video is shown with width and height swapped
            if (rotation == "90" || rotation == "270") {
                val temp = width
                width = height
                height = temp
            }
            return arrayOf(width, height)
        } catch (e: Exception) {
            // Covers a null or unreadable path and any non-numeric metadata, which toInt or toLong
            // would reject.
            return arrayOf(0, 0)
        } finally {
            retriever.release()
        }
    }

    private fun applyCanvasOriginal(videoSize: Array<Int>) {
        // Guards the divisions below against a zero dimension.
        if (videoSize[0] == 0 || videoSize[1] == 0) return
        val layoutParams = binding.controlVideo.layoutParams
        val maxWidth = (ScreenUtils.getScreenWidth(requireContext()) * 0.9).toInt()

        // The longer side gets 90% of the screen width. A 1920x1080 video on a 1080 px screen
        // gives 972 x 546, a 1080x1920 video gives 546 x 972, and a square video goes to the else
        // branch, which gives 972 x 972.
        if (videoSize[0] > videoSize[1]) {
            layoutParams.width = maxWidth
            layoutParams.height = maxWidth * videoSize[1] / videoSize[0]
        } else {
            layoutParams.height = maxWidth
            layoutParams.width = maxWidth * videoSize[0] / videoSize[1]
        }
        binding.controlVideo.layoutParams = layoutParams
    }

    private fun applyCanvas16To9(videoSize: Array<Int>) {
        val layoutParams = binding.controlVideo.layoutParams
        val maxWidth = (ScreenUtils.getScreenWidth(requireContext()) * 0.9).toInt()

        if (videoSize[0] > videoSize[1]) {
            layoutParams.width = maxWidth
            // On a 1080 px screen this is 972 * 9 / 16 = 546. The canvas keeps this size for
            // either orientation of the video.
            layoutParams.height = maxWidth * 9 / 16
        } else {
            layoutParams.width = maxWidth
            layoutParams.height = maxWidth * 9 / 16
        }
        binding.controlVideo.layoutParams = layoutParams
    }

    /**
     * A landscape video gets a 972 x 1728 box on a 1080 px screen, and a portrait one a 546 x 972
     * box.
     */
    private fun applyCanvas9To16(videoSize: Array<Int>) {
        val layoutParams = binding.controlVideo.layoutParams
        val maxWidth = (ScreenUtils.getScreenWidth(requireContext()) * 0.9).toInt()

        if (videoSize[0] > videoSize[1]) {
            layoutParams.width = maxWidth
            layoutParams.height = maxWidth * 16 / 9
        } else {
            layoutParams.height = maxWidth
            layoutParams.width = maxWidth * 9 / 16
        }
        binding.controlVideo.layoutParams = layoutParams
    }

    /**
     * Needs no video size; the box is 972 x 972 on a 1080 px screen.
     */
    private fun applyCanvas1To1() {
        val layoutParams = binding.controlVideo.layoutParams
        val maxWidth = (ScreenUtils.getScreenWidth(requireContext()) * 0.9).toInt()
        layoutParams.height = maxWidth
        layoutParams.width = maxWidth
        binding.controlVideo.layoutParams = layoutParams
    }

    /**
     * Both branches give the same box, 972 x 729 on a 1080 px screen.
     */
    private fun applyCanvas4To3(videoSize: Array<Int>) {
        val layoutParams = binding.controlVideo.layoutParams
        val maxWidth = (ScreenUtils.getScreenWidth(requireContext()) * 0.9).toInt()

        if (videoSize[0] > videoSize[1]) {
            layoutParams.width = maxWidth
            layoutParams.height = maxWidth * 3 / 4
        } else {
            layoutParams.width = maxWidth
            layoutParams.height = maxWidth * 3 / 4
        }
        binding.controlVideo.layoutParams = layoutParams
    }

    /**
     * A landscape video gets a 972 x 1215 box on a 1080 px screen; a portrait one gets 777 x 972,
     * because 972 * 4 / 5 is 777.6 and integer division drops the fraction.
     */
    private fun applyCanvas4To5(videoSize: Array<Int>) {
        val layoutParams = binding.controlVideo.layoutParams
        val maxWidth = (ScreenUtils.getScreenWidth(requireContext()) * 0.9).toInt()

        if (videoSize[0] > videoSize[1]) {
            layoutParams.width = maxWidth
            layoutParams.height = maxWidth * 5 / 4
        } else {
            layoutParams.height = maxWidth
            layoutParams.width = maxWidth * 4 / 5
        }
        binding.controlVideo.layoutParams = layoutParams
    }

    private fun observeViewModel() {
        // Bound to this fragment's lifecycle, so confirm events are handled only while the
        // fragment is active.
        viewModel.confirmEvent.observe(this, Observer<Any?> {
            val videoSize = extractVideoSize()
            // The radio group's default entry also sets CANVAS_DEFAULT, so choosing it again
            // blocks the export just as never choosing a ratio does.
            if (canvasEnum == CanvasEnum.CANVAS_DEFAULT) {
                ToastUtils.showToast(R.string.grid_canvas_pick_ratio)
                return@Observer
            }
            // The dialog is shown only when it is not showing, so it is never added twice
            // under the same tag.
            if (!getLoadingProgressDialog().isShowing) {
                getLoadingProgressDialog().show(childFragmentManager, "loadingDialog")
            }
            // The size is read again here, so the presenter gets the rotation-adjusted dimensions.
            presenter.onCanvasChanged(videoPath, canvasEnum, videoSize)
        })
    }

    /** The export's output: the made video's path. */
    override fun onCanvasSaved(outputPath: String?) {
        // Any exception from dismissing is swallowed, so the player release and navigation below
        // still run.
        try { if (getLoadingProgressDialog().isShowing) { getLoadingProgressDialog().dismiss() } } catch (e: Exception) {}
        // The activity is captured before finish, because requireActivity() would throw once the
        // fragment is detached.
        val activity = requireActivity()
        // The player is released only here; onPause merely pauses it.
        player.release()
        activity.finish()
        ActivityNavigator.openResult(activity, outputPath, getString(R.string.grid_canvas_from))
    }

    /** The export's progress, in ms of the video done. */
    override fun onCanvasProgress(progress: Int?) {
        if (getLoadingProgressDialog().isShowing && videoDuration > 0) {
            // For example, 15000 ms done of a 60000 ms video gives 15000 * 100 / 60000 = 25. A
            // null progress counts as 0, and the videoDuration > 0 check avoids dividing by zero.
            getLoadingProgressDialog().setProgress(((progress ?: 0) * 100 / videoDuration).toInt())
        }
    }

    /** The export failed. */
    override fun onCanvasFailed() {
        ToastUtils.showToast(R.string.grid_canvas_failed)
        // The toast is shown even when no dialog is open; only the dismiss depends on isShowing.
        if (getLoadingProgressDialog().isShowing) { getLoadingProgressDialog().dismiss() }
    }

    override fun onPause() {
        super.onPause()
        // Pauses playback whenever the fragment leaves the foreground.
        player.pause()
    }
}
