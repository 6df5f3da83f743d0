package com.brivivel.tools.ui.activity

import android.view.LayoutInflater
import com.brivivel.tools.MYApplication
import com.brivivel.tools.R
import com.brivivel.tools.base.BaseActivity
import com.brivivel.tools.databinding.ActivityAboutBinding
import app.util3.AppVersionInfo
import app.util3.currentDate
import app.util3.getDateString

/**
 * About: the app's version, the QQ group and WeChat entries, and the copyright line.
 */
class AboutActivity : BaseActivity<ActivityAboutBinding>() {
    override fun getTitleText(): String = getString(R.string.about_title)
    override fun onExtrasReady() {}

    override fun isToolbarEnabled() = true
    override fun inflateBinding(inflater: LayoutInflater) =
        ActivityAboutBinding.inflate(inflater)

    override fun initData() {
        binding.version.text = "${getString(R.string.h)}: ${AppVersionInfo.current()}"
        // Only the first row is read. A missing row, or a null or empty key, falls back to the h0
        // string.
        val qqChatKey = MYApplication.getInstance().database.openAppInfoDao.all.firstOrNull()?.qqChatKey
        binding.qq.text = if (qqChatKey.isNullOrEmpty()) getString(R.string.h0) else getString(R.string.about_qq, qqChatKey)
        binding.weChat.text = getString(R.string.about_wechat, getString(R.string.app_name))
        // The end year is formatted from the current date, so the line always ends with the
        // present year.
        binding.copyright.text = "Copyright  2019-${currentDate().getDateString("yyyy")} Example Studio. All Rights Reserved"
    }
}
