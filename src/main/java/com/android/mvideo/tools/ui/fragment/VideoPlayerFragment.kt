/*
 * Lists the device's videos in a three-column grid once read permission is confirmed, and offers
 * to delete entries whose files are gone. Startup, pull-to-refresh and taps on the empty view all
 * enter showPPTipDialog, which either asks for permission or relaunches the permission request.
 * onPermissionsResult then calls loadData, which runs VideoLoader in a coroutine with this
 * fragment as its callback. onFinish posts a null value to the activity-scoped MainViewModel's
 * reloadEvent, and its observer, onVideosLoaded, fills the adapter from VideoManager. The adapter,
 * the database and VideoManager's list must be kept in step when an entry is removed.
 */
package com.android.mvideo.tools.ui.fragment

import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.mvideo.tools.MYApplication
import com.android.mvideo.tools.R
import com.android.mvideo.tools.base.BaseFragment
import com.android.mvideo.tools.base.PPTipDialog
import com.android.mvideo.tools.bean.VideoInfo
import com.android.mvideo.tools.event.TopEvent
import com.android.mvideo.tools.ui.adapter.WallpaperAdapter
import com.android.mvideo.tools.viewmodel.MainViewModel
import com.android.mvideo.tools.widget.GridSpacingItemDecoration2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import u1427u674.u2cf
import helper.DialogUtils
import utils.DisplayUtils
import utils.PermissionUtil
import utils.VideoLoader
import utils.VideoManager

