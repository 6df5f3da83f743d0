/*
 * Gathers helpers for two jobs: downloading and installing an APK behind a cancellable progress
 * notification, and pulling media links out of fetched share-page HTML with regular expressions.
 * startDownload either reuses a file already in getUpdateDir() or posts a notification whose
 * cancel button targets CancelDownloadReceiver. It then starts the app's download manager, whose
 * listener updates or clears that same notification id. Each parse* method runs three extractors
 * over one HTML string and folds their results into an ExtractResourceInfo. handleNotice sends a
 * notice to AppContext.openApplet or into startDownload, and the is*Url methods are
 * case-insensitive keyword tests.
 */
package com.android.mvideo.tools.utils

import android.app.Activity
import android.app.AlertDialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import com.android.mvideo.tools.MYApplication
import com.android.mvideo.tools.R
import com.android.mvideo.tools.bean.ExtractResourceInfo
import com.android.mvideo.tools.bean.NoticeItemInfo
import download.DownloadListener
import common.AppContext
import common.ToastUtil
import java.io.File
import java.util.ArrayList
import java.util.regex.Pattern

object PatternUtil {
    // 用于取消通知和更新标识
    const val NOTIFICATION_ID = 1

    // 消息渠道Id
    const val DOWNLOAD_CHANNEL_ID = "download_channel"

    // 取消下载的广播Action
    const val ACTION_CANCEL_DOWNLOAD = "action_cancel_download"

    /**
     * Non-const properties are resolved once, when the object is first initialized, so AppContext
     * must already hold a context by then and the text stays in the locale active at that moment.
     */
    @JvmField
    val APP_DOWNLOAD_TITLE: String = AppContext.getContext().getString(R.string.app_app_download)

    @JvmField
    val DOWNLOADING_MESSAGE: String = AppContext.getContext().getString(R.string.app_downloading_message)

    /**
     * Prefixed to the relative src path found by extractVideoUrl.
     */
    const val BASE_URL = "https://www.iesdouyin.com"

    /**
     * Compared with NoticeItemInfo.type in handleNotice; both are var, so reassigning either
     * changes which notices are routed where.
     */
    var typeApplets = "APPLETS"

    var typeDownloadApp = "DOWNLOAD_APP"

