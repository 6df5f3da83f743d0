/*
 * A bottom sheet for setting a subtitle's text color, outline color, size and letter spacing, with
 * three tabs over a pager of three fragment pages. Edits arrive through LiveData on a
 * VideoScrawlViewModel scoped to the hosting activity and are written into one TextModelBean. The
 * same bean is handed to the listener when mTvPreview is tapped. The tab strip and the pager
 * mirror each other's selection, and the pager's current page decides which color field a color
 * change writes to.
 */
package com.android.mvideo.tools.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.android.mvideo.tools.R
import com.android.mvideo.tools.bean.TextModelBean
import com.android.mvideo.tools.ui.adapter.VideoScrawlPageAdapter
import com.android.mvideo.tools.ui.fragment.TextSpaceFragment
import com.android.mvideo.tools.ui.fragment.VideoScrawlFragment
import com.android.mvideo.tools.viewmodel.VideoScrawlViewModel
import com.android.mvideo.tools.widget.TabEntity
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.android.synthetic.main.dialog_subtitle_text.*

class SubtitleTextDialog : BottomSheetDialogFragment() {
    private var viewModel: VideoScrawlViewModel? = null

    // Assigned in onStart, so it is null until the dialog has started; the drag callback reads it.
    var behavior: BottomSheetBehavior<FrameLayout>? = null

    // Handed to onConfirm as this same instance, not a copy, holding whatever the observers last
    // wrote.
    private var textModel: TextModelBean = TextModelBean()

    var listener: OnConfirmSubtitleStyleListener? = null
    companion object {
        /**
         * A null listener is allowed; confirming then only dismisses the sheet.
         */
        fun newInstance(mOnConfirmSubtitleStyleListener: OnConfirmSubtitleStyleListener? = null): SubtitleTextDialog {
            val dialog = SubtitleTextDialog()
            dialog.listener = mOnConfirmSubtitleStyleListener
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Stops the soft keyboard from resizing or panning the dialog window.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        dialog.window?.setWindowAnimations(R.style.DialogBottomAnim)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(getLayoutId(), container, false)
        // Full width, but the height wraps the content, so the sheet is only as tall as its
        // layout.
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return view
    }

    override fun onStart() {
        super.onStart()
        // Reading the behavior needs the dialog to exist, which is why this runs in onStart and
        // not in onCreate. The cast throws if super.onCreateDialog returned anything other than a
        // BottomSheetDialog.
        val dialog = dialog as BottomSheetDialog
        behavior = dialog.behavior
        behavior?.addBottomSheetCallback(bottomSheetCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The synthetic view references used by initViews resolve only once the view exists, so
        // setup waits until here.
        initViews()
    }
    // Dragging the sheet collapses it instead of letting the user move it
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }
    interface OnConfirmSubtitleStyleListener {
        fun onConfirm(textModel: TextModelBean)
    }
    // Kept parallel with fragments. Index 0 is text, 1 is stroke and 2 is letter spacing, matching
    // the cases in updateColor.
    private val tabEntities = ArrayList<CustomTabEntity>()
    private val fragments = ArrayList<Fragment>()
    private fun setupListeners() {
        mVPScraw.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Keeps the tab strip on the page the pager shows.
                mCommonTab.currentTab = position
            }
            override fun onPageScrollStateChanged(state: Int) {}
        })
        mCommonTab.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Switches pages without a scroll animation.
                mVPScraw.setCurrentItem(position, false)
            }

            override fun onTabReselect(position: Int) {
            }
        })

        mIvCancel.setOnClickListener {
            dismiss()
        }

        mTvPreview.setOnClickListener {
            listener?.onConfirm(textModel)
            dismiss()
        }
    }

    private fun setupTabs() {
        tabEntities.add(TabEntity(getString(R.string.app_text)))
        tabEntities.add(TabEntity(getString(R.string.app_stroke)))
        tabEntities.add(TabEntity(getString(R.string.app_letter_spacing)))
        mCommonTab.setTabData(tabEntities)
    }

    private fun setupFragments() {
        // Both pages get 3f, and the second also gets false. Their meaning lives in
        // VideoScrawlFragment.
        fragments.add(VideoScrawlFragment.newInstance(3f))
        fragments.add(VideoScrawlFragment.newInstance(3f, false))
        fragments.add(TextSpaceFragment.newInstance())
        val sketchPagerAdapter =
            VideoScrawlPageAdapter(fragments, childFragmentManager, 1)
        mVPScraw.adapter = sketchPagerAdapter
        // A limit of 3 keeps every page alive, so each page keeps its state when the user switches
        // tabs.
        mVPScraw.offscreenPageLimit = fragments.size
        mVPScraw.canScroller = false
    }

    private fun initViews() {
        observeViewModel()
        setupTabs()
        setupFragments()
        setupListeners()
    }

    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    private fun observeViewModel() {
        // checkNotNull throws IllegalStateException if the fragment is not attached to an
        // activity.
        viewModel = ViewModelProviders.of(checkNotNull(activity)).get(VideoScrawlViewModel::class.java)
        // The observers use the fragment as lifecycle owner, so values arrive only while it is at
        // least started.
        viewModel?.penColor?.observe(this, Observer {
            updateColor(it)
        })
        viewModel?.strokeWidth?.observe(this, Observer {
            updateTextSize(it)
        })

        viewModel?.rotation?.observe(this, Observer {
            updateTextSpace(it)
        })
    }

    // The first tab edits the text color, the second the outline color
    private fun updateColor(color: Int) {
        // Any other page, such as letter spacing at index 2, ignores color changes.
        when (getCurrentTabIndex()) {
            0 -> textModel.textColor = color
            1 -> textModel.textOutline = color
        }
    }

    private fun updateTextSize(size: Float) {
        // Adds a fixed offset, so a stroke width of 3 gives a text size of 15.
        textModel.textSize = size + 12f
    }

    private fun updateTextSpace(space: Double) {
        // The spacing comes in through the view model's rotation LiveData.
        textModel.textSpace = space
    }

    @LayoutRes
    private fun getLayoutId(): Int = R.layout.dialog_subtitle_text

    private fun getCurrentTabIndex(): Int {
        // The pager item is the source of truth, since tab taps and page swipes both end up
        // updating it.
        return mVPScraw.currentItem
    }
}
