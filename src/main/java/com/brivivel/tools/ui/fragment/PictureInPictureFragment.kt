/*
 * Plays the video named in the arguments on a looping TextureView inside a preview box sized to
 * the video's aspect ratio. The user picks one picture, GIF or video from the gallery as a
 * movable, zoomable overlay. On confirm, the overlay's position and scale become an ffmpeg command
 * that burns it into the video. The gallery result goes through addSticker into child index 1 of
 * frameBox, where confirm and showRemoveView read it back. Export results return through the
 * activity-scoped view model, whose observers dismiss the progress dialog and then show a toast or
 * open the result screen.
 */
package com.brivivel.tools.ui.fragment

import android.content.pm.ActivityInfo
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider

import ad.gdt.AdEngine
import ad.gdt.AdManagerHolder

import app.ffmpeg.FfmpegTask
import app.ffmpeg.TaskCallback

import app.util3.AppConstants
import util.DensityUtils
import app.util3.ImageEngineProvider
import app.util3.ScreenUtils
import app.util3.TimeFormatter
import app.util3.ToastHelper
import app.util3.ToastUtils
import app.util3.VideoLoader

import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.PictureSelectorStyle
import com.brivivel.tools.R
import com.brivivel.tools.base.BaseFragment
import com.brivivel.tools.base.PPTipDialog
import com.brivivel.tools.databinding.FragmentPictureInPictureBinding
import com.brivivel.tools.dialog.LoadingProgressDialog
import com.brivivel.tools.viewmodel.ToolbarRightConfirmViewModel
import com.brivivel.tools.widget.ZoomType
import com.brivivel.tools.widget.ZoomableImageView
import com.brivivel.tools.widget.ZoomableTextureView

import java.io.File
import java.io.IOException

import listener.ZoomableViewListener

import navigation.ActivityNavigator

/**
 *  画中画
 */
@Suppress("DEPRECATION")
class PictureInPictureFragment : BaseFragment<FragmentPictureInPictureBinding>(), TextureView.SurfaceTextureListener {

    /**
     * Only used in initData to load an interstitial, with a callback that does nothing.
     */
    var adControl: AdEngine = AdManagerHolder.getEngine("gdt")

    // Kept in the arguments, so a fragment the system re-creates still has it.
    val videoUrl: String? get() = arguments?.getString("videoUrl")

    /**
     * The overlay currently placed, or null if there is none; confirm refuses to run while it is
     * null, and showRemoveView clears it when the overlay is removed.
     */
    var tagMedia: LocalMedia? = null

    /**
     * Scoped to the activity, so the toolbar's confirm and back events reach this fragment and the
     * export callbacks can post results that the observers in initData handle.
     */
    private val mToolbarRightConfirmViewModel by lazy {
        ViewModelProvider(requireActivity())[ToolbarRightConfirmViewModel::class.java]
    }

    /**
     * Set only by the prepared listener and cleared when the texture is destroyed; it gates the
     * play/pause button and the restart in onResume.
     */
    var isSetVideo: Boolean = false

    /*视频宽高*/
    val size by lazy {
        // Index 0 is read as the width and index 1 as the height; computed once, on first use of
        // width or height.
        VideoLoader.getVideoSize(videoUrl)
    }

    var isShowControl = true

    //预览窗口的最大宽高
    val maxWidth by lazy {
        // Screen width less a 46dp margin.
        ScreenUtils.getScreenWidth(requireContext()) - DensityUtils.dp2px(46)
    }

    val maxHeight by lazy {
        // A 9:16 portrait box, for example a maxWidth of 1000 gives 1777 with integer division.
        maxWidth * 16 / 9
    }

    //预览界面宽高
    val width by lazy {
        // Compares aspect ratios by cross-multiplying instead of dividing: a video wider than the
        // box fills the width, otherwise the height. For example, 1920x1080 in a 1000x1777 box
        // gives 3,411,840 > 1,080,000, so the width is 1000. A 720x1280 video gives 1,279,440,
        // which is not greater than 1,280,000, so the width is 1777*720/1280 = 999.
        if (size[0] * maxHeight > size[1] * maxWidth) {
            maxWidth
        } else {
            maxHeight * size[0] / size[1]
        }
    }

