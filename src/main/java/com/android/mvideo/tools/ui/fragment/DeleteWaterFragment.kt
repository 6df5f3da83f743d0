/*
 * Forwards input from this screen's controls into a CanvasViewModel shared with the hosting
 * activity. The checked radio id becomes the mode, and seek bar moves become progress. Touch start
 * and stop push null as bare signals. Wiring happens in initView and relies on the view already
 * existing, since requireView throws otherwise.
 */
package com.android.mvideo.tools.ui.fragment

import android.widget.RadioGroup
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import com.android.mvideo.tools.R
import res.ResourceIds
import viewmodel.CanvasViewModel

class DeleteWaterFragment : BaseFragment() {

    /**
     * Scoped to the activity, so other fragments observing the same LiveData see these updates.
     * Lazy creation still needs the fragment attached on first read.
     */
    val model: CanvasViewModel by lazy {
        ViewModelProvider(requireActivity()).get(CanvasViewModel::class.java)
    }

    private fun setupListeners() {

        // Checked before the listener is set, so this default selection is never published to
        // modeLiveData.
        requireView().findViewById<RadioGroup>(ResourceIds.id.mIncludeControl)
            .check(R.id.mTV1To1)
        requireView().findViewById<RadioGroup>(ResourceIds.id.mIncludeControl)
            .setOnCheckedChangeListener { group, checkedId ->
                model.modeLiveData.value = checkedId
            }

        requireView().findViewById<SeekBar>(ResourceIds.id.timeline)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // fromUser is not checked, so programmatic progress changes are published as
                    // well.
                    model.progressLiveData.value = progress
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    model.startTouchLiveData.value = null
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    model.stopTouchLiveData.value = null
                }
            })

    }

    override fun initView() {
        setupListeners()
    }

    override fun initData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()



    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_delete_water
    }

    companion object {

        fun newInstance(): DeleteWaterFragment {
            return DeleteWaterFragment()
        }

    }

}
