/*
 * Lets the user pick one of six layouts that place two or three videos in one frame, fill each
 * slot with a video, and hand the slots to VideoMergePresenter to combine them. Each layout button
 * sets decorationType and pushes it to the adapter. It then rebuilds the RecyclerView's layout
 * manager and divider, and replaces the slots with two or three empty MultipleVideoInfo entries.
 * Tapping a slot's fill or replace control records selectedPosition and calls openPictureSelector;
 * onActivityResult then writes the returned path into that slot. The finish button checks the
 * slots, shows the loading dialog and starts the merge, and the presenter reports back through the
 * MergeView callbacks into ExtractViewModel's LiveData, whose observers close the dialog and show
 * the outcome.
 */
package com.android.mvideo.tools.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mvideo.tools.R
import com.android.mvideo.tools.base.BaseActivity
import com.android.mvideo.tools.bean.MultipleVideoInfo
import com.android.mvideo.tools.ui.adapter.MultipleVideoAdapter
import com.android.mvideo.tools.utils.ToastHelper
import com.android.mvideo.tools.widget.HorizontalTwoItemDecoration
import com.luck.picture.lib.PictureSelector
import presenters.VideoMergePresenter
import contracts.MergeView
import utils.ContextUtils
import utils.FileUtil
import utils.FontHelper
import utils.ToastUtils
import viewmodels.ExtractViewModel
import res.ResourceIds
import helpers.ActivityRouter
import helpers.VideoPlaybackManager
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList

class MultipleVideoActivity1 : BaseActivity(), MergeView {

    /**
     * Current layout, 1 to 6, matching the six layout buttons. It starts at 1 because initViews
     * builds the horizontal two-slot layout. The finish button reads it for its checks and passes
     * it to merge, and it is copied into the adapter and into the grid divider.
     */
    private var decorationType = 1

    val adapter = MultipleVideoAdapter()
    /**
     * Index of the slot whose fill or replace control was tapped last. onActivityResult writes the
     * chosen video into this slot, so it must still be a valid index in adapter.data when the
     * result arrives.
     */
    var selectedPosition = 0
    override val layoutId: Int
        get() {
            return R.layout.activity_multiple_video_1
        }

    override val isToolbarEnabled: Boolean
        get() = true

    override val toolbarColor: Int
        get() = resources.getColor(R.color.colorPrimary)

    override val titleText: String
        get() = "视频同框"

    override val rightTextColor: Int
        get() = resources.getColor(R.color.color_58FFAC)

    override val rightText: String
        get() = "完成"

    /**
     * Merge presenter, separate from the inherited presenter that serves as the loading dialog. It
     * is attached in initViews so that its MergeView callbacks land in this activity.
     */
    private val presenter3 = VideoMergePresenter()
    /**
     * Activity-scoped view model whose LiveData carries the merge outcome from the MergeView
     * callbacks to the observers registered in observeViewModel.
     */
    private var viewModel: ExtractViewModel? = null

    /**
     * Order matters here: the presenter is attached and the observers are registered before any
     * merge can start, and the list is configured before resetItems fills it. The horizontal-two
     * view is marked selected last, so a later tap on it hits the early return instead of
     * rebuilding the same layout.
     */
    override fun initViews() {
        presenter3.attachView(this)
        observeViewModel()
        setupClickListeners()
        configureLinearListImpl(
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false),
            HorizontalTwoItemDecoration.HORIZONTAL
        )