    /**
     * 创建取消下载的PendingIntent
     * @param context 上下文
     * @return PendingIntent
     */
    fun createCancelPendingIntent(context: Context, url : String): PendingIntent {
        // Explicit component intent; the receiver still checks the action before acting.
        val cancelIntent = Intent(context, CancelDownloadReceiver::class.java)
        cancelIntent.putExtra("url", url)
        cancelIntent.setAction(ACTION_CANCEL_DOWNLOAD)
        // The request code is always NOTIFICATION_ID and FLAG_UPDATE_CURRENT is set, so every call
        // yields the same PendingIntent with its extra replaced by the latest url; a cancel tap
        // carries only the url of the most recent download.
        return PendingIntent.getBroadcast(context, NOTIFICATION_ID, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    fun startDownload(context: Context, url : String, fileName: String?) {
        val updateDir: File = getUpdateDir()

        // fileName is interpolated as-is, so a null name becomes "null.apk".
        val apkFile = File(updateDir, "$fileName.apk")

        // Canonical paths resolve "..", so a fileName of "../x" gives update/../x.apk, which
        // resolves to the cache folder itself, fails the prefix test and ends with a failure
        // toast.
        if (!isInsideDir(updateDir, apkFile)) {
            ToastUtil.show(R.string.app_download_failed)
            return
        }

        // An existing file is treated as a finished download and handed to the installer without
        // fetching again; launching from the application context relies on the
        // FLAG_ACTIVITY_NEW_TASK set in createInstallIntent.
        if (apkFile.exists()) {
            MYApplication.getInstance().startActivity(createInstallIntent(MYApplication.getInstance(), apkFile))
        } else {
            // 创建值为IMPORTANCE_HIGH的通知渠道
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Runs on every download; registering an existing channel id again only updates
                // its name and description.
                val channel = NotificationChannel(DOWNLOAD_CHANNEL_ID, APP_DOWNLOAD_TITLE, NotificationManager.IMPORTANCE_HIGH)
                channel.setDescription(DOWNLOADING_MESSAGE)
                val notificationManager = context.getSystemService(NotificationManager::class.java)
                notificationManager.createNotificationChannel(channel)
            }
            // 创建一个Notification对象
            val builder = NotificationCompat.Builder(context, DOWNLOAD_CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(APP_DOWNLOAD_TITLE)
                .setContentText(DOWNLOADING_MESSAGE)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setOngoing(true)
                // 使用addAction()方法为Notification添加一个取消下载的操作按钮。当用户点击这个按钮时，系统会发送一个ACTION_CANCEL_DOWNLOAD广播，由CancelDownloadReceiver确认后取消下载
                .addAction(NotificationCompat.Action(android.R.drawable.ic_menu_close_clear_cancel,
                    AppContext.getContext().getString(R.string.app_cancel), createCancelPendingIntent(context, url)))
                // 初始状态为indeterminate的进度条
                .setProgress(0, 0, true)

            // Captured by the listener below, which updates and cancels the notification under the
            // same id.
            val notificationManager = context.getSystemService(NotificationManager::class.java)
            // 启动通知
            notificationManager.notify(NOTIFICATION_ID, builder.build())

            // Every step is a safe call, so a null manager ends the chain without a request. The
            // url doubles as the tag that CancelDownloadReceiver cancels by, and "identity" asks
            // the server not to compress the body.
            MYApplication.getInstance().getDownloadManager()?.newRequest()?.addHeader("Accept-Encoding", "identity")?.url(url)?.tag(url)?.savePath(
                (updateDir.absolutePath + File.separator))?.fileName("$fileName.apk")?.
            start(object: DownloadListener() {
                override fun onStart(url: String) {
                    ToastUtil.show(R.string.app_downloading)
                }

                // Removes the ongoing notification so it cannot stay pinned after a failure.
                override fun onFailure(errorMessage: String) {
                    ToastUtil.show(R.string.app_download_failed)
                    notificationManager.cancel(NOTIFICATION_ID)
                }

                // Installs the file the download manager reports, then clears the progress
                // notification.
                override fun onSuccess(finishFile: File) {
                    ToastUtil.show(R.string.app_download_success)
                    MYApplication.getInstance().startActivity(createInstallIntent(MYApplication.getInstance(), finishFile))
                    notificationManager.cancel(NOTIFICATION_ID)
                }

                override fun onProgress(downloadSizeBytes: Long, totalSizeBytes: Long) {
                    // Multiplies before dividing in Long, so 2,500,000 of 10,000,000 bytes gives
                    // 250,000,000 / 10,000,000 = 25.
                    val progress = (downloadSizeBytes * 100 / totalSizeBytes).toInt()
                    // Reusing the builder and id replaces the posted notification instead of
                    // stacking a new one.
                    builder.setProgress(100, progress, false)
                    notificationManager.notify(NOTIFICATION_ID, builder.build())
                }
            })
        }
    }

    /**
     * Returns every match in text order, duplicates kept, or an empty list when none match.
     */
    fun extractUrls(text: String): ArrayList<String> {
        val urls = ArrayList<String>()

        val pattern = Pattern.compile("((http|ftp|https)://)(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,4})*(/[a-zA-Z0-9\\&%_\\./-~-]*)?")
        val matcher = pattern.matcher(text)
        while (matcher.find()) {
            urls.add(matcher.group())
        }

        return urls
    }

    /**
     * The three flags are set independently, so one page can report video, audio and images
     * together; type only records whether anything was found, and msg is set only when all three
     * come back empty.
     */
    fun parseKuaishou(text: String): ExtractResourceInfo {
        val extractResourceInfo = ExtractResourceInfo()
        extractResourceInfo.from = "快手"

        val videoUrl = extractVideoUrl(text)
        val musicUrl = extractSwiperMp3Url(text)
        val swiperImages = extractSwiperImages(text)

        var type = 0
        if (!TextUtils.isEmpty(videoUrl)) {
            extractResourceInfo.mp4 = true
            extractResourceInfo.mp4Url = videoUrl
            type = 1
        }
        if (!TextUtils.isEmpty(musicUrl)) {
            extractResourceInfo.mp3 = true
            extractResourceInfo.mp3Url = musicUrl
            type = 2
        }
        if (swiperImages.isNotEmpty()) {
            extractResourceInfo.img = true
            extractResourceInfo.images = swiperImages.toTypedArray<String>()
            type = 3
        }
        if (type == 0) {
            extractResourceInfo.msg = "提取失败"
        }

        return extractResourceInfo
    }

    /**
     * Each block runs lazily from the marker to the first "/div>", and "." skips line breaks, so a
     * block must sit on one line. Every inner match overwrites the result, so the last src in the
     * last block wins; null when none match.
     */
    fun extractSwiperMp3Url(urls: String): String? {
        var extractUrl: String? = null

        val pattern = Pattern.compile("aweme-share-swiper-item(.*?)/div>")
        val matcher = pattern.matcher(urls)
        while (matcher.find()) {
            val group = matcher.group()

            val pattern1 = Pattern.compile("src=\"//(.*?)\"")
            val matcher1 = pattern1.matcher(group)
            while (matcher1.find()) {
                extractUrl = "https://" + matcher1.group(1)
            }
        }

        return extractUrl
    }

    fun extractSwiperImages(urls: String): List<String> {
        val images: MutableList<String> = ArrayList()

        val pattern = Pattern.compile("aweme-share-swiper-item(.*?)/div>")
        val matcher = pattern.matcher(urls)
        while (matcher.find()) {
            val group = matcher.group()

            // Matches src=\"...\" with backslash-escaped quotes, the form HTML takes when embedded
            // inside a script string.
            val pattern1 = Pattern.compile("src=\\\\\"(.*?)\\\\\"")
            val matcher1 = pattern1.matcher(group)
            while (matcher1.find()) {
                var group1 = matcher1.group()
                // Strips the wrapper and decodes only &amp;; other entities stay, and duplicate
                // links are kept.
                group1 = group1.replace("src=\\\"", "").replace("&amp;", "&").replace("\\\"", "")
                images.add(group1)
            }
        }

        return images
    }

    fun extractVideoUrl(urls: String): String? {
        var extractUrl: String? = null

        // The block must start with a quote before video-player and ends at the first "/video>".
        val pattern = Pattern.compile("\"video-player(.*?)/video>")
        val matcher = pattern.matcher(urls)
        while (matcher.find()) {
            val group = matcher.group()

            val pattern1 = Pattern.compile("src=\\\\\"(.*?)\\\\\"")
            val matcher1 = pattern1.matcher(group)
            while (matcher1.find()) {
                var group1 : String = matcher1.group()
                group1 = BASE_URL + group1.replace("src=\\\"", "").replace("&amp;", "&").replace("\\\"", "").replace("playwm", "play")
                extractUrl = group1
            }
        }

        return extractUrl
    }

    /**
     * Appending the separator stops a sibling such as "update2" from passing as a prefix of
     * "update"; the directory itself also returns false.
     */
    private fun isInsideDir(dir: File, file: File): Boolean {
        val basePath = dir.canonicalPath
        val filePath = file.canonicalPath
        return filePath.startsWith(basePath + File.separator)
    }

    /**
     * Uses the external cache when storage is mounted, otherwise the internal cache, in both cases
     * inside an "update" subfolder that is created on demand.
     */
    fun getUpdateDir(): File {
        val context = MYApplication.getInstance()

        val dir = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            File(context.externalCacheDir, "update")
        } else {
            File(context.cacheDir, "update")
        }

        if (!dir.exists()) {
            dir.mkdirs()
        }

        return dir
    }

    fun createInstallIntent(context: Context, file: File): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        // 授予安装程序临时读取该Uri的权限
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // The authority must match a FileProvider declared for the app whose paths cover the
        // update folder; otherwise getUriForFile throws IllegalArgumentException.
        val apkUri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive")

        return intent
    }

