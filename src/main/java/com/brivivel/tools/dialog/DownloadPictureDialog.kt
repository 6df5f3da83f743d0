/*
 * A full-screen dialog that the user cannot cancel downloads a list of image URLs one at a time
 * into the activity's cache directory, showing progress, and then closes itself. onInitFastData
 * copies the URLs into the data queue and posts message 1000. MYHandler then starts a download for
 * the head of the queue. CustomDownLoad removes that head when the download fails or succeeds, and
 * posts 1000 again until the queue is empty. Each successful file gets its detected image
 * extension and is copied to the gallery.
 */
package com.brivivel.tools.dialog

import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.easy.exoplayer.base.BaseDialog
import com.brivivel.tools.MYApplication
import com.brivivel.tools.R
import com.brivivel.tools.databinding.DialogLoadingBinding
import download.DownloadCallback
import gc.ApiClient
import kc.SaveCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import app.util3.FileUtils
import app.util3.MediaUtils
import app.util3.ToastUtils

class DownloadPictureDialog : BaseDialog<DialogLoadingBinding>() {

    /**
     * Set through newInstance; if it is null or empty, onInitFastData finishes the host activity
     * instead of downloading.
     */
    var image: Array<String>? = null
    var countPicture = 0  //下载list总数量
    var downloadNumber = 0  //下载成功的数量
    private var mCustomDownLoad: CustomDownLoad? = null
    val downloadOkHttp by lazy { createDownloadOkHttp() }
    val mHandler = MYHandler()

    /**
     * Queue of pending URLs, where index 0 is always the download in flight; each success or
     * failure removes exactly one entry.
     */
    val data = mutableListOf<String>()

    private fun createDownloadOkHttp(): ApiClient {
        return MYApplication.getInstance().getHttpClient()
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun isCancelableOutside(): Boolean {
        return false
    }

    override fun isCancelable(): Boolean {
        return false
    }

    override fun onInitFastData() {
        if (image.isNullOrEmpty()) {
            activity?.finish()
            return
        }
        mCustomDownLoad = CustomDownLoad()
        data.addAll(image ?: emptyArray())
        countPicture = data.size
        // Message 1000 is what starts the chain, so nothing downloads until the handler processes
        // it on the main looper.
        mHandler.sendEmptyMessage(1000)
    }

    private fun downloadFile(url: String) {
        val dir = activity?.cacheDir?.path
        // The name has no extension yet; downloadNumber counts successes only, so after a failure
        // the next name repeats the index and the millisecond timestamp keeps the names apart.
        var name =
            getString(R.string.K2) + "-" + System.currentTimeMillis() + "-" + downloadNumber

        downloadOkHttp.newRequest()
            .addHeader("Accept-Encoding", "identity")
            .url(url)
            .tag(url)
            .filePath(dir + File.separator)
            .fileName(name) //设置保存的文件名称自定义
            .start(mCustomDownLoad)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mCustomDownLoad = null
        // Dropping pending 1000 messages stops the handler from starting another download after
        // dismissal.
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * For example, a file named "a-5-0" detected as "jpg" is renamed "a-5-0.jpg" in the same
     * directory before saving.
     */
    private fun reNameFile(file: File) {
        val imageExtension = MediaUtils.getImageExtension(file)
        val fileName = file.name + "." + imageExtension
        val parentFile = file.parentFile
        // The detected extension is appended, and the file is then copied to the gallery off the
        // main thread, in the activity's scope: the dialog dismisses itself right after the last
        // download, which would cancel a save started in its own scope.
        if (FileUtils.renameFile(file, fileName)) {
            requireActivity().lifecycleScope.launch(Dispatchers.IO) {
                val intent = File(parentFile, fileName)
                MediaUtils.saveBitmapToGallery(
                    BitmapFactory.decodeFile(intent.absolutePath),
                    fileName,
                    intent,
                    object : SaveCallback {
                        override fun onSaved(fill: File) {
                            // Once the gallery copy exists, the renamed cache file is deleted.
                            FileUtils.deleteFileIfExists(intent)
                        }
                    })
            }
        }
    }

    inner class MYHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Message 1000 is the only one handled: it either downloads the queue head or, when
            // the queue is empty, shows f1 and dismisses.
            if (msg.what == 1000) {
                //开始下载
                if (data.isEmpty()) {
                    ToastUtils.showToast(R.string.f1)
                    if (activity?.isFinishing == false && isShowing()) {
                        dismiss()
                    }
                } else {
                    downloadFile(data[0])
                }
            }
        }
    }

    inner class CustomDownLoad : DownloadCallback {
        override fun onFailure(error_msg: String) {
            data.removeAt(0)
            if (data.isEmpty()) {
                activity?.apply {
                    if (!isFinishing && isShowing()) {
                        // The toast and dismiss are posted to the UI thread.
                        runOnUiThread {
                            ToastUtils.showToast(R.string.d1)
                            this@DownloadPictureDialog.dismiss()
                        }
                    }
                }
            } else {
                // The next URL is started through the handler, not by calling downloadFile
                // directly.
                mHandler.sendEmptyMessage(1000)
            }
        }

        override fun onStart(url: String) {
            ToastUtils.showToast(R.string.h1)
        }

        override fun onProgress(downloaded: Long, total: Long) {
            // Integer percent, for example 512 of 2048 bytes gives 512*100/2048 = 25.
            val current = (downloaded * 100 / total).toInt()
            try {
                binding.circleView?.progress = current
            } catch (ignore: Throwable) {
            }
        }

        override fun onSuccess(downloadFile: File) {
            data.removeAt(0)
            downloadNumber++
            binding.tvProgress.text = "$downloadNumber" + "/" + countPicture
            activity?.apply {
                if (!isFinishing) {
                    reNameFile(downloadFile)
                }
            }
            // After the last success, the handler finds the queue empty and shows f1 before
            // dismissing.
            mHandler.sendEmptyMessage(1000)
        }
    }

    companion object {
        fun newInstance(image: Array<String>) = DownloadPictureDialog().apply {
            this.image = image
        }
    }
}
