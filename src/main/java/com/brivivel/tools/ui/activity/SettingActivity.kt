/*
 * Builds the settings screen, where each row opens an about page, a user-data page or a bundled
 * HTML asset page, or shows a report alert, and two switches store on/off flags through
 * AppInitializer. initData attaches the debounced row listeners first, then the switch listeners,
 * and finally loads the stored flags into both switches. The switch listeners act only on real
 * presses, so setting isChecked at the end writes nothing back.
 */
package com.brivivel.tools.ui.activity

import android.view.LayoutInflater
import com.brivivel.tools.R
import com.brivivel.tools.base.BaseActivity
import com.brivivel.tools.databinding.ActivitySettingBinding
import com.brivivel.tools.service.VideoLiveWallpaper
import navigation.ActivityNavigator
import app.util3.AppConstants
import app.util3.AppInitializer
import app.util3.CommonUtils

class SettingActivity : BaseActivity<ActivitySettingBinding>() {
    override fun getTitleText(): String = CommonUtils.getAppContext().getString(R.string.setting_title)
    override fun onExtrasReady() {}

    override fun isToolbarEnabled() = true
    override fun inflateBinding(inflater: LayoutInflater) =
        ActivitySettingBinding.inflate(inflater)

    /**
     * Each row keeps its own timestamp inside its click lambda, so throttling one row never blocks
     * another.
     */
    override fun initData() {
        // 每个按钮单独记录点击时间，600ms 内的重复点击不响应
        var aboutLastClickMs = 0L
        // A blocked click still refreshes the timestamp, so the window restarts. Taps at 0, 400
        // and 800 ms open the page only at 0, because each later tap falls under 600 ms from the
        // tap before it. The first tap always passes because the timestamp starts at 0.
        binding.aboutLayout.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - aboutLastClickMs < 600L) {
                aboutLastClickMs = now
                return@setOnClickListener
            }
            aboutLastClickMs = now
            ActivityNavigator.startAbout(this@SettingActivity)
        }
        var sdkListLastClickMs = 0L
        binding.sdkListLayout.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - sdkListLastClickMs < 600L) {
                sdkListLastClickMs = now
                return@setOnClickListener
            }
            sdkListLastClickMs = now
            ActivityNavigator.startWebActivity(this@SettingActivity, "file:///android_asset/app_sdk_share_list.html", getString(R.string.sdk_share_list))
        }
        var userDataLastClickMs = 0L
        binding.userDataLayout.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - userDataLastClickMs < 600L) {
                userDataLastClickMs = now
                return@setOnClickListener
            }
            userDataLastClickMs = now
            ActivityNavigator.startUserData(this@SettingActivity)
        }
        var userAgreementLastClickMs = 0L
        binding.userAgreementLayout.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - userAgreementLastClickMs < 600L) {
                userAgreementLastClickMs = now
                return@setOnClickListener
            }
            userAgreementLastClickMs = now
            ActivityNavigator.startWebActivity(this@SettingActivity, "file:///android_asset/user_agreement.html", getString(R.string.user_agreement))
        }
        var userPrivacyLastClickMs = 0L
        binding.userPrivacyLayout.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - userPrivacyLastClickMs < 600L) {
                userPrivacyLastClickMs = now
                return@setOnClickListener
            }
            userPrivacyLastClickMs = now
            ActivityNavigator.startWebActivity(this@SettingActivity, "file:///android_asset/user_privacy.html", getString(R.string.privacy_policy))
        }
        var reportLastClickMs = 0L
        binding.reportLayout.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - reportLastClickMs < 600L) {
                reportLastClickMs = now
                return@setOnClickListener
            }
            reportLastClickMs = now
            // This row shows an alert instead of navigating, with the same debounce.
            ActivityNavigator.showAlert(this@SettingActivity,
                this@SettingActivity.getString(R.string.report_title),
                this@SettingActivity.getString(R.string.report_content))
        }
        // The new checked value is ignored. The stored USER_POWER_FLAG (default true) is read and
        // inverted, so the switch and storage agree only because the switch is set from the same
        // flag below.
        binding.toggleSwitch.setOnCheckedChangeListener { button, _ ->
            if (!button.isPressed) return@setOnCheckedChangeListener  // 非用户操作直接过滤
            val currentState = AppInitializer.get(AppConstants.USER_POWER_FLAG, true) as Boolean
            AppInitializer.put(AppConstants.USER_POWER_FLAG, !currentState)
        }
        // This branches on the old value. If WALLPAPER_VOICE was true, it is flipped off and
        // volume 0f is sent to the wallpaper. If it was false, it becomes true and 1f is sent. The
        // default is false, so a first press turns sound on.
        binding.volumeSwitch.setOnCheckedChangeListener { button, _ ->
            if (button.isPressed) {
                val currentVoiceState = AppInitializer.get("WALLPAPER_VOICE", false) as Boolean
                AppInitializer.put("WALLPAPER_VOICE", !currentVoiceState)
                if (currentVoiceState) {
                    VideoLiveWallpaper.sendVolume(this@SettingActivity, 0f) // 静音
                } else {
                    VideoLiveWallpaper.sendVolume(this@SettingActivity, 1f)
                }
            }
        }
        // These assignments run after the listeners are attached. They are not presses, so both
        // listeners return without storing anything or sending a volume.
        val isSoundOn = AppInitializer.get(AppConstants.USER_POWER_FLAG, true) as Boolean
        binding.toggleSwitch.isChecked = isSoundOn
        val isVolumeOn = AppInitializer.get("WALLPAPER_VOICE", false) as Boolean
        binding.volumeSwitch.isChecked = isVolumeOn
    }
}
