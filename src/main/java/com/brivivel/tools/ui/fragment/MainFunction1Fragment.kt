/*
 * Shows a five-column grid of editing tools and, when one is tapped, checks storage permission
 * before opening that tool. A tap stores the tool's IntentType in intentType. The wallpaper tile
 * opens its screen at once. The other tiles check the image or video permission. When it is
 * already granted, intoTools runs straight away. Otherwise a toast is shown and a permission
 * launcher runs, and its callback re-checks through requestMultipleResult. intoTools either starts
 * an activity with a title extra or opens a media picker, and the picker's result comes back
 * through onActivityResult.
 */
package com.brivivel.tools.ui.fragment

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import app.util3.FileUtils
import app.util3.ImageEngineProvider
import app.util3.ScreenUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.style.PictureSelectorStyle
import com.brivivel.tools.R
import com.brivivel.tools.base.BaseFragment
import com.brivivel.tools.bean.IntentType
import com.brivivel.tools.bean.IntentType.*
import com.brivivel.tools.bean.RecommendFunctionInfo
import com.brivivel.tools.databinding.FragmentMainFunction1Binding
import com.brivivel.tools.ui.activity.ControlActivity
import com.brivivel.tools.ui.activity.FullScreenActivity
import com.brivivel.tools.ui.activity.PicTransformVideoActivity
import com.brivivel.tools.ui.adapter.MainFunction1Adapter
import com.brivivel.tools.utils.WallpaperUtils
import com.brivivel.tools.utils.createTopToast
import com.brivivel.tools.utils.getImageStoragePermission
import com.brivivel.tools.utils.getVideoStoragePermission
import com.brivivel.tools.utils.hasStoragePermission
import com.brivivel.tools.widget.GridSpacingItemDecoration2
import analytics.AnalyticsTracker
import navigation.ActivityNavigator
import helper.PermissionNotifier

class MainFunction1Fragment : BaseFragment<FragmentMainFunction1Binding>() {
    /**
     * These request codes tell onActivityResult whether a result came from the video-canvas picker
     * or the wallpaper image picker.
     */
    private val CHOOSE_VIDEO_REQUEST = 0x271D
    private val CHOOSE_PIC_REQUEST = 0x271E

    val mAdapter = MainFunction1Adapter()
    /**
     * The list order is the tile order in the grid. Ten entries in five columns give two rows.
     */
    val data = arrayListOf(
        RecommendFunctionInfo(R.drawable.I0, CUT_VIDEO),
        RecommendFunctionInfo(R.drawable.V0, PICTURE_IN_PICTURE),
        RecommendFunctionInfo(R.drawable.J0, VIDEO_DELETE_MARK),
        RecommendFunctionInfo(R.drawable.b1, VIDEO_CANVAS),
        RecommendFunctionInfo(R.drawable.f1, VIDEO_TAILOR),
        RecommendFunctionInfo(R.drawable.U0, VIDEO_COMPOUND),
        RecommendFunctionInfo(R.drawable.Q0, VIDEO_MD5_CHANGE),
        RecommendFunctionInfo(R.drawable.g1, VIDEO_UPEND),
        RecommendFunctionInfo(R.drawable.O, VIDEO_ROTATION),
        RecommendFunctionInfo(R.drawable.P, PIC_WALLPAPER),
    )

