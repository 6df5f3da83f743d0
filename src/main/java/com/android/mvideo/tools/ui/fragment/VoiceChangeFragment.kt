/*
 * Records or picks an audio clip, plays it back through one of eight voice effects and saves the
 * processed clip as a WAV file. recordState drives the main button: 0 starts recording, 1 finishes
 * it and 2 toggles playback, and both finishRecording and the picker result move it to 2.
 * audioPath comes from the recorder's file callback or from the picker, and duration comes from
 * TimeHandler ticks or from the file's metadata. Playback runs AiSound on an IO coroutine next to
 * a linear ValueAnimator that fills the circular progress. Saving runs on IO, then returns to the
 * main thread to close the loading dialog, record the file and scan it.
 */
package com.android.mvideo.tools.ui.fragment

import android.Manifest
import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mvideo.tools.MYApplication
import com.android.mvideo.tools.R
import com.android.mvideo.tools.base.BaseFragment
import com.android.mvideo.tools.base.PPTipDialog
import com.android.mvideo.tools.bean.MakeVideoInfo
import com.android.mvideo.tools.bean.VoiceChangeInfo
import com.android.mvideo.tools.dialog.LoadingDialog
import com.android.mvideo.tools.ui.adapter.VoiceChangeAdapter
import com.android.mvideo.tools.viewmodel.MainViewModel
import com.android.mvideo.tools.widget.AudioView
import com.arthenica.mobileffmpeg.Config
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.style.PictureSelectorStyle
import com.zlw.main.recorderlib.recorder.RecordHelper
import io.microshow.aisound.AiSound
import java.io.File
import kotlinx.android.synthetic.main.fragment_voice_change.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import database.MakeVideoDao
import display.DisplayUtils
import recorder.AudioRecorder
import utils.AppContext
import utils.ClickUtils
import utils.DateUtils
import utils.MediaScanUtil
import utils.PathUtils
import utils.PermissionUtil
import utils.PickerImageEngine
import utils.PrefKeys
import utils.ToastUtil

class VoiceChangeFragment : BaseFragment() {

    /**
     * Button state: 0 idle, 1 recording, 2 clip ready to play. The button handler, the effect list
     * and the view-model observer all read it.
     */
    private var recordState = 0
    /**
     * Clip length in whole seconds. togglePlayback multiplies it by 1000 to size the progress
     * animator.
     */
    private var duration: Long = 0
    /**
     * Null or empty means there is nothing to play or save. The effect list and the confirm button
     * both check it before acting.
     */
    private var audioPath: String? = null
    /**
     * Tells togglePlayback whether the next press pauses or plays.
     */
    private var playing = false
    /**
     * Effect code passed to AiSound for both playback and saving. It starts at 0, which matches
     * item 0 being selected at start.
     */
    private var voiceType = 0
    /**
     * Built on first playback and set back to null by the reset methods, so the next playback
     * creates a new animator from the current duration.
     */
    var progressAnimator: ValueAnimator? = null

    private var loadingDialog: LoadingDialog? = null
    var selectedPosition = 0
    /**
     * Set through newInstance and compared with values from viewModel.volume.
     */
    var fragmentIndex = 0

