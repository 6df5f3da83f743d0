/*
 * Pulls media links out of raw share-page text with regular expressions and returns them as
 * ExtractResourceInfo objects, and downloads and installs APK files named by notice items. Each
 * parser runs private extractors over the text, sets the video, audio and image fields it finds,
 * and on finding nothing either sets a failure message or calls a failure callback. The download
 * path runs from handleNoticeItem to startApkDownload, which shows an ongoing notification with a
 * cancel action and starts a request on the application's HTTP client. DownloadCallback then
 * updates that notification and launches the installer, while CancelDownloadReceiver asks the user
 * to confirm and stops the request. The download path shares NOTIFICATION_ID, so only one download
 * notification shows at a time.
 */
package com.brivivel.tools.utils

import android.app.Activity
import android.app.AlertDialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import app.util3.CommonUtils
import util.JsonPreprocessor
import app.util3.ToastUtils
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.brivivel.tools.MYApplication
import com.brivivel.tools.R
import com.brivivel.tools.bean.ExtractResourceInfo
import com.brivivel.tools.bean.KsMainMvUrl
import com.brivivel.tools.bean.LifeDataInfo
import com.brivivel.tools.bean.NoticeItemInfo
import java.io.File
import java.lang.reflect.Type
import java.util.regex.Pattern

object PatternUtil {

    /**
     * Prefix for the relative video path found by extractDouyinVideoUrl; the extracted path is
     * appended to it directly.
     */
    const val BASE_URL = "https://www.iesdouyin.com"

    /**
     * One fixed id is used to post, update and cancel the download notification, so a second
     * download replaces the first one's notification.
     */
    const val NOTIFICATION_ID = 1

    /**
     * Channel created on API 26 and above in startApkDownload and used by every download
     * notification builder.
     */
    const val CHANNEL_ID = "download_channel"

    /**
     * Set on the cancel PendingIntent and checked again in CancelDownloadReceiver, so both sides
     * must use this same value.
     */
    const val ACTION_CANCEL_DOWNLOAD = "action_cancel_download"

    // 通知栏标题和内容文本
    private val DOWNLOAD_TITLE = CommonUtils.getAppContext().getString(R.string.download_notification_title)
    /**
     * Both strings are read once, when PatternUtil is first touched, so CommonUtils must already
     * hold an application context by then.
     */
    private val DOWNLOAD_TEXT = CommonUtils.getAppContext().getString(R.string.download_notification_text)

    /**
     * 小程序
     */
    var appletsType = "APPLETS"

    /**
     * Compared with NoticeItemInfo.type in handleNoticeItem to choose the APK download branch;
     * being a var, changing it changes which notices trigger a download.
     */
    var downloadAppType = "DOWNLOAD_APP"

    /**
     * Each of these checks looks for its word anywhere in the text, ignoring case, and compiles
     * the regex on every call; a match inside a query string also counts.
     */
    fun isKuaishouUrl(urls: String): Boolean {
        return "kuaishou".toRegex(RegexOption.IGNORE_CASE).containsMatchIn(urls)
    }

    fun isDouyinUrl(urls: String): Boolean {
        return "douyin".toRegex(RegexOption.IGNORE_CASE).containsMatchIn(urls)
    }

    /**
     * The dot is a regex wildcard here, so any single character between the two words also
     * matches.
     */
    fun isLofterUrl(urls: String): Boolean {
        return "lofter.com".toRegex(RegexOption.IGNORE_CASE).containsMatchIn(urls)
    }

    fun isXhsLink(urls: String): Boolean {
        return "xhslink".toRegex(RegexOption.IGNORE_CASE).containsMatchIn(urls)
    }

