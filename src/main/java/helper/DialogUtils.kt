package helper

import android.content.Context
import app.util3.AppInitializer
import navigation.ActivityNavigator

/**
 * Keeps the network address the user typed and plays it.
 */
object DialogUtils {

    @JvmStatic
    fun saveUrl(context: Context, url: String) {
        AppInitializer.put("NET_WORK_URL", url)
        ActivityNavigator.openPlayer(context, url)
    }
}