    /**
     * Each block runs from play-images-audio\" to the first "loop"; a protocol-relative src gets
     * "https:" prepended, and the last match wins.
     */
    fun extractMusicUrl(html : String) : String? {
        var musicUrl : String? = null
        val musicPattern = Pattern.compile("play-images-audio\\\\\"(.*?)loop")
        val musicMatcher = musicPattern.matcher(html)
        while (musicMatcher.find()) {
            val group = musicMatcher.group()
            val pattern = Pattern.compile("src=\\\\\"//(.*?)\\\\\"")
            val matcher = pattern.matcher(group)
            while (matcher.find()) {
                var swiperMp3Src = matcher.group() as String
                swiperMp3Src = "https:" + swiperMp3Src.replace("src=\\\"", "").replace("\\\"", "")
                musicUrl = swiperMp3Src
            }
        }
        return musicUrl
    }

    /**
     * Three passes append in order: swiper cards, then long images, then swiper items. Duplicates
     * across passes are kept, and an empty list means none matched.
     */
    fun extractImageList(html: String): List<String> {
        val images: MutableList<String> = ArrayList()
        var pattern = Pattern.compile("swiper-card-container(.*?)/div>")
        var matcher = pattern.matcher(html)
        while (matcher.find()) {
            var group = matcher.group()
            var pattern1 = Pattern.compile("//(.*?)&quot")
            val matcher1 = pattern1.matcher(group)
            while (matcher1.find()) {
                var imageSrc = matcher1.group() as String
                imageSrc = "https:" + imageSrc.replace("&quot", "")
                images.add(imageSrc)
            }
        }

        pattern = Pattern.compile("long-image-container(.*?)/div>")
        matcher = pattern.matcher(html)
        while (matcher.find()) {
            var group = matcher.group()
            var pattern1 = Pattern.compile("src=\\\\\"//(.*?)\\\\\"")
            var matcher1 = pattern1.matcher(group)
            while (matcher1.find()) {
                var imageSrc = matcher1.group() as String
                imageSrc = "https:" + imageSrc.replace("src=\\\"", "").replace("\\\"", "")
                images.add(imageSrc)
            }
        }

        pattern = Pattern.compile("swiper-container-item(.*?)/div>")
        matcher = pattern.matcher(html)
        while (matcher.find()) {
            var group = matcher.group()
            var pattern1 = Pattern.compile("src=\\\\\"//(.*?)\\\\\"")
            var matcher1 = pattern1.matcher(group)
            while (matcher1.find()) {
                var imageSrc = matcher1.group() as String
                imageSrc = "https:" + imageSrc.replace("src=\\\"", "").replace("\\\"", "")
                images.add(imageSrc)
            }
        }
        return images
    }

