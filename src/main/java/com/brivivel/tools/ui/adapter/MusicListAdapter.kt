package com.android.mvideo.tools.ui.adapter

import com.android.mvideo.tools.R
import com.android.mvideo.tools.bean.MusicInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MusicListAdapter :
    BaseQuickAdapter<MusicInfo, BaseViewHolder>(R.layout.item_music_list) {

    /**
     * The duration is shown exactly as getDuration() returns it, with no formatting here.
     */
    override fun convert(helper: BaseViewHolder, item: MusicInfo) {
        helper.setText(R.id.tv_duration, item.getDuration())
            .setText(R.id.mTVTitle, item.getFilename())
    }
}
