/*
 * A video-editing home screen built from three parts: a start button, a five-column tools grid and
 * a three-column grid of editor drafts, plus an optional flipping notice strip and an interstitial
 * ad. Starting an edit or opening a draft goes through one permission chain: an explanation dialog
 * if needed, then a multiple-permission launcher whose callback rechecks the whole `permissions`
 * list and either opens the editor or shows a denial toast or dialog. Opening a draft stores
 * `launchOption` before launching, and the editor launcher's callback reads it back. Drafts are
 * reloaded and manage mode is reset on every resume. Deleting selected drafts is started by the
 * shared activity-scoped `MainViewModel`.
 */
package com.android.mvideo.tools.ui.fragment

import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.InterstitialAdHelper
import com.android.mvideo.tools.MYApplication
import com.android.mvideo.tools.R
import com.android.mvideo.tools.base.BaseFragment
import com.android.mvideo.tools.base.PPTipDialog
import com.android.mvideo.tools.bean.CustomDraftInfo
import com.android.mvideo.tools.bean.EditVideoToolsInfo
import com.android.mvideo.tools.bean.NoticeInfo
import com.android.mvideo.tools.bean.NoticeItemInfo
import com.android.mvideo.tools.ui.adapter.EditVideoHistoryAdapter
import com.android.mvideo.tools.ui.adapter.EditVideoToolsAdapter
import com.android.mvideo.tools.utils.PatternUtil
import com.android.mvideo.tools.viewmodel.MainViewModel
import com.android.mvideo.tools.widget.GridSpacingItemDecoration2
import com.bytedance.sdk.openadsdk.mediation.manager.MediationFullScreenManager
import com.huawei.hms.videoeditor.ui.api.MediaApplication
import com.huawei.hms.videoeditor.ui.api.MediaExportCallBack
import com.huawei.hms.videoeditor.ui.api.MediaInfo
import com.huawei.hms.videoeditor.ui.api.VideoEditorLaunchOption
import dialog.DialogUtils
import kotlinx.android.synthetic.main.fragment_edit_video.*
import utils.AppContextUtil
import utils.DimenUtil
import utils.DisplayUtils
import utils.PermissionUtil
import utils.ToastUtil

class EditVideoFragment : BaseFragment() {

