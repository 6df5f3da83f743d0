/*
 * Shows a bottom sheet where the user builds a subtitle style across three tabbed pages, then
 * hands that style to a listener. The tab strip and the ViewPager each follow the other through
 * listeners set up in initListener. Style values come from LiveData on a VideoScrawlViewModel
 * scoped to the activity. Each update is written into one TextModelBean, and a color is routed to
 * a field by the current page. Tapping the preview view passes the bean to the listener and
 * dismisses, while cancel only dismisses.
 */
package com.brivivel.tools.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.brivivel.tools.R
import com.brivivel.tools.bean.TextModelBean
import com.brivivel.tools.databinding.DialogSubtitleTextBinding
import com.brivivel.tools.ui.adapter.VideoScrawlPageAdapter
import com.brivivel.tools.ui.fragment.TextSpaceFragment
import com.brivivel.tools.ui.fragment.VideoScrawlFragment
import com.brivivel.tools.viewmodel.VideoScrawlViewModel
import com.brivivel.tools.widget.TabEntity

class SubtitleTextDialog : BottomSheetDialogFragment() {

    lateinit var binding: DialogSubtitleTextBinding

    /**
     * Receives the style when preview is tapped; if it is null, that tap only dismisses the sheet.
     */
    var mOnConfirmSubtitleStyleListener: OnConfirmSubtitleStyleListener? = null
    /**
     * Stays null until onStart, so the drag callback has no effect on anything before then.
     */
    var mBehavior: BottomSheetBehavior<FrameLayout>? = null
    private var mVideoScrawlViewModel: VideoScrawlViewModel? = null

    private val mTabEntities = ArrayList<CustomTabEntity>()
    private val mFragmentList = ArrayList<Fragment>()

    /**
     * One bean per dialog, so values set on one page are kept when the user switches to another.
     */
    private var mTextModelBean = TextModelBean()

    companion object {
        fun newInstance(listener: OnConfirmSubtitleStyleListener? = null): SubtitleTextDialog =
            SubtitleTextDialog().apply {
                mOnConfirmSubtitleStyleListener = listener
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.e)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.run {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            setWindowAnimations(R.style.f)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogSubtitleTextBinding.inflate(inflater, container, false)
        // Full width with wrap-content height, so the sheet is only as tall as its content.
        binding.root.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onStart() {
        super.onStart()
        // The cast holds because the super call in onCreateDialog returns a BottomSheetDialog for
        // this fragment type.
        val dialog = dialog as BottomSheetDialog
        mBehavior = dialog.behavior
        mBehavior?.setBottomSheetCallback(mBottomSheetBehaviorCallback)
    }

    private fun initViews() {
        // The view model observers are registered before the pages exist, but LiveData only
        // delivers once the fragment is started, which is after this view setup finishes.
        registerViewModel()
        initTab()
        initVP()
        initListener()
    }

    /**
     * Tab order must match the page order in initVP, because tab index i and page index i are used
     * interchangeably.
     */
    private fun initTab() {
        mTabEntities.add(TabEntity(getString(R.string.A5)))
        mTabEntities.add(TabEntity(getString(R.string.l5)))
        mTabEntities.add(TabEntity(getString(R.string.m2)))

        binding.commonTab.setTabData(mTabEntities)
    }


    private fun initVP() {
        // Pages 0 and 1 are the same fragment type with a different flag. initSubtitleColorModel
        // depends on these indices: page 0 sets the text color and page 1 sets the outline.
        mFragmentList.add(VideoScrawlFragment.Companion.create(3f, true))
        mFragmentList.add(VideoScrawlFragment.Companion.create(3f, false))
        mFragmentList.add(TextSpaceFragment.Companion().newInstance())

        binding.viewPager.adapter =
            VideoScrawlPageAdapter(mFragmentList, childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        // A limit of 3 keeps all three pages alive when they are off screen; only the current one
        // is resumed.
        binding.viewPager.offscreenPageLimit = mFragmentList.size

        binding.viewPager.setCanScroller(false)
    }

    private fun initListener() {
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Keeps the tab strip in sync when the page changes from code.
            override fun onPageSelected(position: Int) {
                binding.commonTab.currentTab = position
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        binding.commonTab.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                binding.viewPager.setCurrentItem(position,false)
            }

            override fun onTabReselect(position: Int) {
                // The page changes on select and reselect, with no scroll animation.
                binding.viewPager.setCurrentItem(position,false)
            }

        })

        binding.ivCancel.setOnClickListener {
            dismiss()
        }

        // The bean itself is passed, not a copy, so the listener receives this dialog's instance.
        binding.tvPreview.setOnClickListener {
            mOnConfirmSubtitleStyleListener?.onConfirm(mTextModelBean)

            dismiss()
        }
    }

    private val mBottomSheetBehaviorCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            // Any drag is immediately put back to collapsed, so the user cannot drag the sheet
            // into another state or off screen.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    mBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        }

    interface OnConfirmSubtitleStyleListener {
        fun onConfirm(textModelBean: TextModelBean)
    }

    private fun registerViewModel() {
        // Activity scope means values set during an earlier showing are replayed to these
        // observers as soon as they become active.
        mVideoScrawlViewModel =
            ViewModelProviders.of(requireActivity())[VideoScrawlViewModel::class.java]
        mVideoScrawlViewModel?.penColor?.observe(this, Observer {
            initSubtitleColorModel(it)
        })
        mVideoScrawlViewModel?.strokeWidth?.observe(this, Observer {
            initSubtitleSizeModel(it)
        })

        mVideoScrawlViewModel?.textSpacing?.observe(this,Observer{
            onInitSubtitleSpace(it);
        })
    }

    private fun initSubtitleColorModel(color: Int) {
        // The page index decides the field. On page 2 (the spacing page), color updates are
        // ignored.
        when (vpCurrent()) {
            0 -> {
                mTextModelBean?.textColor = color
            }

            1 -> {
                mTextModelBean?.textOutline = color
            }
        }
    }

    private fun initSubtitleSizeModel(size: Float) {
        // A fixed 12 is added to the width, so a stroke width of 3f gives a text size of 15f.
        mTextModelBean?.textSize = size + 12
    }

    private fun onInitSubtitleSpace(space:Double){
        mTextModelBean?.textSpace = space
    }


    /**
     * Returns 0 before any page change, so early color updates go to textColor.
     */
    private fun vpCurrent(): Int {
        return binding.viewPager.currentItem
    }
}
