/*
 * Handles taps on the full-screen edit button. It resets the button's accessibility label and, if
 * a control listener is attached, either closes the page or leaves full screen back to the normal
 * layout.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import android.view.View;

import com.huawei.hms.videoeditor.ui.R;

class EditClickListener implements View.OnClickListener {
    final FullScreenPlayControlView view;
    
    public EditClickListener(FullScreenPlayControlView view) {
        this.view = view;
    }
    
    @Override
    public void onClick(View v) {
        FullScreenPlayControlView.getEditButton(this.view).setContentDescription(this.view.getContext().getString(R.string.edit));
        if (FullScreenPlayControlView.getControlListener(this.view) != null) {
            // Entry mode 2 finishes the whole page. Any other mode restores the normal colour and
            // layout and clears the full-screen flag in the play view model.
            if (FullScreenPlayControlView.getEntryMode(this.view) == 2) {
                // The cast requires the listener to be a FullScreenControlCallback, since only
                // that type exposes the fragment.
                VideoClipsPlayFragment.finishPage(((FullScreenControlCallback)FullScreenPlayControlView.getControlListener(this.view)).fragment);
            } else {
                FullScreenControlCallback callback = (FullScreenControlCallback) FullScreenPlayControlView.getControlListener(
                        this.view);
                VideoClipsPlayFragment.setNormalColor(callback.fragment, R.color.color_20);
                VideoClipsPlayFragment.exitFullScreenLayout(callback.fragment, VideoClipsPlayFragment.getNormalLayoutParams(
                        callback.fragment));
                VideoClipsPlayFragment.getPlayViewModel(callback.fragment).setFullScreen(false);
            }
        }
    }
}
