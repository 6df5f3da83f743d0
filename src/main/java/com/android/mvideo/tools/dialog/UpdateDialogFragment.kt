/*
 * Shows an app-update prompt with a changelog and the target version taken from an
 * AppConfigResponseBean set through newInstance. Confirming first looks for an already downloaded,
 * installable APK in a cache "update" folder and opens the package installer on it. Otherwise it
 * downloads from apkFileUrl into that folder, shows progress, and opens the installer once the
 * download finishes. The installer receives the file through a FileProvider content URI. When the
 * config marks the update as forced, or no config is set, the dialog cannot be cancelled and the
 * cancel button does nothing.
 */
package com.android.mvideo.tools.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.mvideo.tools.MYApplication
import com.android.mvideo.tools.R
import com.android.mvideo.tools.bean.AppConfigResponseBean
import com.android.mvideo.tools.ui.adapter.UpdateAdapter
import com.easy.exoplayer.base.BaseDialog
import download.DownloadListener
import download.Downloader
import kotlinx.android.synthetic.main.dialog_fragmnet_update.*
import utils.FileUtils
import utils.ToastHelper
import utils.ToastUtil
import java.io.File

class UpdateDialogFragment : BaseDialog() {

    companion object {
        fun newInstance(data: AppConfigResponseBean): UpdateDialogFragment {
            val fragment = UpdateDialogFragment()
            // config is set as a plain field before the dialog is shown, and setupViews reads it.
            fragment.config = data
            return fragment
        }
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }


    override fun getLayoutId(): Int {
        return R.layout.dialog_fragmnet_update
    }

    private var config: AppConfigResponseBean? = null
    private var downloader: Downloader? = null
    override fun setupViews() {
        layoutManager = LinearLayoutManager(context)
        rv_update_log?.layoutManager = layoutManager
        rv_update_log?.adapter = adapter
        adapter.setNewData(config?.updateLog)
        // For a newVersion of "3.0" the text ends with "3.0?".
        tv_version_date?.text = StringBuilder()
            .append(getString(R.string.app_about_current_version))
            .append("2.9.5")
            .append(getString(R.string.app_confirm_update_to))
            .append(config?.newVersion)
            .append("?")
            .toString()

        tv_cancel.setOnClickListener {
            // A local copy lets the null check smart-cast for the isForce read.
            val config = config
            if (config != null && config.isForce) {
                return@setOnClickListener
            }

            // The state-loss variant avoids an exception if the host has already saved its state.
            dismissAllowingStateLoss()
        }

        tv_conform.setOnClickListener {
            installOrDownload()
        }
    }

    private var layoutManager: LinearLayoutManager? = null

    fun startDownload(url: String) {
        pb_schedule.visibility = View.VISIBLE
        downloader = MYApplication.getInstance().downloader
        val directory = getDownloadDir()
        val saveDirectory = directory.absolutePath + File.separator
        // installOrDownload looks for this same name. A null version yields "YYF-v-null" through
        // string concatenation.
        val fileName = "YYF-v-" + config?.newVersion
        // Accept-Encoding identity asks the server for an unencoded body, so the bytes counted in
        // progress are the file's own bytes.
        downloader?.newRequest()?.header("Accept-Encoding", "identity")?.url(url)?.downloadUrl(url)?.savePath(saveDirectory)?.fileName(fileName)?.start(object : DownloadListener{
                override fun onSuccess(downloadFile: File) {
                    ToastHelper.show(R.string.app_download_success)
                    pb_schedule?.progress = 100
                    val context = MYApplication.getInstance()
                    // Starting from the application context works because createInstallIntent sets
                    // FLAG_ACTIVITY_NEW_TASK.
                    context.startActivity(createInstallIntent(context, downloadFile))

                }

                override fun onProgress(current: Long, total: Long) {
                    // Multiplies before dividing to keep integer precision: 512 of 2048 bytes
                    // gives 25.
                    val schedule = ((current * 100 / total).toInt())
                    pb_schedule?.progress = schedule
                }

                override fun onFailure(errorMsg: String) {
                    ToastHelper.show(R.string.app_download_failed)
                }

                override fun onStart(url: String) {
                    ToastHelper.show(R.string.app_downloading)
                }
            })
    }

    private fun getDownloadDir(): File {
        val application = MYApplication.getInstance()
        // Uses the external cache when shared storage is mounted, and the internal cache
        // otherwise.
        val dir = if ((Environment.MEDIA_MOUNTED == Environment.getExternalStorageState())) {
            File(application.externalCacheDir, "update")
        } else {
            File(application.cacheDir, "update")
        }

        if (!dir.exists()) {
            dir.mkdirs()
        }

        return dir
    }

    private val adapter = UpdateAdapter()

    /**
     * A null context falls back to requireContext, which throws when the fragment is not attached.
     */
    fun createInstallIntent(context: Context?, file: File): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Lets the installer read the file behind the content URI
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        val type = "application/vnd.android.package-archive"
        val uri: Uri = FileProvider.getUriForFile(
            context ?: requireContext(),
            (context ?: requireContext()).packageName + ".fileprovider",
            file
        )
        intent.setDataAndType(uri, type)
        return intent
    }

    private fun installOrDownload() {
        val dir = getDownloadDir()
        val file = File(dir, "YYF-v-" + config?.newVersion)
        // An existing file that passes the installable check is installed directly, with no new
        // download.
        if (FileUtils.isFileExists(file) && FileUtils.isInstallable(context, file.absolutePath)) {
            startActivity(createInstallIntent(MYApplication.getInstance(), file))
            return
        }
        // A missing config or a blank URL stops here with a toast, and nothing is downloaded.
        if (config == null || TextUtils.isEmpty(config!!.apkFileUrl)) {
            ToastUtil.show(R.string.app_download_address_empty)
            return
        }
        startDownload(config!!.apkFileUrl ?: "")
    }

    override fun isCancelable(): Boolean {
        // A null config counts as forced, so the dialog is then not cancelable.
        return !(config?.isForce ?: true)
    }

    override fun isCancelableOutside(): Boolean {
        return !(config?.isForce ?: true)
    }
}
