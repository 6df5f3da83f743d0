/*
 * Extends the video editor's DraftInfo with an edit flag and can copy another draft's fields into
 * itself.
 */
package com.android.mvideo.tools.bean

import com.huawei.hms.videoeditor.ui.api.DraftInfo

class CustomDraftInfo : DraftInfo() {

    var isEdit: Boolean = false

    /**
     * Copies only these draft fields; isEdit keeps its own value.
     */
    fun cover(item: DraftInfo) {
        draftId = item.draftId
        draftCoverPath = item.draftCoverPath
        draftName = item.draftName
        draftCreateTime = item.draftCreateTime
        draftUpdateTime = item.draftUpdateTime
        draftDuration = item.draftDuration
        draftSize = item.draftSize
    }

}
