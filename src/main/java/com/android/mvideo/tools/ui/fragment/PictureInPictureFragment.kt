/*
 * Plays a video in a TextureView inside a box sized to the video's aspect, lets the user add one
 * picture, GIF or MP4 from the gallery as a zoomable overlay, and exports an MP4 with that overlay
 * burned in through an FFmpeg command. initView ties the toolbar's confirm event to exportVideo,
 * sizes the box and registers the fragment as the texture listener. Once a surface exists, the
 * single MediaPlayer is prepared and loops. Export maps the overlay's location and scale from
 * preview pixels to video pixels, and results come back through LiveData on the shared
 * ToolbarRightConfirmViewModel, whose observers close the progress dialog.
 */
package com.android.mvideo.tools.ui.fragment

import android.content.pm.ActivityInfo
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.android.mvideo.tools.R
import com.android.mvideo.tools.base.BaseFragment
import com.android.mvideo.tools.base.PPTipDialog
import com.android.mvideo.tools.dialog.LoadingProgressDialog
import com.android.mvideo.tools.viewmodel.ToolbarRightConfirmViewModel
import com.android.mvideo.tools.viewmodel.ZoomableTextureView
import com.android.mvideo.tools.widget.ZoomType
import com.android.mvideo.tools.widget.ZoomableImageView
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.PictureSelectorStyle
import java.io.File
import java.io.IOException
import java.util.ArrayList
import kotlin.Pair
import dialog.DialogUtils
import ffmpeg.FFmpegListener
import ffmpeg.FFmpegTask
import listener.ZoomableViewListener
import utils.DateUtils
import utils.DensityUtils
import utils.DimenUtil
import utils.ImageEngine
import utils.MediaUtils
import utils.MessageUtils
import utils.PrefKeys
import utils.ToastUtil

class PictureInPictureFragment : BaseFragment(), TextureView.SurfaceTextureListener {

    companion object {
        /**
         * videoPath is read lazily by size, width and height, so it must be set before initView
         * runs. It is kept in the arguments, so a fragment the system re-creates still has it.
         */
        fun newInstance(videoUrl: String): PictureInPictureFragment {
            val fragment = PictureInPictureFragment()
            fragment.arguments = Bundle().apply { putString("videoPath", videoUrl) }
            return fragment
        }
    }

    override fun getLayoutId6(): Int = R.layout.fragment_picture_in_picture

    override fun initData() {}

    /**
     * Scoped to the activity, so the toolbar and this fragment share one instance of the confirm
     * event and the export result LiveData.
     */
    private val toolbarViewModel by lazy {
        ViewModelProvider(requireActivity()).get(ToolbarRightConfirmViewModel::class.java)
    }

    /**
     * Shown when an export starts and dismissed by the exportPath or exportError observers or by
     * onCancel, each checking isShowing first.
     */
    val progressDialog2 = LoadingProgressDialog.FACTORY.newInstance()
    val videoPath: String? get() = arguments?.getString("videoPath")

    /**
     * size holds the video's width at index 0 and height at index 1. The box may be up to the
     * screen width minus 46dp wide and 16:9 tall.
     */
    private val size by lazy { MediaUtils.videoSize(videoPath) }
    private val maxWidth by lazy { DensityUtils.getScreenWidth(requireContext()) - DimenUtil.dp2px(46) }
    private val maxHeight by lazy { maxWidth * 16 / 9 }
    /**
     * The preview is fitted inside maxWidth x maxHeight at the video's aspect. E.g. 1080x1920 gives
     * width 1600*1080/1920 = 900, height 1600; 1920x1080 gives width 900, height 900*1080/1920 = 506.
     */
    private val width by lazy { if (size[0] * maxHeight > size[1] * maxWidth) maxWidth else maxHeight * size[0] / size[1] }
    /**
     * Uses the same branch test as width, so the fixed side and the scaled side always match.
     */
    private val height by lazy { if (size[0] * maxHeight > size[1] * maxWidth) maxWidth * size[1] / size[0] else maxHeight }
    /**
     * Stays null until a pick succeeds and is cleared when the overlay is replaced; exportVideo
     * refuses to run while it is null.
     */
    var media: LocalMedia? = null
    private val player = MediaPlayer()
    /**
     * Set true in the prepared callback and false when the surface is destroyed; play, pause and
     * resume do nothing while it is false.
     */
    var prepared = false
    private var surface: Surface? = null
    private val handler = PlaybackHandler()
    /**
     * Tracks whether the play/pause button is meant to be showing; the cover tap and the delayed
     * hide message both flip it.
     */
    var controlsVisible = true

