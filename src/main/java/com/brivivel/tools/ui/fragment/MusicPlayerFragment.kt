/*
 * Lists the device's audio files in a three-column grid, loading them only after audio storage
 * permission is granted. Both the first load and pull-to-refresh go to showPPTipDialog, which
 * either launches the permission request or first shows an explanatory dialog. A grant runs
 * loadData3, whose scan hands its list to invoke, which posts it to the activity-wide
 * MainViewModel. The musicList observer then fills the adapter, stops the spinner and ends the
 * refresh. A denial shows an empty view whose text restarts the flow, and type decides what
 * tapping an item does.
 */
package com.brivivel.tools.ui.fragment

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
import com.brivivel.tools.R
import com.brivivel.tools.base.BaseFragment
import com.brivivel.tools.base.PPTipDialog
import com.brivivel.tools.bean.MusicInfo
import com.brivivel.tools.databinding.FragmentMusicPlayerBinding
import com.brivivel.tools.event.TopEvent
import com.brivivel.tools.ui.adapter.MusicListAdapter
import com.brivivel.tools.utils.getAudioStoragePermission
import com.brivivel.tools.utils.hasPermissions
import com.brivivel.tools.utils.isAndroid13OrAbove
import com.brivivel.tools.viewmodel.MainViewModel
import com.brivivel.tools.widget.GridSpacingItemDecoration2
import app.util3.ClickUtils
import utils.MusicScanner
import app.util3.ScreenUtils
import navigation.ActivityNavigator
import helper.PermissionNotifier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe

