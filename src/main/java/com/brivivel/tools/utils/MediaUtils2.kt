/*
 * Registers audio files with Android's media system. notifyMediaScanner sends the legacy scan
 * broadcast and also starts a MediaScannerConnection scan of the same file. saveMusicFile inserts
 * a MediaStore audio row on an IO coroutine, copies the file's bytes into it, deletes the source
 * and rescans the music directory. scanFiles wraps MediaScannerConnection, using the app context
 * from CommonUtils and, by default, the music directory from PathUtils.
 */
package com.brivivel.tools.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import app.util3.CommonUtils
import com.huawei.hms.framework.common.IoUtils
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object MediaUtils2 {

    /**
     * 通知媒体扫描器
     * @param context 上下文对象
     * @param file 文件
     */
    fun notifyMediaScanner(context: Context, file: File) {
        // Any exception from building the intent, sending the broadcast or starting the scan is
        // swallowed, so callers get no signal of failure.
        try {
            val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
            val uri = Uri.fromFile(file)
            intent.data = uri
            context.sendBroadcast(intent)
            // The broadcast is followed by a direct MediaScannerConnection scan of the same path,
            // with the default no-op result callback.
            scanFiles(arrayOf(file.path))
        } catch (e: Exception) {
        }
    }

    /**
     * 保存音乐文件
     * @param name 文件名称
     * @param file 文件
     * @param duration 时长
     * @param artist 作者
     */
    fun saveMusicFile(name: String, file: File, duration: String?, artist: String? = null) {
        // 将文件存入系统库中
        GlobalScope.launch(Dispatchers.IO) {
            // launch returns at once, and the insert, copy and delete all run later on the IO
            // dispatcher, so the caller cannot rely on the source file still existing once the
            // call returns.
            val contentValues = ContentValues()
            contentValues.put(MediaStore.Audio.Media.TITLE, name)
            // On Android 10 (Q) and later the row is placed by relative path under the public
            // Music folder. Earlier versions put the music directory path from PathUtils in the
            // DATA column.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.put(
                    MediaStore.Audio.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_MUSIC
                )
            } else {
                contentValues.put(MediaStore.Audio.Media.DATA, PathUtils.musicDirPath)
            }
            if (!TextUtils.isEmpty(artist)) {
                contentValues.put(MediaStore.Audio.Media.ARTIST, artist)
            }
            contentValues.put(MediaStore.Audio.Media.SIZE, file.length())
            // A null duration or the string "0" leaves DURATION unset.
            if (duration != null && "0" != duration) {
                contentValues.put(MediaStore.Audio.Media.DURATION, duration)
            }
            contentValues.put(MediaStore.Audio.Media.DISPLAY_NAME, name)
            contentValues.put(MediaStore.Audio.Media.MIME_TYPE, "audio/*")
            val resolver = CommonUtils.getAppContext().contentResolver
            val localUri =
                resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValues) //向系统中存入多媒体信息
            // If insert returns null, nothing is copied and the source file is kept.
            if (localUri != null) {
                FileInputStream(file).use { fis ->
                    resolver.openOutputStream(localUri).use {
                        // The copy uses 1 KB chunks; a 2500-byte file takes reads of 1024, 1024
                        // and 452 bytes before read returns -1. If openOutputStream returns null,
                        // the bytes are read but not written.
                        val buff = ByteArray(1024)
                        var length: Int
                        while (fis.read(buff).also { length = it } != -1) {
                            it?.write(buff, 0, length)
                            it?.flush()
                        }
                        IoUtils.closeSecure(it)
                    }
                }
                // The source is deleted only after the copy loop ends, then the default music
                // directory is rescanned.
                file.delete()
                scanFiles()
            }
        }
    }

    /**
     * 扫描文件
     * @param path 存放扫描文件的路径
     */
    fun scanFiles(
        path: Array<String> = arrayOf(PathUtils.musicDir.absolutePath),
        result: () -> Unit = {},
    ) {
        // Passing null MIME types lets the scanner infer them. Android invokes the scan-completed
        // callback for each path, so result runs once per path.
        MediaScannerConnection.scanFile(
            CommonUtils.getAppContext(), path, null
        ) { _, _ -> result() }
    }
}
