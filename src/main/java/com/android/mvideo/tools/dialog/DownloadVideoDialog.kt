/*
 * Downloads the media described by an ExtractResourceInfo inside a full-screen dialog that cannot
 * be cancelled, shows percentage progress, and records the saved file in the history database.
 * onViewCreated calls dispatchDownload, which picks the mp4 or mp3 route: plain files go through
 * the ApiClient download listener, while stream-like URLs go to an FFmpeg copy command with
 * TranscodeListener. When changeMD5 is set, a Python module rewrites the finished file on a worker
 * thread, and DownloadHandler passes the path back to the main looper before showSaved runs. The
 * error and save paths set model.dismissEvent, and its observer dismisses the dialog.
 */
package com.android.mvideo.tools.dialog

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.android.mvideo.tools.MYApplication
import com.android.mvideo.tools.R
import com.android.mvideo.tools.bean.ExtractResourceInfo
import com.android.mvideo.tools.bean.VideoExtractHistoryInfo
import com.android.mvideo.tools.widget.CircleProgressView
import com.chaquo.python.Python
import java.io.File
import java.net.URLEncoder
import base.BaseDialog
import http.ApiClient
import http.DownloadListener
import utils.ConstUtils
import utils.FileScanUtils
import utils.FragmentPagerAdapter2
import utils.ToastUtils
import ffmpeg.FFmpegCommand
import viewmodel.CanvasViewModel
import res.ResourceIds

class DownloadVideoDialog : BaseDialog() {
    var data: ExtractResourceInfo? = null
    /**
     * When true, onComplete runs the Python step on the file before it is reported as saved.
     */
    var changeMD5: Boolean = false
    val downloadOkHttp: ApiClient by lazy {
        ApiClient.Builder().debug("na")
            .connectTimeout(6000L)
            .readTimeout(60000L)
            .build()
    }
    /**
     * Fetched when the dialog object is constructed, not when the download finishes.
     */
    var py: Python = Python.getInstance()

    /**
     * Scoped to this dialog; dismissEvent is the single signal that ends it.
     */
    val model by lazy {
        ViewModelProvider(this)
            .get(CanvasViewModel::class.java)
    }

    override fun windowWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun windowHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override val layoutRes: Int
        get() = R.layout.dialog_loading

    override fun isCancelableOnTouchOutside(): Boolean {
        return false
    }

    override fun isCancelable(): Boolean {
        return false // 不允许取消
    }

    companion object {

        /**
         * The values are assigned to fields directly, so they must be set here before the dialog
         * is shown and onViewCreated reads them.
         */
        fun newInstance(
            data: ExtractResourceInfo?,
            changeMD5: Boolean, duration: Int
        ): DownloadVideoDialog {
            val dialog = DownloadVideoDialog()
            dialog.data = data
            dialog.changeMD5 = changeMD5
            dialog.duration = duration
            return dialog
        }
    }

    /**
     * Metadata is copied only when data is non-null; videoUrl is always the local saved path.
     */
    private fun saveHistory(data: ExtractResourceInfo?, path: String) {
        val info = VideoExtractHistoryInfo()
        if (data != null) {
            info.coverUrl = data.cover
            info.time = System.currentTimeMillis()
            info.title = data.title
            info.from = data.from
        }
        info.videoUrl = path
        val historyInfoDao = MYApplication.getInstance().database.allVideoDao
        // The new id is one above the largest existing id, so the first entry gets 0.
        info.id = (historyInfoDao.allHistory?.mapNotNull { it?.id }?.maxOrNull() ?: -1L) + 1L
        historyInfoDao.insert(info)
    }

    /**
     * Copying both streams remuxes without re-encoding, and aac_adtstoasc converts ADTS audio
     * headers into the form the MP4 container stores.
     */
    private fun transcodeVideo(url: String) {
        val cmd = FFmpegCommand()
        val title =
            resources.getString(R.string.app_name) + "_" + FragmentPagerAdapter2.getTime(System.currentTimeMillis()) + ".mp4"
        val outPutPath = ConstUtils.PATH_APP_ROOT_IMAGE + "/" + title
        val command =
            "-i " + encodeUrlArgument(url) + " -vcodec copy -acodec copy -absf aac_adtstoasc " + outPutPath
        val listener = TranscodeListener(this, outPutPath)
        cmd.setListener(listener).execute(*arrayOf(command))
    }

    /**
     * Only whitespace, quotes and backslashes are percent-encoded, so the URL has nothing that
     * could split or end its argument in the single command string; for example "a b" becomes
     * "a+b" from URLEncoder, then "a%20b", and a double quote becomes "%22".
     */
    private fun encodeUrlArgument(url: String): String {
        val builder = StringBuilder()
        for (c in url) {
            if (c.isWhitespace() || c == '"' || c == '\'' || c == '\\') {
                builder.append(URLEncoder.encode(c.toString(), "UTF-8").replace("+", "%20"))
            } else {
                builder.append(c)
            }
        }
        return builder.toString()
    }

