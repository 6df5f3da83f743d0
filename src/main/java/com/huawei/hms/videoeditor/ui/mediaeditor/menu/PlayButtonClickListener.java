/*
 * Toggles playback from the default control view's play button. It updates the button's selection
 * and accessibility label, then passes the new state to PlayControlCallback, which starts or
 * pauses the timeline.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import android.view.View;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.util.SmartLog;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.EditorManager;

class PlayButtonClickListener implements View.OnClickListener {
    final DefaultPlayControlView view;
    
    public PlayButtonClickListener(DefaultPlayControlView view) {
        this.view = view;
    }
    
    @Override
    public void onClick(View v) {
        HuaweiVideoEditor editor = EditorManager.getInstance().getEditor();
        // Starting is refused while the editor reports it is not ready. Pausing is always allowed,
        // and a null editor does not block the toggle.
        if (!this.view.playing && editor != null && !editor.isReadyPlay()) {
            SmartLog.w("DefaultPlayControlView",
                    "not ready to playTimeline");
            return;
        }
        this.view.playing = !this.view.playing;
        DefaultPlayControlView.getPlayButton(this.view).setSelected(this.view.playing);
        // After the toggle, a playing state gets the play_pause label and a paused state gets the
        // play label.
        if (this.view.playing) {
            DefaultPlayControlView.getPlayButton(this.view).setContentDescription(this.view.getContext().getString(R.string.play_pause));
        } else {
            DefaultPlayControlView.getPlayButton(this.view).setContentDescription(this.view.getResources().getString(R.string.play));
        }
        if (DefaultPlayControlView.getPlayControlListener(this.view) != null) {
            // PlayControlCallback returns early by itself when the editor is gone.
            DefaultPlayControlView.OnPlayControlListener callback = DefaultPlayControlView.getPlayControlListener(this.view);
            boolean isPlaying = this.view.playing;
            ((PlayControlCallback)callback).setPlaying(isPlaying);
        }
    }
}