    companion object {
        fun newInstance(): MainFunction1Fragment {
            return MainFunction1Fragment()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMainFunction1Binding {
        return FragmentMainFunction1Binding.inflate(inflater, container, false)
    }

    /**
     * Opens a single-selection, image-only gallery with no camera entry, no GIFs and four columns.
     * The chosen image is delivered to onActivityResult under CHOOSE_PIC_REQUEST.
     */
    private fun onSelectPhoto() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(ImageEngineProvider.getEngine())
            .isDisplayCamera(false)
            .setSelectorUIStyle(PictureSelectorStyle())
            .isPageStrategy(true)
            .setRecyclerAnimationMode(1)
            .setImageSpanCount(4)
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isPreviewVideo(false)
            .isSyncCover(true)
            .isGif(false)
            .isOpenClickSound(false)
            .forResult(CHOOSE_PIC_REQUEST)
    }


    /**
     * Each array holds one permission name. requestMultipleResult reads index 0 for the rationale
     * check.
     */
    private val perm = arrayOf(getVideoStoragePermission())
    private val permPic = arrayOf(getImageStoragePermission())

    /**
     * Ignores the grant map the launcher returns and re-checks the permissions itself. intoTools
     * therefore runs only when hasStoragePermission now reports them granted. PermissionNotifier
     * receives true in every branch, including when permission is still missing.
     */
    private fun requestMultipleResult(permission: Array<String>) {
        if (hasStoragePermission(*permission)) {
            intoTools()
            PermissionNotifier.notifyPermission(true)
        } else {
            // When the system would show a rationale for the first permission, no dialog is shown
            // here and only the notifier is called.
            if (shouldShowRequestPermissionRationale(permission[0])) {
                PermissionNotifier.notifyPermission(true)
            } else {
                showPermissionDialog({
                    PermissionNotifier.notifyPermission(true)
                }, {
                    PermissionNotifier.notifyPermission(true)
                })
            }
        }
    }

    /**
     * Used for every tile except wallpaper and picture compound. It reads the video permission and
     * runs intoTools for the intentType that the click listener has just stored.
     */
    private fun showPPTipDialog(title: String?) {
        if (hasStoragePermission(*perm)) {
            intoTools()
        } else {
            // The message is three string resources with the title put between them twice. A null
            // title is added as the text "null" by Kotlin string concatenation.
            createTopToast(requireContext(), getString(R.string.Z1) +
                title +
                getString(R.string.r3) +
                title +
                getString(R.string.I3))
            registerActivityResult.launch(perm)
        }
    }

    /**
     * Works the same as showPPTipDialog but checks and requests the image permission, through
     * registerPicResult.
     */
    private fun showPicTipDialog(title: String?) {
        if (hasStoragePermission(*permPic)) {
            intoTools()
        } else {
            createTopToast(requireContext(), getString(R.string.Z1) +
                title +
                getString(R.string.r3) +
                title +
                getString(R.string.I3))
            registerPicResult.launch(permPic)
        }
    }

    override fun initData() {
        initRV()
    }

    override fun loadData() {
    }

    /**
     * The selected list is read before resultCode is checked. Each branch that uses it opens its
     * first item, since the pickers handle one file at a time.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val result = PictureSelector.obtainSelectorList(data)
        if (resultCode == Activity.RESULT_OK){
            when(requestCode){
                CHOOSE_VIDEO_REQUEST -> {
                    AnalyticsTracker.onEvent("umeng_change_canvas")
                    ActivityNavigator.openVideoCanvas(requireContext(), FileUtils.getLocalMediaPath(result[0]))
                }
                // The literal 188 matches the code that intoTools passes to openVideoSelector for
                // VIDEO_MD5_CHANGE.
                188 -> {
                    AnalyticsTracker.onEvent("umeng_video_md5")
                    ActivityNavigator.openVideoMd5(requireContext(), FileUtils.getLocalMediaPath(result[0]))
                }
                CHOOSE_PIC_REQUEST -> {
                    // The path is force-unwrapped, so a null path from FileUtils throws here
                    // instead of reaching WallpaperUtils.
                    val path = FileUtils.getLocalMediaPath(result[0])
                    WallpaperUtils.setWallpaper(requireContext(), path!!)
                }
            }
        }
    }

    private fun initRV() {
        // The span count 5 is used by both the layout manager and the spacing decoration, with a
        // 10dp gap, so the two must be changed together.
        binding.recyclerTools.layoutManager = GridLayoutManager(getContext(), 5, GridLayoutManager.VERTICAL, false)
        binding.recyclerTools.adapter = mAdapter
        binding.recyclerTools.addItemDecoration(GridSpacingItemDecoration2(ScreenUtils.dp2px(requireContext(), 10f), 5, false))
        mAdapter.setNewData(data)
        // intentType must be set before a permission request starts, because the asynchronous
        // permission callback later reads it through intoTools.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            intentType = (adapter.getItem(position) as RecommendFunctionInfo).intentType
            if (intentType == PIC_WALLPAPER) {
                ActivityNavigator.openWallpaper(requireContext())
            } else if (intentType == VIDEO_COMPOUND) {
                showPicTipDialog(intentType.title)
            } else {
                showPPTipDialog(intentType.title)
            }
        }
    }

    /**
     * Both launchers are registered as property initializers, during construction. AndroidX
     * requires registration before the fragment reaches STARTED.
     */
    val registerActivityResult = registerForActivityResult<Array<String>, Map<String, Boolean>>(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { _ ->
        requestMultipleResult(perm)
    }

    val registerPicResult = registerForActivityResult<Array<String>, Map<String, Boolean>>(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { _ ->
        requestMultipleResult(permPic)
    }

    /**
     * This is the shared state between a tap, the permission callbacks and intoTools. It starts as
     * CUT_VIDEO until the first tap.
     */
    var intentType: IntentType = CUT_VIDEO

    /**
     * Starts a screen for the stored tool. Most branches log an analytics event, then start
     * ControlActivity, FullScreenActivity or PicTransformVideoActivity with a "title" extra.
     */
    private fun intoTools() {
        when (intentType) {
            CUT_VIDEO -> {
                AnalyticsTracker.onEvent("umeng_video_crop_time")
                val intent = Intent()
                intent.setClass(requireContext(), ControlActivity::class.java)
                intent.putExtra("title", getString(R.string.l1))
                startActivity(intent)
            }

            PICTURE_IN_PICTURE -> {
                val intent = Intent()
                intent.setClass(requireActivity(),  FullScreenActivity::class.java)
                intent.putExtra("title", getString(R.string.w3))
                startActivity(intent)
            }

            VIDEO_DELETE_MARK -> {
                AnalyticsTracker.onEvent("umeng_video_erase_watermark")
                val intent = Intent()
                intent.setClass(requireContext(), ControlActivity::class.java)
                intent.putExtra("title", getString(R.string.X3))
                startActivity(intent)
            }

            // The chosen video comes back to onActivityResult under this request code and opens
            // the canvas editor.
            VIDEO_CANVAS -> openVideoSelector(CHOOSE_VIDEO_REQUEST)

            VIDEO_TAILOR -> {
                AnalyticsTracker.onEvent("umeng_clip_video")
                val intent = Intent()
                intent.setClass(requireContext(), ControlActivity::class.java)
                intent.putExtra("title", getString(R.string.E0))
                startActivity(intent)
            }

            VIDEO_COMPOUND -> {
                AnalyticsTracker.onEvent("umeng_pic_compound_video")
                val intent = Intent()
                intent.setClass(requireContext(), PicTransformVideoActivity::class.java)
                intent.putExtra("title", getString(R.string.f2))
                startActivity(intent)
            }

            VIDEO_MD5_CHANGE -> openVideoSelector(188)

            VIDEO_UPEND -> {
                AnalyticsTracker.onEvent("umeng_video_reverse")
                val intent = Intent()
                intent.setClass(requireContext(),  FullScreenActivity::class.java)
                intent.putExtra("title", getString(R.string.c6))
                startActivity(intent)
            }

            VIDEO_ROTATION -> {
                val intent = Intent()
                intent.setClass(requireContext(), ControlActivity::class.java)
                intent.putExtra("title", getString(R.string.w4))
                startActivity(intent)
            }

            // Opens the image picker, whose result sets the wallpaper in onActivityResult.
            PIC_WALLPAPER -> onSelectPhoto()
            else -> {}
        }
    }
}
