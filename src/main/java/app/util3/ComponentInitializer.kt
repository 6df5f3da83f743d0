package app.util3

import android.app.Application

/**
 * Sets up the app's common components once the application exists.
 */
object ComponentInitializer {

    fun init(application: Application) {
        Logger.init(application)
    }
}
