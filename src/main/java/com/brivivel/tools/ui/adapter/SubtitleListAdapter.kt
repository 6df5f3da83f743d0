/*
 * Shows subtitle entries with their start time, end time and text, and supports partial rebinds
 * through integer payloads. A full bind sets all three views and registers child click listeners
 * on each. A payload bind refreshes only the views that match startTimePayload, endTimePayload or
 * dataPayload.
 */
package com.brivivel.tools.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brivivel.tools.R
import com.brivivel.tools.bean.SubtitleItemResponseBean

class SubtitleListAdapter: BaseQuickAdapter<SubtitleItemResponseBean, BaseViewHolder>(R.layout.b2) {

    companion object {
        /**
         * convertPayloads matches on these codes, so they must stay distinct. Because they are
         * var, they can be changed at runtime.
         */
        var startTimePayload = 555
        var endTimePayload = 666
        var dataPayload = 777
    }

    override fun convert(helper: BaseViewHolder, bean: SubtitleItemResponseBean?) {
        helper.setText(R.id.C6, bean?.startTimeUs)
            ?.setText(R.id.B, bean?.endTimeUs)
        helper.getView<TextView>(R.id.J2)?.text = bean?.data
        helper.addOnClickListener(R.id.C6)
            ?.addOnClickListener(R.id.B)
            ?.addOnClickListener(R.id.J2)
    }

    override fun convertPayloads(
        helper: BaseViewHolder,
        bean: SubtitleItemResponseBean?,
        payloads: MutableList<Any>
    ) {
        super.convertPayloads(helper, bean, payloads)
        payloads.forEach {
            // Each payload must be an Int, or the cast throws. An unmatched Int is ignored, and
            // several payloads in one call are applied in list order.
            when (it as Int) {
                startTimePayload -> {
                    helper?.setText(R.id.C6, bean?.startTimeUs)
                }
                endTimePayload -> {
                    helper?.setText(R.id.B, bean?.endTimeUs)
                }
                dataPayload -> {
                    val tvData = helper?.getView<TextView>(R.id.J2)
                    tvData?.text = bean?.data
                }
            }
        }
    }
}
