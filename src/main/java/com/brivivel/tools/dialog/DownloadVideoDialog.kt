/*
 * Downloads the resource described by `data`, either as a plain HTTP file or through an ffmpeg
 * command, and shows percent progress in a full-screen dialog that cannot be cancelled.
 * `onInitFastData` chooses the route from the `data` flags and registers an observer on
 * `model.downloadFinished` that dismisses the dialog. When `changeMD5` is set, a success first
 * runs the Python `ctmd5` module on a worker thread and then posts message 1000 to the main-looper
 * handler. That handler, like the plain success path, calls `refreshFile`, which scans the file
 * into the media library, stores a history row and sets `downloadFinished`. Failures and the
 * no-flag case set `downloadFinished` directly. `data`, `changeMD5` and `duration` must be set, as
 * `newInstance` does, before the dialog initialises, because the route is chosen there.
 */
package com.brivivel.tools.dialog

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.FrameLayout

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelProvider

import com.chaquo.python.PyObject
import com.chaquo.python.Python
import com.easy.exoplayer.base.BaseDialog
import com.brivivel.tools.MYApplication
import com.brivivel.tools.R
import com.brivivel.tools.bean.ExtractResourceInfo
import com.brivivel.tools.bean.VideoExtractHistoryInfo
import com.brivivel.tools.databinding.DialogLoadingBinding
import com.brivivel.tools.viewmodel.MainViewModel

import dao.VideoExtractHistoryDao

import download.DownloadCallback

import java.io.File

import app.ffmpeg.FfmpegTask
import app.ffmpeg.TaskCallback

import app.util3.AppConstants
import app.util3.MediaUtils
import app.util3.TimeFormatter
import app.util3.ToastUtils

@StabilityInferred(parameters = 0)
class DownloadVideoDialog:BaseDialog<DialogLoadingBinding>() {
    /**
     * Picks the download route in `onDownloadType` and supplies cover, title and source to
     * `addHistory`. When it is null, neither flag is read as true, so no download starts.
     */
    var data: ExtractResourceInfo? = null
    /**
     * When true, each success path rewrites the saved file with the Python `change_the_md5` call
     * before `refreshFile` runs.
     */
    var changeMD5: Boolean = false
    var py: Python = Python.getInstance()
    /**
     * Divisor for ffmpeg progress: `onProgress(30)` with `duration` 60 shows 30*100/60 = 50. With
     * 0, progress updates are skipped instead of dividing by zero.
     */
    var duration = 1
    val model: MainViewModel by lazy { ViewModelProvider(this).get(MainViewModel::class.java) }
    val mMYHandler = MYHandler()

