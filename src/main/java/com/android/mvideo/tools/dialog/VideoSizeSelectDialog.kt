package com.android.mvideo.tools.dialog

import com.android.mvideo.tools.R
import com.easy.exoplayer.base.BaseDialog

class VideoSizeSelectDialog : BaseDialog() {
    override fun getDialogWidth(): Int {
        // Dialog width is the 0.8 share that getWidthByRatio computes.
        return getWidthByRatio(0.8f)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_video_size_select
    }

    override fun initViews() {

    }

    companion object {
        /**
         * Takes no arguments because the dialog holds no state.
         */
        fun newInstance(): VideoSizeSelectDialog {
            return VideoSizeSelectDialog()
        }
    }
}
