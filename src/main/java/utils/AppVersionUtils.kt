package utils

import com.brivivel.tools.MYApplication

/**
 * The installed app's version, read from the package manager.
 */
object AppVersionUtils {

    fun getVersionName(): String {
        val context = MYApplication.getInstance()
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }
}
