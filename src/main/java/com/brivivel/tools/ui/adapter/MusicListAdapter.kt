package com.brivivel.tools.ui.adapter

import com.brivivel.tools.R
import com.brivivel.tools.bean.MusicInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MusicListAdapter :
    BaseQuickAdapter<MusicInfo, BaseViewHolder>(R.layout.item_music_list) {

    /**
     * The duration is shown exactly as the duration field holds it, with no formatting here.
     */
    override fun convert(helper: BaseViewHolder, item: MusicInfo) {
        helper.setText(R.id.tvDuration, item.duration)
            .setText(R.id.mTVTitle, item.filename)
    }
}
