/*
 * Binds each RecommendFunctionInfo by its icon resource alone. No text or click handling is set in
 * this adapter.
 */
package com.brivivel.tools.ui.adapter

import com.brivivel.tools.R
import com.brivivel.tools.bean.RecommendFunctionInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The tool grid on Home: one icon per tool.
 */
class MainFunction1Adapter : BaseQuickAdapter<RecommendFunctionInfo, BaseViewHolder>(R.layout.item_main_function) {
    override fun convert(helper: BaseViewHolder, item: RecommendFunctionInfo) {
        helper.setImageResource(R.id.mIVTools, item.icon)
    }
}