    /**
     * Takes each span from "http" to the next escaped quote; &amp; is not decoded, and the last
     * match wins.
     */
    fun extractPlayerVideoUrl(urls: String): String? {
        var extractUrl: String? = null

        val pattern = Pattern.compile("player-video(.*?)/video>")
        val matcher = pattern.matcher(urls)
        while (matcher.find()) {
            val group = matcher.group()

            val pattern1 = Pattern.compile("http(.*?)\\\\\"")
            val matcher1 = pattern1.matcher(group)
            while (matcher1.find()) {
                val videoSrc = (matcher1.group() as String).replace("\\\"", "")
                extractUrl = videoSrc
            }
        }

        return extractUrl
    }

    /**
     * Same folding as parseKuaishou, using the player, audio and image-list extractors and a
     * localized failure message.
     */
    fun parseDouyin(text : String) : ExtractResourceInfo {
        val extractResourceInfo = ExtractResourceInfo()
        extractResourceInfo.from = "快手"

        val videoUrl = extractPlayerVideoUrl(text)
        val musicUrl = extractMusicUrl(text)
        val imgList = extractImageList(text)

        var type = 0
        if (!TextUtils.isEmpty(videoUrl)) {
            extractResourceInfo.mp4 = true
            extractResourceInfo.mp4Url = videoUrl
            type = 1
        }
        if (!TextUtils.isEmpty(musicUrl)) {
            extractResourceInfo.mp3 = true
            extractResourceInfo.mp3Url = musicUrl
            type = 2
        }
        if (imgList.isNotEmpty()) {
            extractResourceInfo.img = true
            extractResourceInfo.images = imgList.toTypedArray<String>()
            type = 3
        }
        if (type == 0) {
            extractResourceInfo.msg = AppContext.getContext().getString(R.string.app_extraction_failed)
        }

        return extractResourceInfo
    }

