/*
 * Builds the video-editing home screen: a start button, a five-column tool grid, a three-column
 * grid of saved drafts, and an optional scrolling notice bar. The start button, the empty-list
 * view and a tapped draft all check permissions first. When permissions are granted they open the
 * editor with a freshly built option. Otherwise they store the option in a field, and the
 * permission callback reads it back later. Edit mode is held in isEditMode and mirrored into the
 * history adapter and MainViewModel.showDeleteLayout, while deletion requests come back through
 * MainViewModel.deleteEvent. Each onResume leaves edit mode and reloads the drafts from
 * MediaApplication.
 */
package com.brivivel.tools.ui.fragment

import ad.gdt.AdEngine
import ad.gdt.AdManagerHolder
import ad.gdt.AdSwitch
import android.Manifest
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.easy.exoplayer.widget.setSingleClick
import com.huawei.hms.videoeditor.ui.api.MediaApplication
import com.huawei.hms.videoeditor.ui.api.MediaExportCallBack
import com.huawei.hms.videoeditor.ui.api.MediaInfo
import com.huawei.hms.videoeditor.ui.api.VideoEditorLaunchOption
import com.brivivel.tools.MYApplication
import com.brivivel.tools.R
import com.brivivel.tools.base.BaseFragment
import com.brivivel.tools.base.PPTipDialog
import com.brivivel.tools.bean.CustomDraftInfo
import com.brivivel.tools.bean.EditVideoToolsInfo
import com.brivivel.tools.bean.NoticeItemInfo
import com.brivivel.tools.databinding.FragmentEditVideoBinding
import com.brivivel.tools.ui.adapter.EditVideoHistoryAdapter
import com.brivivel.tools.ui.adapter.EditVideoToolsAdapter
import com.brivivel.tools.utils.PatternUtil
import com.brivivel.tools.utils.createTopToast
import com.brivivel.tools.utils.getAudioStoragePermission
import com.brivivel.tools.utils.getReadVideoPermission
import com.brivivel.tools.utils.getVideoStoragePermission
import com.brivivel.tools.utils.hasPermissions
import com.brivivel.tools.utils.hasStoragePermission
import com.brivivel.tools.utils.isAllFilesAccessGranted
import com.brivivel.tools.utils.isAndroid11OrAbove
import com.brivivel.tools.viewmodel.MainViewModel
import com.brivivel.tools.widget.GridSpacingItemDecoration2
import navigation.ActivityNavigator
import helper.PermissionNotifier
import app.util3.CommonUtils
import util.DensityUtils
import app.util3.ScreenUtils
import app.util3.ToastHelper

/**
 * EditVideoFragment
 *
 * 功能: 剪辑视频片段
 */
class EditVideoFragment : BaseFragment<FragmentEditVideoBinding>() {
    /**
     * Holds the launch option built just before a permission request, because the result callback
     * of permissionLauncher has no other way to know whether to start a new project or open a
     * draft.
     */
    var option: VideoEditorLaunchOption? = null
    /**
     * Set only after setupNotice has filled the notice view; onPause and onResume check it so they
     * never start or stop flipping on an empty, hidden notice view.
     */
    var isNoticeShown = false
    /**
     * While true, tapping a draft toggles its selection for deletion instead of opening it in the
     * editor.
     */
    var isEditMode = false

    /**
     * Resolved on first access rather than at construction, because requireActivity throws before
     * the fragment is attached; scoping to the activity lets this fragment share the model with
     * anything else in the same activity.
     */
    private val mainViewModelLazy = lazy {
        ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
    }
    val mMainViewModel: MainViewModel
        get() = mainViewModelLazy.value

