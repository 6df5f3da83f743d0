package com.android.mvideo.tools.ui.fragment

import android.media.MediaMetadataRetriever
import android.widget.ImageView
import android.widget.RadioGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import com.android.mvideo.tools.R
import com.android.mvideo.tools.bean.CanvasEnum
import com.android.mvideo.tools.utils.ToastHelper
import com.android.mvideo.tools.widget.CanvasControlGSYVideoPlayer
import com.android.mvideo.tools.widget.GSYVideoGLViewCustomRender4
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import contract.MessageView
import filter.EffectFilter
import presenter.VideoChangeCanvasPresenterImpl
import router.ActivityRouter
import util.ContextUtils
import viewmodel.CanvasViewModel

class VideoCanvasFragment : BaseFragment(), MessageView {
    /**
     * The ViewModel is scoped to the host activity, so this fragment shares it with the activity
     * that emits export requests.
     */
    val viewModel by lazy { ViewModelProvider(requireActivity()).get(CanvasViewModel::class.java) }
    val presenter = VideoChangeCanvasPresenterImpl()

    var canvasEnum: CanvasEnum = CanvasEnum.CANVAS_DEFAULT
    var videoPath: String? = null

    override fun getLayoutId(): Int = R.layout.fragment_video_canvas

    companion object {
        /**
         * A null path is allowed; extractVideoSize() then returns [0, 0] and no resize happens.
         */
        fun newInstance(videoPath: String?) = VideoCanvasFragment().apply {
            this.videoPath = videoPath
        }
    }

    override fun initData() {
        presenter.attachView(this)
        initListeners()
        initPlayer()
        observeViewModel()
    }

