/*
 * Hosts a two-page pager of video and music player fragments under a tab strip, a locked side
 * drawer listing IPTV channels, and buttons for entering a network URL or scanning with the
 * camera. initData attaches this fragment as the presenter's view, then wires the pager, tabs,
 * buttons and channel list. The presenter reports back through onGetIPTVSucceed or
 * onGetIPTVFailed, which fill the list or show an empty view. Scanning needs the CAMERA
 * permission, and when it is missing the result callback either opens the scanner or explains the
 * refusal while reporting to PermissionNotifier.
 */
package com.brivivel.tools.ui.fragment

import android.Manifest
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.brivivel.tools.R
import com.brivivel.tools.base.BaseFragment
import com.brivivel.tools.bean.IPTVInfo
import com.brivivel.tools.databinding.FragmentPlayerBinding
import com.brivivel.tools.dialog.InputNetWorkUrlDialog
import com.brivivel.tools.mvp.presenter.IPTVPresenterImpl
import com.brivivel.tools.mvp.view.IPTVView
import com.brivivel.tools.ui.adapter.IPTVAdapter
import com.brivivel.tools.ui.adapter.MainPagerAdapter
import com.brivivel.tools.utils.createTopToast
import com.brivivel.tools.utils.hasPermissions
import app.util3.CommonUtils
import app.util3.TestModeHelper
import app.util3.ToastHelper
import app.util3.ToastUtils
import navigation.ActivityNavigator
import helper.PermissionNotifier

/**
 * Purpose：视频与音频输出
 *
 */
