package utils

import android.content.Context
import android.provider.MediaStore
import app.util3.VideoLoader
import com.brivivel.tools.bean.MusicInfo

/**
 * Lists the device's audio files from MediaStore, newest first.
 */
object MusicScanner {

    /**
     * Runs on the caller's thread and hands the list to [callback] when the query ends.
     */
    fun scanAudio(context: Context, callback: (MutableList<MusicInfo>) -> Unit) {
        val list = mutableListOf<MusicInfo>()
        val projection = arrayOf(
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.DURATION
        )
        context.contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null,
            MediaStore.Audio.Media.DATE_ADDED + " DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                list.add(MusicInfo(cursor.getString(0), cursor.getString(1), VideoLoader.formatDuration(cursor.getLong(2))))
            }
        }
        callback(list)
    }
}
