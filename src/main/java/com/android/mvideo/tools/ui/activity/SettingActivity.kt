/*
 * Builds a settings screen whose rows each open a dialog or a bundled local HTML page through
 * DialogUtils, and whose single switch mirrors a boolean preference. BaseActivity supplies the
 * layout, title and back button from the overrides here, and initView wires all the listeners.
 * Every row listener keeps its own last-click time, so taps on one row never delay another. The
 * switch shows the inverse of the stored flag, and only changes the user makes by pressing it are
 * written back.
 */
package com.android.mvideo.tools.ui.activity

import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.Switch
import com.android.mvideo.tools.R
import com.android.mvideo.tools.base.BaseActivity
import utils.AppContext
import utils.PrefKeys
import utils.PreferenceHelper
import helper.DialogUtils

class SettingActivity : BaseActivity() {

    override val layoutId: Int
        get() = R.layout.activity_setting

    override val title: String
        get() = AppContext.context.getString(R.string.app_setting)

    override fun showBackButton(): Boolean {
        return true
    }

    override fun initData() {
    }

    override fun initView() {
        // Tap filter repeated for every row below. The first tap always passes because
        // lastClickTime starts at 0. Any tap within 600 ms of the previous tap is dropped and
        // restarts the window, even if that previous tap was itself dropped.
        findViewById<LinearLayout>(R.id.mLLAbout).setOnClickListener(object : View.OnClickListener {

            private var lastClickTime: Long = 0

            override fun onClick(v: View) {
                val nowClickTime: Long = System.currentTimeMillis()
                // Example: taps at t, t+400 and t+900 ms open the dialog only once. The t+900 tap
                // comes 500 ms after the dropped tap at t+400, so it is dropped too.
                if (nowClickTime - lastClickTime < 600) {
                    lastClickTime = nowClickTime
                    return
                }
                lastClickTime = nowClickTime

                DialogUtils.openAbout(this@SettingActivity)
            }
        })
        findViewById<LinearLayout>(R.id.mLLSDKList).setOnClickListener(object : View.OnClickListener {

            private var lastClickTime: Long = 0

            override fun onClick(v: View) {
                val nowClickTime: Long = System.currentTimeMillis()
                if (nowClickTime - lastClickTime < 600) {
                    lastClickTime = nowClickTime
                    return
                }
                lastClickTime = nowClickTime

                // The SDK list is an HTML file bundled in the app's assets and is shown the same
                // way as the agreement and privacy pages below.
                DialogUtils.openWebPage(this@SettingActivity, "file:///android_asset/app_sdk_share_list.html", getString(R.string.app_sdk_list))
            }
        })

        findViewById<LinearLayout>(R.id.mLLUserData).setOnClickListener(object : View.OnClickListener {

            private var lastClickTime: Long = 0

            override fun onClick(v: View) {
                val nowClickTime: Long = System.currentTimeMillis()
                if (nowClickTime - lastClickTime < 600) {
                    lastClickTime = nowClickTime
                    return
                }
                lastClickTime = nowClickTime

                DialogUtils.openUserData(this@SettingActivity)
            }
        })
        findViewById<LinearLayout>(R.id.mLLUserAgreement).setOnClickListener(object : View.OnClickListener {

            private var lastClickTime: Long = 0

            override fun onClick(v: View) {
                val nowClickTime: Long = System.currentTimeMillis()
                if (nowClickTime - lastClickTime < 600) {
                    lastClickTime = nowClickTime
                    return
                }
                lastClickTime = nowClickTime

                DialogUtils.openWebPage(this@SettingActivity, "file:///android_asset/user_agreement.html", getString(R.string.app_user_agreement))
            }
        })
        findViewById<LinearLayout>(R.id.mLLUserPrivacy).setOnClickListener(object : View.OnClickListener {

            private var lastClickTime: Long = 0

            override fun onClick(v: View) {
                val nowClickTime: Long = System.currentTimeMillis()
                if (nowClickTime - lastClickTime < 600) {
                    lastClickTime = nowClickTime
                    return
                }
                lastClickTime = nowClickTime

                DialogUtils.openWebPage(this@SettingActivity, "file:///android_asset/user_privacy.html", getString(R.string.app_privacy_policy))
            }
        })
        findViewById<LinearLayout>(R.id.mLLReport).setOnClickListener(object : View.OnClickListener {

            private var lastClickTime: Long = 0

            override fun onClick(v: View) {
                val nowClickTime: Long = System.currentTimeMillis()
                if (nowClickTime - lastClickTime < 600) {
                    lastClickTime = nowClickTime
                    return
                }
                lastClickTime = nowClickTime

                DialogUtils.openReport(this@SettingActivity)
            }
        })

        // The listener is registered before isChecked is set below, so that assignment also fires
        // it; onSwitchChanged filters that call out.
        findViewById<Switch>(R.id.mSwitch).setOnCheckedChangeListener { buttonView, isChecked ->
            onSwitchChanged(buttonView, isChecked)
        }
        // The stored flag is the inverse of the switch's checked state
        val switchState = PreferenceHelper.get(PrefKeys.switchState, false) as Boolean
        findViewById<Switch>(R.id.mSwitch).isChecked = !switchState
    }

    /**
     * Stores the inverse of isChecked, so a user turning the switch off stores true. A change not
     * made by pressing returns early, such as the programmatic one in initView, so the value just
     * loaded is not written back.
     */
    private fun onSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (!buttonView.isPressed) {
            return
        }
        PreferenceHelper.put(PrefKeys.switchState, !isChecked)
    }
}
