/*
 * Registers audio with the Android media store and triggers media scanning. scanFile hands paths
 * to MediaScannerConnection and runs a callback when scanning completes, and broadcastScanFile
 * pairs a scan-file broadcast with that scan. saveMusicFile works on an IO coroutine: it inserts a
 * MediaStore audio row, streams the source file into the returned Uri, deletes the source and
 * rescans the music directory. Directory paths come from PathUtils.
 */
package com.android.mvideo.tools.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import com.huawei.hms.framework.common.IoUtils
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.AppContext

object MediaUtils2 {

    /**
     * With no arguments, this scans only the public Music directory from PathUtils.
     */
    fun scanFile(
        path: Array<String> = arrayOf(PathUtils.getMusicDir().absolutePath),
        result: () -> Unit = {}
    ) {
        MediaScannerConnection.scanFile(AppContext.get(), path, null) { path, uri ->
            onScanCompleted(path, uri, result)
        }
    }

    private fun onScanCompleted(path: String?, uri: Uri?, result: () -> Unit) {
        // This runs for every completed scan, whatever path or Uri arrives, even a null Uri.
        result()
    }

    /**
     * 广播通知扫描文件
     * @param context 上下文对象
     * @param file 要扫描的文件
     */
    fun broadcastScanFile(context: Context, file: File) {
        // Any exception from the broadcast or the scan is swallowed here, so callers never see a
        // failure.
        try {
            val data = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            data.data = Uri.fromFile(file)
            context.sendBroadcast(data)
            val paths = arrayOf(file.path)
            scanFile(paths)
        } catch (e: Exception) {

        }
    }

    fun saveMusicFile(name: String, file: File, duration: String?, artist: String? = null) {
        GlobalScope.launch(Dispatchers.IO) {
            val contentValues = ContentValues()
            contentValues.put(MediaStore.Audio.Media.TITLE, name)
            //RELATIVE_PATH是相对路径不是绝对路径
            if (Build.VERSION.SDK_INT >= 29) {
                contentValues.put(
                    MediaStore.Audio.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_MUSIC
                )
            } else {
                contentValues.put(MediaStore.Audio.Media.DATA, PathUtils.getMusicPath())
            }
            if (!TextUtils.isEmpty(artist)) {
                contentValues.put(MediaStore.Audio.Media.ARTIST, artist)
            }
            contentValues.put(MediaStore.Audio.Media.SIZE, file.length())
            // A null duration or a duration of exactly "0" leaves the column unset.
            if (duration != null && "0" != duration) {
                contentValues.put(MediaStore.Audio.Media.DURATION, duration)
            }
            contentValues.put(MediaStore.Audio.Media.DISPLAY_NAME, name)
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*")
            val resolver = AppContext.get().contentResolver
            val uri =
                resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValues)
            // If insert returns null, nothing is copied and the source file is kept.
            if (uri != null) {
                //将data copy到uri对应的文件中去
                val byteArray = ByteArray(1024)
                var len: Int
                FileInputStream(file).use { fis ->
                    resolver.openOutputStream(uri).use { os ->
                        while (-1 != fis.read(byteArray).also { len = it }) {
                            os?.write(byteArray, 0, len)
                            os?.flush()
                        }
                        IoUtils.closeSecure(os)
                    }
                }
                // The source is deleted only after its bytes have been written to the media store
                // entry.
                file.delete()
                scanFile()
            }
        }
    }
}
