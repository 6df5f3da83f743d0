/*
 * Lets the user place several picked videos into one of six on-screen arrangements and hands them
 * off to be combined. Six toggle views each choose a layoutType, reset the adapter to empty slots
 * and rebuild the RecyclerView. Tapping a slot stores its index in position, and the picker result
 * is written into that slot's item and played. The confirm text checks how many slots hold a url,
 * shows the loading dialog and passes the type and list to MultipleVideoPresenter. The presenter
 * reports back through the CounterView callbacks, which post to ToolbarRightConfirmViewModel; its
 * observers open the result screen or show a failure toast.
 */
package com.brivivel.tools.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.presenter.MultipleVideoPresenter
import app.util3.CommonUtils
import app.util3.FileSizeUtils
import app.util3.FileUtils
import app.util3.ScreenUtils
import app.util3.ToastUtils
import app.view.CounterView
import com.chad.library.adapter.base.BaseViewHolder
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.brivivel.tools.R
import com.brivivel.tools.base.BaseActivity
import com.brivivel.tools.bean.MultipleVideoInfo
import com.brivivel.tools.databinding.ActivityMultipleVideo1Binding
import com.brivivel.tools.ui.adapter.MultipleVideoAdapter
import com.brivivel.tools.viewmodel.ToolbarRightConfirmViewModel
import com.brivivel.tools.widget.HorizontalTwoItemDecoration
import com.brivivel.tools.widget.exo.CommandExoPlayView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import navigation.ActivityNavigator

/**
 * Implements CounterView so the presenter attached in initData can report merge progress, failure
 * and success back to this screen.
 */
class MultipleVideoActivity1 : BaseActivity<ActivityMultipleVideo1Binding>(), CounterView {

    /**
     * Null until observeViewModel runs from initData. The merge callbacks use safe calls, so
     * events arriving before then are dropped.
     */
    private var toolbarViewModel: ToolbarRightConfirmViewModel? = null
    val adapter = MultipleVideoAdapter()
    /**
     * The current arrangement, 1 to 6, set by the toggle that chose it. The confirm check and the
     * presenter read it, and setupGridList passes it to the decoration, so it must be assigned
     * before that call. It starts as 1 to match the toggle selected in initData.
     */
    private var layoutType = 1
    /**
     * Adapter index of the slot whose fill or replace control was tapped last; applySelectedVideo
     * writes the picked file into this slot.
     */
    var position = 0
    private val presenter = MultipleVideoPresenter()

    override fun onMergeProgress(progress: Int?) {
        // Progress reaches the dialog only while it is showing. A null progress is shown as 0.
        if (getLoadingProgressDialog().isShowing) {
            getLoadingProgressDialog().setProgress(progress ?: 0)
        }
    }

    override fun onMergeFailed() {
        // Setting backEvent triggers its observer in observeViewModel, which calls
        // showFailureToast and dismisses the loading dialog.
        toolbarViewModel?.backEvent?.value = null
    }

    override fun onMergeSucceeded(path: String) {
        // Setting resultPath triggers its observer in observeViewModel, which passes the path to
        // openResult.
        toolbarViewModel?.resultPath?.value = path
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityMultipleVideo1Binding {
        return ActivityMultipleVideo1Binding.inflate(inflater)
    }

    override fun isToolbarEnabled(): Boolean {
        return true
    }

    override fun onExtrasReady() {


    }

    /**
     * Returns true when the view already had the requested state and nothing changed, and false
     * after changing it. The toggle handlers pass true for their own view and stop on true, so
     * tapping the arrangement already selected keeps the chosen videos.
     */
    private fun updateSelectionState(view: View, selected: Boolean): Boolean {
        if (view.isSelected == selected) return true
        view.isSelected = selected
        return false
    }

    /**
     * Attaches the presenter before anything can start a merge, then wires observers and builds
     * the default arrangement, which matches layoutType 1: a horizontal list of two empty slots.
     */
    override fun initData() {
        presenter.attach(this)
        observeViewModel()
        initClickListeners()
        setupLinearList(
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false),
            HorizontalTwoItemDecoration.HORIZONTAL
        )

        // The lambda's position shadows the field, hence this.position. The empty-slot control and
        // the replace control both open the same picker, so replacing a video just overwrites that
        // slot's url.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val id = view.id
            if (id == R.id.mConstantFillVideo || id == R.id.mTVReplace) {
                this.position = position
                openVideoPicker()
            }
        }
        fillPlaceholderItems(2)
        saveDefaultIcon()

