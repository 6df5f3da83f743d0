/*
 * Shows a swipeable full-screen gallery of the photos passed in the launching intent, opening at a
 * given page, and saves the shown photo to disk. initData builds a horizontal paging list from the
 * intent's image URLs. It keeps selectPosition and the page counter in step with the settled page,
 * and wires up the back, download and title-bar controls. Tapping download requests storage
 * permissions, and the result callback either downloads the current page's URL through the app's
 * shared client or shows a permission dialog. MainHandler and toggleTitleBar share message 10000
 * to hide the title bar five seconds after it appears.
 */
package com.brivivel.tools.ui.activity

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.brivivel.tools.MYApplication
import com.brivivel.tools.base.BaseActivity
import com.brivivel.tools.bean.WallpaperInfo
import com.brivivel.tools.databinding.ActivityPhotoDetailBinding
import com.brivivel.tools.ui.adapter.PhotoDetailAdapter
import com.brivivel.tools.utils.hasPermissions
import java.io.File
import java.util.ArrayList
import download.DownloadCallback
import files.FileProviderUtils
import gc.ApiClient
import app.util3.AppConstants
import app.util3.ToastUtils

class PhotoDetailActivity : BaseActivity<ActivityPhotoDetailBinding>() {
    val mAdapter: PhotoDetailAdapter by lazy {
        PhotoDetailAdapter(this)
    }
    /**
     * Maps each WallpaperInfo in the "img" extra to its pic URL, turning a null pic into an empty
     * string; the list is null when the extra is missing.
     */
    val data: ArrayList<String>? by lazy {
        intent?.getParcelableArrayListExtra<WallpaperInfo>("img")?.mapTo(ArrayList()) { it.pic.orEmpty() }
    }
    /**
     * Starts at the intent position, is updated whenever scrolling settles, and picks the URL to
     * download.
     */
    var selectPosition = 0

    /**
     * Starting page from the "position" extra, or 0 when it is absent.
     */
    val position: Int by lazy {
        intent?.getIntExtra("position", 0) ?: 0
    }

    val downloadOkHttp: ApiClient by lazy {
        MYApplication.getInstance().httpClient
    }
    /**
     * Bound to the main looper, so its messages run on the UI thread and may change views.
     */
    val mHandler = MainHandler()

    private val perm = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
    )

    override fun inflateBinding(inflater: LayoutInflater): ActivityPhotoDetailBinding =
        ActivityPhotoDetailBinding.inflate(inflater)

    override fun onExtrasReady() {}
    override fun initData() {
        selectPosition = position
        // The counter reads as a large current number and a small "/size"; for example, position 2
        // of 8 photos shows "3" and "/8".
        mBinding.picNumSmall.text = "/" + data?.size
        mBinding.picNumLarge.text = "${position + 1}"
        // One photo a page: a horizontal list that snaps to whole pages.
        mBinding.photoList.apply {
            layoutManager = LinearLayoutManager(this@PhotoDetailActivity, LinearLayoutManager.HORIZONTAL, false)
            PagerSnapHelper().attachToRecyclerView(this)
            adapter = mAdapter
        }
        mAdapter.setNewData(data)
        mBinding.photoList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Acts only once scrolling stops, after the snap helper has settled on a whole
                // page.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val page = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                // No item is fully visible, so the previous page number is kept.
                if (page == RecyclerView.NO_POSITION) return
                selectPosition = page
                mBinding.picNumLarge.text = "${page + 1}"
            }
        })
        mBinding.backImage.setOnClickListener {
            finish()
        }
        // Runs after setNewData, so the list already holds the pages it jumps to.
        mBinding.photoList.scrollToPosition(position)
        mBinding.downloadIcon.setOnClickListener {
            activityResultLauncher.launch(perm)
        }
        // Hide the title bar after five seconds
        mHandler.sendEmptyMessageDelayed(10000, 5000);
    }

    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * the Activity Result API needs.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) {
        // On Android 13 and later the grant results are not checked and the download goes ahead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || hasPermissions(perm, this)) {
            // selectPosition follows the page shown, so this saves the page shown when the button
            // was tapped.
            data?.let { download(it[selectPosition]) }
        } else {
            var isNotCheckBox = true
            val rationale = this@PhotoDetailActivity
            // If the rationale applies to both permissions, no dialog is shown; otherwise, for
            // example after "don't ask again", showPermissionDialog is called.
            if (ActivityCompat.shouldShowRequestPermissionRationale(rationale, Manifest.permission.WRITE_EXTERNAL_STORAGE) && ActivityCompat.shouldShowRequestPermissionRationale(
                    rationale, Manifest.permission.READ_EXTERNAL_STORAGE
                )
            ) {
                isNotCheckBox = false
            }
            if (isNotCheckBox) {
                showPermissionDialog(null)
            }
        }
    }

    /**
     * 下载文件
     */
    private fun download(path: String) {
        // Takes the text after the last slash, so ".../a/b.jpg" gives "b.jpg"; with no slash,
        // lastIndexOf gives -1 and the whole path is used.
        val fileName = path.substring(path.lastIndexOf("/") + 1)
        // Makes sure the target folder exists before the client writes into it.
        File(AppConstants.PATH_APP_ROOT_IMAGE).mkdirs()
        downloadOkHttp.newRequest()
            .addHeader("Accept-Encoding", "identity")
            .url(path).tag(path)
            .filePath(AppConstants.PATH_APP_ROOT_IMAGE + "${File.separator}")
            .fileName(fileName)
            .start(object : DownloadCallback {
                override fun onStart(url: String) {
                    ToastUtils.showToastText("正在下载")
                }

                override fun onSuccess(downloadFile: File) {
                    ToastUtils.showToastText("已保存")
                    // If the activity is already closing when the download ends, no viewer is
                    // opened.
                    if (!isFinishing) {
                        // Opens the saved file in an image viewer through a content URI and grants
                        // the viewer read access.
                        startActivity(Intent(Intent.ACTION_VIEW)
                            .setDataAndType(FileProviderUtils.getUriForFile(this@PhotoDetailActivity, downloadFile), "image/*")
                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
                    }
                }

                override fun onProgress(progress: Long, total: Long) {

                }

                override fun onFailure(errorMsg: String) {
                    ToastUtils.showToastText("下载失败")
                }
            })
    }

    inner class MainHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Message 10000 is the title-bar timer; initData and toggleTitleBar both post it with
            // a 5000 ms delay.
            if (msg.what == 10000) {
                toggleTitleBar()
            }
        }
    }


    fun toggleTitleBar() {
        // Showing the bar clears any pending message before posting a new one, so only one hide is
        // queued. Hiding cancels the pending message, so a stale timer cannot bring the bar back.
        if (mBinding.titleBar.visibility == View.GONE) {
            mBinding.titleBar.visibility = View.VISIBLE
            mHandler.removeMessages(10000)
            mHandler.sendEmptyMessageDelayed(10000, 5000);
        } else {
            mHandler.removeMessages(10000)
            mBinding.titleBar.visibility = View.GONE
        }
    }

}
