package com.android.mvideo.tools.dialog

import android.view.View
import com.android.mvideo.tools.R
import com.easy.exoplayer.base.BaseDialog

class MosaicPainDialog : BaseDialog() {

    /**
     * Sets a square of size by size pixels. It requires the view to exist, and reassigning
     * layoutParams triggers a relayout.
     */
    fun setPaintSize(size: Int) {
        requireView().findViewById<View>(R.id.mViewPaint).apply {
            val params = this.layoutParams
            params.height = size
            params.width = size
            this.layoutParams = params
        }
    }

    companion object {
        fun create() = MosaicPainDialog()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_mosaic_paint
    }

    override fun initView() {
        // nothing
    }
}
