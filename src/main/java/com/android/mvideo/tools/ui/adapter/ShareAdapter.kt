/*
 * Binds each outer item, itself a whole list of share targets, into a nested four-column grid
 * inside item_share, so one outer row shows many targets. Taps on the inner grid go back out
 * through the listener and dialog given to this adapter when it is built.
 */
package com.android.mvideo.tools.ui.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mvideo.tools.R
import com.android.mvideo.tools.bean.ShareAppInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import share.OnShareListener
import share.ShareDialog

class ShareAdapter(
    var listener: OnShareListener?,
    var dialog: ShareDialog
) :
    BaseQuickAdapter<List<ShareAppInfo>, BaseViewHolder>(R.layout.item_share) {
    override fun convert(helper: BaseViewHolder, item: List<ShareAppInfo>?) {
        // A new inner adapter is made on every bind, so a recycled row never keeps an earlier list
        // or click handler.
        val shareAppAdapter = ShareAppAdapter()
        helper.getView<RecyclerView>(R.id.mRVShareApp).apply {
            layoutManager = GridLayoutManager(
                mContext, 4, GridLayoutManager.VERTICAL, false
            )
            adapter = shareAppAdapter
        }
        shareAppAdapter.setNewData(item)
        // A tap on a share target notifies the listener and closes the dialog
        shareAppAdapter.setOnItemClickListener { _, _, position ->
            shareAppAdapter.data[position].apply {
                listener?.onShare(this)
            }
            dialog.dismiss()
        }
    }
}
