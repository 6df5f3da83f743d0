package app.util3

import android.content.Context

/**
 * Reads the app's bundled data files (assets).
 */
object AppConfigDao {

    /** The whole text of the asset fileName, read as UTF-8. */
    @JvmStatic
    fun readJson(context: Context, fileName: String): String {
        return context.assets.open(fileName).bufferedReader(Charsets.UTF_8).use { it.readText() }
    }
}
