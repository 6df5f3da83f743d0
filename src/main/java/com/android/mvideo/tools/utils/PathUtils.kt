/*
 * Supplies storage locations: the public Music and Pictures directories and a YYFMusic folder in
 * the app cache. Both path strings are computed lazily once, and the directory getters create
 * missing folders on every call.
 */
package com.android.mvideo.tools.utils

import android.os.Environment
import java.io.File
import app.AppContext

object PathUtils {

    private val musicPath = lazy {
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).path
    }
    /**
     * Creates the cache folder on first access only. getTempMusicDir rechecks existence on later
     * calls.
     */
    private val tempMusicPath = lazy {
        val file = File(AppContext.get().cacheDir.path + File.separator + "YYFMusic")
        if (!file.exists()) {
            file.mkdirs()
        }
        file.path
    }

    /**
     * This is not cached, so the public Pictures path is resolved on every call.
     */
    fun getPicturesDir(): File {
        val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        if (!path.isDirectory) {
            path.mkdirs()
        }
        return path
    }

    fun getMusicDir(): File {
        val path = File(getMusicPath())
        if (!path.isDirectory) {
            path.mkdirs()
        }
        return path
    }

    fun getMusicPath(): String {
        return musicPath.value
    }

    fun getTempMusicDir(): File {
        val path = File(getTempMusicPath())
        if (!path.isDirectory) {
            path.mkdirs()
        }
        return path
    }

    fun getTempMusicPath(): String {
        return tempMusicPath.value
    }
}
