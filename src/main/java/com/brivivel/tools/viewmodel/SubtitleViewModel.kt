/*
 * Holds the subtitle items as observable, mutable state that screens can share and watch.
 */
package com.brivivel.tools.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brivivel.tools.bean.SubtitleItemResponseBean

class SubtitleViewModel : ViewModel() {
    var subtitleList: MutableLiveData<MutableList<SubtitleItemResponseBean>> = MutableLiveData()
}