    /**
     * Bound to the main looper, so `refreshFile` runs on the main thread even when the message
     * comes from a worker thread.
     */
    inner class MYHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            // Code 1000 is the only message the worker threads send, and `obj` carries the output
            // path as a String.
            if (msg.what == 1000) {
                val outputFilePath = msg.obj as String
                refreshFile(outputFilePath)
            }
        }
    }

    override fun getDialogWidth(): Int {
        return FrameLayout.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        return FrameLayout.LayoutParams.MATCH_PARENT
    }

    override fun isCancelable(): Boolean {
        return false
    }


    override fun isCancelableOutside(): Boolean {
        return false
    }

    private fun refreshFile(filePath: String) {
        ToastUtils.showToast(R.string.C4)

        // 通知媒体库更新
        if (activity != null && !activity!!.isFinishing) {
            MediaUtils.scanMediaFile(
                requireContext(),
                File(filePath)
            )
        }
        addHistory(data, filePath)
        // Any value set here reaches the observer in `onInitFastData`, which dismisses the dialog.
        // The value itself is ignored.
        model.downloadFinished.value = 1
    }

    override fun onInitFastData() {
        // Starts the chosen download. Progress and completion arrive later through callbacks that
        // read `binding` and `model`.
        onDownloadType()
        model.downloadFinished.observe(
            this
        ) { integer: Int? -> this.dismiss() }
    }


    companion object {
        /**
         * Copies the arguments into fields instead of a Bundle, so a dialog that the system
         * recreates comes back with the defaults.
         */
        fun newInstance(
            data: ExtractResourceInfo?,
            changeMD5: Boolean,
            duration: Int,
        ): DownloadVideoDialog {
            val dialog = DownloadVideoDialog()
            dialog.data = data
            dialog.changeMD5 = changeMD5
            dialog.duration = duration
            return dialog
        }
    }

    private fun addHistory(data: ExtractResourceInfo?, path: String) {
        val history = VideoExtractHistoryInfo()
        // Without `data`, the row gets only `videoUrl` and an id; time, title, cover and source
        // stay at their defaults.
        if (data != null) {
            history.coverUrl = data.cover
            history.time = System.currentTimeMillis()
            history.title = data.title
            history.from = data.from
        }
        history.videoUrl = path

        val videoExtractHistoryDao: VideoExtractHistoryDao =
            MYApplication.getInstance().database.extractVideoDao
        val videoAudioCardStyles = videoExtractHistoryDao.getAll()
        // The new id is one past the highest existing id, so an empty table gives 0 and each insert
        // takes the next free id.
        history.id = (videoAudioCardStyles?.maxOfOrNull { it.id ?: 0L } ?: -1L) + 1L
        videoExtractHistoryDao.insert(history)
    }


    /**
     * Saves into `PATH_APP_ROOT_IMAGE` under the name K2-string + `_mp4_` + formatted current time
     * + `.mp4`, so two calls in the same formatted instant would share a name.
     */
    private fun download(url: String) {
        downloadFile(
            AppConstants.PATH_APP_ROOT_IMAGE,
            "${resources.getString(R.string.K2)}_mp4_${TimeFormatter.format(
                System.currentTimeMillis()
            )}.mp4",
            url
        )
    }

    /**
     * Passes the URL straight to ffmpeg as input and copies both streams without re-encoding.
     * `aac_adtstoasc` converts ADTS AAC, as found in m3u8/TS segments, so it can go into an MP4
     * container.
     */
    private fun downloadAcFunVideo(url: String) {
        // 合并m3u8文件
        val ffmpegTask = FfmpegTask()


        val outputFilePath = "${AppConstants.PATH_APP_ROOT_IMAGE}/${resources.getString(R.string.K2)}_${
            TimeFormatter.format(
                System.currentTimeMillis()
            )
        }.mp4"
        ffmpegTask.setCallback(object : TaskCallback {
            override fun onSuccess(executeOutput: String) {
                if (changeMD5) {
                    // The Python call runs off the callback's thread. Its exceptions are
                    // swallowed, so the file is still refreshed and recorded with its original
                    // content.
                    Thread {
                        val py = py;
                        try {
                            val pyf: PyObject = py.getModule("ctmd5")
                            pyf.callAttr("change_the_md5", outputFilePath, true)
                        } catch (error: Exception) {
                        }

                        val message = Message.obtain()
                        message.what = 1000
                        message.obj = outputFilePath
                        mMYHandler.sendMessage(message)
                    }.start()

                } else {
                    refreshFile(outputFilePath)
                }
            }

            override fun onFailure(executeOutput: String) {
                ToastUtils.showToast(R.string.d1)
                model.downloadFinished.value = 1
            }

            // A value of 100 shows 100% only when `duration` is 100; other durations scale the
            // number as in the example on `duration`.
            override fun onProgress(percent: Int) {
                // 更新进度
                if (duration == 0) {
                    return
                }
                setProgress(percent * 100 / duration)
            }

            override fun onStart() {

            }

            override fun onCancelled() {
            }

        })

        // The URL is quoted but the output path is not, so a path containing spaces would split
        // into separate arguments.
        ffmpegTask.execute("-i ${quoteUrlArg(url)} -vcodec copy -acodec copy -absf aac_adtstoasc $outputFilePath")
    }

    /**
     * With no audio URL, the video is fetched as one plain file. Otherwise ffmpeg muxes the mp4
     * video and mp3 audio inputs, copying the video and encoding the audio to AAC.
     */
    private fun downloadBili(mp3: String, mp4: String) {
        if (mp3.isEmpty()) {
            download(mp4)
            return
        }
        // 合并音频和视频
        val ffmpegTask = FfmpegTask()


        val outputFilePath = "${AppConstants.PATH_APP_ROOT_IMAGE}/${resources.getString(R.string.K2)}_${
            TimeFormatter.format(
                System.currentTimeMillis()
            )
        }.mp4"
        ffmpegTask.setCallback(object : TaskCallback {
            override fun onSuccess(executeOutput: String) {
                if (changeMD5) {
                    Thread {
                        val py = py;
                        try {
                            val pyf: PyObject = py.getModule("ctmd5")
                            pyf.callAttr("change_the_md5", outputFilePath, true)
                        } catch (error: Exception) {
                        }

                        val message = Message.obtain()
                        message.what = 1000
                        message.obj = outputFilePath
                        mMYHandler.sendMessage(message)
                    }.start()

                } else {
                    refreshFile(outputFilePath)
                }
            }

            override fun onFailure(executeOutput: String) {
                ToastUtils.showToast(R.string.d1)
                model.downloadFinished.value = 1
            }

            override fun onProgress(percent: Int) {
                // 更新进度
                if (duration == 0) {
                    return
                }
                setProgress(percent * 100 / duration)
            }

            override fun onStart() {

            }

            override fun onCancelled() {
            }

        })

        ffmpegTask.execute("-i ${quoteUrlArg(mp4)} -i ${quoteUrlArg(mp3)} -c:v copy -c:a aac -strict experimental $outputFilePath")
    }

    /**
     * Percent-encodes backslashes and double quotes, then wraps the result in quotes so the URL
     * stays one ffmpeg argument. For example, `a"b` becomes `"a%22b"`.
     */
    private fun quoteUrlArg(url: String): String {
        val encoded = url.replace("\\", "%5C").replace("\"", "%22")
        return "\"$encoded\""
    }

    private fun downloadFile(filePath: String, fileName: String, url: String) {
        val fileDir = File(filePath)
        // The result of `mkdirs` is not checked; a failure to create the directory surfaces later
        // as a download failure.
        if (!fileDir.isDirectory) {
            fileDir.mkdirs()
        }
        MYApplication.getInstance().httpClient.newRequest()
            .addHeader("Accept-Encoding", "identity")
            .url(url)
            .tag(url)
            .filePath(filePath + File.separator)
            .fileName(fileName)
            .start(
                object : DownloadCallback {
                    override fun onFailure(error_msg: String) {
                        ToastUtils.showToast(R.string.d1)
                        model.downloadFinished.value = 1
                    }

                    // `downloadFile.path` is sent to the history, while the Python call gets the
                    // absolute path; the two match only when `filePath` is absolute.
                    override fun onSuccess(downloadFile: File) {
                        if (changeMD5) {
                            Thread {
                                val py = py;
                                try {
                                    val pyf: PyObject = py.getModule("ctmd5")
                                    pyf.callAttr(
                                        "change_the_md5",
                                        downloadFile.absolutePath,
                                        true
                                    )
                                } catch (error: Exception) {
                                }

                                val message = Message.obtain()
                                message.what = 1000
                                message.obj = downloadFile.path
                                mMYHandler.sendMessage(message)
                            }.start()

                        } else {
                            refreshFile(downloadFile.path)
                        }
                    }


                    override fun onStart(url: String) {
                        ToastUtils.showToast(R.string.h1)
                    }

                    override fun onProgress(
                        current: Long,
                        total: Long
                    ) {
                        // An unknown or zero total skips the update. Multiplying as Long before
                        // converting avoids Int overflow on large files: 512 of 2048 bytes gives
                        // 25.
                        if (total <= 0) return
                        val progress =
                            (current * 100 / total).toInt()

                        // `setProgress` can fail once the dialog's view or context is gone, so
                        // errors here are swallowed instead of breaking the download callback.
                        try {
                            setProgress(progress)
                        } catch (error: Throwable) {
                        }
                    }
                }
            )
    }


    fun setProgress(progress: Int) {
        // `binding` may be null after the view is destroyed, and then these assignments do
        // nothing.
        binding?.circleView?.progress = progress
        binding?.tvProgress?.text = "${getString(R.string.J3)}$progress%"
    }

    private fun downloadMp3() {
        // A missing URL becomes an empty string and is still handed to the HTTP client, so the
        // outcome depends on its `onFailure` callback.
        val mp3Url = data?.mp3Url ?: ""
        downloadFile(
            AppConstants.PATH_APP_ROOT_MUSIC,
            "${resources.getString(R.string.K2)}_mp3_${TimeFormatter.format(
                System.currentTimeMillis()
            )}.mp3",
            mp3Url
        )
    }

    private fun downloadMp4() {
        val mp4Url = data?.mp4Url ?: ""
        if (mp4Url.indexOf("acfun") != -1 || mp4Url.indexOf(".m3u8") != -1 || mp4Url.indexOf("play-tx-ugcpub") != -1) {
            downloadAcFunVideo(mp4Url)
        } else {
            download(mp4Url)
        }
    }

    private fun onDownloadType() {
        val isMp4 = data?.isMp4 ?: false
        val isMp3 = data?.isMp3 ?: false
        // The mp4 flag wins when both are set. With neither set, no download starts and the dialog
        // closes.
        if (isMp4) {
            downloadMp4()
        } else if (isMp3) {
            downloadMp3()
        } else {
            model.downloadFinished.value = 1
        }
    }
}
