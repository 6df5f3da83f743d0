/*
 * Lists the device's audio files in a three-column grid once storage permission is granted.
 * Loading starts from initData, pull-to-refresh or a tap on the empty view, each of which goes
 * through requestStoragePermission and then the permission launcher's callback, which calls
 * loadMusic. MusicLoader hands its result back through invoke, and invoke posts it to musicList on
 * the activity-scoped MainViewModel. The musicList observer then fills the adapter, sets the empty
 * view and stops the refresh spinner. Tapping an item either posts it as the selected music or
 * opens a dialog with its path, depending on type.
 */
package com.android.mvideo.tools.ui.fragment

import android.Manifest
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.mvideo.tools.R
import com.android.mvideo.tools.base.BaseFragment
import com.android.mvideo.tools.base.PPTipDialog
import com.android.mvideo.tools.bean.MusicInfo
import com.android.mvideo.tools.event.TopEvent
import com.android.mvideo.tools.ui.adapter.MusicListAdapter
import com.android.mvideo.tools.viewmodel.MainViewModel
import com.android.mvideo.tools.widget.GridSpacingItemDecoration2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import dialog.DialogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import utils.ClickUtils
import utils.DisplayUtils
import utils.MusicLoader
import utils.PermissionUtil

/**
 * 本地音频
 */
class MusicPlayerFragment : BaseFragment(), (List<MusicInfo>) -> Unit, SwipeRefreshLayout.OnRefreshListener {

    companion object {

        /**
         * A type of 2 makes item taps post to selectedMusic. Any other value, including the
         * default 1, opens a dialog with the file's path instead.
         */
        fun newInstance(type: Int = 1): MusicPlayerFragment {
            val musicPlayerFragment = MusicPlayerFragment()
            musicPlayerFragment.type = type
            return musicPlayerFragment
        }
    }

    var tipDialog: PPTipDialog? = null

    /**
     * The view model is scoped to the host activity, so musicList and selectedMusic are shared
     * with anything else that uses MainViewModel from that activity.
     */
    private val modelLazy = lazy {
        ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
    }

    val adapter: MusicListAdapter = MusicListAdapter()
    var type: Int = 1


    /**
     * This list is mutable because initView may add READ_EXTERNAL_STORAGE. The checks and the
     * requests both read its current contents.
     */
    private val permissions = arrayListOf(PermissionUtil.storagePermission())
    private val layoutManagerLazy = lazy {
        GridLayoutManager(requireContext(), 3)
    }

