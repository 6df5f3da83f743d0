/*
 * Binds saved video drafts into list rows, showing cover, creation time, size and duration plus a
 * manager icon. Both the full bind in convert and the payload bind in convertPayloads set that
 * icon the same way, from the shared managerVisible flag and each item's isEdit state.
 */
package com.android.mvideo.tools.ui.adapter

import android.widget.ImageView
import com.android.mvideo.tools.R
import com.android.mvideo.tools.bean.CustomDraftInfo
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import util.DateUtils
import util.DurationFormatter
import util.SizeFormatter

class EditVideoHistoryAdapter : BaseQuickAdapter<CustomDraftInfo, BaseViewHolder>(R.layout.item_edit_video_history) {

    /**
     * One formatter instance serves the duration text of every row.
     */
    val durationFormatter = DurationFormatter()

    /**
     * Applies to all rows at once, and a change shows only after rows are rebound, either fully or
     * with the DELETE_ITEM payload.
     */
    var managerVisible = false

    override fun convert(helper: BaseViewHolder, item: CustomDraftInfo) {
        Glide.with(mContext).load(item.getDraftCoverPath())
            .into(helper.getView<ImageView>(R.id.mRIVCover))

        // The pattern puts year, month and day together without separators, then a space and
        // hour:minute in 24-hour form.
        helper.setText(
            R.id.mTVCreateTime,
            DateUtils.format(
                item.getDraftCreateTime(),
                "yyyyMMdd HH:mm"
            )
        )

        helper.setText(
            R.id.mTVSize,
            SizeFormatter.format(mContext, item.getDraftSize())
        )

        helper.setText(
            R.id.mTVDuration,
            durationFormatter.format(item.getDraftDuration().toInt())
        )

        helper.setVisible(R.id.mIVManager, managerVisible)
        helper.getView<ImageView>(R.id.mIVManager).setSelected(item.isEdit)
    }

    override fun convertPayloads(helper: BaseViewHolder, item: CustomDraftInfo, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        // Only the DELETE_ITEM payload is handled here, and it refreshes the manager icon alone,
        // so the cover is not reloaded; other payloads change nothing in this loop.
        payloads.forEach {
            when(it) {
                "DELETE_ITEM" -> {
                    helper.setVisible(R.id.mIVManager, managerVisible)
                    helper.getView<ImageView>(R.id.mIVManager).setSelected(item.isEdit)
                }
            }
        }
    }
}
