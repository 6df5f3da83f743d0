/*
 * Lets the user pick a video, preview it muted while AiSound plays the path in videoPath with a
 * chosen voice effect, and then save the result as a new video. After the picker returns,
 * clickUtils.loadVideo runs; onMergeSuccess then stores its output in videoPath and starts the
 * player. Each time the player reaches STATE_READY, playSound runs, and play/pause changes are
 * mirrored onto AiSound. Shared MainViewModel LiveData values trigger the save, a new pick or a
 * stop from outside the fragment. Saving renders a timestamped wav on the IO dispatcher and passes
 * it, with the player's url, to presenter.saveVideo, which reports back through onSaveSuccess.
 */
package com.android.mvideo.tools.ui.fragment

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mvideo.tools.R
import com.android.mvideo.tools.base.BaseFragment
import com.android.mvideo.tools.bean.VoiceChangeInfo
import com.android.mvideo.tools.dialog.LoadingDialog
import com.android.mvideo.tools.ui.adapter.VoiceChangeAdapter
import com.android.mvideo.tools.viewmodel.MainViewModel
import com.android.mvideo.tools.widget.exo.CommandExoPlayView
import com.arthenica.mobileffmpeg.Config
import com.google.android.exoplayer2.Player
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import io.microshow.aisound.AiSound
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import helper.DialogUtils
import mvp.ClickUtils
import mvp.WallpaperPresenter
import contract.MergeCallback
import contract.VoiceChangeView
import util.AppContext
import util.DateUtils
import util.FastClickUtil
import util.FileUtils
import util.PrefKeys
import util.ToastUtil

class VideoVoiceChangeFragment : BaseFragment(), MergeCallback, VoiceChangeView {
    /**
     * Adapter position of the highlighted item, kept in step with the isSelect flags; it starts at
     * 0 to match the first item being preselected in setupVoiceList.
     */
    var selectedIndex = 0
    /**
     * Effect type passed to AiSound; 0 is the first entry, and the save request is refused while
     * it is still 0.
     */
    private var selectedVoiceType = 0
    /**
     * Path fed to AiSound for preview and save; null until onMergeSuccess, and reset to null on
     * every new pick so item clicks and saves are refused until the merge finishes.
     */
    var videoPath: String? = null
    /**
     * Compared against viewModel.volume to decide whether this instance should stop playback; set
     * through newInstance.
     */
    var index = 1
    val clickUtils: ClickUtils = ClickUtils()
    val presenter = WallpaperPresenter()

