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
}