    /**
     * Uses the same condition as width, so the two always come from the same branch; the 1920x1080
     * example gives 1000*1080/1920 = 562.
     */
    val height by lazy {
        if (size[0] * maxHeight > size[1] * maxWidth) {
            maxWidth * size[1] / size[0]
        } else {
            maxHeight
        }
    }

    val progressDialog = LoadingProgressDialog.newInstance()

    /**
     * One player serves the whole fragment: it is reset when the texture goes away so it can take
     * a data source again, and it is released only in onDestroy.
     */
    private val mediaPlayer = MediaPlayer()

    /**
     * Message 1000 hides the play/pause control; it is posted with a 5000 ms delay.
     */
    private val handler = MYHandler()

    /**
     * Wraps the current SurfaceTexture, and is null while there is none.
     */
    private var surface: Surface? = null

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentPictureInPictureBinding {
        return FragmentPictureInPictureBinding.inflate(inflater, container, false)
    }

    private fun initClick() {
        binding.imageGif.setOnClickListener {
            // When an overlay already exists, the tap asks to replace it instead of opening the
            // gallery.
            if (showRemoveView()) return@setOnClickListener
            onVideoSelect()
        }
        binding.imageVideoStatus.setOnClickListener {
            // Taps are ignored until the player is prepared; the icon is swapped to match the new
            // state.
            if (isSetVideo) {
                if (mediaPlayer.isPlaying) {
                    mediaPlayer.pause()
                    binding.imageVideoStatus.setImageResource(R.drawable.S1)
                } else {
                    mediaPlayer.start()
                    binding.imageVideoStatus.setImageResource(R.drawable.I1)
                }
            }
        }
        binding.viewCover.setOnClickListener {
            // Hiding cancels the pending auto-hide; showing schedules a new hide 5 seconds later.
            if (isShowControl) {
                handler.removeMessages(1000)
                binding.imageVideoStatus.visibility = View.INVISIBLE
            } else {
                handler.sendEmptyMessageDelayed(1000, 5000)
                binding.imageVideoStatus.visibility = View.VISIBLE
            }
            isShowControl = !isShowControl
        }
        // Schedules the first auto-hide for the control that is visible at start.
        handler.sendEmptyMessageDelayed(1000, 5000)
    }

    override fun initData() {
        // confirmEvent is bound to the view's lifecycle, while backEvent and resultPath below use
        // the fragment itself as owner.
        mToolbarRightConfirmViewModel.confirmEvent.observe(viewLifecycleOwner) {
            confirm()
        }
        mToolbarRightConfirmViewModel.backEvent.observe(this) {
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
            ToastHelper.showToast(R.string.A0)
        }
        mToolbarRightConfirmViewModel.resultPath.observe(this) {
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
            // Opens the result screen with the path that the export callback posted.
            ActivityNavigator.openResult(
                requireContext(), it, getString(R.string.w3)
            )
        }
        initClick()
        onInitViewSize()
        initSurfaceListener()
        adControl.loadInterstitial(requireActivity()) {

        }
    }

    override fun loadData() {

    }

    companion object {
        /**
         * Stores the url in the arguments, where the videoUrl getter reads it.
         */
        fun newInstance(videoUrl: String) = PictureInPictureFragment().apply {
            arguments = Bundle().apply { putString("videoUrl", videoUrl) }
        }
    }

