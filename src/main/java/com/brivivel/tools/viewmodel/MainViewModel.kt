package com.brivivel.tools.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brivivel.tools.bean.JImageFilter
import com.brivivel.tools.bean.MusicInfo
import com.huawei.hms.ml.scan.HmsScan

class MainViewModel : ViewModel() {

    val selectedIndex = MutableLiveData<Int>()
    val position= MutableLiveData<Int>()
    val count= MutableLiveData<Int>()
    /** Picture editor: its toolbar's save on the mosaic page (1) or the filter page (2), and back (0). */
    val picturePSAction= MutableLiveData<Int>()
    val picFilterResult= MutableLiveData<Pair<String, JImageFilter>>()
    val musicList= MutableLiveData<List<MusicInfo>>()
    val selectedMusic= MutableLiveData<MusicInfo>()
    val scanResult= MutableLiveData<HmsScan>()
    val scanFailed= MutableLiveData<Int>()
    val volume= MutableLiveData<Int>()
    val loading= MutableLiveData<Boolean>()
    /**
     * Void-typed LiveData carries no payload. Setting it to null still notifies observers, so each
     * field works as a bare event signal rather than holding state.
     */
    val backEvent = MutableLiveData<Void>()
    val dismissEvent = MutableLiveData<Void>()
    val scanEvent = MutableLiveData<Void>()
    /** The local video scan (VideoLoader) has finished; the videos are in VideoListManager. */
    private val videoScanFinished = MutableLiveData<Void>()
    fun videoScanFinished() = videoScanFinished
    val shareEvent = MutableLiveData<Void>()
    val saveEvent = MutableLiveData<Void>()
    val reloadEvent = MutableLiveData<Void>()
    val resetEvent = MutableLiveData<Void>()
    /** Main screen: show or hide the layer that deletes the selected drafts, and its click. */
    val showDeleteLayout = MutableLiveData<Boolean>()
    val hideDeleteLayout = MutableLiveData<Void>()
    val deleteEvent = MutableLiveData<Void>()
    /**
     * Voice changer: the page shown, the save and pick clicks (each carrying the page index), and
     * the request for its interstitial.
     */
    val tabSelection = MutableLiveData<Int>()
    val firstAction = MutableLiveData<Int>()
    val secondAction = MutableLiveData<Int>()
    val voidEvent = MutableLiveData<Void>()
    /** Picture mosaic page (DeleteWaterFragment): the checked option, the slider's progress, touch start and stop. */
    val checkedId = MutableLiveData<Int>()
    val seekProgress = MutableLiveData<Int>()
    val seekStart = MutableLiveData<Void>()
    val seekStop = MutableLiveData<Void>()
    /** Link extraction: the download dialog finished (either way). */
    val downloadFinished = MutableLiveData<Int>()
}
