/*
 * Shows a web page in the base activity's layout with its toolbar. The "url" intent extra is
 * loaded into the web view, and the "title" extra becomes the toolbar title.
 */
package com.brivivel.tools.ui.activity

import android.view.LayoutInflater
import com.brivivel.tools.base.BaseActivity
import com.brivivel.tools.databinding.ActivityWebBinding

class WebActivity : BaseActivity<ActivityWebBinding>() {

    val url: String by lazy {
        // Read once on first access. A missing extra or a null intent gives an empty string.
        intent?.getStringExtra("url").orEmpty()
    }
    /**
     * 获取标题。
     */
    val title: String by lazy {
        intent?.getStringExtra("title").orEmpty()
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityWebBinding {
        return ActivityWebBinding.inflate(inflater)
    }

    override fun onExtrasReady() {
    }

    override fun initData() {
        mBinding.webView.loadUrl(url)
    }

    override fun isToolbarEnabled() = true
    override fun getTitleText() = title
}