    private fun onInitViewSize() {
        binding.frameBox.run {
            // The cast requires frameBox to sit in a ConstraintLayout, or it throws.
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                width = this@PictureInPictureFragment.width
                height = this@PictureInPictureFragment.height
            }
        }
    }

    private fun onVideoSelect() {
        // Single selection over all media types with GIFs allowed; only the first result is used,
        // and a cancel leaves things unchanged.
        PictureSelector.create(this).openGallery(SelectMimeType.ofAll())
            .setImageEngine(ImageEngineProvider.getEngine())
            .setSelectorUIStyle(PictureSelectorStyle()).isDisplayCamera(false).isPageStrategy(true)
            .setRecyclerAnimationMode(1)
            .setImageSpanCount(4)
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .setSelectionMode(SelectModeConfig.SINGLE).isPreviewVideo(true).isSyncCover(true)
            .isGif(true).isOpenClickSound(false).forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (result.isNullOrEmpty()) return
                    addSticker(result[0])
                }

                override fun onCancel() {
                }
            })
    }

    private fun addSticker(localMedia: LocalMedia) {
        val path = localMedia.realPath
        val zoomView: ZoomableViewListener
        val view: View
        // Only the exact type video/mp4 gets the texture view; every other type goes to the image
        // view.
        if (localMedia.mimeType == "video/mp4") {
            ZoomableTextureView(requireContext()).apply {
                zoomView = this
                view = this
            }
        } else {
            ZoomableImageView(requireContext()).apply {
                zoomView = this
                view = this
            }
        }
        tagMedia = localMedia
        // Both view types are driven through the same listener interface, so the rest of the
        // method does not depend on the branch.
        zoomView.setMinScale(0.5f)
        zoomView.setPath(path)
        view.layoutParams = computeZoomViewSize(localMedia).run {
            FrameLayout.LayoutParams(first, second)
        }
        // The overlay is expected to land at child index 1, the slot that confirm and
        // showRemoveView use.
        binding.frameBox.addView(view)
    }

    private fun initSurfaceListener() {
        binding.textureView.surfaceTextureListener = this
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops pending hide messages so handleMessage does not touch binding after the view is
        // gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer.release()
    }

    inner class MYHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1000) {
                // The message can fire only while the control is shown, because a tap that hides
                // it cancels the message, so this toggle leaves the flag false.
                isShowControl = !isShowControl
                binding.imageVideoStatus.visibility = View.INVISIBLE
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
            binding.imageVideoStatus.setImageResource(R.drawable.S1)
        }
    }

    override fun onResume() {
        super.onResume()
        // The first resume does nothing here; playback then starts from the prepared listener
        // instead.
        if (isSetVideo) {
            mediaPlayer.start()
            binding.imageVideoStatus.setImageResource(R.drawable.I1)
        }
    }

    override fun onSurfaceTextureAvailable(
        surface: SurfaceTexture, width: Int, height: Int
    ) {
        // Each new texture gets a new Surface and a new player setup, which pairs with the reset
        // in onSurfaceTextureDestroyed.
        this.surface = Surface(surface)
        setVideoPlayer()
    }

    private fun setVideoPlayer() {
        mediaPlayer.setSurface(surface)
        try {
            mediaPlayer.setDataSource(videoUrl)
            // Looping is set before prepare, so playback repeats with no further handling.
            mediaPlayer.isLooping = true
            mediaPlayer.prepare()
        } catch (e: IOException) {
            // An IOException is only printed, and playback and isSetVideo depend on the prepared
            // listener.
            e.printStackTrace()
        }
        mediaPlayer.setOnPreparedListener {
            mediaPlayer.start()
            isSetVideo = true
        }
    }

    override fun onSurfaceTextureSizeChanged(
        surface: SurfaceTexture, width: Int, height: Int
    ) {

    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // The player is reset here and set up again when a new texture becomes available.
        mediaPlayer.stop()
        mediaPlayer.reset()
        isSetVideo = false
        // Releases this fragment's Surface wrapper; returning true lets the TextureView release
        // the SurfaceTexture itself.
        this.surface?.release()
        this.surface = null
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

    }

    private fun confirm() {
        // Without an overlay, the export stops with a toast.
        if (tagMedia == null) {
            ToastUtils.showToast(R.string.W2)
            return
        }
        val outputPath = AppConstants.APP_CHANNEL + File.separator + getString(R.string.K2) + "_" +
                TimeFormatter.format(System.currentTimeMillis()) + ".mp4"
        // The overlay is read back from child index 1, where addSticker placed it.
        val view = binding.frameBox.getChildAt(1) as ZoomableViewListener
        val size = VideoLoader.getVideoSize(videoUrl)
        val videoW = size[0]
        val videoH = size[1]
        val location = view.getLocation()
        val scale = view.getScale()
        val path = tagMedia?.realPath
        // Maps preview pixels to video pixels through fractions of the preview box. For example,
        // with a 1000x562 preview, an overlay at (250,100) and a 1920x1080 video, x = 0.25 and y ≈
        // 0.178, giving videoX = 480 and videoY ≈ 192.2.
        val x = location.first * 1f / this.width
        val y = location.second * 1f / this.height
        val videoX = x * videoW
        val videoY = y * videoH
        // Used only by the still-image branch, to keep the overlay's aspect ratio.
        val overlaySize = when (tagMedia?.mimeType) {
            "video/mp4" -> VideoLoader.getVideoSize(path)
            else -> VideoLoader.getImageSize(path)
        }
        // There are three commands. A GIF goes through filter_complex with -ignore_loop 0 and
        // shortest=1, so it keeps looping until the main video ends. Other images use the movie
        // filter with an explicit size. A video overlay is padded and overlaid. The scale is
        // divided by 3 because the overlay view starts at a third of the preview width.
        val cmd = if (view.getType() == ZoomType.IMAGE) {
            if (tagMedia?.mimeType == "image/gif") {
                "-y -i $videoUrl -ignore_loop 0 -i $path -filter_complex " + "'[0:0]scale=iw:ih[a];[1:0]" + "scale=iw*${scale / 3}:-1[wm];[a][wm]overlay=x=$videoX:" + "$videoY:" + "shortest=1' " + outputPath

            } else {
                // For example, videoW 1920 with scale 1.5 gives w = 960, and a 400x300 image gives
                // h = 720.
                val w = videoW * scale / 3
                val h = w * overlaySize[1] / overlaySize[0]
                "-i $videoUrl -vf \"movie=${path},scale=${w}:${h}[watermark];[in][watermark] overlay=" + "x=$videoX:$videoY[out] \" $outputPath"
            }
        } else {
            "-i $videoUrl -i $path -filter_complex \"[0:v] pad=$videoW:$videoH[0];[1:v] scale=iw*${scale / 3}" + ":-1 [temp1];[0][temp1] overlay=${videoX}:${videoY}\" $outputPath"
        }
        if (!progressDialog.isShowing) {
            progressDialog.show(childFragmentManager, "progressDialog")
        }
        // Duration is read once, before the task starts reporting progress
        val duration = mediaPlayer.duration
        FfmpegTask().apply {
            setCallback(object : TaskCallback {
                override fun onCancelled() {
                    if (progressDialog.isShowing) {
                        progressDialog.dismiss()
                    }
                    ToastHelper.showToast(R.string.U)
                }

                override fun onFailure(info: String?) {
                    // Posting to backEvent makes its observer dismiss the dialog and show the
                    // failure toast.
                    mToolbarRightConfirmViewModel.backEvent.value = null
                }

                override fun onProgress(progress: Int?) {
                    if (progressDialog.isShowing) {
                        progressDialog.setProgress(
                            if (duration > 0) progress?.times(100)?.div(duration) ?: 0 else 0
                        )
                    }
                    Log.e("yyyyy", "onFFmpegProgress  $progress")
                }

                override fun onStart() {
                }

                override fun onSuccess(message: String?) {
                    // Posting the path makes the resultPath observer dismiss the dialog and open
                    // the result screen.
                    mToolbarRightConfirmViewModel.resultPath.value = outputPath
                }
            })
        }.execute("$cmd")
    }

    private fun showRemoveView(): Boolean {
        // Returns true when an overlay exists and a confirmation dialog was shown. Confirming
        // removes the overlay, clears tagMedia and reopens the gallery.
        if (binding.frameBox.childCount > 1) {
            PPTipDialog.DialogStepBuilder.factory.create()
                .setContentText(getString(R.string.x2))
                .setConfirmListener {
                    binding.frameBox.removeViewAt(1)
                    tagMedia = null
                    onVideoSelect()
                }.setTitle(getString(R.string.A1))
                .setConfirmText(getString(R.string.b4)).build()
                .show(childFragmentManager, "PPTipDialog")
            return true
        }
        return false
    }

    private fun computeZoomViewSize(media: LocalMedia): Pair<Int, Int> {
        val path = media.realPath
        val mediaSize = if (media.mimeType == "video/mp4") {
            VideoLoader.getVideoSize(path)
        } else {
            VideoLoader.getImageSize(path)
        }
        // The overlay starts at a third of the preview width with its own aspect ratio kept, for
        // example a 1000 px preview and a 400x300 image give 333x249.
        val width = this@PictureInPictureFragment.width / 3
        val height = width * mediaSize[1] / mediaSize[0]
        return Pair(width, height)
    }

}