        // Only a slot's fill and replace controls react. The tapped position is stored before
        // openPictureSelector so that the result can be matched to that slot.
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view?.id) {
                R.id.mConstantFillVideo, R.id.mTVReplace -> {
                    selectedPosition = position
                    openPictureSelector()
                }
            }
        }
        resetItems(2)
        prepareIconFile()
        updateSelected(findViewById(ResourceIds.mViewHorizontalTwo), true)
    }

    override fun initData() {}

    /**
     * All six handlers follow the same steps: return early if their view is already selected,
     * deselect the other five, and set decorationType and adapter.type. Some also set
     * adapter.height. Then they rebuild the list and reset the slots, so switching layouts
     * discards any videos already chosen.
     */
    private fun setupClickListeners() {
        findViewById<FrameLayout>(ResourceIds.mViewHorizontalTwo).setOnClickListener {
            // updateSelected returns true when the view was already selected, so tapping the
            // current layout again keeps its slots.
            if (updateSelected(findViewById(ResourceIds.mViewHorizontalTwo), true)) {
                return@setOnClickListener
            }
            updateSelected(findViewById(ResourceIds.mViewVerticalTwo), false)
            updateSelected(findViewById(ResourceIds.mViewVerticalThree), false)
            updateSelected(findViewById(ResourceIds.mViewBottomHorizontalTwo), false)
            updateSelected(findViewById(ResourceIds.mViewBottomVerticalTwo), false)
            updateSelected(findViewById(ResourceIds.mViewBottomVerticalThree), false)

            // This layout does not set adapter.height, so any height left by an earlier vertical
            // or grid layout stays on the adapter.
            decorationType = 1
            adapter.type = decorationType
            configureLinearListImpl(
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false),
                HorizontalTwoItemDecoration.HORIZONTAL
            )
            resetItems(2)
        }

        findViewById<FrameLayout>(ResourceIds.mViewVerticalTwo).setOnClickListener {
            if (updateSelected(findViewById(ResourceIds.mViewVerticalTwo), true)) {
                return@setOnClickListener
            }
            updateSelected(findViewById(ResourceIds.mViewHorizontalTwo), false)
            updateSelected(findViewById(ResourceIds.mViewVerticalThree), false)
            updateSelected(findViewById(ResourceIds.mViewBottomHorizontalTwo), false)
            updateSelected(findViewById(ResourceIds.mViewBottomVerticalTwo), false)
            updateSelected(findViewById(ResourceIds.mViewBottomVerticalThree), false)

            decorationType = 2
            adapter.type = decorationType
            // Slot height is the screen height minus the status bar, half the navigation bar and a
            // 76 dp allowance, computed in floating point. For example, a 2000 px screen, a 60 px
            // status bar, a 120 px navigation bar and 228 px from dpToPx give 2000 − 60 − 60 − 228
            // = 1652.
            adapter.height = (ContextUtils.screenHeight(this)
                    - ContextUtils.statusBarHeight(this)
                    - (0.5 * ContextUtils.navigationBarHeight(this))
                    - ContextUtils.dpToPx(this, 76.0f))
            configureLinearListImpl(
                LinearLayoutManager(this),
                HorizontalTwoItemDecoration.VERTICAL
            )
            resetItems(2)
        }

        findViewById<ConstraintLayout>(ResourceIds.mViewVerticalThree).setOnClickListener {
            if (updateSelected(findViewById(ResourceIds.mViewVerticalThree), true)) {
                return@setOnClickListener
            }
            updateSelected(findViewById(ResourceIds.mViewHorizontalTwo), false)
            updateSelected(findViewById(ResourceIds.mViewVerticalTwo), false)
            updateSelected(findViewById(ResourceIds.mViewBottomHorizontalTwo), false)
            updateSelected(findViewById(ResourceIds.mViewBottomVerticalTwo), false)
            updateSelected(findViewById(ResourceIds.mViewBottomVerticalThree), false)

            decorationType = 3
            adapter.type = decorationType
            // The three-slot vertical layout subtracts a 78 dp allowance instead of 76.
            adapter.height = (ContextUtils.screenHeight(this)
                    - ContextUtils.statusBarHeight(this)
                    - (0.5 * ContextUtils.navigationBarHeight(this))
                    - ContextUtils.dpToPx(this, 78.0f))
            configureLinearListImpl(
                LinearLayoutManager(this),
                HorizontalTwoItemDecoration.VERTICAL
            )
            resetItems(3)
        }

        findViewById<ConstraintLayout>(ResourceIds.mViewBottomHorizontalTwo).setOnClickListener {
            if (updateSelected(findViewById(ResourceIds.mViewBottomHorizontalTwo), true)) {
                return@setOnClickListener
            }
            updateSelected(findViewById(ResourceIds.mViewHorizontalTwo), false)
            updateSelected(findViewById(ResourceIds.mViewVerticalTwo), false)
            updateSelected(findViewById(ResourceIds.mViewVerticalThree), false)
            updateSelected(findViewById(ResourceIds.mViewBottomVerticalTwo), false)
            updateSelected(findViewById(ResourceIds.mViewBottomVerticalThree), false)

            // Like layout 1, this horizontal three-slot layout leaves adapter.height as it was.
            decorationType = 4
            adapter.type = decorationType
            configureLinearListImpl(
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false),
                HorizontalTwoItemDecoration.HORIZONTAL
            )
            resetItems(3)
        }

        findViewById<ConstraintLayout>(ResourceIds.mViewBottomVerticalTwo).setOnClickListener {
            if (updateSelected(findViewById(ResourceIds.mViewBottomVerticalTwo), true)) {
                return@setOnClickListener
            }
            updateSelected(findViewById(ResourceIds.mViewHorizontalTwo), false)
            updateSelected(findViewById(ResourceIds.mViewVerticalTwo), false)
            updateSelected(findViewById(ResourceIds.mViewVerticalThree), false)
            updateSelected(findViewById(ResourceIds.mViewBottomHorizontalTwo), false)
            updateSelected(findViewById(ResourceIds.mViewBottomVerticalThree), false)

            decorationType = 5
            adapter.type = decorationType
            adapter.height = (ContextUtils.screenHeight(this)
                    - ContextUtils.statusBarHeight(this)
                    - (0.5 * ContextUtils.navigationBarHeight(this))
                    - ContextUtils.dpToPx(this, 76.0f))
            // Two-column grid where index 2 spans both columns: slots 0 and 1 share the first row
            // and slot 2 fills the second.
            configureGridListImpl(
                GridLayoutManager(this, 2, RecyclerView.VERTICAL, false),
                2, HorizontalTwoItemDecoration.VERTICAL
            )
            resetItems(3)
        }

        findViewById<ConstraintLayout>(ResourceIds.mViewBottomVerticalThree).setOnClickListener {
            if (updateSelected(findViewById(ResourceIds.mViewBottomVerticalThree), true)) {
                return@setOnClickListener
            }
            updateSelected(findViewById(ResourceIds.mViewHorizontalTwo), false)
            updateSelected(findViewById(ResourceIds.mViewVerticalTwo), false)
            updateSelected(findViewById(ResourceIds.mViewVerticalThree), false)
            updateSelected(findViewById(ResourceIds.mViewBottomHorizontalTwo), false)
            updateSelected(findViewById(ResourceIds.mViewBottomVerticalTwo), false)

            decorationType = 6
            adapter.type = decorationType
            adapter.height = (ContextUtils.screenHeight(this)
                    - ContextUtils.statusBarHeight(this)
                    - (0.5 * ContextUtils.navigationBarHeight(this))
                    - ContextUtils.dpToPx(this, 76.0f))
            // Here index 0 spans both columns, so slot 0 fills the first row and slots 1 and 2
            // share the second.
            configureGridListImpl(
                GridLayoutManager(this, 2, RecyclerView.VERTICAL, false),
                0, HorizontalTwoItemDecoration.VERTICAL
            )
            resetItems(3)
        }

        // 点击导出视频（同框）
        rightTextView.setOnClickListener {
            // This is the adapter's live list, passed to merge as it is, including any slots still
            // without a url.
            var data = adapter.data
            val chosen = data.count { !TextUtils.isEmpty((it as MultipleVideoInfo).url) }
            when (decorationType) {
                // These checks count entries in adapter.data that have a chosen video. Types 1 and
                // 2 need at least one such entry, and types 3 to 6 need at least two.
                1, 2 -> if (chosen < 1) {
                    ToastHelper.showToast("请完成视频后选择而后再执行操作")
                    return@setOnClickListener
                }
                3, 4, 5, 6 -> if (chosen < 2) {
                    ToastHelper.showToast("请完成视频后选择而后再执行操作")
                    return@setOnClickListener
                }
            }

            // Playback is stopped before the merge starts.
            VideoPlaybackManager.stop()

            // The guard keeps the dialog fragment from being shown a second time when finish is
            // tapped again during a merge.
            if (!presenter.isShowing) {
                presenter.show(supportFragmentManager, "loadingDialog")
            }
            presenter3.merge(decorationType, data)
        }
    }

    /**
     * Points the list at the given manager, swaps its divider for a new
     * HorizontalTwoItemDecoration in the given orientation, and reattaches the shared adapter.
     * Unlike the grid version, it leaves the decoration's type unset.
     */
    private fun configureLinearListImpl(
        manager: RecyclerView.LayoutManager,
        orientation: Int
    ) {
        findViewById<RecyclerView>(ResourceIds.mRVMultiple).run {
            layoutManager = manager
            val itemDecoration = HorizontalTwoItemDecoration(
                this@MultipleVideoActivity1, orientation
            )
            itemDecoration.drawable =
                ContextCompat.getDrawable(this@MultipleVideoActivity1, R.drawable.shape_divider_2_dp)!!
            // Each configure call adds exactly one decoration after clearing, so at most one is
            // present here. Clearing it keeps dividers from stacking when the user switches
            // layouts.
            if (findViewById<RecyclerView>(ResourceIds.mRVMultiple).itemDecorationCount > 0) {
                for (i in 0 until findViewById<RecyclerView>(ResourceIds.mRVMultiple).itemDecorationCount) {
                    findViewById<RecyclerView>(ResourceIds.mRVMultiple).removeItemDecorationAt(i)
                }
            }
            findViewById<RecyclerView>(ResourceIds.mRVMultiple).addItemDecoration(
                itemDecoration
            )
            findViewById<RecyclerView>(ResourceIds.mRVMultiple).adapter = this@MultipleVideoActivity1.adapter
        }
    }

    /**
     * Same steps as the linear version, plus two more. The decoration takes decorationType, so
     * that field must be assigned before this call. The adapter's span lookup is set so that only
     * fullSpanIndex spans both columns of the two-column manager.
     */
    private fun configureGridListImpl(
        manager: RecyclerView.LayoutManager,
        fullSpanIndex: Int,
        orientation: Int
    ) {

        findViewById<RecyclerView>(ResourceIds.mRVMultiple).run {
            layoutManager = manager
            val itemDecoration = HorizontalTwoItemDecoration(
                this@MultipleVideoActivity1, orientation
            )
            itemDecoration.type = decorationType
            itemDecoration.drawable =
                ContextCompat.getDrawable(this@MultipleVideoActivity1, R.drawable.shape_divider_2_dp)!!
            if (findViewById<RecyclerView>(ResourceIds.mRVMultiple).itemDecorationCount > 0) {
                for (i in 0 until findViewById<RecyclerView>(ResourceIds.mRVMultiple).itemDecorationCount) {
                    findViewById<RecyclerView>(ResourceIds.mRVMultiple).removeItemDecorationAt(i)
                }
            }
            findViewById<RecyclerView>(ResourceIds.mRVMultiple).addItemDecoration(itemDecoration)
            // 指定位置的条目占满两列
            this@MultipleVideoActivity1.adapter.setSpanSizeLookup { _, position ->
                if (position == fullSpanIndex) {
                    2
                } else {
                    1
                }
            }
            findViewById<RecyclerView>(ResourceIds.mRVMultiple).adapter = this@MultipleVideoActivity1.adapter
        }
    }

    private fun observeViewModel() {
        viewModel = ViewModelProviders.of(this).get(ExtractViewModel::class.java)
        // Success path: closes the loading dialog if it is showing, then passes the merged path
        // and its label to ActivityRouter.showMessage. Any exception from dismissing is ignored,
        // so the message still appears.
        viewModel?.videoPath?.observe(this, Observer {
            try {
                if (presenter.isShowing)
                    presenter.dismiss()
            } catch (e: Exception) {

            }

            ActivityRouter.showMessage(this, it, "同框")
        })

        // Failure path. It fires even though onMergeFailed posts null, because LiveData notifies
        // observers on every setValue. The toast is shown before the dialog is closed.
        viewModel?.mergeFailed?.observe(this, Observer {
            ToastUtils.showToast("同框失败")
            try {
                if (presenter.isShowing)
                    presenter.dismiss()
            } catch (e: Exception) {

            }
        })

    }

    /**
     * Writes the icon_video_bg drawable as a PNG into the cache directory, but only when the file
     * does not exist yet, so an existing cached copy is never overwritten. Errors while creating
     * or opening the file are printed and the method carries on.
     */
    private fun prepareIconFile() {
        val basePath = File(File(cacheDir.absolutePath), "icon_video_bg.png")
        if (!FileUtil.isExsit(basePath.absolutePath)) {
            try {
                basePath.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            var outputStream: FileOutputStream? = null
            try {
                outputStream = FileOutputStream(basePath)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }

            ContextCompat.getDrawable(this, R.drawable.icon_video_bg)?.toBitmap()?.let {
                // PNG is lossless, so the quality value 100 has no effect on the output.
                it.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                try {
                    outputStream?.flush()
                    outputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Stores the path in the slot at selectedPosition and rebinds only that row, leaving the other
     * slots as they are.
     */
    private fun setItemUrl(url: String) {
        val item = adapter.data[selectedPosition] as MultipleVideoInfo
        item.url = url
        adapter.notifyItemChanged(selectedPosition)
    }

    /**
     * Replaces the adapter's list with count new MultipleVideoInfo entries that have no url, so
     * the finish button counts zero chosen videos until slots are filled. Playback is stopped
     * because the rows that were playing are replaced.
     */
    private fun resetItems(count: Int) = run {
        adapter.data
        val data = ArrayList<MultipleVideoInfo>()
        for (i in 1..count) {
            data.add(MultipleVideoInfo())
        }
        adapter.setNewData(data)
        VideoPlaybackManager.stop()
    }

    /**
     * Sets the view's selected state to target and returns false, or returns true without changing
     * anything when the view already has that state. Callers read true as meaning the tapped
     * layout is already active.
     */
    private fun updateSelected(view: View, target: Boolean): Boolean {
        if (view.isSelected == target) return true

        view.isSelected = target
        return false
    }

    /**
     * Progress from the merge presenter. Null is shown as 0, and updates are dropped while the
     * loading dialog is not showing.
     */
    override fun updateProgress(progress: Int?) {
        if (presenter.isShowing)
            presenter.progress = progress ?: 0
    }

    /**
     * Publishes the merged path to the view model so that the observer in observeViewModel closes
     * the dialog and reports success.
     */
    override fun setVideoPath(path: String) {
        viewModel?.videoPath?.value = path
    }

    /**
     * Sets mergeFailed to null only to trigger its observer; the observer ignores the value.
     */
    override fun onMergeFailed() {
        viewModel?.mergeFailed?.value = null
    }

    /**
     * Only successful results with request code 188 are handled, so cancelling leaves the slot
     * unchanged. Only the first selected item is used, and an empty path from
     * FontHelper.getRealPath is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == 188) {
            val result = PictureSelector.obtainMultipleResult(data)
            val url = FontHelper.getRealPath(result[0]) ?: ""
            if (!TextUtils.isEmpty(url)) {
                setItemUrl(url)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        VideoPlaybackManager.stop()
    }

    /**
     * Playback follows the activity lifecycle: it is paused here, resumed in onResume and stopped
     * in onDestroy.
     */
    override fun onPause() {
        super.onPause()
        VideoPlaybackManager.pause()
    }

    override fun onResume() {
        super.onResume()
        VideoPlaybackManager.resume()
    }

}
