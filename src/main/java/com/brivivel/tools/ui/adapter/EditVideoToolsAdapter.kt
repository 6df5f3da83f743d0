/*
 * Fills each edit-tool row with the title text and icon resource taken straight from its item,
 * with no state kept between rows.
 */
package com.brivivel.tools.ui.adapter

import com.brivivel.tools.R
import com.brivivel.tools.bean.EditVideoToolsInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class EditVideoToolsAdapter :
    BaseQuickAdapter<EditVideoToolsInfo, BaseViewHolder>(R.layout.item_edit_video_tools) {

    override fun convert(helper: BaseViewHolder, item: EditVideoToolsInfo) {
        helper.setText(R.id.mTVTitle, item.getTitle())
        helper.setImageResource(R.id.mIVIcon, item.getIcon())
    }
}
