/*
 * Scans the device's local videos and shows them in a three-column grid, with pull-to-refresh and
 * an empty view whose tap retries. Loading runs in one order: a start, a refresh or an empty-view
 * tap calls requestPermissionsAndLoad; the permission result callback then calls loadData5, which
 * scans on an IO coroutine with this fragment as the finish listener. onFinish sets the
 * activity-scoped LiveData to null on the UI thread, and the observer for that LiveData fills the
 * adapter from the shared VideoListManager cache. A tapped video whose file is gone can be removed
 * from the adapter, the database and the cache.
 */
package com.brivivel.tools.ui.fragment

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.brivivel.tools.MYApplication
import com.brivivel.tools.R
import com.brivivel.tools.base.BaseFragment
import com.brivivel.tools.base.PPTipDialog
import com.brivivel.tools.bean.VideoInfo
import com.brivivel.tools.databinding.FragmentVideoPlayerBinding
import com.brivivel.tools.event.TopEvent
import com.brivivel.tools.ui.adapter.WallpaperAdapter
import com.brivivel.tools.utils.createTopToast
import com.brivivel.tools.utils.getReadVideoPermission
import com.brivivel.tools.utils.hasPermissions
import com.brivivel.tools.viewmodel.MainViewModel
import com.brivivel.tools.widget.GridSpacingItemDecoration2
import app.util3.ScreenUtils
import app.util3.VideoListManager
import app.util3.VideoLoader
import navigation.ActivityNavigator
import helper.PermissionNotifier
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe

