package com.easy.exoplayer.adapter

import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.TrackNameProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.easy.exoplayer.R
import com.easy.exoplayer.databinding.ItemExoDashBinding
import model.TrackItem

/**
 * The track dialog's rows, each itemHeight high: the automatic choice and each track by its name;
 * the chosen one is marked, and a tap hands the row to onItemSelectedListener.
 */
@UnstableApi
class DashAdapter : BaseQuickAdapter<TrackItem, BaseViewHolder>(R.layout.item_exo_dash) {
    var itemHeight = 0
    var trackNameProvider: TrackNameProvider? = null
    var onItemSelectedListener: ((TrackItem) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: TrackItem) {
        val binding = ItemExoDashBinding.bind(helper.itemView)
        binding.root.layoutParams.height = itemHeight
        binding.dashText.text = if (item.isAuto) {
            mContext.getString(androidx.media3.ui.R.string.exo_track_selection_auto)
        } else {
            item.format?.let { trackNameProvider?.getTrackName(it) }
        }
        binding.dashText.isSelected = item.isSelected
        binding.root.setOnClickListener { onItemSelectedListener?.invoke(item) }
    }
}