    /**
     * Loads an interstitial in `initData`; only a loaded ad that is a `MediationFullScreenManager`
     * is kept, and it is destroyed with the view.
     */
    var adHelper = InterstitialAdHelper()
    /**
     * Null until a draft is clicked; then it holds that draft's id, so the editor launcher opens
     * the last draft clicked.
     */
    var launchOption: VideoEditorLaunchOption? = null
    /**
     * Scoped to the host activity, so this fragment shares its LiveData with the activity and any
     * other fragment using the same provider; the first access must happen while the fragment is
     * attached.
     */
    val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity())[MainViewModel::class.java]
    }
    /**
     * Starts with two entries; `initView` adds either storage-read or phone-state permission, so
     * every permission check after that covers three.
     */
    private val permissions = arrayListOf(PermissionUtil.getMediaPermission(), android.Manifest.permission.RECORD_AUDIO)
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment is created. The callback ignores the returned map and rechecks the full list
     * through `PermissionUtil`.
     */
    var permissionActivityResultLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions: Map<String, Boolean> ->
        if (PermissionUtil.hasPermissions(*this.permissions.toTypedArray())) {
            DialogUtils.startEdit(requireContext())
        } else {
            // When the system would show a rationale for every permission tested, only a toast is
            // shown; the phone-state rationale is tested only when `useMediaPermissions` is true.
            // Any other denial goes to `showPermissionDialog`, whose result callback rechecks and
            // starts editing on success.
            if (shouldShowRequestPermissionRationale(PermissionUtil.getMediaPermission()) && shouldShowRequestPermissionRationale(
                    PermissionUtil.getExtraMediaPermission()
                ) && (!PermissionUtil.useMediaPermissions() || shouldShowRequestPermissionRationale(android.Manifest.permission.READ_PHONE_STATE))
            ) {
                ToastUtil.show(R.string.app_no_permission_access_videos_or_photos)
            } else {
                showPermissionDialog(
                    { ToastUtil.show(R.string.app_no_permission_access_videos_or_photos) },
                    { result: ActivityResult ->
                        if (PermissionUtil.hasPermissions(*this.permissions.toTypedArray())) {
                            DialogUtils.startEdit(requireContext())
                        } else {
                            ToastUtil.show(R.string.app_no_permission_access_videos_or_photos)
                        }
                    })
            }
        }
    }
    /**
     * Same denial handling as the launcher above, but success opens the editor with
     * `launchOption`, and its rationale test never includes phone state.
     */
    var editorPermissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions: Map<String, Boolean> ->
        if (PermissionUtil.hasPermissions(*this.permissions.toTypedArray())) {
            MediaApplication.getInstance().launchEditorActivity(requireContext(), this@EditVideoFragment.launchOption)
        } else {
            if (shouldShowRequestPermissionRationale(PermissionUtil.getMediaPermission()) && shouldShowRequestPermissionRationale(
                    PermissionUtil.getExtraMediaPermission()
                )
            ) {
                ToastUtil.show(R.string.app_no_permission_access_videos_or_photos)
            } else {
                showPermissionDialog(
                    { ToastUtil.show(R.string.app_no_permission_access_videos_or_photos) },
                    { result: ActivityResult ->
                        if (PermissionUtil.hasPermissions(*this.permissions.toTypedArray())) {
                            MediaApplication.getInstance().launchEditorActivity(requireContext(), this@EditVideoFragment.launchOption)
                        } else {
                            ToastUtil.show(R.string.app_no_permission_access_videos_or_photos)
                        }
                    })
            }
        }
    }

    val toolsAdapter: EditVideoToolsAdapter = EditVideoToolsAdapter()
    val historyAdapter: EditVideoHistoryAdapter = EditVideoHistoryAdapter()
    /**
     * All five tools carry type "AI_COLOR"; labels are resolved once, through the application
     * context, when the fragment is constructed.
     */
    var toolsInfos: ArrayList<EditVideoToolsInfo> = arrayListOf(
        EditVideoToolsInfo(AppContextUtil.getContext().getString(R.string.app_view_fix), R.drawable.icon_edit_video_repair, "AI_COLOR"),
        EditVideoToolsInfo(AppContextUtil.getContext().getString(R.string.app_dynamic_photos), R.drawable.icon_edit_video_gif, "AI_COLOR"),
        EditVideoToolsInfo(AppContextUtil.getContext().getString(R.string.app_one_click_smile), R.drawable.icon_edit_video_smile, "AI_COLOR"),
        EditVideoToolsInfo(AppContextUtil.getContext().getString(R.string.app_create_movie), R.drawable.icon_edit_video_fragment, "AI_COLOR"),
        EditVideoToolsInfo(AppContextUtil.getContext().getString(R.string.app_screen_recording), R.drawable.icon_edit_video_screen_recording, "AI_COLOR"))
    /**
     * Toggled by the manage button and forced back to false by `refreshManageMode`; its value is
     * also pushed into the view model's loading LiveData.
     */
    var isManageMode = false

    /**
     * Set to true only by `setupNotice` once notice data exists; pause and resume start or stop
     * flipping only then.
     */
    var mNoticeVisible: Boolean = false
    private var fullScreenManager: MediationFullScreenManager? = null

    override fun getLayoutId6(): Int {
        return R.layout.fragment_edit_video
    }

    override fun initData() {
        adHelper.createInterstitial(requireActivity()) {
            onLoaded { _, ad ->
                if (ad is MediationFullScreenManager) {
                    fullScreenManager = ad
                }
            }
        }
    }

    override fun initView() {
        // Picks the third permission: storage read when media permissions are not in use, phone
        // state otherwise.
        if (!PermissionUtil.useMediaPermissions()) {
            permissions.add(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        } else {
            permissions.add(android.Manifest.permission.READ_PHONE_STATE)
        }
        // The views and adapters must exist before the export callback and notice are wired up.
        setupViews()
        bindExportCallBack()
        setupNotice()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        fullScreenManager?.destroy()
    }

    override fun onDestroy() {
        super.onDestroy()
        exportCallBack = null
    }

    override fun onPause() {
        super.onPause()
        if (mNoticeVisible) {
            mNoticeView.stopFlipping()
        }
    }

    override fun onResume() {
        super.onResume()
        // Every return to this screen leaves manage mode and re-reads the drafts, so drafts saved
        // in the editor show up without a manual refresh.
        refreshManageMode()
        reloadDrafts()
        if (mNoticeVisible) {
            mNoticeView.startFlipping()
        }
    }

    private fun refreshManageMode() {
        isManageMode = false
        historyAdapter.setManagerVisible(false)
        mIVEditHistory.isSelected = isManageMode
        mTVManager.text = getString(R.string.app_manage)
        // Reporting false here tells other observers of the loading LiveData that manage mode has
        // ended.
        mainViewModel.getLoading().value = isManageMode
    }

    var exportCallBack: MediaExportCallBack? = object : MediaExportCallBack {
        override fun onMediaExportSuccess(mediaInfo: MediaInfo) {

        }

        override fun onMediaExportFailed(errorCode: Int) {
            ToastUtil.show(R.string.app_export_failed)
        }
    }

    fun setupViews() {
        // Sizes the spacer to the status-bar height so the content starts below it.
        val layoutParams = mSpace.layoutParams
        layoutParams.height = DisplayUtils.getStatusBarHeight(requireContext())
        mSpace.layoutParams = layoutParams

        // Clicks within 600 ms of the previous one are ignored.
        var lastStartEditClickTime = 0L
        // The previous-click time is updated even on ignored clicks. With clicks at 0, 400 and 900
        // ms, the 400 click is dropped and resets the time, so 900 (only 500 ms later) is dropped
        // too. Taps spaced under 600 ms apart never get through.
        mLLStartEdit.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastStartEditClickTime < 600L) {
                lastStartEditClickTime = currentTimeMillis
                return@setOnClickListener
            }
            lastStartEditClickTime = currentTimeMillis
            requestStoragePermission()
        }

        setupToolsList()
        setupHistoryList()
    }

    fun setupToolsList() {
        // Five columns, one row for the five tools; the decoration gets the same column count with
        // 15 dp spacing.
        mRVVideoTools.layoutManager = GridLayoutManager(requireContext(), 5, RecyclerView.VERTICAL, false)
        mRVVideoTools.adapter = toolsAdapter
        mRVVideoTools.addItemDecoration(GridSpacingItemDecoration2(DimenUtil.dp2px(15), 5, false))
        toolsAdapter.setNewData(toolsInfos)
        toolsAdapter.setOnItemClickListener { adapter, _, position ->
            val toolsInfo = adapter.data[position] as EditVideoToolsInfo
            // Tool items currently have no action.
            if (toolsInfo.type == "AI_COLOR") {
            }
        }
    }

    fun setupHistoryList() {
        // Three columns, with the decoration given the matching column count and 14 dp spacing.
        mRVHistory.layoutManager = GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
        mRVHistory.addItemDecoration(GridSpacingItemDecoration2(DimenUtil.dp2px(14), 3, false))
        mRVHistory.adapter = historyAdapter
        historyAdapter.setOnItemClickListener { adapter, _, position ->
            val customDraftInfo = adapter.data[position] as CustomDraftInfo
            // In manage mode a tap only flips the draft's selection. The "DELETE_ITEM" payload
            // asks the adapter for a partial rebind of that cell.
            if (isManageMode) {
                customDraftInfo.isEdit = !customDraftInfo.isEdit
                historyAdapter.notifyItemChanged(position, "DELETE_ITEM")
            } else {
                // Both branches end in the same launch; the dialog branch only adds an explanation
                // first. The launcher's callback does the real grant check.
                if (PermissionUtil.hasPermissions(*permissions.toTypedArray())) {
                    // Built right before launching, because the launcher's callback reads the
                    // field and not this local draft.
                    launchOption = VideoEditorLaunchOption.Builder().setStartMode(2).setDraftId(customDraftInfo.draftId).build()
                    editorPermissionLauncher.launch(permissions.toTypedArray())
                } else {
                    PPTipDialog.factory.builder()
                        .content(getString(R.string.app_permission_request_2))
                        .setTitle(getString(R.string.app_permission_request))
                        .show {
                            launchOption = VideoEditorLaunchOption.Builder().setStartMode(2).setDraftId(customDraftInfo.draftId).build()
                            editorPermissionLauncher.launch(permissions.toTypedArray())
                        }
                        .build()
                        .show(childFragmentManager, "PPTipDialog")
                }
            }
        }
        // Clicks within 600 ms of the previous one are ignored.
        var lastManagerClickTime = 0L
        mLLManager.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastManagerClickTime < 600L) {
                lastManagerClickTime = currentTimeMillis
                return@setOnClickListener
            }
            lastManagerClickTime = currentTimeMillis
            // With no drafts the tap does nothing beyond updating the debounce time.
            if (historyAdapter.data.isNotEmpty()) {
                isManageMode = !isManageMode
                mIVEditHistory.isSelected = isManageMode
                historyAdapter.setManagerVisible(isManageMode)
                if (isManageMode) {
                    mTVManager.text = getString(R.string.app_cancel)
                } else {
                    mTVManager.text = getString(R.string.app_manage)
                }
                // Selections are cleared both when entering and when leaving manage mode, so a new
                // session starts with nothing selected.
                historyAdapter.data.forEachIndexed { index, customDraftInfo ->
                    customDraftInfo.isEdit = false
                    historyAdapter.notifyItemChanged(index, "DELETE_ITEM")
                }
                mainViewModel.getLoading().value = isManageMode
            }
        }

        // The emitted count is not read; any emission gathers the ids of the selected drafts, and
        // with none selected nothing happens. On confirmation the drafts are deleted, manage mode
        // is reset, the list is reloaded, and the view model is notified with null.
        mainViewModel.getCount().observe(viewLifecycleOwner) {
            val list = historyAdapter.data.filter { it.isEdit }.map { it.draftId }
            if (list.isEmpty()) return@observe
            PPTipDialog.factory.builder()
                .content(getString(R.string.confirm_delete_selected_video))
                .title(getString(R.string.app_delete))
                .show {
                    MediaApplication.getInstance().deleteDrafts(list)
                    refreshManageMode()
                    reloadDrafts()
                    mainViewModel.getDraftsDeleted().value = null
                }
                .build()
                .show(childFragmentManager, "PPTipDialog")
        }
    }

    private fun reloadDrafts() {
        // A null list and an empty list are treated the same: the grid is cleared and an empty
        // view is shown instead.
        val drafts = MediaApplication.getInstance().draftList
        if (drafts == null || drafts.isEmpty()) {
            val emptyView = View.inflate(requireContext(), R.layout.item_empty_edit_video, null)
            // Clicks within 600 ms of the previous one are ignored.
            var lastEmptyClickTime = 0L
            // The empty view doubles as a start button, with its own 600 ms debounce that starts
            // the same permission chain as the start button.
            emptyView.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastEmptyClickTime < 600L) {
                    lastEmptyClickTime = currentTimeMillis
                    return@setOnClickListener
                }
                lastEmptyClickTime = currentTimeMillis
                requestStoragePermission()
            }
            historyAdapter.setNewData(null)
            historyAdapter.setEmptyView(emptyView)
        } else {
            // Each editor draft is copied into a `CustomDraftInfo` through `cover`, and the grid
            // shows those copies.
            historyAdapter.setNewData(drafts.map { draft ->
                val cus = CustomDraftInfo()
                cus.cover(draft)
                return@map cus
            })
        }
    }

    fun bindExportCallBack() {
        // Registers this fragment's export callback with the editor application; failures then
        // surface as a toast.
        MediaApplication.getInstance().setOnMediaExportCallBack(exportCallBack)
    }

    private fun requestStoragePermission() {
        // When everything is already granted, the launcher still runs, and its callback starts
        // editing directly; otherwise the explanation dialog comes first.
        if (PermissionUtil.hasPermissions(*permissions.toTypedArray())) {
            permissionActivityResultLauncher.launch(permissions.toTypedArray())
        } else {
            PPTipDialog.factory.builder()
                .content(getString(R.string.app_permission_request_2))
                .setTitle(getString(R.string.app_permission_request))
                .show {
                    permissionActivityResultLauncher.launch(permissions.toTypedArray())
                }
                .build()
                .show(childFragmentManager, "PPTipDialog")
        }
    }

    fun setupNotice() {
        // Each missing piece (database, configs, notice, list, or an empty list) returns early and
        // leaves the notice strip hidden. Only the last stored config is used.
        val dataBase = MYApplication.getInstance().getDataBase() ?: return
        val configs = dataBase.appConfigDao().getAll()
        if (configs == null || configs.isEmpty()) return
        val notice: NoticeInfo = configs.last().noticeInfo ?: return
        val data: List<NoticeItemInfo> = notice.list ?: return
        if (data.isEmpty()) return
        mNoticeVisible = true
        mLLIntent.visibility = View.VISIBLE
        mNoticeView.addNotice(data)
        mTVInto.text = notice.intoText
        // Clicks on a notice item are handed to `PatternUtil.handleNotice` with that item's info.
        mNoticeView.setOnNoticeClickListener { _, info ->
            PatternUtil.handleNotice(info)
        }
    }

    companion object {
        /**
         * Takes no arguments; all state is built in `initView` and `initData`.
         */
        fun newInstance(): EditVideoFragment {
            return EditVideoFragment()
        }
    }
}
