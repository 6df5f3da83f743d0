/*
 * Lets the user pick a video, extract its audio track, preview it with one of eight voice effects,
 * and save a new video with the changed voice. Picking a video starts extractPresenter, whose
 * callbacks report progress and finally store extractAudioPath and start the muted player. When
 * the player becomes ready, AiSound plays the effect audio alongside it and follows the player's
 * play and pause. Choosing a grid item changes selectType and resets playback. A firstAction value
 * of 1 from the shared MainViewModel writes the effected audio to a WAV file and passes it with
 * the video to mergePresenter, whose success callback deletes the extracted audio and opens the
 * result screen.
 */
package com.brivivel.tools.ui.fragment

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.Player
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.presenter.AudioExtractPresenter
import app.presenter.ScrawlPresenter
import app.util3.AppConstants
import app.util3.ClickUtils
import app.util3.CommonUtils
import app.util3.FileUtils
import app.util3.TimeFormatter
import app.util3.ToastUtils
import app.view.ChoiceView
import app.view.ExtractAudioView
import com.arthenica.mobileffmpeg.Config
import com.luck.picture.lib.basic.PictureSelector
import com.brivivel.tools.R
import com.brivivel.tools.base.BaseFragment
import com.brivivel.tools.bean.VoiceChangeInfo
import com.brivivel.tools.databinding.FragmentVideoVoiceChangeBinding
import com.brivivel.tools.dialog.LoadingDialog
import com.brivivel.tools.ui.adapter.VoiceChangeAdapter
import com.brivivel.tools.viewmodel.MainViewModel
import io.microshow.aisound.AiSound
import java.io.File
import navigation.ActivityNavigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoVoiceChangeFragment : BaseFragment<FragmentVideoVoiceChangeBinding>(),
    ExtractAudioView, ChoiceView {
    /**
     * Activity-scoped, so this fragment shares one MainViewModel with its host activity and any
     * sibling fragment using the same provider; lazy so requireActivity runs only on first use,
     * after attachment.
     */
    private val modelDelegate: Lazy<MainViewModel> = lazy {
        ViewModelProvider(requireActivity()).get(
            MainViewModel::class.java
        )
    }
    private val model: MainViewModel by modelDelegate

    private var loadingDialog3: LoadingDialog? = null

    /**
     * Creates the dialog on the first call and returns the same instance afterwards, so the show
     * in initData and the dismiss in saveSound act on one dialog.
     */
    private fun getLoadingDialog(): LoadingDialog? {
        if (loadingDialog3 == null) {
            loadingDialog3 = LoadingDialog.newInstance()
        }
        return loadingDialog3
    }

    val mergePresenter = ScrawlPresenter()
    val extractPresenter = AudioExtractPresenter()

    /**
     * iconIds, nameList and typeList are read in parallel by initRV, one grid item per index, so
     * all three must keep the same length (eight) and the same order.
     */
    private var iconIds = mutableListOf(
        R.drawable.p0,
        R.drawable.o1,
        R.drawable.q0,
        R.drawable.r0,
        R.drawable.s0,
        R.drawable.t0,
        R.drawable.r0, R.drawable.s0
    )
    private var nameList = mutableListOf(

        CommonUtils.getAppContext().getString(R.string.k3),
        CommonUtils.getAppContext().getString(R.string.s2),
        CommonUtils.getAppContext().getString(R.string.E5),
        CommonUtils.getAppContext().getString(R.string.c2),
        CommonUtils.getAppContext().getString(R.string.T1),
        CommonUtils.getAppContext().getString(R.string.x),
        CommonUtils.getAppContext().getString(R.string.X),
        CommonUtils.getAppContext().getString(R.string.C5)
    )
    /**
     * Effect type passed to AiSound for each grid position; position 0 carries type 0, which
     * initData refuses to save.
     */
    private var typeList = mutableListOf(0, 1, 2, 3, 4, 5, 6, 7)

    /**
     * Starts at 0 to match the first grid item, which initRV marks as selected.
     */
    private var selectType: Int = 0
    /**
     * Set by onAudioSaved and cleared when a new video is picked; while null, effect selection is
     * blocked, and while empty, saving is blocked.
     */
    var extractAudioPath: String? = null
    /**
     * Returns the media length in milliseconds from the retriever metadata, or 0 when the key is
     * missing, the value does not parse, or opening the source throws; release is attempted in
     * every case.
     */
    private fun getDuration(uri: Uri): Long {
        val mmr = MediaMetadataRetriever()
        try {
            mmr.setDataSource(activity, uri)
            val durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            val duration = durationStr?.toLong() ?: 0
            return duration
        } catch (e: Exception) {
        } finally {
            try {
                mmr.release()
            } catch (e: Exception) {
            }
        }
        return 0
    }

    /**
     * Runs on the IO dispatcher; called from the player's STATE_READY callback so the effect track
     * starts with the video.
     */
    fun playSound(path: String?, type: Int) {
        lifecycleScope.launch(Dispatchers.IO) {
            AiSound.playSound(path, type)
        }
    }

    /**
     * Renders the effect into a timestamp-named WAV under AppConstants.APP_CHANNEL off the main
     * thread, then switches to Main for the UI. A result of 1 takes the success branch: the
     * loading dialog is replaced by the progress dialog, and mergePresenter receives the current
     * video URL and the WAV path. Any other result dismisses the dialog and shows a toast.
     */
    fun saveSound(path: String?, type: Int) {
        lifecycleScope.launch(Dispatchers.IO) {
            val outPut =AppConstants.APP_CHANNEL + File.separator+ "musicChange_${TimeFormatter.format(System.currentTimeMillis())}.wav"
            val result = AiSound.saveSound(path, outPut, type)
            if (result == 1) {
                withContext(Dispatchers.Main) {
                    try {
                        val dialog = getLoadingDialog()
                        if (dialog != null && dialog.isShowing) dialog.dismiss()
                    } catch (e: Throwable) {
                    }
                    // If the fragment is detached or its activity is finishing, the merge is not
                    // started at all.
                    if (!isAdded || activity == null || activity!!.isFinishing) return@withContext
                    try {
                        if (loadingProgressDialog != null && !loadingProgressDialog!!.isShowing) {
                            loadingProgressDialog!!.show(childFragmentManager, "loadingDialog")
                        }
                    } catch (e: Throwable) {
                    }
                    mergePresenter.onPathsReady(binding.videoPlayView.url ?: "", outPut)
                }
            } else {
                withContext(Dispatchers.Main) {
                    try {
                        val dialog = getLoadingDialog()
                        if (dialog != null && dialog.isShowing) dialog.dismiss()
                    } catch (e: Throwable) {
                    }
                    ToastUtils.showToast(R.string.A4)
                }
            }
        }
    }

    override fun initView() {
    }

    /**
     * Tab position of this fragment, set by newInstance and compared with tabSelection.
     */
    var index: Int = 1

    override fun initData() {
        // A value of 1 means save. Both extracted audio and a non-zero effect are required, and
        // the sound and video are stopped before rendering so the preview does not keep playing.
        model.firstAction.observe(this, Observer<Int?> { integer ->
            if (integer == 1) {
                if (TextUtils.isEmpty(extractAudioPath)) {
                    ToastUtils.showToast(R.string.P4)
                    return@Observer
                }
                if (selectType == 0) {
                    ToastUtils.showToast(R.string.Q4)
                    return@Observer
                }
                AiSound.stopSound()
                binding.videoPlayView.stop()
                val dialog = getLoadingDialog()
                if (dialog != null && !dialog.isShowing) {
                    dialog.isCancelable = false
                    if (!isAdded) return@Observer
                    dialog.show(childFragmentManager, "loading")
                }
                saveSound(extractAudioPath, selectType)
            }
        })
        // A value of 1 means pick another video: sound stops and the player resets before the
        // picker opens.
        model.secondAction.observe(
            this, Observer<Int?> { index: Int? ->
                if (index != null && index == 1) {
                    AiSound.stopSound()
                    binding.videoPlayView.reset()
                    // 188: request code of the video picker
                    openVideoSelector(188)
                }
            })
        // Any tab other than this one, or null, stops the effect sound and rewinds the video so
        // that coming back starts from the beginning.
        model.tabSelection.observe(
            this, Observer<Int?> { index: Int? ->
                if (index == null || index != this.index) {
                    AiSound.stopSound()
                    binding.videoPlayView.stop()
                    binding.videoPlayView.seekTo(0L)
                }
            }
        )
        extractPresenter.attach(this)
        mergePresenter.attach(this)
        initRV()
        binding.inputImage.setOnClickListener {
            openVideoSelector(188)
        }
        // The player is muted because its own soundtrack is replaced by the AiSound effect track.
        binding.videoPlayView.setProgressBarEnabled(false)
        binding.videoPlayView.setNeedMute(true)
        binding.videoPlayView.addListener(object : Player.Listener {
            // Keeps the effect audio in step with the video: playing resumes it, and any pause or
            // stop pauses it.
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
                // Each time the player reaches STATE_READY, the effect is played again using the
                // current selectType, as long as audio has been extracted.
                if (playbackState == Player.STATE_READY) {
                    if (!TextUtils.isEmpty(extractAudioPath)) {
                        playSound(extractAudioPath, selectType)
                    }
                }
            }
        })
    }

    override fun loadData() {
    }

    private val voiceInfos: ArrayList<VoiceChangeInfo> = ArrayList<VoiceChangeInfo>()

    private fun initRV() {
        // Four columns, so the eight effects fill two rows.
        val gridLayoutManager = GridLayoutManager(requireActivity(), 4, RecyclerView.VERTICAL, false)
        binding.voiceListView.setLayoutManager(gridLayoutManager)

        val changeAdapter = VoiceChangeAdapter()
        binding.voiceListView.setAdapter(changeAdapter)
        for (i in iconIds.indices) {
            val voiceChangeInfo = VoiceChangeInfo()
            voiceChangeInfo.setName(nameList.get(i))

            voiceChangeInfo.setType(typeList.get(i))
            voiceChangeInfo.setIcon(iconIds.get(i))
            voiceInfos.add(voiceChangeInfo)
        }
        // The first item starts selected, matching selectType and oldSelect of 0.
        voiceInfos.get(0).setSelect(true)
        changeAdapter.setNewData(voiceInfos)
        changeAdapter.setOnItemClickListener { adapter, view, position ->
            if (!ClickUtils.isFastClick()) {
                // Choosing an effect needs extracted audio, and a repeat click on the item already
                // selected does nothing.
                if (extractAudioPath == null) {
                    ToastUtils.showToast(R.string.b3)
                    return@setOnItemClickListener
                }
                if (oldSelect == position) return@setOnItemClickListener
                (adapter.data.get(oldSelect) as VoiceChangeInfo).setSelect(false)
                (adapter.data.get(position) as VoiceChangeInfo).setSelect(true)
                // Only the old and new rows are redrawn. Sound and video are then stopped so the
                // old effect is not heard with the new selection.
                selectType = typeList.get(position)
                adapter.notifyItemChanged(oldSelect)
                adapter.notifyItemChanged(position)
                oldSelect = position
                AiSound.stopSound()
                binding.videoPlayView.reset()
            }
        }
    }

    /**
     * Grid position currently selected; the click listener keeps it in step with selectType.
     */
    var oldSelect: Int = 0
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentVideoVoiceChangeBinding {
        return FragmentVideoVoiceChangeBinding.inflate(inflater, container, false)
    }

    override fun onExtractFailed() {
        ToastUtils.showToast(R.string.n6)
    }

    override fun onMutedVideoProgress(progress: Int) {

    }

    /**
     * Error, finish and cancel all dismiss the progress dialog if it is showing; only finish also
     * shows a toast.
     */
    override fun onExtractError(error: String?) {
        if (loadingProgressDialog != null && loadingProgressDialog!!.isShowing) {
            loadingProgressDialog!!.dismiss()
        }
    }

    override fun onExtractFinished() {
        ToastUtils.showToast(R.string.B2)
        if (loadingProgressDialog != null && loadingProgressDialog!!.isShowing) {
            loadingProgressDialog!!.dismiss()
        }
    }

    override fun onExtractCancelled() {
        if (loadingProgressDialog != null && loadingProgressDialog!!.isShowing) {
            loadingProgressDialog!!.dismiss()
        }
    }

    override fun onMutedVideoSaved(outputPath: String?) {
    }

    /**
     * Converts progress into a percentage of the video length from getDuration, which is read
     * again on each call. A zero length skips the update so there is no division by zero. For
     * example, 60000 of 240000 gives 25.
     */
    override fun onAudioExtractProgress(progress: Int) {
        val duration = getDuration(Uri.parse(binding.videoPlayView.url))
        if (duration == 0L) return
        val value = progress * 100 / duration
        if (loadingProgressDialog != null && loadingProgressDialog!!.isShowing) loadingProgressDialog!!.setProgress(
            value.toInt())
    }

    /**
     * Final extraction step: stores the audio path that playback and saving use, then starts the
     * muted video, whose ready state begins the effect.
     */
    override fun onAudioSaved(audioPath: String?) {
        extractAudioPath = audioPath
        if (loadingProgressDialog != null && loadingProgressDialog!!.isShowing) loadingProgressDialog!!.dismiss()
        binding.videoPlayView.start()
    }

    /**
     * The extracted audio is deleted only after a successful merge; the activity is then finished
     * and the result screen opened with the merged path.
     */
    override fun onMergeSucceeded(path: String?) {
        FileUtils.deleteFileIfExists(File(extractAudioPath!!))
        if (loadingProgressDialog != null && loadingProgressDialog!!.isShowing) loadingProgressDialog!!.dismiss()
        ToastUtils.showToast(R.string.o6)
        activity?.finish()
        ActivityNavigator.openResult(activity, path, getString(R.string.i6))

    }

    override fun onMergeProgress(progress: Int?) {
        val duration = getDuration(Uri.parse(binding.videoPlayView.url))
        if (duration == 0L) return
        if (progress == null) return
        // Same percentage as the audio extraction progress. For example, 30000 of 120000 gives 25.
        val value = (progress * 100 / duration)
        if (loadingProgressDialog != null && loadingProgressDialog!!.isShowing) loadingProgressDialog!!.setProgress(
            value.toInt())
    }

    /**
     * Request 188 is the video picker, and only the first selected item is used. The old audio
     * path is cleared before extraction, so effect selection and saving stay blocked until
     * onAudioSaved runs.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super<BaseFragment>.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                188 -> {
                    val selectList = PictureSelector.obtainSelectorList(data)
                    if (selectList.isNullOrEmpty()) return
                    val tempUrl = FileUtils.getLocalMediaPath(selectList.get(0))
                    binding.inputImage.visibility = View.GONE
                    binding.videoPlayView.visibility = View.VISIBLE
                    extractAudioPath = null
                    AiSound.stopSound()
                    binding.videoPlayView.setUrl(tempUrl)
                    if (loadingProgressDialog?.isShowing == false) {
                        if (!isAdded) return
                        loadingProgressDialog?.show(childFragmentManager, "mLoadingProgressDialog")
                    }
                    extractPresenter.onStart(tempUrl)
                }
            }
        }
    }


    companion object {
        /**
         * The index is stored on the instance before it is returned, so tabSelection comparisons
         * can use it.
         */
        fun newInstance(index: Int): VideoVoiceChangeFragment {
            val fragment = VideoVoiceChangeFragment()
            fragment.index = index
            return fragment
        }
    }

    /**
     * Clears the mobile-ffmpeg statistics callback, then releases the player and stops the effect
     * sound when the view goes away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Config.enableStatisticsCallback(null)
        binding.videoPlayView.release()
        AiSound.stopSound()
    }


    /**
     * Pauses video and effect together so they stay aligned on resume.
     */
    override fun onPause() {
        super<BaseFragment>.onPause()
        binding.videoPlayView.pause()
        AiSound.pauseSound()
    }
}