    private fun initListeners() {
        requireView().findViewById<ImageView>(R.id.mIVPicture).setOnClickListener { }
        requireView().findViewById<ImageView>(R.id.mIVColor).setOnClickListener { }
        requireView().findViewById<ImageView>(R.id.mIVSize).setOnClickListener { }

        // The default choice is checked before the listener is attached, so no callback fires
        // here; initPlayer() applies the original size itself.
        requireView().findViewById<RadioGroup>(R.id.mIncludeControl).check(R.id.mTVOriginal)
        requireView().findViewById<RadioGroup>(R.id.mIncludeControl).setOnCheckedChangeListener { _, checkedId ->
            val videoSize = extractVideoSize()
            // A zero dimension means extractVideoSize() failed. Stopping here keeps
            // applyCanvasOriginal() from dividing by zero and leaves the player at its current
            // size.
            if (videoSize[0] == 0 || videoSize[1] == 0) {
                ToastHelper.showToast("尺寸获取失败")
                return@setOnCheckedChangeListener
            }
            when (checkedId) {
                R.id.mTV1To1 -> {
                    canvasEnum = CanvasEnum.CANVAS_1_TO_1
                    applyCanvas1To1()
                }

                R.id.mTVOriginal -> {
                    canvasEnum = CanvasEnum.CANVAS_DEFAULT
                    applyCanvasOriginal(videoSize)
                }

                R.id.mTV4To3 -> {
                    canvasEnum = CanvasEnum.CANVAS_4_TO_3
                    applyCanvas4To3(videoSize)
                }

                R.id.mTV9To16 -> {
                    canvasEnum = CanvasEnum.CANVAS_9_TO_16
                    applyCanvas9To16(videoSize)
                }

                R.id.mTV4To5 -> {
                    canvasEnum = CanvasEnum.CANVAS_4_TO_5
                    applyCanvas4To5(videoSize)
                }

                R.id.mTV16To9 -> {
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
        // The player is sized before it is set up, using the video's own aspect ratio.
        applyCanvasOriginal(extractVideoSize())
        // The render type is a global GSYVideoType setting. It is set before the GL renderer,
        // filter and setUp calls below.
        GSYVideoType.setRenderType(GSYVideoType.GLSURFACE)
        requireView().findViewById<CanvasControlGSYVideoPlayer>(R.id.mControlVideo)
            .setEffectFilter(EffectFilter(6f, 3))
        requireView().findViewById<CanvasControlGSYVideoPlayer>(R.id.mControlVideo)
            .setCustomGLRenderer(GSYVideoGLViewCustomRender4())
        requireView().findViewById<CanvasControlGSYVideoPlayer>(R.id.mControlVideo)
            .setGLRenderMode(1)
        requireView().findViewById<CanvasControlGSYVideoPlayer>(R.id.mControlVideo)
            .loadThumb(videoPath)
        requireView().findViewById<CanvasControlGSYVideoPlayer>(R.id.mControlVideo)
            .setUp(videoPath, true, "")
        requireView().findViewById<CanvasControlGSYVideoPlayer>(R.id.mControlVideo)
            .startPlayLogic()
    }

    /** Returns the displayed [width, height] of the video, or [0, 0] if it cannot be read. */
    private fun extractVideoSize(): Array<Int> {
        try {
            val retriever = MediaMetadataRetriever()
            retriever.setDataSource(videoPath)
            // A missing key becomes 0. A non-numeric value, or a null or unreadable path in
            // setDataSource, throws and is caught below, which returns [0, 0].
            var width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                ?.toInt() ?: 0
            var height =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                    ?.toInt() ?: 0
            val rotation =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
            // A rotated video is shown with width and height swapped
            if (rotation == "90") {
                val temp = width
                width = height
                height = temp
            }
            retriever.release()
            return arrayOf(width, height)
        } catch (e: Exception) {
            return arrayOf(0, 0)
        }
    }

    private fun applyCanvasOriginal(videoSize: Array<Int>) {
        if (videoSize[0] == 0 || videoSize[1] == 0) return
        val layoutParams =
            requireView().findViewById<CanvasControlGSYVideoPlayer>(R.id.mControlVideo).layoutParams
        val maxWidth = (ContextUtils.getScreenWidth(requireContext()) * 0.9).toInt()

        // A square video takes the else branch and gets maxWidth for both sides. Multiplying
        // before dividing keeps integer precision. For example, on a 1080 px screen maxWidth is
        // 972, and a 1920x1080 video becomes 972x546.
        if (videoSize[0] > videoSize[1]) {
            layoutParams.width = maxWidth
            layoutParams.height = maxWidth * videoSize[1] / videoSize[0]
        } else {
            layoutParams.height = maxWidth
            layoutParams.width = maxWidth * videoSize[0] / videoSize[1]
        }
        requireView().findViewById<CanvasControlGSYVideoPlayer>(R.id.mControlVideo)
            .layoutParams = layoutParams
    }

    private fun applyCanvas16To9(videoSize: Array<Int>) {
        val layoutParams =
            requireView().findViewById<CanvasControlGSYVideoPlayer>(R.id.mControlVideo).layoutParams
        val maxWidth = (ContextUtils.getScreenWidth(requireContext()) * 0.9).toInt()

        if (videoSize[0] > videoSize[1]) {
            layoutParams.width = maxWidth
            // On a 1080 px screen this is 972 * 9 / 16 = 546. The video's own size only chooses
            // which side gets maxWidth.
            layoutParams.height = maxWidth * 9 / 16
        } else {
            layoutParams.height = maxWidth
            layoutParams.width = maxWidth * 16 / 9
        }
        requireView().findViewById<CanvasControlGSYVideoPlayer>(R.id.mControlVideo)
            .layoutParams = layoutParams
    }

    private fun applyCanvas9To16(videoSize: Array<Int>) {
        val layoutParams =
            requireView().findViewById<CanvasControlGSYVideoPlayer>(R.id.mControlVideo).layoutParams
        val maxWidth = (ContextUtils.getScreenWidth(requireContext()) * 0.9).toInt()

        if (videoSize[0] > videoSize[1]) {
            layoutParams.width = maxWidth
            layoutParams.height = maxWidth * 16 / 9
        } else {
            layoutParams.height = maxWidth
            layoutParams.width = maxWidth * 9 / 16
        }
        requireView().findViewById<CanvasControlGSYVideoPlayer>(R.id.mControlVideo)
            .layoutParams = layoutParams
    }

    private fun applyCanvas1To1() {
        val layoutParams =
            requireView().findViewById<CanvasControlGSYVideoPlayer>(R.id.mControlVideo).layoutParams
        val maxWidth = (ContextUtils.getScreenWidth(requireContext()) * 0.9).toInt()
        layoutParams.height = maxWidth
        layoutParams.width = maxWidth
        requireView().findViewById<CanvasControlGSYVideoPlayer>(R.id.mControlVideo)
            .layoutParams = layoutParams
    }

    private fun applyCanvas4To3(videoSize: Array<Int>) {
        val layoutParams =
            requireView().findViewById<CanvasControlGSYVideoPlayer>(R.id.mControlVideo).layoutParams
        val maxWidth = (ContextUtils.getScreenWidth(requireContext()) * 0.9).toInt()

        if (videoSize[0] > videoSize[1]) {
            layoutParams.width = maxWidth
            layoutParams.height = maxWidth * 3 / 4
        } else {
            layoutParams.height = maxWidth
            layoutParams.width = maxWidth * 4 / 3
        }
        requireView().findViewById<CanvasControlGSYVideoPlayer>(R.id.mControlVideo)
            .layoutParams = layoutParams
    }

    private fun applyCanvas4To5(videoSize: Array<Int>) {
        val layoutParams =
            requireView().findViewById<CanvasControlGSYVideoPlayer>(R.id.mControlVideo).layoutParams
        val maxWidth = (ContextUtils.getScreenWidth(requireContext()) * 0.9).toInt()

        if (videoSize[0] > videoSize[1]) {
            layoutParams.width = maxWidth
            // The canvas is taller than wide here, so on a 1080 px screen the height is 972 * 5 /
            // 4 = 1215.
            layoutParams.height = maxWidth * 5 / 4
        } else {
            layoutParams.height = maxWidth
            layoutParams.width = maxWidth * 4 / 5
        }
        requireView().findViewById<CanvasControlGSYVideoPlayer>(R.id.mControlVideo)
            .layoutParams = layoutParams
    }

    override fun onResumeHook() {}

    private fun observeViewModel() {
        viewModel.exportProgress().observe(this, Observer { progress ->
            val videoSize = extractVideoSize()
            // The default canvas is never exported; the user must pick another ratio first.
            if (canvasEnum == CanvasEnum.CANVAS_DEFAULT) {
                ToastHelper.showToast("当前为默认模式，请选择其他模式进行修改")
                return@Observer
            }
            // The dialog is shown only when it reports not showing, so it is never added twice
            // under the same tag. A null dialog is never shown.
            if (loadingDialog()?.isLoadingShowing == false) {
                loadingDialog()?.show(childFragmentManager, "loadingDialog")
            }
            presenter.exportVideo(videoPath, canvasEnum, videoSize)
        })
    }

    override fun onExportSuccess(videoPath: String?) {
        // Failures while dismissing are ignored so that navigation below still runs.
        try { if (loadingDialog()?.isLoadingShowing == true) { loadingDialog()?.dismiss() } } catch (e: Exception) {}
        // The activity is captured before onBackPressed() pops this fragment, because
        // requireActivity() would throw once the fragment is detached.
        val activity = requireActivity()
        activity.onBackPressed()
        ActivityRouter.openExportResult(activity, videoPath, "画布")
    }

    override fun updateLoadingProgress(progress: Int?) {
        // Progress is applied only while the dialog is visible. A null progress is shown as 0.
        if (loadingDialog()?.isLoadingShowing == true) {
            loadingDialog()?.setProgress(progress ?: 0)
        }
    }

    override fun onOperationFailed() {
        ToastHelper.showToast("操作失败，请重试~")
        if (loadingDialog()?.isLoadingShowing == true) { loadingDialog()?.dismiss() }
    }
}