    /**
     * Runs on the main looper, so the delayed hide message may touch views directly.
     */
    inner class PlaybackHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // Auto-hide the play/pause button after the delay
                1000 -> {
                    controlsVisible = !controlsVisible
                    view?.findViewById<ImageView>(R.id.iv_video_status)?.visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops any pending hide message, so none is handled after the view is gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        // Only a playing video is paused, and the button shows icon_stop as the paused state.
        if (player.isPlaying) {
            player.pause()
            requireView().findViewById<ImageView>(R.id.iv_video_status).setImageResource(R.drawable.icon_stop)
        }
    }

    override fun onResume() {
        super.onResume()
        // Restarts playback only once the player is prepared; before that, the prepared callback
        // starts it.
        if (prepared) {
            player.start()
            requireView().findViewById<ImageView>(R.id.iv_video_status).setImageResource(R.drawable.icon_player)
        }
    }

    override fun initView() {
        // Each confirm tap starts a new export; the two observers below only close the dialog and
        // report the outcome.
        toolbarViewModel.confirmEvent().observe(viewLifecycleOwner) { exportVideo() }
        toolbarViewModel.exportPath.observe(this) {
           if (progressDialog2.isShowing()) {
                progressDialog2.dismiss()
            }
            DialogUtils.showMessage(requireContext(), it)
        }

        toolbarViewModel.exportError.observe(this) {
            if (progressDialog2.isShowing()) {
                progressDialog2.dismiss()
            }
            ToastUtil.show(R.string.app_creation_failed)
        }
        setupListeners()
        resizeContainer()
        bindTextureListener()
    }

    private fun addMediaView(media: LocalMedia) {
        val path = media.realPath
        val view: View
        val zoomableView: ZoomableViewListener

        // Only the exact type video/mp4 gets a texture view; every other type, GIF included,
        // becomes a zoomable image.
        if (media.mimeType == "video/mp4") {
            val textureView = ZoomableTextureView(requireContext())
            view = textureView
            zoomableView = textureView
        } else {
            val imageView = ZoomableImageView(requireContext())
            view = imageView
            zoomableView = imageView
        }
        this.media = media
        // Lets the user shrink the overlay down to half its starting size.
        zoomableView.setMinScale(0.5f)
        zoomableView.setPath(path)
        val size = getMediaSize(media)
        // The starting size from getMediaSize is one third of the preview width at the media's own
        // aspect.
        view.layoutParams = FrameLayout.LayoutParams(size.first, size.second)
        requireView().findViewById<FrameLayout>(R.id.mFMBox).addView(view)
    }