    /**
     * Returns the JSON object assigned to window.INIT_STATE, or null when there is no match or
     * matching throws.
     */
    private fun extractInitState(html: String): String? {
        return try {
            val reg = "window\\.INIT_STATE\\s*=\\s*(\\{.*?\\})\\\\u003C/script>"
            val pattern = Pattern.compile(reg)
            val matcher = pattern.matcher(html)
            if (matcher.find()) {
                matcher.group(1)
            } else null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Same approach as extractInitState, but for window.__initialize_data__, feeding
     * parseLofterResource.
     */
    private fun extractInitializeData(html: String): String? {
        return try {
            val reg = "window\\.__initialize_data__\\s*=\\s*(\\{.*?\\})\\\\u003C/script>"
            val pattern = Pattern.compile(reg)
            val matcher = pattern.matcher(html)
            if (matcher.find()) {
                matcher.group(1)
            } else null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returns the JSON array text that follows the key mainMvUrls, rebuilt with its closing
     * bracket, or null when the key is absent.
     */
    fun extractMainMvUrls(json: String): String? {
        // The lazy group stops at the first ], so it holds everything between the key and that
        // bracket.
        val reg = "mainMvUrls(.*?)\\]"
        val pattern = Pattern.compile(reg)
        val matcher = pattern.matcher(json)
        if (matcher.find()) {
            // substring(3) drops the three characters between the key and the [ sign. For
            // mainMvUrls\":[{...} the group is \":[{...}, which becomes [{...}] once the bracket
            // is added back. A group shorter than three characters throws here.
            return matcher.group(1)?.substring(3) + "]"
        }
        return null
    }


    /**
     * 解析字符串
     */
    fun extractHttpUrls(text: String): ArrayList<String> {
        // Collects every URL-like substring in order of appearance; text with none gives an empty
        // list.
        val result = ArrayList<String>()
        // Needs a scheme of http, https or ftp, then a dotted host or an IPv4 address, an optional
        // port and an optional path.
        val pattern =
            Pattern.compile("((http|ftp|https)://)(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,4})*(/[a-zA-Z0-9\\&%_\\./-~-]*)?")
        val matcher = pattern.matcher(text)
        while (matcher.find()) {
            result.add(matcher.group())
        }
        return result
    }

    /**
     * 快手
     */
    fun parseKuaishouResource(text: String): ExtractResourceInfo {
        // type holds the kind found last and is only tested for zero; the flags on resourceInfo
        // carry the real result.
        var type = 0  // 0 fail 1 mp4 2 mp3 3 img
        val resourceInfo = ExtractResourceInfo()
        resourceInfo.setFrom("快手")

        //视频
        val videoUrl = extractDouyinVideoUrl(text)
        //封面
        val coverUrl = extractDouyinCoverUrl(text)
        //图片列表
        val imageUrls = extractDouyinImageUrls(text)


        // Each found item turns on its own flag, so one result can carry video, cover and images
        // together.
        if (!TextUtils.isEmpty(videoUrl)) {
            resourceInfo.setMp4(true)
            resourceInfo.setMp4Url(videoUrl)
            type = 1
        }

        if (!TextUtils.isEmpty(coverUrl)) {
            resourceInfo.setMp3(true)
            resourceInfo.setMp3Url(coverUrl)
            type = 2
        }

        if (imageUrls.isNotEmpty()) {
            resourceInfo.setImg(true)
            resourceInfo.setImages(imageUrls.toTypedArray())
            type = 3
        }

        // This method never returns null; a page with nothing usable gives an object holding only
        // the source label and a failure message.
        if (type == 0) {
            resourceInfo.setMsg("提取失败")
        }

        return resourceInfo
    }


    /**
     * Reads the first entry's url from the mainMvUrls array inside the init-state JSON. Any
     * failure, including a missing key or malformed JSON, is caught and gives null.
     */
    private fun parseKsMainMvUrl(html: String): String? {
        return try {
            val mainMvUrlsString = extractMainMvUrls(html)

            // The array sits inside an escaped string, so its quotes arrive as \" and must be
            // unescaped before Gson can parse it.
            val replacedString = mainMvUrlsString?.replace("\\\"", "\"")

            // A TypeToken subclass keeps the generic List<KsMainMvUrl> type, which a plain class
            // literal would erase.
            val typeToken: Type = object : TypeToken<List<KsMainMvUrl>>() {}.type
            val mainMvUrls = MYApplication.getInstance().getGson().fromJson<List<KsMainMvUrl>>(
                replacedString, typeToken
            )

            if (mainMvUrls.isNotEmpty()) {
                val ksMainMvUrl: KsMainMvUrl = mainMvUrls.first()
                return ksMainMvUrl.url
            }
            return null
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Returns null only when window.INIT_STATE is missing; otherwise returns a result, possibly
     * marked as failed.
     */
    fun parseInitStateResource(text: String): ExtractResourceInfo? {
        var type = 0  // 0 fail 1 mp4 2 mp3 3 img
        val resourceInfo = ExtractResourceInfo()
        resourceInfo.setFrom("快手")
        val initState = extractInitState(text) ?: return null

        // The video comes from the extracted JSON, while audio and images are searched in the full
        // page text.
        val videoUrl: String? = parseKsMainMvUrl(initState)
        //音频
        val audioUrl = extractLoopAudioUrl(text)
        //图片列表
        val imageUrls = extractXhsImageUrls(text)

        if (!TextUtils.isEmpty(videoUrl)) {
            resourceInfo.setMp4(true)
            resourceInfo.setMp4Url(videoUrl)
            type = 1
        }

        if (!TextUtils.isEmpty(audioUrl)) {
            resourceInfo.setMp3(true)
            resourceInfo.setMp3Url(audioUrl)
            type = 2
        }

        if (imageUrls.isNotEmpty()) {
            resourceInfo.setImg(true)
            resourceInfo.setImages(imageUrls.toTypedArray())
            type = 3
        }

        if (type == 0) {
            resourceInfo.setMsg(CommonUtils.getAppContext().getString(R.string.extract_failed))
        }

        return resourceInfo
    }

    /**
     * Returns null when __initialize_data__ is missing; otherwise fills video and images from the
     * parsed JSON.
     */
    fun parseLofterResource(text: String): ExtractResourceInfo? {
        var type = 0  // 0 fail 1 mp4 2 mp3 3 img
        val resourceInfo = ExtractResourceInfo()
        resourceInfo.setFrom("lofter")
        val initState = extractInitializeData(text) ?: return null

        val gson = GsonBuilder()
            .disableHtmlEscaping()
            .create()
        // The three replacements run in this order, and each sees the output of the one before it,
        // so reordering them changes how nested escapes are undone.
        var processed = JsonPreprocessor.process(initState)
        processed = processed
            .replace("\\/", "/")
            .replace("\\\\", "\\")
            .replace("\\\"", "\"")
        // A JSON parse error is not caught here and propagates to the caller.
        val data = gson.fromJson(processed, LifeDataInfo::class.java)

        // Safe calls along this chain turn any missing level into null, which leaves type at 0 and
        // sets the failure message.
        val postData = data?.postData?.data?.postData?.postView

        val videoUrl: String? = postData?.videoPostView?.videoInfo?.originUrl

        if (videoUrl != null) {
            resourceInfo.setMp4(true)
            resourceInfo.setMp4Url(videoUrl)
            type = 1
        }

        //图片列表
        val imageInfo = postData?.photoPostView?.photoLinks
        // A photo list that is present but empty still sets the image flag, with an empty array.
        if (imageInfo != null) {
            val imageUrls = ArrayList<String>()
            for (info in imageInfo) {
                // Copies the orign field of each link in list order.
                imageUrls.add(info.orign)
            }

            resourceInfo.setImg(true)
            resourceInfo.setImages(imageUrls.toTypedArray())
            type = 3
        }


        if (type == 0) {
            resourceInfo.setMsg(CommonUtils.getAppContext().getString(R.string.extract_failed))
        }

        return resourceInfo
    }

    /**
     * 提取小红书视频链接
     */
    private fun extractXhsVideoUrl(html: String): String? {
        // Matches the escaped form mediatype=\"video\" src=\"...\"; when the page holds several,
        // the last one wins.
        val reg = "mediatype=\\\\\"video\\\\\" src=\\\\\"(.*?)\\\\\""
        val pattern = Pattern.compile(reg)
        val matcher = pattern.matcher(html)
        var videoUrl: String? = null
        while (matcher.find()) {
            videoUrl = matcher.group(1)
        }
        return videoUrl
    }

    /**
     * Reports through callbacks instead of a return value: field runs when nothing was found,
     * succeed receives the result otherwise, and both run synchronously.
     */
    fun parseXiaohongshuResource(
        text: String,
        succeed: (info: ExtractResourceInfo) -> Unit,
        field: () -> Unit
    ) {
        var type = 0  // 0 fail 1 mp4 2 mp3 3 img
        val resourceInfo = ExtractResourceInfo()
        resourceInfo.setFrom("小红书")

        //视频
        val videoUrl = extractXhsVideoUrl(text)
        //音频
        val audioUrl = extractXhsAudioUrl(text)
        //图片列表
        val imageUrls = extractXhsImageUrls(text)

        if (!TextUtils.isEmpty(videoUrl)) {
            resourceInfo.setMp4(true)
            resourceInfo.setMp4Url(videoUrl)
            type = 1
        }

        if (!TextUtils.isEmpty(audioUrl)) {
            resourceInfo.setMp3(true)
            resourceInfo.setMp3Url(audioUrl)
            type = 2
        }

        if (imageUrls.isNotEmpty()) {
            resourceInfo.setImg(true)
            resourceInfo.setImages(imageUrls.toTypedArray())
            type = 3
        }

        // Exactly one callback runs per call.
        if (type == 0) {
            field.invoke()
        } else {
            succeed.invoke(resourceInfo)
        }
    }

    /**
     * 提取小红书背景音乐
     */
    private fun extractXhsAudioUrl(html: String): String? {
        // Each segment runs from play-images-audio\" to the next loop; inside it the
        // protocol-relative src is taken.
        val reg = "play-images-audio\\\\\"(.*?)loop"
        val pattern = Pattern.compile(reg)
        val matcher = pattern.matcher(html)
        var audioUrl: String? = null
        while (matcher.find()) {
            val tempAudio = matcher.group()
            val pattern1 = Pattern.compile("src=\\\\\"//(.*?)\\\\\"")
            val matcher1 = pattern1.matcher(tempAudio)
            while (matcher1.find()) {
                val tempString = matcher1.group()
                audioUrl = "https:" + tempString.replace("src=\\\"", "").replace("\\\"", "")
            }
        }
        return audioUrl
    }

    /**
     * 提取小红书图片列表
     */
    private fun extractXhsImageUrls(html: String): List<String> {
        // Gathers images from three container kinds in a fixed order: swiper cards, then long
        // images, then swiper items. Duplicates are kept.
        val imageUrls = mutableListOf<String>()
        val reg = "swiper-card-container(.*?)/div>"
        val pattern = Pattern.compile(reg)
        val matcher = pattern.matcher(html)
        while (matcher.find()) {
            val div = matcher.group()
            // In swiper cards the addresses end at an &quot entity instead of an escaped quote;
            // the match keeps the leading //, so adding https: yields a full URL.
            val pattern1 = Pattern.compile("//(.*?)&quot")
            val matcher1 = pattern1.matcher(div)
            // 循环查找页面中所有的图片地址
            while (matcher1.find()) {
                val tempImage = matcher1.group()
                imageUrls.add("https:" + tempImage.replace("&quot", ""))
            }
        }


        // Long-image and swiper-item blocks use escaped src=\"//...\" attributes, cleaned as in
        // extractXhsAudioUrl.
        val reg2 = "long-image-container(.*?)/div>"
        val pattern2 = Pattern.compile(reg2)
        val matcher2 = pattern2.matcher(html)
        while (matcher2.find()) {
            val div = matcher2.group()
            val pattern3 = Pattern.compile("src=\\\\\"//(.*?)\\\\\"")
            val matcher3 = pattern3.matcher(div)
            while (matcher3.find()) {
                val tempImage = matcher3.group()
                imageUrls.add("https:" + tempImage.replace("src=\\\"", "").replace("\\\"", ""))
            }
        }

        val reg3 = "swiper-container-item(.*?)/div>"
        val pattern4 = Pattern.compile(reg3)
        val matcher4 = pattern4.matcher(html)
        while (matcher4.find()) {
            val div = matcher4.group()
            val pattern5 = Pattern.compile("src=\\\\\"//(.*?)\\\\\"")
            val matcher5 = pattern5.matcher(div)
            while (matcher5.find()) {
                val tempImage = matcher5.group()
                imageUrls.add("https:" + tempImage.replace("src=\\\"", "").replace("\\\"", ""))
            }
        }
        return imageUrls
    }

    /**
     * 提取抖音视频链接
     */
    private fun extractDouyinVideoUrl(html: String): String? {
        // Each segment runs from "video-player to /video>; only the escaped src inside it is read.
        val reg = "\"video-player(.*?)/video>"
        val pattern = Pattern.compile(reg)
        val matcher = pattern.matcher(html)
        var videoUrl: String? = null
        while (matcher.find()) {
            val tempVideo = matcher.group()
            val pattern1 = Pattern.compile("src=\\\\\"(.*?)\\\\\"")
            val matcher1 = pattern1.matcher(tempVideo)
            while (matcher1.find()) {
                val videoUrlOrigin = matcher1.group()
                // Decodes &amp;, removes the quote marks, changes playwm to play and puts BASE_URL
                // in front; with several players, the last one wins.
                videoUrl =
                    BASE_URL + videoUrlOrigin.replace("src=\\\"", "").replace("&amp;", "&")
                        .replace("\\\"", "")
                        .replace("playwm", "play")
            }
        }
        return videoUrl
    }

    /**
     * 提取抖音背景音乐
     */
    private fun extractLoopAudioUrl(html: String): String? {
        // Same steps as extractXhsAudioUrl, but each segment starts at player-wrapper\".
        val reg = "player-wrapper\\\\\"(.*?)loop"
        val pattern = Pattern.compile(reg)
        val matcher = pattern.matcher(html)
        var audioUrl: String? = null
        while (matcher.find()) {
            val tempAudio = matcher.group()
            val pattern1 = Pattern.compile("src=\\\\\"//(.*?)\\\\\"")
            val matcher1 = pattern1.matcher(tempAudio)
            while (matcher1.find()) {
                val tempString = matcher1.group()
                audioUrl = "https:" + tempString.replace("src=\\\"", "").replace("\\\"", "")
            }
        }
        return audioUrl
    }

    /**
     * 提取抖音视频封面
     */
    private fun extractDouyinCoverUrl(html: String): String? {

        // Shares its segment pattern with extractDouyinImageUrls but matches src="//..." with
        // plain, unescaped quotes.
        val reg = "aweme-share-swiper-item(.*?)/div>"
        val pattern = Pattern.compile(reg)
        val matcher = pattern.matcher(html)
        var coverUrl: String? = null

        while (matcher.find()) {
            val tempImage = matcher.group()
            val pattern1 = Pattern.compile("src=\"//(.*?)\"")
            val matcher1 = pattern1.matcher(tempImage)
            while (matcher1.find()) {
                coverUrl = "https://" + matcher1.group(1)
            }
        }
        return coverUrl

    }


    /**
     * 提取抖音视频图片列表
     */
    private fun extractDouyinImageUrls(html: String): List<String> {
        val imageUrls = mutableListOf<String>()

        val reg = "aweme-share-swiper-item(.*?)/div>"
        val pattern = Pattern.compile(reg)
        val matcher = pattern.matcher(html)
        /** 判断正则表达式是否匹配  */
        while (matcher.find()) {
            val div = matcher.group()
            // Unlike the cover pattern, this one needs escaped quotes, and the URLs are kept as
            // found apart from decoding &amp;, with no scheme added.
            val pattern1 = Pattern.compile("src=\\\\\"(.*?)\\\\\"")
            val matcher1 = pattern1.matcher(div)
            // 循环查找页面中所有的图片地址
            while (matcher1.find()) {
                val tempImage = matcher1.group()
                val coverOrigin =
                    tempImage.replace("src=\\\"", "").replace("&amp;", "&").replace("\\\"", "")
                imageUrls.add(coverOrigin)
            }
        }
        return imageUrls
    }

    /**
     * 处理通知信息
     */
    fun handleNoticeItem(data: NoticeItemInfo) {
        // Dispatches on the notice type; types matching neither field are ignored.
        val url = data.url
        val type = data.type
        if (type == appletsType) {
            CommonUtils.launchMiniProgram(url, data.extras)
        } else if (type == downloadAppType) {
            // A download notice without a URL is dropped before any file or notification work.
            if (TextUtils.isEmpty(url)) {
                return
            }
            val context = CommonUtils.getAppContext()
            // extras is used as the APK file name, not as an extra for the request.
            startApkDownload(context,url!!,data.extras)
        }
    }

    /**
     * 默认开始下载应用
     */
    fun startApkDownload(context: Context, url: String,id:String?) {
        // 创建更新APK文件的存储目录
        val updateDir = getUpdateDir()
        // 创建APK文件
        val apkFile = File(updateDir, "$id.apk")
        // APK文件必须位于更新目录内
        if (!apkFile.canonicalPath.startsWith(updateDir.canonicalPath + File.separator)) {
            // The id becomes part of the file name, so an id containing path segments could point
            // outside the update directory; such a path is refused without any message. A null id
            // gives the name null.apk.
            return
        }
        // 检查APK是否已经存在
        if (apkFile.exists()) {
            // APK已经存在，直接安装
            val appContext = MYApplication.getInstance()!!
            // An existing file is installed without downloading again and without showing a
            // notification.
            appContext.startActivity(
                createInstallIntent(
                    appContext,
                    apkFile
                )
            )
        } else {
            // Channels exist only from API 26; creating the same channel again just keeps one
            // channel with this id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 创建 NotificationChannel
                val channel = NotificationChannel(
                    CHANNEL_ID,
                    DOWNLOAD_TITLE,
                    NotificationManager.IMPORTANCE_HIGH
                )
                channel.description = DOWNLOAD_TEXT

                // 注册 NotificationChannel
                val notificationManager =
                    context.getSystemService(NotificationManager::class.java)!!
                notificationManager.createNotificationChannel(channel)
            }

            // Starts as an ongoing, indeterminate notification; DownloadCallback switches it to a
            // percentage once progress arrives.
            val notificationBuilder: NotificationCompat.Builder =
                NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.stat_sys_download)
                    .setContentTitle(DOWNLOAD_TITLE)
                    .setContentText(DOWNLOAD_TEXT)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setOngoing(true)
                    .addAction(
                        NotificationCompat.Action(
                            android.R.drawable.ic_menu_close_clear_cancel,
                            CommonUtils.getAppContext().getString(R.string.cancel),
                            createCancelPendingIntent(context, url)
                        )
                    )
                    .setProgress(0, 0, true)

            val notificationManager =
                context.getSystemService(NotificationManager::class.java)!!
            // Posted before the request starts, so the cancel action is available for the whole
            // download.
            notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build())

            //——————————————开始下载——————————————————————

            // 启动下载APK文件的异步任务
            val client = MYApplication.getInstance().httpClient
            // The request is tagged with its URL, which is the key CancelDownloadReceiver passes
            // to cancel(). The file is written to the update directory under the same id-based
            // name checked above. If the client is null, nothing starts and the notification stays
            // up.
            client?.newRequest()?.addHeader("Accept-Encoding", "identity")?.url(url)
                ?.tag(url)?.filePath(updateDir.absolutePath + File.separator)
                ?.fileName("$id.apk")
                ?.start(
                    DownloadCallback(
                        notificationManager,
                        notificationBuilder
                    )
                )
        }

    }

    /**
     * 获取更新目录
     *
     * @return 更新目录
     */
    private fun getUpdateDir(): File {
        val context = MYApplication.getInstance()
        // Uses the external cache when external storage is mounted, otherwise the internal cache.
        val updateDir = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            File(context.externalCacheDir, "update")
        } else {
            File(context.cacheDir, "update")
        }
        // Creates the directory on first use so later file writes and canonical-path checks have a
        // real parent.
        if (!updateDir.exists()) {
            updateDir.mkdirs()
        }
        return updateDir
    }

    /**
     * 创建安装的intent
     *
     * @param context 上下文
     * @param file    文件
     * @return Intent
     */
    fun createInstallIntent(
        context: Context,
        file: File
    ): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        // NEW_TASK is needed because callers start this intent from the application context, not
        // from an activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Lets the installer read the content URI from the FileProvider.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The authority must match a FileProvider declared with packageName.fileprovider, or
        // getUriForFile throws.
        val apkUri: Uri =
            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        intent.setDataAndType(
            apkUri, "application/vnd.android.package-archive"
        )
        return intent
    }

    /**
     * Creates a cancel pending intent.
     *
     * @param context           The context.
     * @param downloadingApkUrl The URL of the APK being downloaded.
     * @return The pending intent for canceling the download.
     */
    private fun createCancelPendingIntent(
        context: Context,
        downloadingApkUrl: String?
    ): PendingIntent {
        val intent = Intent(context, CancelDownloadReceiver::class.java)
        // The URL travels in the intent so the receiver can cancel the request by its tag.
        intent.putExtra("url", downloadingApkUrl)
        intent.action = ACTION_CANCEL_DOWNLOAD
        // A fixed request code with FLAG_UPDATE_CURRENT means a later download updates this same
        // PendingIntent's extras to the newest URL.
        return PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * 取消下载的广播接收器，弹出确认对话框
     */
    class CancelDownloadReceiver : BroadcastReceiver() {
        /**
         * Shows a confirmation dialog over the current activity; when none is tracked, the tap
         * does nothing.
         */
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == ACTION_CANCEL_DOWNLOAD) {
                val url = intent.getStringExtra("url")
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val activityReference =
                    MYApplication.getInstance().lifecycleCallbacks.activityReference
                if (activityReference != null && activityReference.get() is Activity) {
                    val activity = activityReference.get() as Activity
                    val builder = AlertDialog.Builder(activity)
                        .setTitle(CommonUtils.getAppContext().getString(R.string.cancel_download_title))
                        .setMessage(CommonUtils.getAppContext().getString(R.string.cancel_download_message))
                        .setPositiveButton(
                            CommonUtils.getAppContext().getString(R.string.confirm)
                        ) { dialog, which ->
                            // 取消下载
                            val client = MYApplication.getInstance().httpClient
                            // Cancelling by URL works because startApkDownload tagged the request
                            // with that same URL.
                            client?.cancel(url)
                            notificationManager.cancel(NOTIFICATION_ID)
                        }
                        .setNegativeButton(
                            CommonUtils.getAppContext().getString(R.string.cancel),
                            null
                        )
                    builder.show()
                }
            }
        }
    }

