/*
 * Lets the user choose a pen color, a stroke width and an undo action, and forwards each choice to
 * a VideoScrawlViewModel taken from the host activity, so other components of that activity share
 * the same instance. newInstance sets the base width and whether the width and undo controls are
 * shown, and onSaveInstanceState and onCreate carry both values across recreation. initView must
 * look up the ViewModel before setupViews, because the listeners registered there call into it.
 * The wheel's stroke width is the base width plus ten for each complete turn, in either direction,
 * cut to a whole number.
 */
package com.android.mvideo.tools.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.android.mvideo.tools.R
import com.android.mvideo.tools.base.BaseFragment
import com.android.mvideo.tools.viewmodel.VideoScrawlViewModel
import com.github.shchurov.horizontalwheelview.HorizontalWheelView
import kotlinx.android.synthetic.main.fragment_video_scraw.*

class VideoScrawlFragment : BaseFragment() {
    // Bundle keys used by onSaveInstanceState and onCreate to keep the two public properties
    // across recreation.
    companion object {
        private const val KEY_STAR_TEXT_SIZE = "star_text_size"
        private const val KEY_SHOW_WHEEL_VIEW = "show_wheel_view"
        /**
         * The values are set as properties rather than fragment arguments, so after recreation
         * they come back only through the saved-state bundle below.
         */
        fun newInstance(starTextSize: Float, showWheelView: Boolean = true): VideoScrawlFragment {
            val fragment = VideoScrawlFragment()
            fragment.starTextSize = starTextSize
            fragment.showWheelView = showWheelView
            return fragment
        }
    }

    // Stays null until initViewModel runs, and every listener uses a safe call, so events before
    // that are ignored.
    private var viewModel: VideoScrawlViewModel? = null
    // Base stroke width: the wheel adds to it, and it is the first value shown in tvAngle.
    var starTextSize: Float = 0f
    var showWheelView: Boolean = true

    // ARGB palette handed to mJColorBar, and a picked entry goes to setPenColor.
    private val colors = intArrayOf(
        Color.BLACK,
        Color.WHITE,
        -1035247,
        -83130,
        -5888,
        -3932624,
        -16731895,
        -14298625,
        -15369476,
        -16762938,
        -7185671,
        -91649,
        -234865,
        -580166
    )

    override fun getLayoutId(): Int {
        return R.layout.fragment_video_scraw
    }

    // Order matters: the ViewModel is set first, then the listeners are wired, then the controls
    // are hidden if needed.
    override fun initView() {
        initViewModel()
        setupViews()
        updateWidgetVisibility()
    }

    override fun initData() {

    }

    // The saved values win over those set by newInstance, and the current fields are the fallback
    // when a key is absent.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            starTextSize = savedInstanceState.getFloat(KEY_STAR_TEXT_SIZE, starTextSize)
            showWheelView = savedInstanceState.getBoolean(KEY_SHOW_WHEEL_VIEW, showWheelView)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putFloat(KEY_STAR_TEXT_SIZE, starTextSize)
        outState.putBoolean(KEY_SHOW_WHEEL_VIEW, showWheelView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupViews() {
        mJColorBar.setColors(colors)
        // Shows the truncated base width before any rotation, so a starTextSize of 12.7 is shown
        // as "12".
        tvAngle.text = "${starTextSize.toInt()}${getString(R.string.app_number)}"
        mJColorBar.setColorsUpdateListener { color ->
            viewModel?.setPenColor(color)
        }

        horizontalWheelView.setListener(object : HorizontalWheelView.Listener() {
            override fun onRotationChanged(radians: Double) {
                super.onRotationChanged(radians)
                // abs makes both turning directions add width; with starTextSize 5 and a fraction
                // of -1.25 the width is 5 + 12.5 = 17.5, truncated to 17.
                val fraction = horizontalWheelView.getCompleteTurnFraction()
                val absFraction = kotlin.math.abs(fraction)
                // Width grows by 10 per complete turn, truncated to whole units
                val radius = (starTextSize + absFraction * 10).toInt()
                // The same whole number goes to the color bar, the label and the ViewModel, so all
                // three stay in step.
                mJColorBar.setModelWidth(radius.toFloat())
                tvAngle.text = "$radius${getString(R.string.app_number)}"
                viewModel?.setStrokeWidth(radius.toFloat())
            }
        })

        mIvClean.setOnClickListener {
            viewModel?.triggerUndo()
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProviders.of(activity!!).get(VideoScrawlViewModel::class.java)
    }

    private fun updateWidgetVisibility() {
        // Hides only when the flag is false, and nothing is made visible when it is true.
        if (!showWheelView) {
            horizontalWheelView.visibility = View.GONE
            tvAngle.visibility = View.GONE
            mIvClean.visibility = View.GONE
        }
    }
}
