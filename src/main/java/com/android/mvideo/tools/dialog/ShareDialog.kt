/*
 * Shows a full-width dialog pinned to the bottom of the screen that lists share targets in a
 * horizontal RecyclerView with page snapping. The targets come from three parallel arrays holding
 * a label, an icon resource and a package name for each position, which loadShareApps zips into
 * ShareAppInfo objects. setupViews must build the adapter before loading the data. The listener
 * must be set before setupViews because the adapter receives it only when it is constructed.
 */
package com.android.mvideo.tools.dialog

import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import callback.ShareListener
import com.android.mvideo.tools.R
import com.android.mvideo.tools.bean.ShareAppInfo
import com.android.mvideo.tools.ui.adapter.ShareAdapter
import com.easy.exoplayer.base.BaseDialog
import kotlinx.android.synthetic.main.dialog_share.*

class ShareDialog : BaseDialog() {

    var listener: ShareListener? = null

    var adapter: ShareAdapter? = null

    // Index-aligned with shareIcons and packageNames; loadShareApps walks this array and reads the
    // same index from the other two, so a shorter sibling array throws.
    val shareLabels = arrayOf(
        "微信",
        "QQ",
        "抖音",
        "快手",
        "微视",
        "微博"
    )

    val shareIcons = arrayOf(
        R.drawable.icon_wechat,
        R.drawable.icon_qq,
        R.drawable.ic_douyin_logo,
        R.drawable.icon_kuaishou,
        R.drawable.ic_weishi_logo,
        R.drawable.icon_webo
    )

    val packageNames = arrayOf(
        "com.tencent.mm",
        "com.tencent.mobileqq",
        "com.ss.android.ugc.aweme",
        "com.smile.gifmaker",
        "com.tencent.weishi",
        "com.sina.weibo"
    )

    val shareAppInfos: MutableList<ShareAppInfo> = mutableListOf()

    override fun getGravity() = Gravity.BOTTOM

    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getLayoutId() = R.layout.dialog_share

    override fun setupViews() {
        initRecycler()
        loadShareApps()
    }

    fun initRecycler() {
        adapter = ShareAdapter(listener, this)
        mRVShare.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        mRVShare.adapter = adapter
        PagerSnapHelper().attachToRecyclerView(mRVShare)
    }

    fun loadShareApps() {
        shareLabels.forEachIndexed { index, label ->
            ShareAppInfo(label, shareIcons[index], packageNames[index]).also {
                shareAppInfos.add(it)
            }
        }
        // a single page holding all share apps
        adapter?.setNewData(mutableListOf(shareAppInfos))
    }

    companion object Factory {
        /**
         * Sets the listener on the new instance so it is in place before setupViews hands it to
         * ShareAdapter.
         */
        fun newInstance(listener: ShareListener?) = ShareDialog().apply {
            this.listener = listener
        }
    }
}