    private fun exportVideo() {
        if (media == null) {
            MessageUtils.show(R.string.app_no_media_added)
            return
        }
        // The file name joins the app name with the formatted current time, so each export gets
        // its own name in the export directory.
        val output = PrefKeys.exportDir + File.separator + getString(R.string.app_name) + "_" + DateUtils.formatTime(System.currentTimeMillis()) + ".mp4"
        val mFMBox = requireView().findViewById<FrameLayout>(R.id.mFMBox)
        // The overlay is child 1: confirmReplaceMedia only lets one exist, and addView appends it
        // after the box's first child.
        val zoomableView = mFMBox.getChildAt(1) as ZoomableViewListener
        val size = MediaUtils.videoSize(videoPath)
        val videoWidth = size[0]
        val videoHeight = size[1]
        val location = zoomableView.getLocation()
        val scale = zoomableView.getScale()
        val mediaPath = media?.realPath
        // Map the overlay position from the preview box to video pixels
        val positionX = location.first / width * videoWidth
        val positionY = location.second / height * videoHeight
        // The media's own size is used only by the still-image branch, to keep its aspect when
        // scaling.
        val mediaSize = if (media?.mimeType == "video/mp4") MediaUtils.videoSize(mediaPath) else MediaUtils.imageSize(mediaPath)

        val exportWorkflow: String

        // One of three commands is built: a looping GIF, a still image loaded as a movie source,
        // or a second video.
        if (zoomableView.getType() == ZoomType.IMAGE) {
            // -ignore_loop 0 keeps the GIF looping and shortest=1 ends the output with the shorter
            // input; the GIF is scaled to scale/3 of its own width.
            exportWorkflow = if (media?.mimeType == "image/gif") {
                "-y -i ${videoPath} -ignore_loop 0 -i ${mediaPath} -filter_complex '[0:0]scale=iw:ih[a];[1:0]scale=iw*${scale / 3}:-1[wm];[a][wm]overlay=x=${positionX}:${positionY}:shortest=1' ${output}"
            } else {
                // E.g. scale 1.5 on a 1080-wide video gives 540, and a 600x400 image then gets
                // height 540*400/600 = 360.
                val imageWidth = scale * videoWidth / 3
                val imageHeight = imageWidth * mediaSize[1] / mediaSize[0]
                "-i ${videoPath} -vf \"movie=${mediaPath},scale=${imageWidth}:${imageHeight}[watermark];[in][watermark] overlay=x=${positionX}:${positionY}[out] \" ${output}"
            }
        } else {
            // The main video is padded to its own size, and the overlay video is scaled to scale/3
            // of its own width with its aspect kept.
            exportWorkflow = "-i ${videoPath} -i ${mediaPath} -filter_complex \"[0:v] pad=${videoWidth}:${videoHeight}[0];[1:v] scale=iw*${scale / 3}:-1 [temp1];[0][temp1] overlay=${positionX}:${positionY}\" $output"
        }

        if (!progressDialog2.isShowing()) {
            progressDialog2.show(childFragmentManager, "progressDialog")
        }

        // Read once here; the progress callback divides by it, and a duration of zero or less
        // shows 0.
        val duration = player.duration
        FFmpegTask().apply {
            setListener(object : FFmpegListener {
                override fun onStart() {
                }

                override fun onFailure(message: String?) {
                    // Only signals failure; the exportError observer dismisses the dialog and
                    // shows the toast.
                    toolbarViewModel.exportError.value = null
                }

                override fun onSuccess(result: String?) {
                    // Hands the output path to the exportPath observer, which dismisses the dialog
                    // and shows the path.
                    toolbarViewModel.exportPath.value = output
                }

                override fun onProgress(progress: Int?) {
                    if(progressDialog2.isShowing()){
                        // E.g. a progress of 15000 with a duration of 60000 gives 15000*100/60000
                        // = 25.
                        val num = if (progress != null && duration > 0) progress * 100 / duration else null
                        progressDialog2.updateProgress(num ?:0)
                    }
                    Log.e("yyyyy", "onFFmpegProgress  $progress")
                }

                override fun onCancel() {
                    if (progressDialog2.isShowing()) {
                        progressDialog2.dismiss()
                    }
                    ToastUtil.show(R.string.app_cancel_creation)
                }
            })
        }.execute(exportWorkflow)
    }

    private fun getMediaSize(mediaInfo: LocalMedia): Pair<Int, Int> {
        val path = mediaInfo.realPath
        val size = if (mediaInfo.mimeType == "video/mp4")
            MediaUtils.videoSize(path)
        else
            MediaUtils.imageSize(path)
        // E.g. a 900-wide preview and a 600x400 picture give 300 wide and 400*300/600 = 200 high.
        val newWidth = width / 3
        val newHeight = size[1] * newWidth / size[0]
        return Pair(newWidth, newHeight)
    }

