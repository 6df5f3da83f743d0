package navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.brivivel.tools.MainActivity
import com.brivivel.tools.ui.activity.WebActivity

/**
 * Opens the app's screens with the extras each one reads.
 */
object ActivityNavigator {

    @JvmStatic
    fun navigateToMain(context: Context) {
        context.startActivity(Intent(context, MainActivity::class.java))
    }

    @JvmStatic
    fun startWebActivity(activity: Activity, url: String, title: String) {
        activity.startActivity(Intent(activity, WebActivity::class.java).putExtra("url", url).putExtra("title", title))
    }

    /** Opens a screen that is not in this build yet, by its class name. */
    private fun open(context: Context, className: String): Intent = Intent().setClassName(context, className)

    @JvmStatic
    fun openScanner(context: Context) {
        context.startActivity(open(context, "com.brivivel.tools.ui.activity.ScanActivity"))
    }

    @JvmStatic
    fun openPlayer(context: Context, url: String?) {
        playVideo(context, url, null)
    }

    @JvmStatic
    @JvmOverloads
    fun playVideo(context: Context, url: String?, name: String? = null) {
        context.startActivity(open(context, "com.easy.exoplayer.activity.ExoPlayerActivity").putExtra("url", url).putExtra("name", name))
    }

    @JvmStatic
    fun openMedia(context: Context, url: String?, type: Int) {
        context.startActivity(open(context, "com.brivivel.tools.ui.activity.MusicPlayerActivity").putExtra("url", url).putExtra("type", type))
    }

    @JvmStatic
    fun showAlert(context: Context, title: String, inputHint: String) {
        context.startActivity(open(context, "com.brivivel.tools.ui.activity.ReportActivity").putExtra("title", title).putExtra("inputHint", inputHint))
    }

    @JvmStatic
    fun openAbout(context: Context) {
        context.startActivity(open(context, "com.brivivel.tools.ui.activity.SettingActivity"))
    }

    @JvmStatic
    fun openHistory(context: Context) {
        context.startActivity(open(context, "com.brivivel.tools.ui.activity.VideoHistoryActivity"))
    }
}