    private val viewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity()).get(
            MainViewModel::class.java
        )
    }
    /**
     * Registered during construction, which the Activity Result API requires before the fragment
     * starts. The result is handled in onPermissionResult.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        onPermissionResult(isGranted)
    }
    private val recordHelper: AudioRecorder = AudioRecorder.getInstance()
    /**
     * The size of this list sets how many effect items are built, and nameList and typeList are
     * read at the same index. All three lists must keep the same length.
     */
    private val iconList = listOf(
        R.drawable.icon0, R.drawable.icon_luoli, R.drawable.icon2,
        R.drawable.icon3, R.drawable.icon4, R.drawable.icon5,
        R.drawable.icon3, R.drawable.icon4
    )
    private val nameList = listOf(
        AppContext.get().getString(R.string.app_original_sound),
        AppContext.get().getString(R.string.app_loli),
        AppContext.get().getString(R.string.app_uncle),
        AppContext.get().getString(R.string.app_horror),
        AppContext.get().getString(R.string.app_funny),
        AppContext.get().getString(R.string.app_airy),
        AppContext.get().getString(R.string.app_choir),
        AppContext.get().getString(R.string.app_tremolo)
    )
    private val typeList = listOf(0, 1, 2, 3, 4, 5, 6, 7)
    private val voiceList: MutableList<VoiceChangeInfo> = ArrayList()
    private val timeHandler = TimeHandler()
    /**
     * Used as the message `what` for the one-second recording tick and for removing pending ticks.
     */
    private val TIME_RECORD = 10000
    private val recordPermission = Manifest.permission.RECORD_AUDIO
    override fun getLayoutId(): Int = R.layout.fragment_voice_change

    override fun initView() {
        observeViewModel()
        initRecyclerView()
        initWaveform()
        setupCircleRadius()

        // ClickUtils.isFastClick drops rapid repeat taps so the state machine does not advance
        // twice.
        mIVRecording.setOnClickListener {
            if (!ClickUtils.isFastClick()) requestPermissionThenRecord()
        }
        mIVReset.setOnClickListener {
            resetAll()
        }
        mIVConfirm.setOnClickListener {
            if (!ClickUtils.isFastClick()) {
                if (TextUtils.isEmpty(audioPath)) {
                    ToastUtil.showShort(R.string.app_audio_address_empty)
                    return@setOnClickListener
                }
                // The dialog cannot be cancelled, so it stays up until saveSound's main-thread
                // block dismisses it.
                getLoadingDialog()?.apply {
                    setDialogCancelable(false)
                    if (!isShowing) show(childFragmentManager, "loading")
                }
                saveSound(audioPath, voiceType)
            }
        }
    }

    /**
     * When permission is denied and the system will not show a rationale, showPermissionDialog is
     * used instead.
     */
    private fun onPermissionResult(isGranted: Boolean) {
        if (isGranted) onRecordButtonClicked()
        else if (!shouldShowRequestPermissionRationale(recordPermission)) showPermissionDialog(
            null, null
        )
    }

    private fun initRecyclerView() {
        // Four columns lay the eight effects out in two rows.
        val layoutManager = GridLayoutManager(requireActivity(), 4, RecyclerView.VERTICAL, false)
        mRVVoiceList.layoutManager = layoutManager
        val voiceChangeAdapter = VoiceChangeAdapter()
        mRVVoiceList.adapter = voiceChangeAdapter
        iconList.forEachIndexed { index, icon ->
            val voiceChangeInfo = VoiceChangeInfo().apply {
                setName(nameList[index])
                setType(typeList[index])
                setIcon(icon)
            }
            voiceList.add(voiceChangeInfo)
        }
        // Item 0 starts selected, which matches the initial voiceType and selectedPosition of 0.
        voiceList[0].setSelect(true)
        voiceChangeAdapter.setNewData(voiceList)
        // Tapping another effect swaps the highlight, refreshes both rows, stops current playback
        // and replays with the new effect. For example, with item 0 selected, tapping item 3
        // clears item 0, marks item 3 and sets voiceType to typeList[3], which is 3.
        voiceChangeAdapter.setOnItemClickListener { _, _, position ->
            if (ClickUtils.isFastClick()) return@setOnItemClickListener
            if (audioPath == null) {
                ToastUtil.showShort(R.string.app_no_audio_playback)
                return@setOnItemClickListener
            }
            if (recordState == 1) {
                ToastUtil.showShort(R.string.app_recording_in_progress)
                return@setOnItemClickListener
            }
            if (selectedPosition == position) return@setOnItemClickListener

            (voiceChangeAdapter.data[selectedPosition] as VoiceChangeInfo).setSelect(false)
            (voiceChangeAdapter.data[position] as VoiceChangeInfo).setSelect(true)
            voiceType = voiceChangeAdapter.data?.get(position)?.type ?: 0
            voiceChangeAdapter.notifyItemChanged(selectedPosition)
            voiceChangeAdapter.notifyItemChanged(position)
            selectedPosition = position
            AiSound.stopSound()
            // Cancelling a running animator also fires its end listener, which calls
            // resetRecordUi.
            progressAnimator?.cancel()
            resetRecordUi()
            // Forcing state 2 with playing false makes the following call start playback rather
            // than recording or pausing.
            recordState = 2
            playing = false
            requestPermissionThenRecord()

        }
    }

    fun initWaveform() {
        // The recorder is configured at a 44100 Hz sample rate.
        recordHelper.recordConfig = recordHelper.recordConfig.setSampleRate(44100)
        mWaveformView.setStyle(AudioView.ShowStyle.STYLE_ALL, AudioView.ShowStyle.STYLE_ALL)
        // When the recorder produces its file, that file's path becomes the clip used for playback
        // and saving.
        recordHelper.setRecordFileCallback {
            audioPath = it?.absolutePath
        }
        // Each chunk of recorded data is drawn on the waveform view.
        recordHelper.setRecordDataCallback {
            if (it != null) mWaveformView?.setWaveData(it)
        }
    }

    fun observeViewModel() {
        // A position of 0 opens the audio picker, but not while recording. Any current playback is
        // stopped first.
        viewModel.position.observe(this) {
            it?.let { index ->
                if (index == 0) {
                    if (recordState == 1) {
                        ToastUtil.showShort(R.string.app_recording_in_progress)
                        return@observe
                    }
                    // 停止播放音频
                    AiSound.stopSound()
                    openAudioPicker()
                }
            }
        }
        // When the emitted value differs from this fragment's index and a clip is loaded, sound
        // and recorder are stopped and the playback UI is reset.
        viewModel.volume.observe(this) {
            if (it != fragmentIndex && !TextUtils.isEmpty(audioPath)) {
                AiSound.stopSound()
                recordHelper.stop()
                resetRecordUi()
            }
        }
    }

    /**
     * 完全复位UI/动画相关状态（切页/暂停/播放结束时使用）
     */
    private fun resetRecordUi() {
        mTVRecord.text = getString(R.string.app_click_to_listen)
        mIVRecording.setImageResource(R.drawable.mine_icon_record_big_pause)
        mCircleProgress.progress = 0
        mCircleProgress.visibility = View.INVISIBLE
        playing = false
        // With the animator dropped, the next playback starts from the beginning instead of
        // resuming.
        progressAnimator?.removeAllUpdateListeners()
        progressAnimator?.removeAllListeners()
        progressAnimator = null
    }

    override fun onPause() {
        super.onPause()

        // 如果正在录音就停止录音
        if (recordHelper.state == RecordHelper.RecordState.RECORDING) {
            finishRecording()
        }
        AiSound.stopSound()
        resetRecordUi()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Config.ʿ(null)
        AiSound.stopSound()
        // Pending ticks and recorder callbacks are cleared so none of them reach views after
        // destruction.
        timeHandler.removeCallbacksAndMessages(null)
        recordHelper.setRecordFileCallback(null)
        recordHelper.setRecordDataCallback(null)

    }

    /**
     * The radius is taken from 13% of the screen width, passed through dp2px, then reduced by 4.
     */
    private fun setupCircleRadius() {
        val radius = DisplayUtils.dp2px(
            requireContext(),
            (DisplayUtils.screenWidth(requireContext()) * 0.13).toFloat()
        )
        mCircleProgress.setRadius(radius - 4)
    }

    fun onRecordButtonClicked() {
        // State 0 starts recording and moves to 1; state 1 calls finishRecording, which sets 2;
        // state 2 only toggles playback.
        when (recordState) {
            0 -> {
                startRecording()
                recordState = 1
            }

            1 -> finishRecording()
            2 -> togglePlayback()
        }
    }

    fun finishRecording() {
        recordState = 2
        recordHelper.stop()
        // Stopping the tick freezes duration at the last whole second counted.
        timeHandler.removeMessages(TIME_RECORD)
        mTVTime.visibility = View.INVISIBLE
        mTVRecord.text = getString(R.string.app_click_to_listen)
        mRecordOver.visibility = View.VISIBLE
        mIVRecording.setImageResource(R.drawable.mine_icon_record_big_pause)
    }

    fun togglePlayback() {
        if (!playing) {
            // 初始化或重置进度动画
            if (progressAnimator == null) {
                // The animator length in milliseconds equals the clip length. For example,
                // duration 5 gives total 5000, and an animated value of 2500 sets the progress to
                // 2500*100/5000 = 50.
                val total = (duration * 1000).toFloat()
                progressAnimator = createProgressAnimator(total).apply {
                    addUpdateListener { anim ->
                        val value = anim.animatedValue as Float
                        mCircleProgress.setProgress((value * 100 / total).toInt())
                    }
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                        override fun onAnimationCancel(animation: Animator) {}
                        // When playback ends naturally, the UI is reset and the animator is
                        // dropped, so the next press replays from the start.
                        override fun onAnimationEnd(animation: Animator) {
                            resetRecordUi()
                        }
                    })
                }
            }
            mCircleProgress.visibility = View.VISIBLE
            mIVRecording.setImageResource(R.drawable.mine_icon_recording)
            mTVRecord.text = getString(R.string.app_click_to_pause)
            playing = true
            // isPaused is true only after the pause branch below has run, so a paused clip resumes
            // where it stopped.
            if (progressAnimator?.isPaused == true) {
                AiSound.resumeSound()
                progressAnimator?.resume()
            } else {
                // 首次播放/回放，强制重新加载音频
                playSound(audioPath, voiceType)
                progressAnimator?.start()
            }
        } else {
            mIVRecording.setImageResource(R.drawable.mine_icon_record_big_pause)
            playing = false
            mTVRecord.text = getString(R.string.app_click_to_listen)
            AiSound.pauseSound()
            progressAnimator?.pause()
        }
    }

    /**
     * Returns to the idle recording state. The recorder is stopped only if it is recording. Path
     * and duration are cleared, so the effect list and the confirm button refuse to act until a
     * new clip exists.
     */
    fun resetAll() {
        if (recordState == 1) recordHelper.stop()
        timeHandler.removeMessages(TIME_RECORD)
        recordState = 0
        playing = false
        mTVTime.text = ""
        mRecordOver.visibility = View.INVISIBLE
        mCircleProgress?.visibility = View.INVISIBLE
        mTVTime.isSelected = false
        mTVTime.visibility = View.VISIBLE
        mTVRecord.text = getString(R.string.app_click_to_record)
        mIVRecording.setImageResource(R.drawable.mine_icon_record_big_pause)
        progressAnimator?.removeAllUpdateListeners()
        progressAnimator?.removeAllListeners()
        progressAnimator = null
        audioPath = null
        duration = 0
        AiSound.stopSound()
    }

    /**
     * With permission already granted, this goes straight to the state machine. Otherwise an
     * explanation dialog is shown first, its callback launches the system request, and the result
     * arrives in onPermissionResult.
     */
    fun requestPermissionThenRecord() {
        if (PermissionUtil.hasPermissions(arrayOf(recordPermission)))
            onRecordButtonClicked()
        else {
            PPTipDialog.Factory.create()
                .setMessage(getString(R.string.app_request_record_audio))
                .setTitle(getString(R.string.app_permission_request))
                .setCallback {
                    permissionLauncher.launch(recordPermission)
                }
                .build().show(childFragmentManager, "PPTipDialog")
        }
    }

    fun startRecording() {
        recordHelper.start()
        // The first tick runs after one second, so duration counts whole seconds recorded. A 3.5 s
        // recording ends at 3.
        timeHandler.sendEmptyMessageDelayed(TIME_RECORD, 1000)
        mTVRecord.text = getString(R.string.app_click_to_complete)
        mIVRecording.setImageResource(R.drawable.mine_icon_recording)
        mTVTime.isSelected = true
    }

    /**
     * Opens single-item audio selection. The choice comes back to onActivityResult under request
     * code 188.
     */
    fun openAudioPicker() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofAudio())
            .setImageEngine(PickerImageEngine.createEngine())
            .setSelectorUIStyle(PictureSelectorStyle())
            .isDisplayCamera(false)
            .isPageStrategy(true)
            .setRecyclerAnimationMode(1)
            .setImageSpanCount(4)
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .setSelectionMode(1)
            .isPreviewVideo(true)
            .isPreviewAudio(true)
            .isSyncCover(true)
            .isGif(false)
            .isOpenClickSound(false)
            .forResult(188)
    }

    /**
     * The value runs linearly from 0 to totalTime over totalTime milliseconds, so at any moment it
     * equals the elapsed milliseconds.
     */
    fun createProgressAnimator(totalTime: Float): ValueAnimator {
        return ValueAnimator.ofFloat(0f, totalTime).apply {
            duration = totalTime.toLong()
            interpolator = LinearInterpolator()
        }
    }

    /**
     * Each tick adds one second, shows it and schedules the next tick. The loop ends only when
     * finishRecording, resetAll or onDestroyView removes the pending message.
     */
    inner class TimeHandler : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == TIME_RECORD) {
                duration++
                mTVTime.text = "$duration s"
                sendEmptyMessageDelayed(TIME_RECORD, 1000)
            }
        }
    }

    override fun initData() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            // Only the first selected item is used.
            audioPath = PathUtils.getPath(PictureSelector.obtainSelectorList(data)[0])
            // The metadata gives milliseconds. For example, 7450 ms becomes 7 s through integer
            // division.
            duration = getDuration(Uri.parse(audioPath)) / 1000
            recordState = 2
            playing = false
            mRecordOver.visibility = View.VISIBLE
            // Moving to state 2 and then going through the permission path starts playback of the
            // picked clip right away.
            requestPermissionThenRecord()

        }
    }

    private fun saveVideoInfo(musicOutPath: String?) {
        try {
            val video = MakeVideoInfo()
            video.from = getString(R.string.app_audio_pitch)
            video.time = System.currentTimeMillis()
            video.videoUrl = musicOutPath
            val makeVideoDao: MakeVideoDao = MYApplication.getInstance().getDatabase().makeVideoDao()
            val all: Array<MakeVideoInfo>? = makeVideoDao.all
            // The new id equals the number of existing rows. For example, with 3 stored rows the
            // new row gets id 3.
            video.setId((all?.size ?: 0).toLong())
            makeVideoDao.addMakeVideo(video)
        } catch (e: Exception) {
        }
    }

    /**
     * Returns the length in milliseconds, or 0 when the source cannot be opened or the duration
     * key is missing or not numeric. The retriever is released on both return paths.
     */
    private fun getDuration(contentUri: Uri): Long {
        val retriever: MediaMetadataRetriever =
            MediaMetadataRetriever()
        try {
            retriever.setDataSource(activity, contentUri)
        } catch (e: Exception) {
            retriever.release()
            return 0
        }
        val time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        val needTime: Long
        if (time != null) {
            needTime = time.toLongOrNull() ?: 0
        } else {
            needTime = 0
        }
        retriever.release()
        return needTime
    }

    fun playSound(path: String?, voiceType: Int) {
        // The blocking AiSound call runs on the IO dispatcher within the fragment's lifecycle
        // scope.
        lifecycleScope.launch(Dispatchers.IO) {
            AiSound.playSound(path, voiceType)
        }
    }

    fun saveSound(path: String?, voiceType: Int) {
        // 保存
        lifecycleScope.launch(Dispatchers.IO) {
            // The output goes into PrefKeys.musicDir, named with a formatted timestamp and a .wav
            // extension.
            val out =
                PrefKeys.musicDir + File.separator + "musicChange_" + DateUtils.formatTime(
                    System.currentTimeMillis()
                ) + ".wav"
            // Only a result of 1 records the file and shows the saved toast. Any other result
            // dismisses the loading dialog and shows the failure toast.
            if (AiSound.saveSound(path, out, voiceType) == 1) {
                withContext(Dispatchers.Main) {
                    // Failures in dismissing the dialog, writing the record or scanning the file
                    // are caught, so the success toast still shows.
                    runCatching {
                        getLoadingDialog()?.apply {
                            if (isShowing) dismiss()
                        }
                        saveVideoInfo(out)
                        MediaScanUtil.scanFile(context, File(out))
                    }
                    ToastUtil.showShort(R.string.app_music_saved_to_music_directory)
                }
            } else {
                withContext(Dispatchers.Main) {
                    getLoadingDialog()?.apply {
                        if (isShowing) dismiss()
                    }
                    ToastUtil.showShort(R.string.app_voice_change_failed)
                }
            }
        }
    }

    /**
     * Created once and then reused, so the confirm button and the save callbacks act on the same
     * dialog.
     */
    private fun getLoadingDialog(): LoadingDialog? {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.FACTORY.create()
        }
        return loadingDialog
    }

    companion object {
        /**
         * The index set here is what observeViewModel compares against viewModel.volume.
         */
        fun newInstance(index: Int): VoiceChangeFragment {
            return VoiceChangeFragment().apply {
                fragmentIndex = index
            }
        }
    }
}
