package com.brivivel.tools.dialog

import com.brivivel.tools.databinding.DialogGifDescriptionBinding
import com.easy.exoplayer.base.BaseDialog

/**
 * Explains the video-to-GIF screen: the range to convert and the GIF quality.
 */
class GifDescriptionDialog : BaseDialog<DialogGifDescriptionBinding>() {

    companion object {
        fun newInstance(): GifDescriptionDialog {
            return GifDescriptionDialog()
        }
    }

    override fun getDialogWidth(): Int {
        return getScreenWidthByRatio(0.8f)
    }

    override fun onInitFastData() {
        binding.root.setOnClickListener { dismiss() }
    }
}