        // Marks the first toggle selected directly, so its click handler returns early instead of
        // rebuilding the same two slots.
        updateSelectionState(binding.horizontalTwoLayout, true)
    }

    /**
     * Each toggle handler follows the same order: select itself, deselect the other five, release
     * the players of the current slots, set layoutType and the adapter's type, configure the list,
     * and replace the data with empty slots. Releasing happens first, while the old slots' holders
     * can still be found by position.
     */
    private fun initClickListeners() {

        binding.horizontalTwoLayout.setOnClickListener {
            if (updateSelectionState(binding.horizontalTwoLayout, true)) return@setOnClickListener

            updateSelectionState(binding.verticalTwoLayout, false)
            updateSelectionState(binding.verticalThreeLayout, false)
            updateSelectionState(binding.bottomHorizontalTwoLayout, false)
            updateSelectionState(binding.bottomVerticalTwoLayout, false)
            updateSelectionState(binding.bottomVerticalThreeLayout, false)

            releaseOrPausePlayers(true)

            layoutType = 1
            adapter.setLayoutType(1)
            setupLinearList(
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false),
                HorizontalTwoItemDecoration.HORIZONTAL
            )

            fillPlaceholderItems(2)
        }

        binding.verticalTwoLayout.setOnClickListener {
            if (updateSelectionState(binding.verticalTwoLayout, true)) return@setOnClickListener

            updateSelectionState(binding.horizontalTwoLayout, false)
            updateSelectionState(binding.verticalThreeLayout, false)
            updateSelectionState(binding.bottomHorizontalTwoLayout, false)
            updateSelectionState(binding.bottomVerticalTwoLayout, false)
            updateSelectionState(binding.bottomVerticalThreeLayout, false)

            releaseOrPausePlayers(true)

            layoutType = 2
            adapter.setLayoutType(2)
            // The height is the screen height minus the status bar, half the navigation bar and a
            // 76 dp allowance. For example, a 2400 px screen, an 80 px status bar, a 132 px
            // navigation bar and dpToPx returning 228 give 2400 - 80 - 66 - 228 = 2026.
            adapter.setItemHeight(
                ScreenUtils.getScreenHeight(this) - ScreenUtils.getStatusBarHeight(this)
                        - (ScreenUtils.getNavigationBarHeight(this) * 0.5) - ScreenUtils.dpToPx(
                    this, 76f
                )
            )
            setupLinearList(
                LinearLayoutManager(
                    this, LinearLayoutManager.VERTICAL, false
                ), HorizontalTwoItemDecoration.VERTICAL
            )

            fillPlaceholderItems(2)
        }

        binding.verticalThreeLayout.setOnClickListener {
            if (updateSelectionState(binding.verticalThreeLayout, true)) return@setOnClickListener

            updateSelectionState(binding.horizontalTwoLayout, false)
            updateSelectionState(binding.verticalTwoLayout, false)
            updateSelectionState(binding.bottomHorizontalTwoLayout, false)
            updateSelectionState(binding.bottomVerticalTwoLayout, false)
            updateSelectionState(binding.bottomVerticalThreeLayout, false)

            releaseOrPausePlayers(true)

            layoutType = 3
            adapter.setLayoutType(3)
            // Same formula as the two-slot vertical case, but 78 dp is subtracted.
            adapter.setItemHeight(
                ScreenUtils.getScreenHeight(this) - ScreenUtils.getStatusBarHeight(this)
                        - (ScreenUtils.getNavigationBarHeight(this) * 0.5) - ScreenUtils.dpToPx(
                    this, 78f
                )
            )
            setupLinearList(
                LinearLayoutManager(
                    this, LinearLayoutManager.VERTICAL, false
                ), HorizontalTwoItemDecoration.VERTICAL
            )

            fillPlaceholderItems(3)
        }
        binding.bottomHorizontalTwoLayout.setOnClickListener {
            if (updateSelectionState(binding.bottomHorizontalTwoLayout, true)) return@setOnClickListener

            updateSelectionState(binding.horizontalTwoLayout, false)
            updateSelectionState(binding.verticalTwoLayout, false)
            updateSelectionState(binding.verticalThreeLayout, false)
            updateSelectionState(binding.bottomVerticalTwoLayout, false)
            updateSelectionState(binding.bottomVerticalThreeLayout, false)

            releaseOrPausePlayers(true)

            layoutType = 4
            adapter.setLayoutType(4)
            setupLinearList(
                LinearLayoutManager(
                    this, LinearLayoutManager.HORIZONTAL, false
                ), HorizontalTwoItemDecoration.HORIZONTAL
            )

            fillPlaceholderItems(3)
        }

        binding.bottomVerticalTwoLayout.setOnClickListener {
            if (updateSelectionState(binding.bottomVerticalTwoLayout, true)) return@setOnClickListener

            updateSelectionState(binding.horizontalTwoLayout, false)
            updateSelectionState(binding.verticalTwoLayout, false)
            updateSelectionState(binding.verticalThreeLayout, false)
            updateSelectionState(binding.bottomHorizontalTwoLayout, false)
            updateSelectionState(binding.bottomVerticalThreeLayout, false)

            releaseOrPausePlayers(true)

            layoutType = 5
            adapter.setLayoutType(5)
            adapter.setItemHeight(
                ScreenUtils.getScreenHeight(this) - ScreenUtils.getStatusBarHeight(this)
                        - (ScreenUtils.getNavigationBarHeight(this) * 0.5) - ScreenUtils.dpToPx(
                    this, 76f
                )
            )
            // A two-column grid with fullSpanPosition 2. Slots 0 and 1 share the first row and
            // slot 2 fills the second.
            setupGridList(
                GridLayoutManager(
                    this, 2, GridLayoutManager.VERTICAL, false
                ), 2, HorizontalTwoItemDecoration.VERTICAL
            )

            fillPlaceholderItems(3)
        }

        binding.bottomVerticalThreeLayout.setOnClickListener {
            if (updateSelectionState(binding.bottomVerticalThreeLayout, true)) return@setOnClickListener

            updateSelectionState(binding.horizontalTwoLayout, false)
            updateSelectionState(binding.verticalTwoLayout, false)
            updateSelectionState(binding.verticalThreeLayout, false)
            updateSelectionState(binding.bottomHorizontalTwoLayout, false)
            updateSelectionState(binding.bottomVerticalTwoLayout, false)

            releaseOrPausePlayers(true)

            layoutType = 6
            adapter.setLayoutType(6)
            adapter.setItemHeight(
                ScreenUtils.getScreenHeight(this) - ScreenUtils.getStatusBarHeight(this)
                        - (ScreenUtils.getNavigationBarHeight(this) * 0.5) - ScreenUtils.dpToPx(
                    this, 76f
                )
            )
            // Here fullSpanPosition 0 puts the first slot across the top row, with slots 1 and 2
            // side by side beneath it.
            setupGridList(
                GridLayoutManager(
                    this, 2, GridLayoutManager.VERTICAL, false
                ), 0, HorizontalTwoItemDecoration.VERTICAL
            )
            fillPlaceholderItems(3)
        }

        rightTextView.setOnClickListener {
            val list = adapter.data
            // Layouts 1 and 2 need at least one adapter entry and layouts 3 to 6 need two. The
            // count covers only entries in adapter.data whose url is set, so placeholders are not
            // counted.
            val pickedCount = list.count { !TextUtils.isEmpty(it.url) }
            when (layoutType) {
                1, 2 -> {
                    if (pickedCount < 1) {
                        ToastUtils.showToast(R.string.multiple_video_select_tip)
                        return@setOnClickListener
                    }
                }
                3, 4, 5, 6 -> {
                    if (pickedCount < 2) {
                        ToastUtils.showToast(R.string.multiple_video_select_tip)
                        return@setOnClickListener
                    }
                }
            }
            // Players are paused rather than released, so the slots keep their players while the
            // merge runs.
            releaseOrPausePlayers()
            // The check keeps the dialog fragment from being shown a second time while an earlier
            // request is still showing it.
            if (!getLoadingProgressDialog().isShowing) {
                getLoadingProgressDialog().show(supportFragmentManager, "loadingDialog")
            }
            // Receives the whole adapter list, placeholders included, together with layoutType.
            // Results come back through onMergeProgress, onMergeFailed or onMergeSucceeded.
            presenter.onVideosLoaded(layoutType, list)
        }
    }

    /**
     * Replaces the adapter data with count new MultipleVideoInfo items whose url is unset, and
     * these count as empty on confirm. Any videos chosen before are dropped.
     */
    private fun fillPlaceholderItems(count: Int) {
        val list = mutableListOf<MultipleVideoInfo>()
        for (i in 1..count) {
            list.add(MultipleVideoInfo())
        }
        adapter.setNewData(list)
    }


    /**
     * Installs the grid manager and replaces existing decorations with one typed by the current
     * layoutType. It then sets a span lookup where every item other than fullSpanPosition takes
     * one column. Reassigning the adapter makes the list bind again under the new manager.
     */
    private fun setupGridList(
        manager: RecyclerView.LayoutManager,
        fullSpanPosition: Int,
        orientation: Int
    ) {
        binding.multipleRecycler.layoutManager = manager
        val decoration = HorizontalTwoItemDecoration(this, orientation)
        decoration.setType(layoutType)
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.multiple_video_divider)!!)
        if (binding.multipleRecycler.itemDecorationCount > 0) {
            for (i in 0 until binding.multipleRecycler.itemDecorationCount) binding.multipleRecycler.removeItemDecorationAt(
                i
            )
        }
        binding.multipleRecycler.addItemDecoration(decoration)
        // The item at fullSpanPosition takes both grid columns
        adapter.setSpanSizeLookup { _: GridLayoutManager?, position: Int ->
            if (position == fullSpanPosition) 2 else 1
        }
        binding.multipleRecycler.adapter = adapter
    }

    /**
     * Like setupGridList, but with no span lookup and no decoration type. Types 1 to 4 use it for
     * their horizontal or vertical lists.
     */
    private fun setupLinearList(manager: RecyclerView.LayoutManager, orientation: Int) {
        binding.multipleRecycler.layoutManager = manager
        val decoration = HorizontalTwoItemDecoration(this, orientation)
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.multiple_video_divider)!!)
        if (binding.multipleRecycler.itemDecorationCount > 0) {
            for (i in 0 until binding.multipleRecycler.itemDecorationCount) binding.multipleRecycler.removeItemDecorationAt(
                i
            )
        }
        binding.multipleRecycler.addItemDecoration(decoration)
        binding.multipleRecycler.adapter = adapter
    }

    companion object {
        /**
         * The dialog is dismissed inside try and any exception is ignored, so the result page
         * is opened even if dismissing fails.
         */
        private fun openResult(activity: MultipleVideoActivity1, outputPath: String) {
            try {
                if (activity.getLoadingProgressDialog().isShowing) {
                    activity.getLoadingProgressDialog().dismiss()
                }
            } catch (ignore: Exception) {
            }
            ActivityNavigator.openResult(
                activity, outputPath, activity.getString(R.string.multiple_video_saved)
            )
        }

        /**
         * The toast appears before dismissal is attempted, so it still shows if dismissing throws.
         */
        private fun showFailureToast(activity: MultipleVideoActivity1, res: Void?) {
            ToastUtils.showToast(R.string.multiple_video_failed)
            try {
                if (activity.getLoadingProgressDialog().isShowing) {
                    activity.getLoadingProgressDialog().dismiss()
                }
            } catch (ignore: Exception) {
            }
        }
    }

    /**
     * ViewModelProviders.of(this) scopes the view model to this activity. LiveData observers bound
     * to this lifecycle receive updates only while the activity is at least started, so a result
     * posted while it is in the background is delivered when it returns.
     */
    private fun observeViewModel() {
        toolbarViewModel = ViewModelProviders.of(this)[ToolbarRightConfirmViewModel::class.java]
        toolbarViewModel?.resultPath?.observe(
            this
        ) { s -> openResult(this@MultipleVideoActivity1, s) }
        toolbarViewModel?.backEvent?.observe(
            this
        ) { res: Void? -> showFailureToast(this@MultipleVideoActivity1, res) }
    }

    /**
     * Writes the icon_video_bg drawable as a PNG into the cache directory, and skips the write
     * when the file already exists. The quality value 100 has no effect for PNG, which is
     * lossless. An IOException from creating or writing the file is printed and otherwise ignored.
     */
    private fun saveDefaultIcon() {
        val parent = File(
            cacheDir.absolutePath
        )
        val file = File(parent, "icon_video_bg.png")
        if (FileSizeUtils.exists(
                file.absolutePath
            )
        ) return
        try {
            file.createNewFile()
            val outputStream = FileOutputStream(
                file
            )
            ContextCompat.getDrawable(
                this, R.drawable.icon_video_bg
            )?.let {
                val bitmap = it.toBitmap()
                if (null != bitmap) {
                    bitmap.compress(
                        Bitmap.CompressFormat.PNG, 100, outputStream
                    )
                    outputStream.flush()
                    outputStream.close()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Looks up the holder bound at position and returns without recording the file if that slot
     * has none laid out. Otherwise it stores the path in the item, which is what the confirm count
     * checks. It then swaps the empty-slot control for the mute control and starts playback with
     * the progress bar off.
     */
    private fun applySelectedVideo(filePath: String) {
        val holder =
            binding.multipleRecycler.findViewHolderForLayoutPosition(position) as? BaseViewHolder
                ?: return
        val view = holder.getView<CommandExoPlayView>(R.id.mGSYVideo)
        val item = adapter.data[position]
        item.url = filePath
        holder.setVisible(R.id.mConstantFillVideo, false)
        holder.setVisible(R.id.mLLMuteControl, true)
        view.setUrl(filePath)
        view.setProgressBarEnabled(false)
        view.start()
    }

    /**
     * Only successful CHOOSE_REQUEST results are handled, and only the first selected media entry
     * is used. A blank path is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    val localMedia = PictureSelector.obtainSelectorList(data)
                    val filePath = FileUtils.getLocalMediaPath(localMedia[0])
                    if (!TextUtils.isEmpty(filePath)) {
                        applySelectedVideo(filePath!!)
                    }
                }
            }
        }
    }


    override fun getToolbarColor(): Int {
        return resources.getColor(R.color.toolbar_background)
    }

    override fun getTitleText(): String {
        return CommonUtils.getAppContext().getString(R.string.multiple_video_title)
    }

    override fun getRightTextColor(): Int {
        return resources.getColor(R.color.toolbar_right_text)
    }

    override fun getRightText(): String {
        return CommonUtils.getAppContext().getString(R.string.toolbar_confirm)
    }

    /**
     * Visits each adapter index and acts only on players whose holder is currently laid out,
     * skipping the rest. The default pauses them; passing true releases them, which the toggle
     * handlers do before replacing the slots.
     */
    private fun releaseOrPausePlayers(
        isRelease: Boolean = false
    ) {
        for (i in 0 until adapter.data.size) {
            val holder =
                binding.multipleRecycler.findViewHolderForLayoutPosition(i) ?: continue
            val view = holder.itemView.findViewById<CommandExoPlayView>(R.id.mGSYVideo)
            if (isRelease) {
                view?.release()
            } else {
                view?.pause()
            }
        }
    }

    /**
     * Pauses every laid-out player whenever the activity leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        releaseOrPausePlayers()
    }
}
