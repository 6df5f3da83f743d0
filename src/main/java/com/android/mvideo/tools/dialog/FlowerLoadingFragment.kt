package com.android.mvideo.tools.dialog

import com.android.mvideo.tools.R
import com.easy.exoplayer.base.BaseDialog

/**
 * Only shows a fixed layout. There are no views to bind, so initView is empty.
 */
class FlowerLoadingFragment : BaseDialog() {

    companion object {
        fun create() = FlowerLoadingFragment()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_flower_loading
    }

    override fun initView() {
        // nothing
    }
}
