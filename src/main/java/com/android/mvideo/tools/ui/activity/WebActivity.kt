package com.android.mvideo.tools.ui.activity

import com.android.mvideo.tools.R
import com.android.mvideo.tools.base.BaseActivity
import kotlinx.android.synthetic.main.activity_web.*

class WebActivity : BaseActivity() {

    val url: String by lazy {
        // A missing intent or extra gives an empty string rather than null.
        intent?.getStringExtra("url").orEmpty()
    }
    /**
     * 获取标题。
     */
    val title: String by lazy {
        intent?.getStringExtra("title").orEmpty()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_web
    }

    override fun initViews() {
        mWebView.loadUrl(url)
    }

    override fun initData() {
    }

    override fun isToolbarEnabled() = true
    // The toolbar shows the title extra, which is empty if none was passed.
    override fun getTitleText() = title
}
