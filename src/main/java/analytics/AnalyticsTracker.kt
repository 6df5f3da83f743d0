package analytics

import android.app.Activity
import android.content.Context
import app.util3.TestModeHelper
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

/**
 * Usage statistics through the Umeng SDK: preInit before the privacy consent, init after it.
 */
object AnalyticsTracker {

    const val APP_KEY = "YOUR_UMENG_APP_KEY"

    fun preInit(context: Context) {
        UMConfigure.preInit(context, APP_KEY, TestModeHelper.getChannel())
        UMConfigure.setLogEnabled(false)
    }

    fun init(context: Context) {
        UMConfigure.init(context, APP_KEY, TestModeHelper.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, "")
        UMConfigure.setEncryptEnabled(true)
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        UMConfigure.setProcessEvent(true)
    }

    fun onResume(activity: Activity) {
        MobclickAgent.onResume(activity)
    }

    fun onPause(activity: Activity) {
        MobclickAgent.onPause(activity)
    }

    fun onPageStart(page: String?) {
        MobclickAgent.onPageStart(page)
    }

    fun onPageEnd(page: String?) {
        MobclickAgent.onPageEnd(page)
    }

    @JvmOverloads
    fun onEvent(eventId: String, params: Map<String, Any> = emptyMap()) {
        MobclickAgent.onEventObject(com.brivivel.tools.MYApplication.getInstance(), eventId, params)
    }
}
