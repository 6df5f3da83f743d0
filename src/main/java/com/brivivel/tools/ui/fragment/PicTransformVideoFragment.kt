/*
 * Plugs a generated view binding into BaseFragment's createBinding hook and offers a companion
 * factory.
 */
package com.brivivel.tools.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brivivel.tools.base.BaseFragment
import com.brivivel.tools.databinding.FragmentPicTransformVideoBinding

/**
 * This fragment only supplies its layout. It sets up no views and loads no data.
 */
class PicTransformVideoFragment : BaseFragment<FragmentPicTransformVideoBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPicTransformVideoBinding {
        // Passing false for attachToRoot leaves attaching the view to the fragment machinery; the
        // container only supplies layout parameters.
        return FragmentPicTransformVideoBinding.inflate(inflater, container, false)
    }

    override fun initView() {
    }

    override fun initData() {

    }

    override fun loadData() {
    }

    companion object {
        /**
         * Takes no arguments and sets no arguments Bundle.
         */
        fun newInstance(): PicTransformVideoFragment {
            return PicTransformVideoFragment()
        }
    }
}