    /**
     * The same five permissions are both checked by hasAllPermissions and requested through
     * permissionLauncher, so adding one here affects both paths.
     */
    private val permissions = arrayListOf(
        getVideoStoragePermission(),
        getReadVideoPermission(),
        getAudioStoragePermission(),
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.READ_PHONE_STATE
    )
    /**
     * Registered in a property initializer because registerForActivityResult must be called while
     * the fragment is being created. The callback re-checks everything through hasAllPermissions
     * rather than trusting the returned map, since hasAllPermissions also includes
     * hasStoragePermission.
     */
    var permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions())
        { permissions ->
            // 处理权限结果
            if (hasAllPermissions()) {
                // 权限被授予，可以安全访问
                ActivityNavigator.launchEditor(requireContext(), option)
                // Every outcome of this callback, including both dialog paths, reports true to
                // PermissionNotifier.
                PermissionNotifier.notifyPermission(true)
            } else {
                    // shouldShowRequestPermissionRationale returns false for a granted permission
                    // as well as for a permanently denied one. This branch therefore runs only
                    // when all five can still be asked again, and not on Android 11+ with ads
                    // enabled and all-files access granted; it just shows a toast. Any other mix
                    // falls through to the dialog branch.
                    when {
                        shouldShowRequestPermissionRationale(getVideoStoragePermission()) &&
                                shouldShowRequestPermissionRationale(getReadVideoPermission())&&
                                shouldShowRequestPermissionRationale(getAudioStoragePermission())&&
                                shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)&&
                                shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)
                                && !(isAndroid11OrAbove() && AdSwitch.isAdEnabled() && isAllFilesAccessGranted())->{
                    PermissionNotifier.notifyPermission(true)
                    ToastHelper.showToast(R.string.X2)
                }

                else -> {
                    showPermissionDialogRequest30(
                        true,
                        { _ ->
                            // 拒绝 -> 提示需要权限
                            ToastHelper.showToast(R.string.X2)
                            PermissionNotifier.notifyPermission(true)
                        },
                        ActivityResultCallback { result ->
                            // 从设置页面返回时重新检查权限
                            if (hasAllPermissions()) {
                                // 权限被授予，可以安全访问
                                ActivityNavigator.launchEditor(requireContext(), option)
                            } else {
                                // 仍然没有权限
                                ToastHelper.showToast(R.string.X2)
                            }
                            PermissionNotifier.notifyPermission(true)
                        }
                    )
                }
                    }
            }
        }
    /**
     * Each entry's title is read from the application context when the fragment is constructed, so
     * the titles follow the locale in effect at that moment.
     */
    val toolsAdapter = EditVideoToolsAdapter()
    var toolsData = arrayListOf(
        EditVideoToolsInfo(
            CommonUtils.getAppContext().getString(R.string.m6),
            R.drawable.E0, "AI_COLOR"
        ),
        EditVideoToolsInfo(
            CommonUtils.getAppContext().getString(R.string.m1),
            R.drawable.C0, "AI_COLOR"
        ),
        EditVideoToolsInfo(
            CommonUtils.getAppContext().getString(R.string.g3),
            R.drawable.G0, "AI_COLOR"
        ),
        EditVideoToolsInfo(
            CommonUtils.getAppContext().getString(R.string.z0),
            R.drawable.B0, "AI_COLOR"
        ),
        EditVideoToolsInfo(
            CommonUtils.getAppContext().getString(R.string.H4),
            R.drawable.F0, "AI_COLOR"
        ),
    )
    var adControl: AdEngine = AdManagerHolder.getEngine("gdt")
    val historyAdapter = EditVideoHistoryAdapter()
    /**
     * Nullable so onDestroyView can drop it; a successful export does nothing here, and a failed
     * export shows a toast whatever the error code.
     */
    var mediaExportCallBack: MediaExportCallBack? =
        object : MediaExportCallBack {
            override fun onMediaExportSuccess(mediaInfo: MediaInfo) {
            }

            override fun onMediaExportFailed(errorCode: Int) {
                ToastHelper.showToast(R.string.B1)
            }
        }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentEditVideoBinding {
        return FragmentEditVideoBinding.inflate(inflater, container, false)
    }


    // 检查所需权限是否全部授予
    fun hasAllPermissions(): Boolean {
        // True only if the five listed permissions and the separate storage check all pass.
        return hasPermissions(*permissions.toTypedArray()) && hasStoragePermission()
    }


    /**
     * 显示删除选中草稿的确认对话框
     */
    private fun showDeleteConfirm(fragment: EditVideoFragment, v: Void?) {
        // Collects the drafts marked isEdit at the moment the delete event arrives; with none
        // selected the method returns and no dialog appears.
        val selectedItems = historyAdapter.data.filter { it.isEdit }
        val selectedIds = selectedItems.map { it.draftId }
        if (selectedIds.isEmpty()) return

        // The ids are captured now, so changes to the selection made while the dialog is open do
        // not affect what gets deleted.
        PPTipDialog.DialogStepBuilder.factory.create()
            .setContentText(getString(R.string.B6))
            .setConfirmText(getString(R.string.R0))
            .setConfirmListener { deleteSelectedDrafts(selectedIds, fragment) }
            .build()
            .show(fragment.childFragmentManager, "PPTipDialog")
    }

    /**
     * 删除选中草稿的核心逻辑
     */
    private fun deleteSelectedDrafts(selectedIds: List<String?>, fragment: EditVideoFragment) {
        // 执行删除操作
        MediaApplication.getInstance().deleteDrafts(selectedIds)

        // 恢复为非编辑模式
        fragment.resetEditState()

        // 更新草稿列表
        fragment.refreshHistory()

        // 重置删除状态
        fragment.mMainViewModel.hideDeleteLayout.setValue(null)
    }

    /**
     * 设置工具列表
     */
    private fun setupToolsList() {
        // Five spans with 15dp gaps and no outer-edge spacing, matching the five tools in
        // toolsData.
        binding.videoToolsList.layoutManager =
            GridLayoutManager(requireContext(), 5, GridLayoutManager.VERTICAL, false)
        binding.videoToolsList.adapter = toolsAdapter
        binding.videoToolsList.addItemDecoration(
            GridSpacingItemDecoration2(DensityUtils.dp2px(15), 5, false)
        )

        toolsAdapter.run {
            setNewData(toolsData)
            setOnItemClickListener { adapter, _, position ->
                onToolItemClick(adapter, position)
            }
        }
    }

    /**
     * 处理工具项点击事件
     */
    private fun onToolItemClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
        // The cast holds because this adapter is only ever given toolsData, whose entries are
        // EditVideoToolsInfo.
        val data = adapter.data[position] as EditVideoToolsInfo
        when (data.type) {
            "AI_COLOR" -> {
            }
        }
    }

    /**
     * 设置历史记录列表
     */
    private fun setupHistoryList() {
        binding.historyList.run {
            // Three columns with 14dp spacing; the decoration's span count must match the layout
            // manager's span count for the spacing to line up.
            layoutManager = GridLayoutManager(requireContext(), 3, GridLayoutManager.VERTICAL, false)
            addItemDecoration(GridSpacingItemDecoration2(DensityUtils.dp2px(14), 3, false))
            adapter = historyAdapter
        }

        historyAdapter.run {
            setOnItemClickListener { adapter, _, position ->
                onHistoryItemClick(adapter, position)
            }
        }

        // A 600ms single-click guard stops double taps from flipping the mode twice. Entering or
        // leaving edit mode clears every selection and rebinds each row with the "DELETE_ITEM"
        // payload, so rows refresh their selection state without a full rebind.
        binding.managerLayout.setSingleClick(600) {
            // 空数据时不触发
            if (historyAdapter.data.isNotEmpty()) {
                isEditMode = !isEditMode
                binding.editHistoryIcon.isSelected = isEditMode
                historyAdapter.isEditHistory = isEditMode
                if (isEditMode) {
                    binding.managerText.text = getString(R.string.T)
                } else {
                    binding.managerText.text = getString(R.string.w2)

                }
                historyAdapter.data.forEachIndexed { index, data ->
                    data.isEdit = false
                    historyAdapter.notifyItemChanged(index, "DELETE_ITEM")
                }
                // Observers of the shared view model use this value to show or hide the delete
                // controls.
                mMainViewModel.showDeleteLayout.value = isEditMode
            }
        }

        // 删除按钮事件处理
        mMainViewModel.deleteEvent.observe(this) {
            // The delete button lives outside this fragment, so its taps arrive as deleteEvent
            // emissions from the shared view model.
            showDeleteConfirm(this, it)
        }
    }

    /**
     * 处理历史项点击事件
     */
    private fun onHistoryItemClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
        // The cast holds because historyAdapter only receives CustomDraftInfo lists from
        // refreshHistory.
        val data = adapter.data[position] as CustomDraftInfo

        if (isEditMode) {
            data.isEdit = !data.isEdit
            historyAdapter.notifyItemChanged(position, "DELETE_ITEM")
        } else {
            if (hasAllPermissions()) {
                // A draft is opened with start mode 2 plus its draft id, while startEditing uses
                // mode 1 without an id.
                option = VideoEditorLaunchOption.Builder()
                    .setStartMode(2)
                    .setDraftId(data.draftId)
                    .build()
                ActivityNavigator.launchEditor(requireContext(), option)
            }else{
                createTopToast(requireContext(),getString(R.string.p3))
                // Stored before the request so the permission callback opens this same draft once
                // access is granted.
                option = VideoEditorLaunchOption.Builder()
                    .setStartMode(2)
                    .setDraftId(data.draftId)
                    .build()
                permissionLauncher.launch(permissions.toTypedArray())
            }

        }
    }

    /**
     * 注册导出回调
     */
    private fun registerExportCallback() {
        // Called once from initData; MediaApplication then reports export results to
        // mediaExportCallBack.
        MediaApplication.getInstance().setOnMediaExportCallBack(mediaExportCallBack)
    }

    /**
     * 设置通知相关
     */
    private fun setupNotice() {
        // Each missing piece (ads off, no database, no config row, no notice info, empty list)
        // returns early, which leaves isNoticeShown false and the notice layout untouched. Only
        // the first stored config row is used.
        if (!AdSwitch.isAdEnabled()){
            return
        }
        val database = MYApplication.instance.database ?: return
        val appConfigs = database.getOpenAppInfoDao().getAll()
        if (appConfigs.isNullOrEmpty()) return

        val noticeInfo = appConfigs[0].noticeInfo ?: return
        val list = noticeInfo.list
        if (list.isNullOrEmpty()) return

        isNoticeShown = true
        binding.intentLayout.visibility = View.VISIBLE
        binding.noticeView.addNotice(list)
        binding.intoText.text = noticeInfo.intoText
        binding.noticeView.setOnNoticeClickListener { i, item -> onNoticeItemClick(i, item) }
    }

    /**
     * 处理公告项点击事件
     */
    private fun onNoticeItemClick(i: Int, item: NoticeItemInfo?) {
        // Throws if the notice view passes a null item.
        PatternUtil.handleNoticeItem(item!!)
    }

    /**
     * 初始化视图
     */
    private fun initViews() {
        // 设置占位视图高度为屏幕高度
        val screenHeight = ScreenUtils.getScreenHeight(requireContext())
        // The spacer is stretched to the full screen height measured at this moment.
        binding.space.layoutParams = binding.space.layoutParams.apply {
            height = screenHeight
        }
        // 开始编辑按钮
        binding.startEditLayout.setSingleClick(600) {
            startEditing()
        }

        setupToolsList()
        setupHistoryList()
    }

    /**
     * 开始编辑流程
     */
    private fun startEditing() {
        // A new project uses start mode 1; on refusal the option is still stored so the permission
        // callback can launch it.
        if (hasAllPermissions()) {
            option = VideoEditorLaunchOption.Builder()
                .setStartMode(1)
                .build()
            ActivityNavigator.launchEditor(requireContext(), option)
        }else{
            createTopToast(requireContext(),getString(R.string.p3))
            option = VideoEditorLaunchOption.Builder()
                .setStartMode(1)
                .build()
            permissionLauncher.launch(permissions.toTypedArray())
        }
    }

    /**
     * The views and adapters must exist before setupNotice writes into the binding; the draft data
     * itself is loaded later, in onResume.
     */
    override fun initData() {
        initViews()
        registerExportCallback()
        setupNotice()
    }

    override fun loadData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only this fragment's reference is cleared; the object already handed to MediaApplication
        // is not replaced here.
        mediaExportCallBack = null
    }

    override fun onPause() {
        super.onPause()
        if (isNoticeShown) {
            binding.noticeView.stopFlipping()
        }
    }

    override fun onResume() {
        super.onResume()
        // Returning from the editor lands here, so edit mode is cleared and drafts are reloaded,
        // and any draft created or deleted in the editor appears straight away.
        resetEditState()
        refreshHistory() // 更新草稿列表
        if (isNoticeShown) {
            binding.noticeView.startFlipping()
        }
    }

    /**
     * Selections on individual items are not cleared here; refreshHistory, which always follows in
     * onResume and after deletion, builds new item objects instead.
     */
    private fun resetEditState() {
        isEditMode = false
        historyAdapter.isEditHistory = false
        binding.editHistoryIcon.isSelected = isEditMode
        binding.managerText.text = getString(R.string.w2)
        mMainViewModel.showDeleteLayout.value = isEditMode
    }

    /**
     * 刷新草稿数据并更新列表
     */
    fun refreshHistory() {
        // With a null or empty draft list, the adapter is cleared and an empty view is shown whose
        // tap runs startEditing.
        val draftList = MediaApplication.getInstance().draftList

        if (draftList.isNullOrEmpty()) {
            // 无草稿时设置空视图
            val emptyView = View.inflate(requireContext(), R.layout.F1, null)
            emptyView.setSingleClick(600) {
                startEditing() // 启动编辑流程
            }
            historyAdapter.setNewData(null)
            historyAdapter.setEmptyView(emptyView)
            return
        }

        // 将DraftInfo转换为CustomDraftInfo
        val customDrafts = draftList.map { draft ->
            CustomDraftInfo().apply { cover(draft) }
        }

        historyAdapter.setNewData(customDrafts)
    }

    companion object {
        /**
         * 创建新实例
         */
        fun newInstance(): EditVideoFragment {
            // Takes no arguments, so the fragment needs no bundle to be recreated.
            return EditVideoFragment()
        }
    }
}
