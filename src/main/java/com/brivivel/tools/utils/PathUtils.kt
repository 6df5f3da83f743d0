/*
 * Resolves the directories the app keeps music and pictures in, creating them on demand, and
 * registers audio with the media scanner. The public Music path and the app cache path are each
 * computed once through lazy values, while the File getters check for and create the directory on
 * every access. updateMediaMetadata ties MIME detection to a scanner call and returns the scanned
 * path on the main thread. getUniqueFileName picks a non-clashing "name(n).ext" within a
 * directory.
 */
package com.brivivel.tools.utils

import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.os.Environment
import android.webkit.MimeTypeMap
import app.util3.CommonUtils
import app.util3.ToastUtils
import com.brivivel.tools.R
import java.io.File
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object PathUtils {

    /**
     * 曲库目录
     */
    val musicFolder: String =
        CommonUtils.getAppContext()
            .getString(R.string.f7) + CommonUtils.getAppContext().getString(R.string.V6) + "/" +
                "Music " + CommonUtils.getAppContext().getString(R.string.X6)

    /**
     * This is computed on first read only; later reads return the same path.
     */
    private val musicDirectoryLazy: Lazy<String> = lazy {
        Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_MUSIC
        ).path
    }

    /**
     * The cache subfolder is created the first time the path is read. If it is deleted later, only
     * cacheMusicDir recreates it.
     */
    private val cacheMusicLazy: Lazy<String> = lazy {
        File(
            CommonUtils.getAppContext().cacheDir.path + File.separator + "YYFMusic"
        ).apply {
            if (!this.exists()) {
                this.mkdirs()
            }
        }.path
    }

    /**
     * This is the fallback that getMimeType uses when the extension map knows no type; it reads
     * the MIME type from the file itself. release runs whether or not setDataSource throws for an
     * unreadable path.
     */
    fun extractMimeType(filePath: String): String? {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        try {
            mediaMetadataRetriever.setDataSource(filePath)
            return mediaMetadataRetriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_MIMETYPE
            )
        } finally {
            mediaMetadataRetriever.release()
        }
    }

    /**
     * 获取文件的MIME类型
     * @param filePath 文件路径
     * @return 文件的MIME类型
     */
    fun getMimeType(filePath: String): String? =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(
            filePath.substringAfterLast('.', "").lowercase()
        ) ?: extractMimeType(filePath)

    /**
     * 图片存放路径
     * @return 路径
     */
    val picturesDir: File
        get() {
            val pictures = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
            )
            if (!pictures.isDirectory) {
                pictures.mkdirs()
            }
            return pictures
        }

    /**
     * 音乐存放路径
     * @return 路径
     */
    val musicDir: File
        get() {
            // This getter shares its path with musicDirPath, which MediaUtils2 uses for both DATA
            // and its default scan target.
            val file = File(musicDirPath)
            if (!file.isDirectory) {
                file.mkdirs()
            }
            return file
        }

    /**
     * 音乐存放路径
     * @return 路径
     */
    val musicDirPath: String
        get() = musicDirectoryLazy.value

    val cacheMusicPath: String
        get() = cacheMusicLazy.value

    val cacheMusicDir: File
        get() {
            val file = File(cacheMusicPath)
            if (!file.isDirectory) {
                file.mkdirs()
            }
            return file
        }

    fun updateMediaMetadata(audioPath: String, callback: (String) -> Unit = {}) {
        // The work runs in a new IO scope not tied to any lifecycle, so this function returns
        // before the scan starts.
        CoroutineScope(Dispatchers.IO).launch {
            val context = CommonUtils.getAppContext()
            val file = File(audioPath)
            // The parent directory is created if it is missing. If it cannot be made, or it exists
            // as a regular file, a toast is shown on the main thread and no scan runs.
            if (ensureDirectory(File(file.parent))) {
                val s = runCatching { getMimeType(
                    file.path
                ) }.getOrNull() ?: "audio/*"
                MediaScannerConnection.scanFile(
                    context, arrayOf(audioPath), arrayOf(s)
                ) { path, _ ->
                    CoroutineScope(Dispatchers.Main).launch {
                        // The callback is posted to the main dispatcher with the path the scanner
                        // reports.
                        callback(path)
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    ToastUtils.showToast(R.string.M7)
                }
            }
        }
    }

    /**
     * 获取唯一文件名
     *
     * @param directoryPath 目录路径
     * @param fileName      文件名
     * @return 文件名
     */
    fun getUniqueFileName(directoryPath: String, fileName: String): String {
        val directory = File(directoryPath)
        val file = File(directory, fileName)
        if (!file.exists()) {
            // 文件名不存在，可以使用它
            return fileName
        }
        // The split is at the first dot, so "a.b.mp3" gives name "a" and extension ".b.mp3". A
        // leading dot, as in ".nomedia", counts as no extension.
        val index = fileName.indexOf('.')
        val namePart: String
        val extensionPart: String
        if (index > 0) {
            namePart = fileName.substring(0, index)
            extensionPart = fileName.substring(index)
        } else {
            // 文件名中没有扩展名
            namePart = fileName
            extensionPart = ""
        }
        // Pattern.quote keeps dots and brackets in the name literal, so only names of exactly the
        // form "name(digits)ext" match.
        val pattern =
            Pattern.compile(Pattern.quote(namePart) + "\\((\\d+)\\)" + Pattern.quote(extensionPart))
        val files = directory.listFiles()
        // The count starts at 1, so the first copy becomes "song(1).mp3". With "song(1).mp3" and
        // "song(4).mp3" present, maxNumber ends at 5 and the result is "song(5).mp3"; gaps are not
        // reused.
        var maxNumber = 1 // 初始编号为1，为了区分重复文件名
        if (files != null) {
            for (existingFile in files) {
                val matcher: Matcher = pattern.matcher(existingFile.name)
                if (matcher.matches()) {
                    // A digit run too long for an Int makes toInt throw NumberFormatException.
                    val number = matcher.group(1).toInt()
                    if (number >= maxNumber) {
                        maxNumber = number + 1 // 递增编号
                    }
                }
            }
        }
        return "$namePart($maxNumber)$extensionPart"
    }

    /**
     * Returns false for null, true if the directory was created or already exists as a directory,
     * and false if the path exists as a file.
     */
    fun ensureDirectory(file: File?): Boolean = file?.let {
        if (!it.exists()) it.mkdirs() else it.isDirectory
    } ?: false

}
