package com.android.mvideo.tools.ui.activity

import android.Manifest
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.android.mvideo.tools.MYApplication
import com.android.mvideo.tools.R
import com.android.mvideo.tools.base.BaseActivity
import com.android.mvideo.tools.ui.adapter.PhotoDetailAdapter
import java.io.File
import java.util.ArrayList
import net.ApiClient
import net.DownloadListener
import res.ResourceIds
import utils.DownloadPaths
import utils.FileOpener
import utils.ToastUtils

class PhotoDetailActivity : BaseActivity() {
    val mAdapter: PhotoDetailAdapter by lazy {
        PhotoDetailAdapter(this)
    }
    val data: ArrayList<String>? by lazy {
        intent?.getStringArrayListExtra("img")
    }
    var selectPosition = 0

    val position: Int by lazy {
        intent?.getIntExtra("position", 0) ?: 0
    }

    val downloadOkHttp: ApiClient by lazy {
        MYApplication.getInstance().apiClient
    }
    val mHandler = MainHandler()

    private val perm = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
    )

    override fun getLayoutId(): Int = R.layout.activity_photo_detail

    override fun initData() {}
    override fun initViews() {
        selectPosition = position
        findViewById<TextView>(ResourceIds.Id.pic_num_s).text = "/" + data?.size
        findViewById<ViewPager2>(ResourceIds.Id.mVPPhoto).apply {
            adapter = mAdapter
        }
        mAdapter.setNewData(data)
        findViewById<ViewPager2>(ResourceIds.Id.mVPPhoto).registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectPosition = position
                // The counter is 1-based, while page positions start at 0.
                findViewById<TextView>(ResourceIds.Id.pic_num_l).text = "${position + 1}"
            }
        })
        findViewById<ImageView>(ResourceIds.Id.iv_back).setOnClickListener {
            finish()
        }
        // Runs after setNewData, so the pager already holds the pages it jumps to. False jumps
        // without a scroll animation.
        findViewById<ViewPager2>(ResourceIds.Id.mVPPhoto).setCurrentItem(position, false)
        findViewById<ImageView>(ResourceIds.Id.mIVDownload).setOnClickListener {
            activityResultLauncher.launch(perm)
        }
        // Hide the title bar after five seconds
        mHandler.sendEmptyMessageDelayed(10000, 5000);
    }

    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) {
        if (hasPermissions(this, *perm)) {
            // selectPosition follows onPageSelected, so this saves the page shown when the button
            // was tapped.
            data?.let { download(it[selectPosition]) }
        } else {
            var isNotCheckBox = true
            val rationale = Fragment()
            if (rationale.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE) && rationale.shouldShowRequestPermissionRationale(
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            ) {
                isNotCheckBox = false
            }
            // The settings dialog opens unless the rationale check is true for both storage
            // permissions.
            if (isNotCheckBox) {
                showDialogFragment()
            }
        }
    }

    /**
     * 下载文件
     */
    private fun download(path: String) {
        // The file name is the text after the last "/", e.g. "x/y/a.jpg" gives "a.jpg". With no
        // "/" at all, -1 + 1 = 0 and the whole path is kept.
        val fileName = path.substring(path.lastIndexOf("/") + 1)
        // Asks the server for an uncompressed body, so the file written is the resource as stored.
        downloadOkHttp.get()
            .header("Accept-Encoding", "identity")
            .url(path).tag(path)
            .path(DownloadPaths.dir + "${File.separator}")
            .fileName(fileName)
            .download(object : DownloadListener {
                override fun onStart(url: String) {
                    ToastUtils.show("正在下载")
                }

                override fun onSuccess(downloadFile: File) {
                    ToastUtils.show("已保存")
                    // The saved file is not opened once the activity is finishing.
                    if (!isFinishing) {
                        FileOpener.open(this@PhotoDetailActivity, downloadFile)
                    }
                }

                override fun onProgress(progress: Long, total: Long) {

                }

                override fun onFail(errorMsg: String) {
                    ToastUtils.show("下载失败")
                }
            })
    }

    inner class MainHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Message 10000 is the title-bar timer; initViews and toggleTitleBar both post it with
            // a 5000 ms delay.
            if (msg.what == 10000) {
                toggleTitleBar()
            }
        }
    }


    /**
     * Showing the bar clears any pending timer message and posts a fresh one, so at most one is
     * queued and the bar hides 5 seconds after the last show. Hiding cancels the pending timer.
     */
    fun toggleTitleBar() {
        if (findViewById<RelativeLayout>(ResourceIds.Id.rl_title).visibility == View.GONE) {
            findViewById<RelativeLayout>(ResourceIds.Id.rl_title).visibility = View.VISIBLE
            mHandler.removeMessages(10000)
            mHandler.sendEmptyMessageDelayed(10000, 5000);
        } else {
            mHandler.removeMessages(10000)
            findViewById<RelativeLayout>(ResourceIds.Id.rl_title).visibility = View.GONE
        }
    }

}