    private fun setupListeners() {
        requireView().findViewById<ImageView>(R.id.mIVGif).setOnClickListener {
            // When an overlay already exists the replace dialog opens instead; its confirm button
            // opens the gallery itself.
            if (confirmReplaceMedia()) {
                return@setOnClickListener
            }
            openGallery2()
        }

        requireView().findViewById<ImageView>(R.id.iv_video_status).setOnClickListener {
            // Taps before the player is prepared are ignored. icon_player means playing and
            // icon_stop means paused.
            if (prepared) {
                if (player.isPlaying) {
                    requireView().findViewById<ImageView>(R.id.iv_video_status).setImageResource(R.drawable.icon_stop)
                    player.pause()
                } else {
                    player.start()
                    requireView().findViewById<ImageView>(R.id.iv_video_status).setImageResource(R.drawable.icon_player)
                }
            }
        }

        requireView().findViewById<View>(R.id.mViewCover).setOnClickListener {
            // Hiding cancels the pending auto-hide; showing schedules a new one 5 seconds later.
            if (controlsVisible) {
                requireView().findViewById<ImageView>(R.id.iv_video_status).visibility = View.INVISIBLE
                handler.removeMessages(1000)
            } else {
                handler.sendEmptyMessageDelayed(1000, 5000L)
                requireView().findViewById<ImageView>(R.id.iv_video_status).visibility = View.VISIBLE
            }
            controlsVisible = !controlsVisible
        }
        // The button first hides itself 5 seconds after the view is set up.
        handler.sendEmptyMessageDelayed(1000, 5000L)
    }

    private fun preparePlayer() {
        // The surface is attached before prepare, so frames go to the TextureView.
        player.setSurface(surface)

        try {
            player.setDataSource(videoPath)
            // Looping keeps the preview running while the user positions the overlay.
            player.isLooping = true
            player.prepare()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Starts playback and opens the prepared gate for the play/pause controls.
        player.setOnPreparedListener {
            player.start()
            prepared = true
        }
    }

    private fun resizeContainer() {
        requireView().findViewById<FrameLayout>(R.id.mFMBox).apply {
            // The cast requires mFMBox to sit in a ConstraintLayout; the box takes the fitted
            // width and height.
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.width = this@PictureInPictureFragment.width
            params.height = this@PictureInPictureFragment.height
            layoutParams = params
        }
    }

    private fun openGallery2() {
        // One item only, from pictures and videos with GIFs allowed and no camera entry; an empty
        // result adds nothing.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofAll())
            .setImageEngine(ImageEngine.create())
            .setSelectorUIStyle(PictureSelectorStyle())
            .isDisplayCamera(false)
            .isPageStrategy(true)
            .setRecyclerAnimationMode(1)
            .setImageSpanCount(4)
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isPreviewVideo(true)
            .isSyncCover(true)
            .isGif(true)
            .isOpenClickSound(false)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (result.isNullOrEmpty()) {
                        return
                    }
                    addMediaView(result[0])
                }

                override fun onCancel() {
                }
            })
    }

    private fun confirmReplaceMedia(): Boolean {
        requireView().findViewById<FrameLayout>(R.id.mFMBox).apply {
            // More than one child means an overlay is already in the box.
            if (childCount > 1) {
                PPTipDialog.Factory.create()
                    .setContent(getString(R.string.app_max_one_dynamic_sticker))
                    .setConfirmListener {
                        // Removes the old overlay and clears media before the new pick, so a
                        // cancelled pick leaves nothing to export.
                        requireView().findViewById<FrameLayout>(R.id.mFMBox).removeViewAt(1)
                        media = null
                        openGallery2()
                    }
                    .setTitle(getString(R.string.app_exceeds_limit))
                    .setConfirmText(getString(R.string.app_replace))
                    .build().show(childFragmentManager, "PPTipDialog")
                return true
            }
        }
        return false
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // Wraps the texture in a Surface for the player; a new one is made each time a texture
        // becomes available.
        this.surface = Surface(surface)
        preparePlayer()
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        // 这里可以处理纹理大小变化的事件
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // The player is reset here and set up again when a new texture becomes available.
        player.stop()
        // reset returns the player to its idle state, so preparePlayer can set the data source
        // again on the next surface.
        player.reset()
        prepared = false
        this.surface?.release()
        this.surface = null
        // Returning true tells the TextureView that nothing will render into this texture any
        // more.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released only here, once per fragment, because losing a surface only
        // resets it.
        player.release()
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        // 这里可以处理纹理更新的事件
    }

    private fun bindTextureListener() {
        // Until this listener is set, the player is not prepared and the video does not play.
        requireView().findViewById<TextureView>(R.id.mTextureView).surfaceTextureListener = this
    }
}
