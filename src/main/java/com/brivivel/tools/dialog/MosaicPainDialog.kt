/*
 * Dialog that shows a paint preview view, resized by setPaintSize.
 */
package com.brivivel.tools.dialog

import com.brivivel.tools.databinding.DialogMosaicPaintBinding
import com.easy.exoplayer.base.BaseDialog

class MosaicPainDialog : BaseDialog<DialogMosaicPaintBinding>() {

    /**
     * Makes the view a square of the given pixels, so 48 gives 48x48; reassigning layoutParams
     * triggers a new layout.
     */
    fun setPaintSize(size: Int) {
        binding.paintView.apply {
            val params = this.layoutParams
            params.height = size
            params.width = size
            this.layoutParams = params
        }
    }

    companion object {
        fun create() = MosaicPainDialog()
    }

    override fun onInitFastData() {
        // nothing
    }
}