    /**
     * Asking for the identity encoding requests an uncompressed body, so the byte counts passed to
     * onProgress describe the file as stored.
     */
    private fun downloadFile(filePath: String, fileName: String, url: String) {
        downloadOkHttp
            .request()
            .addHeader("Accept-Encoding", "identity")
            .url(url)
            .tag(url)
            .dir(filePath + File.separator)
            .fileName(fileName)
            .download(object : DownloadListener {
                // Failure shows a toast and closes the dialog; nothing is written to history.
                override fun onError(errorMsg: String) {
                    ToastUtils.showShort("下载失败")
                    model.dismissEvent.value = 1
                }

                override fun onComplete(downloadFile: File) {
                    // Errors from the Python call are swallowed, so the file is still reported as
                    // saved.
                    if (changeMD5) {
                        Thread(Runnable {
                            try {
                                val module = py.getModule("ctmd5")
                                module.callAttr("change_the_md5", downloadFile.absolutePath, true)
                            } catch (e: Exception) {
                            }
                            // The path goes through the main-looper handler because showSaved sets
                            // LiveData.value, which must be done on the main thread.
                            val message = Message.obtain()
                            message.what = 1000
                            message.obj = downloadFile.path
                            mMYHandler.sendMessage(message)
                        }).start()
                    } else
                        showSaved(downloadFile.path)
                }

                override fun onStart(url: String) {
                    ToastUtils.showShort("正在下载")
                }

                override fun onProgress(current: Long, total: Long) {
                    // Skips updates when the total length is unknown or zero, avoiding division by
                    // zero.
                    if (total <= 0) return
                    // Multiplying before dividing keeps integer precision: current 512 of total
                    // 2048 gives 51200 / 2048 = 25.
                    val progress = current * 100 / total
                    try {
                        updateProgress(progress.toInt())
                    } catch (e: Throwable) {
                        // progress updates are best-effort
                    }

                }
            })
    }

    private fun downloadMp3() {
        // A missing data object or URL yields an empty URL string.
        val mp3Url = data?.mp3Url ?: ""
        val title =
            resources.getString(R.string.app_name) + "_mp3_" + FragmentPagerAdapter2.getTime(
                System.currentTimeMillis()
            ) + ".mp3"
        val path = ConstUtils.PATH_APP_ROOT_MUSIC
        downloadFile(path, title, mp3Url)
    }

    private fun downloadMp4() {
        val mp4Url = data?.mp4Url ?: ""
        // URLs containing "acfun" or ".m3u8" are remuxed by FFmpeg; all others are fetched
        // directly into the image directory.
        if (mp4Url.indexOf("acfun") != -1 || mp4Url.indexOf(".m3u8") != -1) {
            transcodeVideo(mp4Url)
        } else {
            val title =
                resources.getString(R.string.app_name) + "_mp4_" + FragmentPagerAdapter2.getTime(
                    System.currentTimeMillis()
                ) + ".mp4"
            val path = ConstUtils.PATH_APP_ROOT_IMAGE
            downloadFile(path, title, mp4Url)
        }
    }

    private fun dispatchDownload() {
        // A null data object counts as both flags false.
        val mp4 = data?.isMp4 ?: false
        val mp3 = data?.isMp3 ?: false
        // mp4 takes precedence over mp3; if neither flag is set, no download starts and the dialog
        // closes.
        if (mp4) {
            downloadMp4()
        } else if (mp3) {
            downloadMp3()
        } else {
            model.dismissEvent.value = 1
        }
    }

    var duration: Int = 1

    /**
     * The media scan runs only while the activity is alive, but history is saved and the dialog
     * dismissed either way.
     */
    private fun showSaved(filePath: String) {
        ToastUtils.showShort("保存成功")
        val activity = activity
        if (activity != null && !activity.isFinishing) {
            FileScanUtils.scanFile(requireContext(), File(filePath))
        }
        saveHistory(data, filePath)
        model.dismissEvent.value = (1)
    }

    override fun onViewCreated() {
        dispatchDownload()
        // LiveData delivers its latest value to a newly active observer, so a dismiss set
        // synchronously by dispatchDownload still closes the dialog.
        model.dismissEvent.observe(this, Observer { dismiss() })
    }

    @SuppressLint("SetTextI18n")
    fun updateProgress(progress: Int) {
        val circleProgressView: CircleProgressView? =
            view?.findViewById(ResourceIds.Ids.mCircleView)
        circleProgressView?.setProgress(progress)
        val tvProgressDesc: TextView? = view?.findViewById(ResourceIds.Ids.mTvProgress)
        tvProgressDesc?.text = ("处理中" + progress + "%")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    val mMYHandler = DownloadHandler()

    /**
     * Bound to the main looper; only message code 1000, carrying a file path, is handled.
     */
    inner class DownloadHandler() : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            when (msg.what) {
                1000 -> {
                    val path = msg.obj as String
                    showSaved(path)
                }
            }
        }
    }
}
