/*
 * Records an analytics event for the undo button, then asks PlayControlCallback to undo. The
 * result reaches the user through UndoCallback's tips.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import android.view.View;

import com.huawei.hms.videoeditor.sdk.hianalytics.DottingUtils;

class UndoClickListener implements View.OnClickListener {
    final DefaultPlayControlView view;
    
    public UndoClickListener(DefaultPlayControlView view) {
        this.view = view;
    }
    
    @Override
    public void onClick(View v) {
        DottingUtils.postEvent11005(" Preview area", "Revocation", null, null);
        // With no listener attached, only the analytics event is recorded.
        if (DefaultPlayControlView.getPlayControlListener(this.view) != null) {
            DefaultPlayControlView.OnPlayControlListener callback = DefaultPlayControlView.getPlayControlListener(this.view);
            ((PlayControlCallback)callback).applyUndoRedo(true);
        }
    }
}