    /**
     * The DownloadCallback class is responsible for handling the download of an APK file.
     */
    class DownloadCallback constructor(
        private val notificationManager: NotificationManager,
        private val notificationBuilder: NotificationCompat.Builder
    ) : download.DownloadCallback {
        /**
         * Each callback reuses the builder and manager passed in by startApkDownload, so updates
         * land on the same notification.
         */
        override fun onStart(url: String) {
            ToastUtils.showToast(R.string.download_started)
        }

        override fun onProgress(currentLength: Long, totalLength: Long) {
            // The product is computed in Long before dividing, so large sizes do not overflow;
            // 2,500,000 of 10,000,000 bytes gives 25.
            val progress = (currentLength * 100 / totalLength).toInt()
            notificationBuilder.setProgress(100, progress, false)
            notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build())
        }

        /**
         * Removes the notification so the ongoing entry does not stay after a failed download.
         */
        override fun onFailure(errorMsg: String) {
            ToastUtils.showToast(R.string.download_failed)
            // Cancel the notification
            notificationManager.cancel(NOTIFICATION_ID)
        }

        override fun onSuccess(downloadFile: File) {
            ToastUtils.showToast(R.string.download_complete)
            // 安装APK
            val appContext = MYApplication.getInstance()!!
            // Launches the installer for the downloaded file before removing the progress
            // notification.
            appContext.startActivity(
                createInstallIntent(
                    appContext,
                    downloadFile
                )
            )
            // Cancel the notification
            notificationManager.cancel(NOTIFICATION_ID)
        }
    }

}
