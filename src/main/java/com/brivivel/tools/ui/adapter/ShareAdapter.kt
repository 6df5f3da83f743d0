/*
 * Shows each row, itself a list of ShareAppInfo, as a four-column grid by nesting a
 * ShareAppAdapter in the row's RecyclerView. A tap on an inner cell passes that app to the
 * optional listener and then calls the dialog callback, in that order.
 */
package com.brivivel.tools.ui.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brivivel.tools.R
import com.brivivel.tools.bean.ShareAppInfo
import com.brivivel.tools.dialog.OnShareListener

class ShareAdapter(var listener: OnShareListener?, var dialog:() -> Unit) : BaseQuickAdapter<List<ShareAppInfo>, BaseViewHolder>(R.layout.Y1) {

    override fun convert(helper: BaseViewHolder, data: List<ShareAppInfo>?) {
        // A new inner adapter is made on every bind, so clicks read the current row's data.
        val adapter = ShareAppAdapter()
        helper.getView<RecyclerView>(R.id.k3).run {
            layoutManager = GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false)
            setAdapter(adapter)
        }
        adapter.setNewData(data)
        adapter.setOnItemClickListener { b, view, p ->
            val info = (b.data as MutableList<ShareAppInfo>)[p]
            listener?.onShare(info)
            dialog()
        }
    }
}
