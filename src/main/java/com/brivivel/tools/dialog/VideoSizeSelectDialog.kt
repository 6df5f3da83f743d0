/*
 * Shows a dialog bound to DialogVideoSizeSelectBinding, sized at 0.8 of screen width, whose
 * onInitFastData sets nothing up.
 */
package com.brivivel.tools.dialog

import com.brivivel.tools.databinding.DialogVideoSizeSelectBinding
import com.easy.exoplayer.base.BaseDialog

class VideoSizeSelectDialog : BaseDialog<DialogVideoSizeSelectBinding>() {
    override fun getDialogWidth(): Int {
        // Dialog width is the 0.8 share that getScreenWidthByRatio computes.
        return getScreenWidthByRatio(0.8f)
    }

    override fun onInitFastData() {

    }

    companion object {
        /**
         * Takes no arguments, so the dialog starts with no data passed in.
         */
        fun newInstance(): VideoSizeSelectDialog {
            return VideoSizeSelectDialog()
        }
    }
}
