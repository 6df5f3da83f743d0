package com.android.mvideo.tools.ui.fragment

import com.android.mvideo.tools.R
import com.android.mvideo.tools.base.BaseFragment

/**
 * This fragment only supplies its layout. It sets up no views and loads no data.
 */
class PicTransformVideoFragment : BaseFragment() {

    override fun getLayoutId6(): Int {
        return R.layout.fragment_pic_transform_video
    }

    override fun initView() {
    }

    override fun initData() {

    }

    companion object {
        fun newInstance(): PicTransformVideoFragment {
            return PicTransformVideoFragment()
        }
    }
}