class MusicPlayerFragment : BaseFragment<FragmentMusicPlayerBinding>(),
    SwipeRefreshLayout.OnRefreshListener, (MutableList<MusicInfo>) -> Unit {

    /**
     * Scoped to the activity, so musicList and selectedMusic are shared with anything else using
     * that activity's MainViewModel; being lazy, it must not be read before the fragment is
     * attached.
     */
    val model: MainViewModel by lazy {
        ViewModelProvider(requireActivity())[MainViewModel::class.java]
    }

    val mAdapter = MusicListAdapter()

    /**
     * Only 2 changes behaviour: tapped items go to selectedMusic instead of being opened.
     * newInstance sets it directly on the instance.
     */
    var type = 1


    companion object {
        fun newInstance(type: Int = 1): MusicPlayerFragment {
            val fragment = MusicPlayerFragment()
            fragment.type = type
            return fragment
        }
    }

    /**
     * Checks made before initData see only this first entry; initData appends
     * READ_EXTERNAL_STORAGE below Android 13.
     */
    private val perm: ArrayList<String> = ArrayList<String>().apply {
        add(getAudioStoragePermission())
    }
    /**
     * Registered during construction, as the Activity Result API requires. Every branch reports
     * true to PermissionNotifier, whether or not access was granted.
     */
    var requestPermission: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        if (hasPermissions(*perm.toTypedArray())) {
            loadData3()
            PermissionNotifier.notifyPermission(true)
        } else {
            binding.swipeRefresh.isRefreshing = false
            if (shouldShowRequestPermissionRationale(getAudioStoragePermission())) {
                showEmptyView(getString(R.string.permission_denied_tip), null)
                PermissionNotifier.notifyPermission(true)
            } else {
                // The first callback shows the denial empty view; the second rechecks perm and
                // loads if access is now granted.
                showPermissionDialog({
                    showEmptyView(getString(R.string.permission_denied_tip), null)
                    PermissionNotifier.notifyPermission(true)
                }, { result1 ->
                    if (hasPermissions(*perm.toTypedArray())) {
                        loadData3()
                        PermissionNotifier.notifyPermission(true)
                    } else {
                        showEmptyView(getString(R.string.permission_denied_tip), null)
                        PermissionNotifier.notifyPermission(true)
                    }
                })
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMusicPlayerBinding {
        return FragmentMusicPlayerBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        // This has to run before any showPPTipDialog call so that perm holds both entries on older
        // releases.
        if (!isAndroid13OrAbove()) {
            perm.add(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        binding.swipeRefresh.setOnRefreshListener(this)
        binding.recyclerVideo.layoutManager = graidLayoutManager
        // Gets the same 3 as the layout manager's span count, plus 4 dp of spacing converted to
        // pixels.
        binding.recyclerVideo.addItemDecoration(
            GridSpacingItemDecoration2(
                ScreenUtils.dp2px(requireContext(), 4f),
                3,
                true
            )
        )
        binding.recyclerVideo.adapter = mAdapter
        binding.recyclerVideo.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                if (ClickUtils.isFastClick()) return
                val data = adapter?.data
                if (data.isNullOrEmpty()) return
                // The empty check above keeps a click from indexing into an empty list.
                val item = data[position] as MusicInfo
                if (type == 2) {
                    model.selectedMusic.postValue(item)
                } else ActivityNavigator.openMedia(requireContext(), item.path, 0)
            }
        })
        // Each new list hides the spinner and replaces the adapter data. It installs the empty
        // view only when the list is empty and turns the refresh indicator off one second later.
        model.musicList.observe(this) {
            hideLoadingAnimation()
            mAdapter.setNewData(it)
            val text = getString(R.string.no_music_found)
            showEmptyView(text, it)
            binding.swipeRefresh.postDelayed({
                binding.swipeRefresh.isRefreshing = false
            }, 1000)
        }
        // The spinner runs until a list arrives or an empty view replaces it.
        binding.imageLoading.animation=createRotateAnimation()

    }

    /**
     * The first load goes through the same permission path as a refresh.
     */
    override fun loadData() {
        showPPTipDialog()
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    /**
     * Pull-to-refresh re-checks permission instead of scanning directly.
     */
    override fun onRefresh() {
        showPPTipDialog()
    }

    @Subscribe
    fun onRefreshData(event: TopEvent) {
        if (isResumed()) {
            if(mAdapter.data.isNullOrEmpty())return
            graidLayoutManager.scrollToPosition(0)
        }
    }

    val graidLayoutManager: GridLayoutManager by lazy {
        GridLayoutManager(requireContext(), 3)
    }

    /**
     * With null data this always shows the message; with a non-empty list it only hides the
     * spinner.
     */
    private fun showEmptyView(message: String, data: List<MusicInfo>?) {
        hideLoadingAnimation()
        val emptyView = data.isNullOrEmpty()
        if (emptyView) {
            val empty = View.inflate(requireContext(), R.layout.layout_empty, null)
            val text: TextView = empty.findViewById(R.id.tv_empty)!!
            text.text = message
            // Ignores clicks that come within 600 ms of the previous one
            var lastClickTime = 0L
            text.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // Ignored clicks also update lastClickTime. Taps 500 and 1000 ms after an accepted
                // one are both ignored, because each comes within 600 ms of the tap before it.
                if (currentTimeMillis - lastClickTime < 600L) {
                    lastClickTime = currentTimeMillis
                    return@setOnClickListener
                }
                lastClickTime = currentTimeMillis
                showPPTipDialog()
            }
            // The adapter shows this view only while its data is empty.
            mAdapter.setEmptyView(empty)
        }
    }


    private fun loadData3() {
        // The coroutine is tied to the fragment's lifecycle and runs on the IO dispatcher; the
        // scan delivers results through invoke.
        lifecycleScope.launch(Dispatchers.IO) {
            MusicScanner.scanAudio(requireContext(), this@MusicPlayerFragment)
        }
    }

    override fun invoke(musicList: MutableList<MusicInfo>) {
        // postValue can be called off the main thread, such as from the scan coroutine; the
        // observer still receives the list on the main thread.
        model.musicList.postValue(musicList)
    }

    /**
     * Built on the first showPPTipDialog call without permission, then reused.
     */
    var mPPTipDialog: PPTipDialog? = null

    fun createRotateAnimation(): Animation {
        // Turns 0 to 359 degrees about the view's centre, one turn per 650 ms, at constant speed,
        // repeating forever.
        val rotateAnimation = RotateAnimation(
            0f,
            359f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        rotateAnimation.duration = 650
        rotateAnimation.repeatCount = Animation.INFINITE
        rotateAnimation.interpolator = LinearInterpolator()
        rotateAnimation.start()
        return rotateAnimation
    }

    private fun showPPTipDialog() {
        // When access is already granted, the launch returns a grant without prompting and goes
        // straight to loadData3.
        if (hasPermissions(*perm.toTypedArray())) {
            requestPermission.launch(perm.toTypedArray())
            return
        }
        if (null == mPPTipDialog) {
            mPPTipDialog = PPTipDialog.DialogStepBuilder
                .factory.create()
                .setContentText(getString(R.string.permission_tip_content))
                .setTitle(getString(R.string.permission_tip_title))
                .setConfirmListener {
                    // The result callback above decides what follows a grant or a denial.
                    requestPermission.launch(perm.toTypedArray())
                }
                .setCancelListener {
                    // Cancelling ends the refresh at once, since no list will arrive.
                    binding.swipeRefresh.isRefreshing = false
                    showEmptyView(getString(R.string.permission_denied_tip), null)
                }
                .build()
        }
        // Skips showing when the same dialog is already up, so repeated refreshes don't stack it.
        if ((mPPTipDialog?.isShowing() != true)) mPPTipDialog?.show(
            childFragmentManager,
            ""
        )
    }

    private fun hideLoadingAnimation() {
        binding.imageLoading.visibility = View.GONE
        // Cancelling and clearing stops the infinite rotation instead of only hiding it.
        binding.imageLoading.animation?.cancel()
        binding.imageLoading.clearAnimation()
    }

}