    val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
    }

    /**
     * Parallel to nameList and typeList by position; setupVoiceList iterates this list, so the
     * other two need at least as many entries (eight each here).
     */
    private var icons: MutableList<Int> = mutableListOf(
        R.drawable.icon0, R.drawable.icon_luoli, R.drawable.icon2,
        R.drawable.icon3, R.drawable.icon4, R.drawable.icon5,
        R.drawable.icon3, R.drawable.icon4
    )

    private var nameList: MutableList<String> = mutableListOf(
        AppContext.getContext().getString(R.string.app_original_sound),
        AppContext.getContext().getString(R.string.app_loli),
        AppContext.getContext().getString(R.string.app_uncle),
        AppContext.getContext().getString(R.string.app_horror),
        AppContext.getContext().getString(R.string.app_funny),
        AppContext.getContext().getString(R.string.app_airy),
        AppContext.getContext().getString(R.string.app_choir),
        AppContext.getContext().getString(R.string.app_tremolo)
    )

    /**
     * Maps an adapter position to the AiSound type; here it is the identity, so position 3 yields
     * type 3.
     */
    private var typeList: MutableList<Int> = mutableListOf(0, 1, 2, 3, 4, 5, 6, 7)

    private var voiceChangeList: MutableList<VoiceChangeInfo> = ArrayList()

    /**
     * The getter creates the dialog on first read and reuses it afterwards, so reads return the
     * same instance.
     */
    private var loadingDialog: LoadingDialog? = null
        get() {
            field ?: run { field = LoadingDialog.FACTORY.create() }
            return field
        }

    companion object Factory {
        /**
         * Only the index is set here; every other field keeps its default.
         */
        fun newInstance(index: Int): VideoVoiceChangeFragment {
            val fragment = VideoVoiceChangeFragment()
            fragment.index = index
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_video_voice_change
    }

    override fun initView() {
        // A value of 1 is a save request; it needs a loaded path and a non-zero type, in that
        // order, before preview is stopped and the render starts.
        viewModel.selectedIndex.observe(this) {
            when (it) {
                1 -> {
                    if (TextUtils.isEmpty(videoPath)) {
                        ToastUtil.show(R.string.app_select_video_for_voice_change)
                        return@observe
                    }
                    if (selectedVoiceType == 0) {
                        ToastUtil.show(R.string.app_select_voice_change_type)
                        return@observe
                    }
                    AiSound.stopSound()
                    requireView().findViewById<CommandExoPlayView>(R.id.mGsyVideo).stop()
                    loadingDialog?.run {
                        if (!isShowing) {
                            setCancelOutside(false)
                            // If the fragment is detached, this returns from the whole observer,
                            // so saveSound is skipped as well.
                            if (!this@VideoVoiceChangeFragment.isAdded) {
                                return@observe
                            }
                            show(this@VideoVoiceChangeFragment.childFragmentManager, "loading")
                        }
                    }
                    saveSound(videoPath, selectedVoiceType)
                }
                else -> {}
            }
        }
        // A value of 1 stops any preview, resets the player and reopens the picker with the same
        // request code that onActivityResult checks.
        viewModel.position.observe(this) {
            when (it) {
                1 -> {
                    AiSound.stopSound()
                    requireView().findViewById<CommandExoPlayView>(R.id.mGsyVideo).reset()
                    //选择视频
                    openVideoPicker(188)
                }
                else -> {}
            }
        }

        // When the shared value differs from this instance's index, AiSound stops and the player
        // is stopped and rewound to 0.
        viewModel.volume.observe(this) {
            if (it != index) {
                AiSound.stopSound()
                requireView().findViewById<CommandExoPlayView>(R.id.mGsyVideo).stop()
                requireView().findViewById<CommandExoPlayView>(R.id.mGsyVideo).seekTo(0)
            }
        }

        clickUtils.attachView(this)
        presenter.attachView(this)

        setupVoiceList()
        requireView().findViewById<ImageView>(R.id.mIVInput).setOnClickListener {
            openVideoPicker(188)
        }
        // The player is muted because the audible track comes from AiSound.
        requireView().findViewById<CommandExoPlayView>(R.id.mGsyVideo).setProgressBarEnabled(false)
        requireView().findViewById<CommandExoPlayView>(R.id.mGsyVideo).setNeedMute(true)
        requireView().findViewById<CommandExoPlayView>(R.id.mGsyVideo)
            .addListener(object : Player.Listener {
                // Keeps AiSound paused or resumed in step with the video.
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    super.onIsPlayingChanged(isPlaying)
                    if (isPlaying) {
                        AiSound.resumeSound()
                    } else {
                        AiSound.pauseSound()
                    }
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    super.onPlaybackStateChanged(playbackState)
                    when (playbackState) {
                        // Each READY state launches a new playSound with the current type,
                        // provided a path is loaded.
                        Player.STATE_READY -> {
                            if (!TextUtils.isEmpty(videoPath)) {
                                playSound(videoPath, selectedVoiceType)
                            }
                        }
                        else -> {}
                    }
                }
            })
    }

    /**
     * Returns the duration in milliseconds from the metadata key, or 0 if the source can't be read
     * or the key is missing; the retriever is released in every case.
     */
    fun getVideoDuration(uri: Uri): Long {
        var duration = 0L
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(activity, uri)
            duration =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()
                    ?: 0L
        } catch (ex: Exception) {
        } finally {
            retriever.release()
        }
        return duration
    }

    fun setupVoiceList() {
        // A grid of four columns, so the eight effects fill two rows.
        val layoutManager = GridLayoutManager(requireActivity(), 4, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.mRVVoiceList).layoutManager = layoutManager

        val voiceChangeAdapter = VoiceChangeAdapter()
        requireView().findViewById<RecyclerView>(R.id.mRVVoiceList).adapter = voiceChangeAdapter

        icons.forEachIndexed { index, icon ->
            val info = VoiceChangeInfo()
            info.name = nameList[index]
            info.type = typeList[index]
            info.icon = icon
            voiceChangeList.add(info)
        }
        // Preselects item 0 to agree with selectedIndex's initial value.
        voiceChangeList[0].isSelect = true
        voiceChangeAdapter.setNewData(voiceChangeList)
        voiceChangeAdapter.setOnItemClickListener { _, _, position ->
            if (FastClickUtil.isFastClick()) return@setOnItemClickListener
            if (null == videoPath) {
                ToastUtil.show(R.string.app_no_video_playback)
                return@setOnItemClickListener
            }
            if (selectedIndex == position) return@setOnItemClickListener
            // The old and new items swap flags, and both rows are redrawn before selectedIndex
            // moves to the new position.
            voiceChangeAdapter.data[selectedIndex].isSelect = false
            voiceChangeAdapter.data[position].isSelect = true
            selectedVoiceType = typeList[position]
            voiceChangeAdapter.notifyItemChanged(selectedIndex)
            voiceChangeAdapter.notifyItemChanged(position)
            selectedIndex = position
            // Playback stops on a change of effect; the new type is used the next time playSound
            // runs.
            AiSound.stopSound()
            requireView().findViewById<CommandExoPlayView>(R.id.mGsyVideo).reset()

        }
    }

    /**
     * Stores the merge output as the AiSound source, then starts the player, whose READY state
     * triggers playSound.
     */
    override fun onMergeSuccess(outputPath: String?) {
        this.videoPath = outputPath
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
        requireView().findViewById<CommandExoPlayView>(R.id.mGsyVideo).start()
    }

    override fun onMergeFailure() {
        ToastUtil.show(R.string.app_merge_failure)
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    override fun onPrepared(outputPath: String?) {

    }

    override fun onCompleted(outputPath: String?) {

    }

    override fun onCancelled() {

    }

    /**
     * Reads the duration again on every update; with progress 5000 and a duration of 10000, the
     * dialog shows 5000*100/10000 = 50.
     */
    override fun onMergeProgress(progress: Int?) {
        val duration =
            getVideoDuration(Uri.parse(requireView().findViewById<CommandExoPlayView>(R.id.mGsyVideo).url))
        if (duration == 0L || progress == null) {
            return
        }
        // Int times 100 divided by a Long gives a Long, which is narrowed to Int for the dialog.
        val currentProgress = (progress * 100) / duration
        if (progressDialog.isShowing) {
            progressDialog.updateProgress(currentProgress.toInt())
        }
    }

    override fun onExtractProgress(progress: Int) {
    }

    /**
     * Same percent conversion as onMergeProgress, without a null check because progress is
     * non-null here.
     */
    override fun onVoiceChangeProgress(progress: Int) {
        val duration =
            getVideoDuration(Uri.parse(requireView().findViewById<CommandExoPlayView>(R.id.mGsyVideo).url))
        if (duration == 0L) {
            return
        }
        val currentProgress = (progress * 100) / duration
        if (progressDialog.isShowing) {
            progressDialog.updateProgress(currentProgress.toInt())
        }
    }

    override fun onVoiceChangeFailed() {
        ToastUtil.show(R.string.app_voice_change_failed)
    }

    override fun initData() {
    }

    fun playSound(path: String?, type: Int) {
        // Runs on the IO dispatcher so the AiSound call stays off the main thread; each call
        // starts a separate coroutine.
        lifecycleScope.launch(Dispatchers.IO) {
            AiSound.playSound(path, type)
        }
    }

    /**
     * Deletes the file at videoPath, closes the progress dialog and finishes the activity; the
     * result dialog is then shown with the same activity reference.
     */
    override fun onSaveSuccess(path: String?) {
        FileUtils.deleteFile(File(videoPath))
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
        ToastUtil.show(R.string.app_voice_change_succeed)
        activity?.finish()
        DialogUtils.showResult(
            activity,
            path,
            getString(R.string.app_video_voice_change)
        )
    }

    override fun onDismiss() {
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only handles the picker's request code 188 with an OK result; an empty selection changes
        // nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            val selectList: ArrayList<LocalMedia>? = PictureSelector.obtainSelectorList(data)
            if (selectList.isNullOrEmpty()) {
                return
            }
            val selectVideoPath = FileUtils.getRealPath(selectList[0])
            requireView().findViewById<ImageView>(R.id.mIVInput).visibility = View.GONE
            requireView().findViewById<CommandExoPlayView>(R.id.mGsyVideo).visibility =
                View.VISIBLE
            // Cleared so clicks and saves are refused until onMergeSuccess supplies a new path.
            videoPath = null
            AiSound.stopSound() //停止播放
            requireView().findViewById<CommandExoPlayView>(R.id.mGsyVideo).url = selectVideoPath

            // If the fragment is detached, the method returns before loadVideo, so no merge
            // starts.
            if (!progressDialog.isShowing) {
                if (isAdded) {
                    progressDialog.show(childFragmentManager, "mLoadingProgressDialog")
                } else {
                    return
                }
            }
            clickUtils.loadVideo(selectVideoPath)
        }
    }

    fun saveSound(path: String?, type: Int) {
        lifecycleScope.launch(Dispatchers.IO) {
            // The file name carries a formatted timestamp, so repeated saves go to separate wav
            // files under PrefKeys.saveDir.
            val savePath = PrefKeys.saveDir + File.separator + "musicChange_" +
                    DateUtils.formatTime(System.currentTimeMillis()) + ".wav"
            val state = AiSound.saveSound(path, savePath, type)
            // A state of 1 counts as success; any other value takes the failure branch.
            if (state == 1) {
                // Dialog and view work is switched back to the main dispatcher.
                withContext(Dispatchers.Main) {
                    try {
                        loadingDialog?.run {
                            if (isShowing) {
                                dismiss()
                            }
                        }
                    } catch (_: Throwable) {

                    }
                    // The fragment must still be attached and the activity alive, because
                    // childFragmentManager and requireView are used next.
                    if (isAdded && activity != null && activity?.isFinishing != true) {
                        try {
                            if (!progressDialog.isShowing) {
                                progressDialog.show(childFragmentManager, "loadingDialog")
                            }
                        } catch (_: Throwable) {

                        }
                        // Passes the picked video's url (an empty string if it is null) together
                        // with the rendered wav.
                        presenter.saveVideo(
                            requireView().findViewById<CommandExoPlayView>(R.id.mGsyVideo).url
                                ?: "", savePath
                        )
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    try {
                        loadingDialog?.run {
                            if (isShowing) {
                                dismiss()
                            }
                        }
                    } catch (_: Throwable) {

                    }
                    // On failure only the loading dialog is closed; the progress dialog is left
                    // untouched.
                    onVoiceChangeFailed()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Config.ʿ(null)
        // The player is released and AiSound stopped when the view goes away.
        requireView().findViewById<CommandExoPlayView>(R.id.mGsyVideo).release()
        AiSound.stopSound()
    }

    /**
     * The player and AiSound are paused together, so audio does not continue without the video.
     */
    override fun onPause() {
        super.onPause()
        requireView().findViewById<CommandExoPlayView>(R.id.mGsyVideo).pause()
        AiSound.pauseSound()
    }
}
