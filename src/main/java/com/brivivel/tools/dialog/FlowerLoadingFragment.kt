package com.brivivel.tools.dialog

import com.brivivel.tools.databinding.DialogFlowerLoadingBinding
import com.easy.exoplayer.base.BaseDialog

/**
 * Only shows a fixed layout. There are no views to bind, so onInitFastData is empty.
 */
class FlowerLoadingFragment : BaseDialog<DialogFlowerLoadingBinding>() {

    companion object {
        fun newInstance() = FlowerLoadingFragment()
    }

    override fun onInitFastData() {
        // nothing
    }
}