class VideoPlayerFragment : BaseFragment<FragmentVideoPlayerBinding>(),
    SwipeRefreshLayout.OnRefreshListener, VideoLoader.ScanFinishListener {
    /**
     * Holds one permission, so checks and requests always cover the same single entry.
     */
    private val permissions = arrayOf(getReadVideoPermission())
    /**
     * Registered as the fragment is constructed, since activity-result launchers must be
     * registered before the fragment is created; every load goes through this callback.
     */
    var requestPermission: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { map ->
            onPermissionResult(map)
        }

    /**
     * Shared singleton; the scanner fills it and onDataLoaded reads allVideos from it, so the two
     * share the same list.
     */
    val cache = VideoListManager.getInstance()

    val mAdapter = WallpaperAdapter()

    /**
     * Scoped to the activity, so the scan-finished LiveData is shared with anything else that uses
     * the same MainViewModel.
     */
    val model by lazy {
        ViewModelProvider(requireActivity())[MainViewModel::class.java]
    }

    val graidLayoutManager by lazy {
        // Three columns, matching the span count given to the spacing decoration in initData.
        GridLayoutManager(requireContext(), 3)
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentVideoPlayerBinding {
        return FragmentVideoPlayerBinding.inflate(inflater, container, false)
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    fun loadData5() {
        lifecycleScope.launch(Dispatchers.IO) {
            // Passes this fragment as the ScanFinishListener, so onFinish is called when the scan
            // ends.
            VideoLoader.getInstance().scanLocalVideos(requireContext(), this@VideoPlayerFragment)
        }
    }

    override fun loadData() {
        requestPermissionsAndLoad()
    }

    fun requestPermissionsAndLoad() {
        // Both branches launch the request; only onPermissionResult starts a scan, and it checks
        // the permission again rather than reading the map.
        if (hasPermissions(*permissions)) {
            requestPermission.launch(permissions)
        } else {
            // Without permission the grid shows the empty view and stops the refresh spinner
            // before asking.
            initEmptyView(getString(R.string.a3), null)
            binding.swipeRefresh.isRefreshing = false
            createTopToast(requireContext(), getString(R.string.q3))
            requestPermission.launch(permissions)
        }
    }

    private fun onPermissionResult(map: Map<String, Boolean>) {
        if (hasPermissions(*permissions)) {
            loadData5()
            PermissionNotifier.notifyPermission(true)
        } else {
            binding.swipeRefresh.isRefreshing = false
            // Android returns true here when the user has denied the permission and may still be
            // asked, so only the empty view is shown; otherwise a dialog is shown.
            if (shouldShowRequestPermissionRationale(getReadVideoPermission())) {
                initEmptyView(getString(R.string.a3), null)
                PermissionNotifier.notifyPermission(true)
            } else {
                showPermissionDialog({
                    initEmptyView(getString(R.string.a3), null)
                    PermissionNotifier.notifyPermission(true)
                }, {
                    // This callback checks the permission again and scans only if it is now held.
                    if (hasPermissions(*permissions)) {
                        loadData5()
                    } else {
                        initEmptyView(getString(R.string.a3), null)
                    }
                    PermissionNotifier.notifyPermission(true)
                })
            }
        }
    }

    override fun initData() {
        binding.swipeRefresh.setOnRefreshListener(this)
        binding.videoList.layoutManager =graidLayoutManager
        binding.videoList.addItemDecoration(
            GridSpacingItemDecoration2(
                ScreenUtils.dpToPx(activity, 4.0f),
                3, true
            )
        )
        binding.videoList.adapter = mAdapter
        val listener: OnItemClickListener = object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>?, view: View, postion: Int
            ) {
                val videos = adapter?.data
                if (videos.isNullOrEmpty()) return
                val video = videos[postion] as VideoInfo
                // Entries whose file no longer exists lead to a dialog instead of playback.
                if (File(video.path).exists() && TextUtils.isEmpty(video.path).not()){
                    ActivityNavigator.playVideo(requireContext(), video.path, video.name)
                } else {
                    PPTipDialog.DialogStepBuilder.factory.create()
                        .setContentText(getString(R.string.U3))
                        .setConfirmListener {
                            // On confirm, the entry is removed from the adapter, the database and
                            // the cache, so a later onDataLoaded does not bring it back.
                            mAdapter.remove(postion)
                            MYApplication.getInstance().database.videoInfoDao.delete(video)
                            VideoListManager.getInstance().allVideos.remove(video)
                        }.setTitle(getString(R.string.Y5))
                        .build().show(childFragmentManager,"PPTipDialog")
                }
            }
        }
        binding.videoList.addOnItemTouchListener(listener)
        // Fires when onFinish sets the value to null; the null is ignored, and the cache is read
        // instead.
        model.videoScanFinished().observe(this) {
            onDataLoaded(it)
        }
        binding.loadingImage
            .setAnimation(createRotateAnimation())

    }

    fun createRotateAnimation(): Animation {
        // One full turn from 0 to 359 degrees about the view's centre, repeating every 650 ms at
        // constant speed.
        val rotateAnimation = RotateAnimation(
            0.0f, 359.0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotateAnimation.duration = 650
        rotateAnimation.repeatCount = Animation.INFINITE
        rotateAnimation.interpolator = LinearInterpolator()
        rotateAnimation.start()
        return rotateAnimation
    }

    private fun onDataLoaded(void: Void?) {
        hideLoading()
        val allVideos = cache.allVideos
        mAdapter.setNewData(allVideos)
        initEmptyView(getString(R.string.c3), allVideos)
        // The spinner stops 1000 ms after the data is shown, not at once.
        binding.swipeRefresh.postDelayed({ stopRefreshing() }, 1000)
    }

    @SuppressLint("InflateParams")
    fun initEmptyView(msg: String, videos: List<VideoInfo?>?) {
        // The empty view is set only when the list is null or empty; the loading image is hidden
        // in every case.
        if (videos.isNullOrEmpty()) {
            val viewGroup = View.inflate(requireContext(), R.layout.G1, null)
            val textView = viewGroup.findViewById<TextView>(R.id.T3)!!
            textView.text = msg
            // A new LongRef starts at 0, so the first tap always passes the 600 ms throttle and
            // calls requestPermissionsAndLoad.
            textView.setOnClickListener(ThrottleClickListener(Ref.LongRef(), 600, this@VideoPlayerFragment))

            mAdapter.setEmptyView(viewGroup)
        }
        hideLoading()
    }

    override fun onFinish() {
        // Returns when the activity is null or finishing, since the callback may arrive after the
        // screen is gone.
        if (activity?.isFinishing != false) {
            return
        }
        activity?.runOnUiThread {
            // Runs on the UI thread because the scan finishes on an IO thread and the value is set
            // directly.
            resetModelLiveData()
        }
    }

    fun hideLoading() {
        binding.loadingImage.visibility = View.GONE
        binding.loadingImage.animation?.cancel()
        binding.loadingImage.clearAnimation()
    }

    private fun resetModelLiveData() {
        model.videoScanFinished().value = null
    }

    override fun onRefresh() {
        requestPermissionsAndLoad()
    }

    private fun stopRefreshing() {
        binding.swipeRefresh?.isRefreshing = false
    }

    @Subscribe
    fun onRefreshData(event: TopEvent) {
        // A TopEvent scrolls the grid to the top only while this fragment is resumed and has
        // items.
        if (isResumed) {
            val videos = mAdapter.data
            if (videos.isNullOrEmpty()) return
            graidLayoutManager.scrollToPosition(0)
        }
    }
    companion object {
        fun newInstance(): VideoPlayerFragment {
            return VideoPlayerFragment()
        }
    }

}
