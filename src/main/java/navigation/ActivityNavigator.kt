package navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.brivivel.tools.MainActivity
import com.brivivel.tools.ui.activity.WebActivity
import com.huawei.hms.videoeditor.ui.api.MediaApplication
import com.huawei.hms.videoeditor.ui.api.VideoEditorLaunchOption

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

    /** Opens the video editor: a new project (start mode 1) or a draft (start mode 2). */
    @JvmStatic
    fun launchEditor(context: Context, option: VideoEditorLaunchOption?) {
        MediaApplication.getInstance().launchEditorActivity(context, option)
    }
}
