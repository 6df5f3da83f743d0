/*
 * Binds each IPTV row with an icon loaded by Glide and a title. A null item gives Glide a null
 * source and leaves the title view with empty text.
 */
package com.brivivel.tools.ui.adapter

import android.widget.ImageView
import com.brivivel.tools.R
import com.brivivel.tools.bean.IPTVInfo
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class IPTVAdapter : BaseQuickAdapter<IPTVInfo, BaseViewHolder>(R.layout.item_iptv) {

    override fun convert(helper: BaseViewHolder, info: IPTVInfo?) {
        Glide.with(mContext).load(info?.getIcon())
            .into(helper.getView<ImageView>(R.id.mRIVIcon))

        helper.setText(R.id.mTVTitle, info?.getTitle())
    }
}