@Suppress("DEPRECATION")
class VideoPlayerFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener,
    VideoLoader.Callback {
    companion object {
        fun newInstance(): VideoPlayerFragment {
            return VideoPlayerFragment()
        }
    }

    /**
     * The same one-element array is both requested through the launcher and rechecked with
     * hasPermissions after every result.
     */
    private val permissions = arrayOf(PermissionUtil.getReadPermission())

    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the fragment is started; the result map is ignored and the grant is rechecked in
     * onPermissionsResult.
     */
    var permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            onPermissionsResult(result)
        }

    val videoManager = VideoManager.getInstance()

    /**
     * The argument carries nothing, since reloadEvent is only used as a signal; the delayed stop
     * keeps the refresh spinner visible for one second after the list appears.
     */
    private fun onVideosLoaded(it: Void?) {
        // Callback when videos are loaded
        hideLoading()
        val data = videoManager.getVideoList()
        adapter.setNewData(data)
        val emptyText = getString(R.string.app_no_videos_found)
        showEmptyView(emptyText, data)
        requireView().findViewById<SwipeRefreshLayout>(R.id.mSwipeRefresh).postDelayed(
            { stopRefreshing() },
            1000
        )
    }


    private fun onPermissionsResult(isGranted: Map<String, Boolean>) {
        if (PermissionUtil.hasPermissions(*permissions)) {
            // Callback when permission is granted
            loadData()
        } else {
            // Callback when permission is denied
            view?.findViewById<SwipeRefreshLayout>(R.id.mSwipeRefresh)?.isRefreshing = false
            // When no rationale should be shown, the permission dialog is offered, and the view is
            // updated from its two callbacks; otherwise only the denial message goes into the
            // empty view.
            if (!shouldShowRequestPermissionRationale(PermissionUtil.getReadPermission())) {
                showPermissionDialog({ showPermissionDeniedView(it) }, { handleActivityResult(it) })
            } else {
                val permissionDeniedMessage = getString(R.string.app_no_video_permission)
                showEmptyView(permissionDeniedMessage, null)
            }
        }
    }

    /**
     * The activity result itself is ignored; only the current permission state decides whether to
     * load or show the denial message.
     */
    private fun handleActivityResult(result: ActivityResult) {
        // Callback when activity result is received
        if (PermissionUtil.hasPermissions(*permissions)) {
            loadData()
        } else {
            val permissionDeniedMessage = getString(R.string.app_no_video_permission)
            showEmptyView(permissionDeniedMessage, null)
        }
    }

    override fun onFinish() {
        // Skipped while the activity is finishing; the UI-thread hop is needed because LiveData's
        // value setter must run on the main thread.
        if (activity?.isFinishing == false) {
            activity?.runOnUiThread {
                resetVideoData()
            }
        }
    }

    @u2cf
    fun onRefreshData(topEvent: TopEvent) {
        // Only acts while this fragment is resumed and has items, then scrolls the grid back to
        // the top.
        if (!isResumed) return
        val data = adapter.data
        if (data.isNullOrEmpty()) return
        graidLayoutManager.scrollToPosition(0)
    }

    override fun onInitFastData() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.mSwipeRefresh)
            .setOnRefreshListener(this)
        requireView().findViewById<RecyclerView>(R.id.mRVVideo).run {
            layoutManager = graidLayoutManager
            // The spacing decoration's span count of 3 must match the GridLayoutManager's three
            // columns, with 4 dp gaps.
            addItemDecoration(GridSpacingItemDecoration2(DisplayUtils.dp2px(this@VideoPlayerFragment.mContext, 4f), 3, true))
            adapter = this@VideoPlayerFragment.adapter
            addOnItemTouchListener(object : OnItemClickListener() {
                override fun onSimpleItemClick(
                    adapter: BaseQuickAdapter<*, *>?,
                    view: View?,
                    position: Int
                ) {
                    val data = adapter?.data
                    // Clicks on an empty list are dropped before the position is used to index the
                    // data.
                    if (data.isNullOrEmpty()) {
                        return
                    }
                    val videoInfo = data[position] as VideoInfo
                    val path = videoInfo.path
                    if (File(path).exists() && !TextUtils.isEmpty(path)) {
                        DialogUtils.openVideo(requireContext(), path, videoInfo.name)
                    } else {
                        PPTipDialog.Factory.factory.newBuilder()
                            .setContent(getString(R.string.app_remove_confirmation))
                            .setOnConfirmListener {
                                // Confirming removes the entry from the adapter, the database and
                                // VideoManager's list, so a later reload does not bring it back.
                                this@VideoPlayerFragment.adapter.remove(position)
                                MYApplication.getInstance().getAppDatabase().videoInfoDao().delete(videoInfo)
                                VideoManager.getInstance().getVideoList().remove(videoInfo)
                            }
                            .setTitle(getString(R.string.app_video_not_found_or_corrupted))
                            .build()
                            .show(childFragmentManager, "PPTipDialog")
                    }
                }
            })
        }
        // Every value posted to reloadEvent, including the null from resetVideoData, triggers a
        // refill of the grid.
        model.reloadEvent.observe(this) { onVideosLoaded(it) }
        // The animation is already started inside createLoadingAnimation, so attaching it is
        // enough to spin the icon.
        requireView().findViewById<ImageView>(R.id.mIVLoading).setAnimation(createLoadingAnimation())
    }

    private fun hideLoading() {
        requireView().findViewById<ImageView>(R.id.mIVLoading).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.mIVLoading).animation?.cancel()
        requireView().findViewById<ImageView>(R.id.mIVLoading).clearAnimation()
    }

    /**
     * The empty view is only installed when data is null or empty, but the loading spinner is
     * hidden in every case.
     */
    fun showEmptyView(emptyText: String, data: List<VideoInfo>?) {
        if (data.isNullOrEmpty()) {
            val view = View.inflate(requireContext(), R.layout.item_empty_history, null)
            val mTVTips = view.findViewById<TextView>(R.id.mTVTips)
            mTVTips.text = emptyText
            // Ignore repeated taps within 600 ms
            var lastClickTime = 0L
            mTVTips.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // The timer restarts on ignored taps too: taps at 1000, 1400 and 1900 ms leave
                // only the first through, since each gap is under 600 ms; a tap at 2600 passes.
                if (currentTimeMillis - lastClickTime < 600L) {
                    lastClickTime = currentTimeMillis
                    return@setOnClickListener
                }
                lastClickTime = currentTimeMillis
                showPPTipDialog()
            }
            adapter.setEmptyView(view)
        }
        hideLoading()
    }

    private fun createLoadingAnimation(): Animation {
        // Rotates 0 to 359 degrees about the icon's centre, one turn per 650 ms, at constant speed
        // because of the linear interpolator, repeating until hideLoading cancels it.
        val rotateAnimation =
            RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotateAnimation.run {
            duration = 650
            repeatCount = Animation.INFINITE
            interpolator = LinearInterpolator()
            start()
        }
        return rotateAnimation
    }

    val adapter = WallpaperAdapter()
    val model by lazy { ViewModelProvider(requireActivity()).get(MainViewModel::class.java) }
    /**
     * Lazy because requireContext fails before the fragment is attached.
     */
    val graidLayoutManager by lazy { GridLayoutManager(requireContext(), 3) }

    fun showPPTipDialog() {
        // The granted branch still goes through the launcher, so loading always starts from
        // onPermissionsResult.
        if (PermissionUtil.hasPermissions(*permissions)) {
            // Already granted: the launcher's result callback loads the data
            permissionLauncher.launch(permissions)
        } else {
            // Show permission request dialog and handle permission results
            tipDialog = tipDialog ?: PPTipDialog.Factory.factory.newBuilder()
                .setContent(getString(R.string.app_permission_request_3))
                .setTitle(getString(R.string.app_permission_request))
                .setOnConfirmListener {
                    permissionLauncher.launch(permissions)
                }
                .setOnCancelListener {
                    val permissionDeniedMessage = getString(R.string.app_no_video_permission)
                    showEmptyView(permissionDeniedMessage, null)
                    view?.findViewById<SwipeRefreshLayout>(R.id.mSwipeRefresh)?.isRefreshing = false
                }
                .build()
            // Check if dialog is not already shown and show it
            if (tipDialog?.isShowing() == false) {
                tipDialog?.show(childFragmentManager, "")
            }
        }
    }

    // ====================================
    // Functions related to video data management
    private fun resetVideoData() {
        // Notify observers that the video list has been loaded
        model.reloadEvent.value = null
    }

    private fun stopRefreshing() {
        // Stop refreshing
        view?.findViewById<SwipeRefreshLayout>(R.id.mSwipeRefresh)?.isRefreshing = false
    }

    private fun showPermissionDeniedView(it: View?) {
        // Show view when read permission is denied
        val permissionDeniedMessage = getString(R.string.app_no_video_permission)
        showEmptyView(permissionDeniedMessage, null)
    }

    var tipDialog: PPTipDialog? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRefresh() {
        // Pull-to-refresh re-runs the whole permission check, which ends in loadData when
        // permission is held.
        showPPTipDialog()
    }

    override fun getLayoutId6() = R.layout.fragment_video_player

    override fun initData() {
        showPPTipDialog()
    }

    override fun isEventBusEnabled() = true


    fun loadData() {
        // Launched in lifecycleScope, so the coroutine is cancelled when the fragment's lifecycle
        // is destroyed.
        lifecycleScope.launch(Dispatchers.ʽ()) {
            VideoLoader.getInstance().loadVideos(requireContext(), this@VideoPlayerFragment)
        }
    }

}
