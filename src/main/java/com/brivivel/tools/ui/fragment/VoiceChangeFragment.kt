/*
 * Records audio from the microphone, or takes an audio file picked from the gallery, then plays it
 * back through one of eight voice effects and saves the result as a WAV file with a history entry.
 * A single recordStatus field drives the main button: 0 starts recording, 1 stops it, and 2
 * toggles playback of path. Every route into playback passes through requestPermission, so the
 * microphone permission is checked first. While recording, a Handler ticks once per second to
 * count seconds into voiceTime, which later sets the length of the ValueAnimator that draws the
 * playback progress ring. The activity-scoped MainViewModel reports tab changes, which stop
 * playback, and requests to open the gallery, whose result arrives in onActivityResult; effect
 * playback and saving run on the IO dispatcher and report back on the main thread.
 */
package com.brivivel.tools.ui.fragment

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
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.arthenica.mobileffmpeg.Config
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.style.PictureSelectorStyle
import com.brivivel.tools.MYApplication
import com.brivivel.tools.R
import com.brivivel.tools.base.BaseFragment
import com.brivivel.tools.bean.MakeVideoInfo
import com.brivivel.tools.bean.VoiceChangeInfo
import com.brivivel.tools.databinding.FragmentVoiceChangeBinding
import com.brivivel.tools.dialog.LoadingDialog
import com.brivivel.tools.ui.adapter.VoiceChangeAdapter
import com.brivivel.tools.utils.createTopToast
import com.brivivel.tools.utils.hasPermissions
import com.brivivel.tools.viewmodel.MainViewModel
import com.brivivel.tools.widget.AudioView
import com.zlw.main.recorderlib.RecordManager
import com.zlw.main.recorderlib.recorder.RecordHelper
import helper.PermissionNotifier
import app.util3.ScreenUtils
import app.util3.AppConstants
import app.util3.ClickUtils
import app.util3.FileUtils
import app.util3.CommonUtils
import app.util3.ImageEngineProvider
import app.util3.MediaUtils
import app.util3.TimeFormatter
import app.util3.ToastUtils
import io.microshow.aisound.AiSound
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class VoiceChangeFragment :
    BaseFragment<FragmentVoiceChangeBinding>() {

    companion object {
        /**
         * The index is stored so it can later be compared against MainViewModel.tabSelection, to
         * tell when another tab has been chosen.
         */
        fun newInstance(index: Int): VoiceChangeFragment {
            return VoiceChangeFragment().apply {
                this.index = index
            }
        }
    }

    var index: Int = 0

    /**
     * Drives the playback progress ring. Null means nothing is playing or paused, so the next play
     * builds a fresh animator from voiceTime.
     */
    var progressAnimal: ValueAnimator? = null

    /**
     * Scoped to the host activity, so this fragment shares one MainViewModel instance with the
     * activity and with any sibling fragment that also uses requireActivity().
     */
    private val modelDelegate = kotlin.lazy { ViewModelProvider(requireActivity()).get(MainViewModel::class.java) }
    private val model: MainViewModel get() = modelDelegate.value

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentVoiceChangeBinding {
        return FragmentVoiceChangeBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        initViewModel()
        initRV()
        initRecord()
        onInitProgressRadius()

        // The main button always goes through the permission check; onRecord then picks start,
        // stop or play from recordStatus.
        binding.recordingIcon.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            requestPermission()
        }
        binding.resetIcon.setOnClickListener {
            onResetRecord()
        }
        binding.confirmIcon.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            // Saving needs a source file, either a finished recording or a picked audio file. The
            // dialog is made non-cancelable so it stays up until saveSound dismisses it on the
            // main thread.
            if (TextUtils.isEmpty(path)) {
                ToastUtils.showToast(R.string.E)
                return@setOnClickListener
            }
            val dialog = getLoading()
            dialog?.setCancelableOutside(false)
            if (dialog?.isShowing() == false) {
                dialog?.show(childFragmentManager, "loading")
            }
            saveSound(path, selectType)
        }
    }

    /**
     * Returns to state 0, so the next press of the main button starts a new recording. Clearing
     * path also makes effect-list clicks and the confirm button refuse to act until new audio
     * exists.
     */
    private fun onResetRecord() {
        recordStatus = 0
        recordOver = false
        binding.timeText.text = ""
        binding.recordOverGroup.visibility = View.INVISIBLE
        binding.circleProgress.visibility = View.INVISIBLE
        binding.timeText.setSelected(false)
        binding.timeText.visibility = View.VISIBLE
        binding.recordText.text = getString(R.string.e0)
        binding.recordingIcon.setImageResource(R.drawable.Y2)
        progressAnimal?.removeAllUpdateListeners()
        progressAnimal?.removeAllListeners()
        progressAnimal = null
        path = null
        voiceTime = 0
        AiSound.stopSound()
    }

    override fun loadData() {
    }

    /**
     * 0 means nothing recorded, 1 means recording and 2 means audio is ready for playback; it is
     * read by onRecord, the effect list and the gallery request.
     */
    private var recordStatus = 0
    /**
     * Length of the current audio in whole seconds, counted up by MYHandler while recording or
     * read from file metadata after picking; onRecordPlay multiplies it by 1000 for the animator.
     */
    private var voiceTime = 0L
    private var path: String? = null
    /**
     * True while playback is running and not paused; onRecordPlay flips it to toggle between play
     * and pause.
     */
    private var recordOver = false
    /**
     * Effect code passed to AiSound for both playback and saving, taken from the selected
     * VoiceChangeInfo.type. Its initial 0 matches the item selected at start.
     */
    private var selectType = 0
    var oldSelect = 0
    private var mLoading: LoadingDialog? = null

    /**
     * Creates the dialog on first use and reuses it afterward, so the click handler and saveSound
     * work with the same instance.
     */
    private fun getLoading(): LoadingDialog? {
        if (mLoading == null) mLoading = LoadingDialog.newInstance()
        return mLoading
    }

    private val permissions = android.Manifest.permission.RECORD_AUDIO
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started. A grant goes straight on to onRecord, so the user need not
     * press the button again.
     */
    private val registerForActivityResult: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                onRecord()
                PermissionNotifier.notifyPermission(true)
            } else {
                // shouldShowRequestPermissionRationale returns false after a denial when the
                // system will no longer prompt, so only in that case is showPermissionDialog used;
                // each branch reports true to PermissionNotifier.
                if (shouldShowRequestPermissionRationale(permissions)) {
                    PermissionNotifier.notifyPermission(true)
                } else {

                    showPermissionDialog({
                        PermissionNotifier.notifyPermission(true)
                    }, {
                        PermissionNotifier.notifyPermission(true)
                    })
                }
            }
        }

    private fun requestPermission() {
        if (hasPermissions(arrayOf(permissions))) {
            onRecord()
        } else {
            createTopToast(requireContext(), getString(R.string.i4))
            registerForActivityResult.launch(permissions)
        }
    }

    /**
     * AiSound.playSound runs in a background coroutine; the progress animator is started
     * separately on the main thread by onRecordPlay.
     */
    fun playSound(path: String?, type: Int) {
        lifecycleScope.launch(Dispatchers.IO) {
            AiSound.playSound(path, type)
        }
    }

    fun saveSound(path: String?, type: Int) {
        lifecycleScope.launch(Dispatchers.IO) {
            // The name is built from the current time formatted by TimeFormatter, placed under
            // AppConstants.MUSIC_DIR as musicChange_<formatted time>.wav.
            val outPut = AppConstants.MUSIC_DIR + File.separator + "musicChange_" + TimeFormatter.format(System.currentTimeMillis()) + ".wav"
            // 保存音频
            val result = AiSound.saveSound(path, outPut, type)
            // The success toast is shown only when saveSound returns 1, else the failure toast.
            // The loading dialog is dismissed either way.
            if (result == 1) {
                // UI work returns to the main thread. runCatching keeps a failure in dismissing,
                // writing history or scanning from skipping the toast.
                withContext(Dispatchers.Main) {
                    runCatching {
                        getLoading()?.let {
                            if (it.isShowing()) {
                                it.dismiss()
                            }
                        }

                        // 保存历史记录
                        addHistory(outPut)
                        // Scanning registers the new file with the media store so other apps can
                        // list it.
                        MediaUtils.scanMediaFile(context, File(outPut))
                    }
                    ToastUtils.showToast(R.string.J2)
                }
            } else {
                withContext(Dispatchers.Main) {
                    runCatching {
                        getLoading()?.let {
                            if (it.isShowing()) {
                                it.dismiss()
                            }
                        }
                    }
                    ToastUtils.showToast(R.string.A4)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 188 is the request code given to forResult in starVoiceSelect. Picked audio goes
        // straight to state 2 and through requestPermission, so onRecord plays it at once with the
        // current effect; getDuration gives milliseconds, so a 4500 ms file becomes voiceTime 4.
        if (requestCode == 188) {
            if (resultCode == Activity.RESULT_OK) {
                val result = PictureSelector.obtainSelectorList(data)
                path = FileUtils.getLocalMediaPath(result[0])
                voiceTime = getDuration(Uri.parse(path)) / 1000
                recordStatus = 2
                recordOver = false
                binding.recordOverGroup.visibility = View.VISIBLE
                requestPermission()
            }
        }
    }

    /**
     * The new id is the count of existing rows, so with 3 rows stored the entry gets id 3. Any
     * exception, including a failing insert, is swallowed.
     */
    private fun addHistory(videoUrl: String?) {
        try {
            val from = getString(R.string.I)
            val makeVideoInfo = MakeVideoInfo()
            makeVideoInfo.from = from
            makeVideoInfo.time = System.currentTimeMillis()
            makeVideoInfo.videoUrl = videoUrl
            val database = MYApplication.getInstance().database
            val makeVideoDao = database.makeVideoDao
            val all = makeVideoDao.all
            makeVideoInfo.id = all?.size?.toLong() ?: 0L
            makeVideoDao.insert(makeVideoInfo)
        } catch (ignored: Exception) {
        }
    }

    private var mRecordManager: RecordManager = RecordManager.getInstance()
    /**
     * iconList, nameList and typeList are parallel lists read by index in initRV; all three hold
     * eight entries.
     */
    private var iconList: List<Int> = listOf(R.drawable.p0, R.drawable.o1, R.drawable.q0, R.drawable.r0, R.drawable.s0, R.drawable.t0, R.drawable.r0, R.drawable.s0)

    private var nameList: List<String> = listOf(CommonUtils.getAppContext().getString(R.string.k3), CommonUtils.getAppContext().getString(R.string.s2), CommonUtils.getAppContext().getString(R.string.E5), CommonUtils.getAppContext().getString(R.string.c2), CommonUtils.getAppContext().getString(R.string.T1), CommonUtils.getAppContext().getString(R.string.x), CommonUtils.getAppContext().getString(R.string.X), CommonUtils.getAppContext().getString(R.string.C5))

    /**
     * These codes become VoiceChangeInfo.type and are passed unchanged to AiSound as the effect
     * type.
     */
    private var typeList: List<Int> = listOf(0, 1, 2, 3, 4, 5, 6, 7)

    private var data: MutableList<VoiceChangeInfo> = ArrayList()

    /**
     * Returns the duration in milliseconds, or 0 when the source cannot be opened or has no
     * readable duration; the retriever is released on both paths.
     */
    private fun getDuration(uri: Uri?): Long {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        try {
            mediaMetadataRetriever.setDataSource(this.activity, uri)
        } catch (e: Exception) {
            mediaMetadataRetriever.release()
            return 0
        }
        val timeString = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        val time = timeString?.toLongOrNull() ?: 0L
        mediaMetadataRetriever.release()
        return time
    }

    /**
     * Each message 10000 adds one to voiceTime, updates the label and re-posts itself one second
     * later, so the chain runs until onRecordEnd or onDestroyView removes it. Handler() with no
     * argument binds to the looper of the thread that builds the fragment.
     */
    private inner class MYHandler : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 10000) {
                voiceTime++
                binding.timeText.text = "$voiceTime s"
                sendEmptyMessageDelayed(10000, 1000)
            }
        }
    }

    private var mHandler = MYHandler()

    private fun initRV() {
        // A four-column grid, so the eight effects fill two rows.
        val layoutManager = GridLayoutManager(requireActivity(), 4, LinearLayoutManager.VERTICAL, false)
        binding.voiceList.layoutManager = layoutManager
        val mAdapter = VoiceChangeAdapter()
        binding.voiceList.adapter = mAdapter
        for ((index, value) in iconList.withIndex()) {
            val voiceChangeInfo = VoiceChangeInfo()
            voiceChangeInfo.name = nameList[index]
            voiceChangeInfo.type = typeList[index]
            voiceChangeInfo.icon = value
            data.add(voiceChangeInfo)
        }
        // Preselecting item 0 keeps the UI consistent with the initial selectType 0 and oldSelect
        // 0.
        data[0].isSelect = true
        mAdapter.setNewData(data)
        mAdapter.setOnItemClickListener { _, _, position: Int ->
            if (ClickUtils.isFastClick()) {
                return@setOnItemClickListener
            }
            // The guards run in order: audio must exist, no recording may be running, and a click
            // on the already selected item is ignored.
            if (path == null) {
                ToastUtils.showToast(R.string.O2)
                return@setOnItemClickListener
            }
            if (recordStatus == 1) {
                ToastUtils.showToast(R.string.S3)
                return@setOnItemClickListener
            }
            if (oldSelect == position) {
                return@setOnItemClickListener
            }

            // Swaps the selection flags and refreshes only the two rows that changed.
            mAdapter.data[oldSelect].isSelect = false
            mAdapter.data[position].isSelect = true
            selectType = mAdapter.data?.get(position)?.type ?: 0
            mAdapter.notifyItemChanged(oldSelect)
            mAdapter.notifyItemChanged(position)
            oldSelect = position
            // Stopping the sound and dropping the animator first makes the replay below start from
            // the beginning with the new effect instead of resuming a paused one. State 2 plus
            // requestPermission routes into onRecordPlay.
            AiSound.stopSound()
            onAuditionEnd()
            recordStatus = 2
            recordOver = false
            requestPermission()
        }
    }

    private fun onInitProgressRadius() {
        // The radius is 13% of the screen width passed through dp2px, minus 4.
        binding.circleProgress.setRadius(ScreenUtils.dp2px(requireContext(), (ScreenUtils.getScreenWidth(requireContext()) * .13).toFloat()) - 4)
    }

    private fun initRecord() {
        // Records at 44100 Hz. The result listener sets path only when the recorder delivers a
        // file after stop(), and FFT frames feed the waveform view while recording.
        mRecordManager.changeRecordConfig(mRecordManager.recordConfig.setSampleRate(44100))
        binding.waveformView.setStyle(AudioView.ShowStyle.STYLE_ALL, AudioView.ShowStyle.STYLE_ALL)
        mRecordManager.setRecordResultListener { file -> path = file?.absolutePath }
        mRecordManager.setRecordFftDataListener { ints ->
            if (ints != null) {
                binding.waveformView?.let { it.setWaveData(ints) }
            }
        }
    }

    private fun initViewModel() {
        // A value of 0 requests the audio picker. It is refused while recording; otherwise
        // playback stops and the gallery opens.
        model.secondAction.observe(this, object : Observer<Int?> {
            override fun onChanged(value: Int?) {
                if (value == null) return
                if (value != 0) return
                if (recordStatus == 1) {
                    ToastUtils.showToast(R.string.S3)
                    return
                }
                AiSound.stopSound()
                starVoiceSelect()
            }
        })
        val currentPage = model.tabSelection
        // When another tab is selected (the value differs from this fragment's index), playback
        // and any recording stop and the ring resets, but only once an audio path exists.
        currentPage.observe(this) { value ->
            if (value == index) return@observe
            if (!TextUtils.isEmpty(path)) {
                AiSound.stopSound()
                mRecordManager.stop()
                onAuditionEnd()
            }
        }
    }

    /**
     * Returns the playback UI to its ready state and drops the animator so the next play starts
     * from 0. It runs when the animation ends, on pause, on tab change and when switching effects.
     */
    private fun onAuditionEnd() {
        binding.recordText.text = getString(R.string.c0)
        binding.recordingIcon.setImageResource(R.drawable.Y2)
        binding.circleProgress.setProgress(0)
        binding.circleProgress.visibility = View.INVISIBLE
        recordOver = false
        progressAnimal?.removeAllUpdateListeners()
        progressAnimal?.removeAllListeners()
        progressAnimal = null
    }

    /**
     * Removes pending tick messages and recorder listeners so they no longer touch this view's
     * binding, and clears the mobile-ffmpeg statistics callback.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Config.enableStatisticsCallback(null)
        AiSound.stopSound()
        mHandler.removeCallbacksAndMessages(null)
        mRecordManager.setRecordResultListener(null)
        mRecordManager.setRecordFftDataListener(null)
    }

    override fun onPause() {
        super.onPause()
        // Recording is stopped only if it is in progress. The audition sound is stopped and its UI
        // reset either way.
        if (mRecordManager.getState() == RecordHelper.RecordState.RECORDING) {
            onRecordEnd()
        }
        AiSound.stopSound()
        onAuditionEnd()
    }

    /**
     * Starts the recorder and the first one-second tick; onRecord then moves recordStatus to 1.
     */
    private fun starProgressBar() {
        mRecordManager.start()
        mHandler.sendEmptyMessageDelayed(10000, 1000)
        binding.recordText.text = getString(R.string.b0)
        binding.recordingIcon.setImageResource(R.drawable.b3)
        binding.timeText.setSelected(true)
    }

    /**
     * States other than 0, 1 and 2 are ignored.
     */
    private fun onRecord() {
        when (recordStatus) {
            0 -> {
                starProgressBar()
                recordStatus++
            }
            1 -> onRecordEnd()
            2 -> onRecordPlay()
            else -> {}
        }
    }

    /**
     * Moving to state 2 lets the next press play the recording. stop() makes the recorder deliver
     * the file that sets path, and removing the tick freezes voiceTime at the recorded seconds.
     */
    private fun onRecordEnd() {
        recordStatus = 2
        mRecordManager.stop()
        mHandler.removeMessages(10000)
        binding.timeText.visibility = View.INVISIBLE
        binding.recordText.text = getString(R.string.c0)
        binding.recordOverGroup.visibility = View.VISIBLE
        binding.recordingIcon.setImageResource(R.drawable.Y2)
    }

    /**
     * When not playing, it either resumes a paused animator and sound or starts both afresh. For
     * voiceTime 5 the animator runs 0 to 5000 over 5000 ms, and a value of 2500 gives progress 50;
     * when it ends, onAuditionEnd resets everything so the next press plays from the start.
     */
    private fun onRecordPlay() {
        if (!recordOver) {
            if (progressAnimal == null) {
                val duration = (voiceTime * 1000).toFloat()
                progressAnimal = getProgressBar(duration)
                progressAnimal?.addUpdateListener { animation ->
                    val animatedValue = animation.animatedValue as Float
                    val progress = ((animatedValue * 100) / duration).toInt()
                    binding.circleProgress.setProgress(progress)
                }
                progressAnimal?.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        onAuditionEnd()
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
            binding.circleProgress.visibility = View.VISIBLE
            binding.recordingIcon.setImageResource(R.drawable.b3)
            binding.recordText.text = getString(R.string.d0)
            recordOver = true
            // A paused animator exists only after the pause branch below, so only then is playback
            // resumed rather than restarted.
            if (progressAnimal != null && progressAnimal!!.isPaused) {
                AiSound.resumeSound()
                progressAnimal?.resume()
            } else {
                playSound(path, selectType)
                progressAnimal?.start()
            }
        } else {
            // Pause branch: the animator is kept so that the next press resumes from the same
            // point.
            binding.recordingIcon.setImageResource(R.drawable.Y2)
            recordOver = false
            binding.recordText.text = getString(R.string.c0)
            AiSound.pauseSound()
            progressAnimal?.pause()
        }
    }

    /**
     * Linear animator whose value equals elapsed milliseconds; for example, 3000f runs from 0 to
     * 3000 over 3000 ms.
     */
    fun getProgressBar(time: Float): ValueAnimator {
        return ValueAnimator.ofFloat(0f, time).apply {
            duration = time.toLong()
            interpolator = LinearInterpolator()
        }
    }

    /**
     * Opens the picker for a single audio file, with the camera hidden. The result comes back
     * through request code 188 to onActivityResult.
     */
    private fun starVoiceSelect() {
        PictureSelector.create(this).openGallery(
            SelectMimeType.ofAudio()
        )
            .setImageEngine(ImageEngineProvider.getEngine())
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
}