    /**
     * As a field initializer, this registration runs while the fragment is being constructed,
     * which is before it starts, as the Activity Result API requires.
     */
    var permissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()) { result ->
        if (PermissionUtil.checkPermissions(*permissions.toTypedArray())) {
            loadMusic()
        } else {
            view?.findViewById<SwipeRefreshLayout>(R.id.mSwipeRefresh)?.isRefreshing = false
            // After a denial, a false rationale result usually means the user has blocked further
            // system prompts. The second callback checks the permission again before loading.
            if (!shouldShowRequestPermissionRationale(PermissionUtil.storagePermission())) {
                showPermissionDialog({
                    showEmptyView(getString(R.string.app_no_audio_permission), null)
                }) {
                    if (PermissionUtil.checkPermissions(*permissions.toTypedArray())) {
                        loadMusic()
                    } else {
                        showEmptyView(getString(R.string.app_no_audio_permission), null)
                    }
                }
            } else {
                showEmptyView(getString(R.string.app_no_audio_permission), null)
            }
        }
    }

    private fun requestStoragePermission() {
        if (PermissionUtil.checkPermissions(*permissions.toTypedArray())) {
            // Even when permission is already granted, the request still goes through the
            // launcher, so loading always happens in its result callback.
            permissionLauncher.launch(permissions.toTypedArray())
        } else {
            // The tip dialog is built once and then reused. The isShowing check stops a second
            // copy from appearing when refresh and an empty-view tap overlap.
            if (tipDialog == null) {
                tipDialog = PPTipDialog.Factory.factory()
                    .setContent(getString(R.string.app_audio_permission_request))
                    .setTitle(getString(R.string.app_permission_request))
                    .setConfirmListener {
                        permissionLauncher.launch(permissions.toTypedArray())
                    }.setCancelListener {
                        view?.findViewById<SwipeRefreshLayout>(R.id.mSwipeRefresh)?.isRefreshing = false
                        showEmptyView(getString(R.string.app_no_audio_permission), null)
                    }.build()
            }
            if (tipDialog?.isShowing != true) {
                tipDialog?.show(childFragmentManager, "")
            }
        }
    }

    fun loadMusic() {
        lifecycleScope.launch(Dispatchers.Main) {
            // The fragment is passed as the loader's callback because it implements
            // (List<MusicInfo>) -> Unit.
            MusicLoader.load(requireContext(), this@MusicPlayerFragment)
        }
    }

    override fun invoke(p1: List<MusicInfo>) {
        // postValue can be called from any thread, and the list reaches observers on the main
        // thread.
        viewModel.musicList.postValue(p1)
    }

    val layoutManager: GridLayoutManager by layoutManagerLazy

    override fun onRefresh() {
        requestStoragePermission()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initView() {

        if (!PermissionUtil.isStorageGranted()) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.mSwipeRefresh).setOnRefreshListener(this)
        requireView().findViewById<RecyclerView>(R.id.mRVVideo).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.mRVVideo).addItemDecoration(
            GridSpacingItemDecoration2(DisplayUtils.dp2px(activity, 4f), 3, true)
        )
        requireView().findViewById<RecyclerView>(R.id.mRVVideo).adapter = adapter
        // Fast repeated taps are dropped. The position is used as an index into the adapter's own
        // data.
        requireView().findViewById<RecyclerView>(R.id.mRVVideo).addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                if (!ClickUtils.isFastClick()) {
                    val data = adapter?.data
                    if (data.isNullOrEmpty()) {
                        return
                    }
                    val item = data[position] as MusicInfo
                    if (type == 2) {
                        viewModel.selectedMusic.postValue(item)
                    } else {
                        DialogUtils.show(requireContext(), item.path, 0)
                    }
                }
            }

        })
        // showEmptyView only installs an empty view when the list is null or empty. The refresh
        // spinner is stopped 1000 ms after each update.
        viewModel.musicList.observe(this) { list ->
            hideLoading()
            adapter.setNewData(list)
            val noDataTip = getString(R.string.app_no_audio_found)
            showEmptyView(noDataTip, list)
            requireView().findViewById<SwipeRefreshLayout>(R.id.mSwipeRefresh).postDelayed({
                view?.findViewById<SwipeRefreshLayout>(R.id.mSwipeRefresh)?.isRefreshing = false
            }, 1000)
        }
        requireView().findViewById<ImageView>(R.id.mIVLoading).animation = createRotateAnimation()
    }

    private fun showEmptyView(noDataTip: String, list: List<MusicInfo>?) {
        hideLoading()
        if (list.isNullOrEmpty()) {
            val emptyView = View.inflate(requireContext(), R.layout.item_empty_history, null)
            val textView = emptyView.findViewById<TextView>(R.id.mTVEmpty).apply {
                text = noDataTip
            }
            // The timer belongs to this one empty view. Every tap resets it, including the ones
            // that are ignored. For example, taps at 0, 400 and 900 ms request permission only
            // once, because the gaps of 400 and 500 ms are both under 600.
            var lastClickTime = 0L
            textView.setOnClickListener { view ->
                val nowTime = System.currentTimeMillis()
                if (nowTime - lastClickTime < 600) {
                    lastClickTime = nowTime
                    return@setOnClickListener
                }
                lastClickTime = nowTime
                requestStoragePermission()
            }
            adapter.setEmptyView(emptyView)
        }
    }


    /**
     * This is called both by the observer and by showEmptyView, so the spinner stops whether the
     * load succeeds or permission is refused.
     */
    fun hideLoading() {
        requireView().findViewById<ImageView>(R.id.mIVLoading).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.mIVLoading).animation?.cancel()
        requireView().findViewById<ImageView>(R.id.mIVLoading).clearAnimation()
    }

    fun createRotateAnimation(): Animation {
        // The image turns about its own center, from 0 to 359 degrees, once every 650 ms. It
        // repeats without end, and the linear interpolator keeps the speed steady.
        val animation = RotateAnimation(0F, 359F, Animation.RELATIVE_TO_SELF, 0.5F,
            Animation.RELATIVE_TO_SELF, 0.5F)
        animation.duration = 650
        animation.repeatCount = RotateAnimation.INFINITE
        val lirInterpolator = LinearInterpolator()
        animation.interpolator = lirInterpolator
        animation.start()
        return animation
    }

    override fun getLayoutId6(): Int {
        return R.layout.fragment_music_player
    }

    override fun initData() {
        requestStoragePermission()
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    @Subscribe
    fun onRefreshData(event: TopEvent) {
        if (!isResumed) {
            return
        }
        adapter.data.let {
            if (it.isNullOrEmpty()) {
                return
            }
        }
        layoutManager.scrollToPosition(0)
    }

    /**
     * The model is fetched on first access, which needs the fragment to be attached to an
     * activity.
     */
    val viewModel: MainViewModel
        get() = modelLazy.value
}