class PlayerFragment : BaseFragment<FragmentPlayerBinding>(),
    IPTVView {
    
    /**
     * Receives its rows only from the presenter callbacks, and its items are read back as IPTVInfo
     * in the click handler.
     */
    val mIPTVAdapter: IPTVAdapter = IPTVAdapter()
    
    /**
     * Only attached in this class and never asked for channels here.
     */
    val mIPTVPresenterImpl = IPTVPresenterImpl()
    
    /**
     * Lazy because childFragmentManager throws before the fragment is attached, and the adapter is
     * first touched in initData.
     */
    private val mAdapter: MainPagerAdapter by lazy { MainPagerAdapter(childFragmentManager) }
    
    /**
     * Titles are read at construction and must stay in the same order as mFragmentList, since tab
     * i labels page i.
     */
    private val mTabEntities: MutableList<String> = arrayListOf(
        CommonUtils.getAppContext().getString(R.string.title_whole),
        CommonUtils.getAppContext().getString(R.string.title_sound)
    )
    
    var cameraPermission = arrayOf(Manifest.permission.CAMERA)
    
    /**
     * Registered in a property initializer because registration must happen before the fragment is
     * created. The callback ignores the result map and checks the permission again instead.
     */
    private val requestPermission =
        registerForActivityResult(
            androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->

            if (hasPermissions(*cameraPermission)) {
                ActivityNavigator.openScanner(requireContext())
                PermissionNotifier.notifyPermission(true)
            } else {
                // True only after a denial without "don't ask again"; after a permanent denial the
                // user just gets a toast. Every branch ends with
                // PermissionNotifier.notifyPermission(true).
                if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    // The first lambda only shows a toast, while the second checks the permission
                    // again and opens the scanner if it has now been granted.
                    showPermissionDialog(
                        {
                            ToastUtils.showToastText(getString(R.string.open_content_permission))
                            PermissionNotifier.notifyPermission(true)
                        },
                        {
                            if (hasPermissions(*cameraPermission)) {
                                ActivityNavigator.openScanner(requireContext())
                            } else {
                                ToastHelper.showToastMessage(getString(R.string.open_content_permission))
                            }
                            PermissionNotifier.notifyPermission(true)
                        }
                    )
                } else {
                    PermissionNotifier.notifyPermission(true)
                    ToastUtils.showToastText(getString(R.string.open_content_permission))
                }
            }
        }
    
    /**
     * Both pages are built eagerly with the fragment, so the pager never has to create them later.
     */
    private val mFragmentList: ArrayList<Fragment> = arrayListOf(
        VideoPlayerFragment.newInstance(),
        MusicPlayerFragment.newInstance()
    )
    
    /**
     * Replaces the whole list with the new data rather than appending to it.
     */
    override fun onGetIPTVSucceed(data: MutableList<IPTVInfo>) {
        mIPTVAdapter.setNewData(data)
    }
    
    override fun onGetIPTVFailed() {
        // Inflated without a parent, so the root layout's own layout attributes are not applied.
        val view = LayoutInflater.from(context).inflate(R.layout.common_empty, null)
        mIPTVAdapter.setEmptyView(view)
    }
    
    companion object {
        fun newInstance(): PlayerFragment {
            return PlayerFragment()
        }
    }
    
    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentPlayerBinding {
        return FragmentPlayerBinding.inflate(inflater, container, false)
    }
    
    /**
     * The presenter is attached first so that any callback finds its view, and the adapter is set
     * before its fragments are supplied.
     */
    override fun initData() {
        mIPTVPresenterImpl.attach(this)
        binding.contentPager.apply {
            adapter = mAdapter
        }
        mAdapter.setFragments(mFragmentList)
        // A limit of 2, the page count, keeps both player pages alive when the user switches tabs.
        binding.contentPager.offscreenPageLimit = mFragmentList.size
        // The titles are copied into an array, one label per page.
        binding.commonTab.setViewPager(
            binding.contentPager, mTabEntities.map { it }.toTypedArray()
        )
        
        //隐藏网络按钮
        if (TestModeHelper.getChannel() == "rongyao") {
            // Hidden only when the channel string matches exactly; any other value, including an
            // empty one, shows the button.
            binding.netUrlImage.visibility = View.GONE
        } else {
            binding.netUrlImage.visibility =
                View.VISIBLE
        }
        binding.netUrlImage.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0
            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                // A tap within 600 ms of the previous tap is ignored but still moves the timer.
                // With taps at 0, 500 and 1000 ms, only the first opens the dialog, because each
                // gap is 500.
                if (currentTimeMillis - lastClickTime < 600) {
                    lastClickTime = currentTimeMillis
                    return
                }
                lastClickTime = currentTimeMillis
                InputNetWorkUrlDialog.newInstance()
                    .show(childFragmentManager, "InputNetWorkUrlDialog")
            }
        })
        
        binding.scanImage.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0
            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime < 600) {
                    lastClickTime = currentTimeMillis
                    return
                }
                lastClickTime = currentTimeMillis
                // With the permission already granted the scanner opens directly; otherwise a hint
                // is shown and the system request is made, and its outcome goes to
                // requestPermission.
                if (hasPermissions(*cameraPermission)) {
                    ActivityNavigator.openScanner(requireContext())
                } else {
                    createTopToast(requireContext(), getString(R.string.play_permission_hint))
                    requestPermission.launch(cameraPermission)
                }
            }
        })
        
        //手动输入
        binding.showInputImage.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0
            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime < 600) {
                    lastClickTime = currentTimeMillis
                    return
                }
                lastClickTime = currentTimeMillis
                // Uses the same tag as the network button, so both open the same kind of dialog.
                InputNetWorkUrlDialog.newInstance()
                    .show(childFragmentManager, "InputNetWorkUrlDialog")
            }
        })
        
        onInitAdapter()
        // Locked closed, so the drawer cannot be opened by swiping.
        binding.playDrawer.setDrawerLockMode(
            DrawerLayout.LOCK_MODE_LOCKED_CLOSED
        )
        
    }
    
    private fun onInitAdapter() {
        binding.televisionList.apply {
            adapter = mIPTVAdapter
        }
        binding.televisionList.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int
            ) {
                
                if (adapter == null) return
                // Guards against a tap arriving while the list is empty, for example while the
                // empty view is shown.
                if (adapter.data.isNullOrEmpty()) return
                //切换播放频道
                val data = adapter.data[position] as IPTVInfo
                // TextUtils.isEmpty is true for both null and "", so either one shows a toast
                // instead of opening the player.
                if(TextUtils.isEmpty(data.url)){
                    ToastHelper.showToastMessage(getString(R.string.play_url_is_empty))
                    return
                }
                ActivityNavigator.openPlayer(requireContext(), data.url)
            }
            
        })
    }
    
    /**
     * Requests nothing, so the channel list changes only when a presenter callback arrives.
     */
    override fun loadData() {
        
    }
    
    
}