    fun extractXhsVideoUrl(urls : String) : String? {
        var extractUrl: String? = null

        // Requires exactly one space between the mediatype and src attributes; group 1 is the bare
        // link, and the last match wins.
        val pattern = Pattern.compile("mediatype=\\\\\"video\\\\\" src=\\\\\"(.*?)\\\\\"")
        val matcher = pattern.matcher(urls)
        while (matcher.find()) {
            extractUrl = matcher.group(1)
        }

        return extractUrl
    }

    /**
     * Reuses the audio and image extractors written for the other parser, with its own video
     * pattern.
     */
    fun parseXiaohongshu(text : String) : ExtractResourceInfo {
        val extractResourceInfo = ExtractResourceInfo()
        extractResourceInfo.from = "小红书"

        val videoUrl = extractXhsVideoUrl(text)
        val musicUrl = extractMusicUrl(text)
        val imgList = extractImageList(text)

        var type = 0
        if (!TextUtils.isEmpty(videoUrl)) {
            extractResourceInfo.mp4 = true
            extractResourceInfo.mp4Url = videoUrl
            type = 1
        }
        if (!TextUtils.isEmpty(musicUrl)) {
            extractResourceInfo.mp3 = true
            extractResourceInfo.mp3Url = musicUrl
            type = 2
        }
        if (imgList.isNotEmpty()) {
            extractResourceInfo.img = true
            extractResourceInfo.images = imgList.toTypedArray<String>()
            type = 3
        }
        if (type == 0) {
            extractResourceInfo.msg = AppContext.getContext().getString(R.string.app_extraction_failed)
        }

        return extractResourceInfo
    }

    /**
     * 广播接收器，当用户点击取消下载按钮时接收该广播，弹窗确认后取消下载
     */
    class CancelDownloadReceiver : BroadcastReceiver() {
        /**
         * getStringExtra returns null when the extra is absent, and that null is passed straight
         * to cancel.
         */
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == ACTION_CANCEL_DOWNLOAD) {
                val url = intent.getStringExtra("url")
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // A dialog needs a live Activity, so when the tracker holds none, or it is
                // finishing, the download is cancelled at once without asking.
                val currentActivity = MYApplication.getInstance().activityTracker.getActivityReference()?.get()
                if (currentActivity !is Activity || currentActivity.isFinishing) {
                    MYApplication.getInstance().getDownloadManager()?.cancel(url)
                    notificationManager.cancel(NOTIFICATION_ID)
                    return
                }
                // Cancels only on the positive button; the negative button just dismisses, and the
                // download and its notification continue.
                AlertDialog.Builder(currentActivity)
                    .setTitle(AppContext.getContext().getString(R.string.app_cancel_download))
                    .setMessage(AppContext.getContext().getString(R.string.app_confirm_cancel_download))
                    .setPositiveButton(AppContext.getContext().getString(R.string.app_confirm)) { dialog, which ->
                        MYApplication.getInstance().getDownloadManager()?.cancel(url)
                        notificationManager.cancel(NOTIFICATION_ID)
                    }
                    .setNegativeButton(AppContext.getContext().getString(R.string.app_cancel), null)
                    .show()
            }
        }
    }

    /**
     * Applets receive the url and extras unchanged. Downloads skip a null or empty url and use
     * extras as the APK file name. Any other type is ignored.
     */
    fun handleNotice(data: NoticeItemInfo) {
        val url = data.url
        if (data.type == typeApplets) {
            AppContext.openApplet(url, data.extras)
        } else if(data.type == typeDownloadApp) {
            if (TextUtils.isEmpty(url)) return
            startDownload(AppContext.getContext(), url!!, data.extras)
        }
    }

    /**
     * Matches the keyword anywhere in the text, so "DouYin" in a query parameter also returns
     * true.
     */
    fun isDouyinUrl(urls: String): Boolean {
        val regex = Regex("douyin", RegexOption.IGNORE_CASE)
        return regex.containsMatchIn(urls)
    }

    fun isKuaishouUrl(urls: String): Boolean {
        val regex = Regex("kuaishou", RegexOption.IGNORE_CASE)
        return regex.containsMatchIn(urls)
    }

    fun isXhslinkUrl(urls: String): Boolean {
        val regex = Regex("xhslink", RegexOption.IGNORE_CASE)
        return regex.containsMatchIn(urls)
    }
}
