/*
 * Reports an undo result to the user. A failure shows the space-padded undo-failed tip over the
 * undo tips view with duration argument 700. A success shows a history tip built from the undo
 * label and the operation text.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import android.text.TextUtils;

import com.huawei.hms.videoeditor.sdk.history.HistoryCallback;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.utils.ItemDividerUtils;
import com.huawei.hms.videoeditor.ui.preview.MessageBuilder;

class UndoCallback implements HistoryCallback {
    final PlayControlCallback owner;
    
    public UndoCallback(PlayControlCallback owner) {
        this.owner = owner;
    }
    
    @Override
    public void onFailed() {
        VideoClipsPlayFragment.getTipsHelper(this.owner.fragment)
                .showTips(VideoClipsPlayFragment.getUndoTipsView(this.owner.fragment),
                        MessageBuilder.create(" ").append(this.owner.fragment.getString(R.string.undo_failed)).append(" ").toString(),
                        700);
    }
    
    @Override
    public void success(int opType, String opTime) {
        // The true flag marks an undo tip, where RedoCallback passes false.
        VideoClipsPlayFragment.showHistoryTips(this.owner.fragment, true,
                MessageBuilder.create(" ").append(this.owner.fragment.getResources().getString(R.string.undo)).append(" ").toString(),
                TextUtils.isEmpty(opTime) ?
                        ItemDividerUtils.getOperationText(opType,
                                VideoClipsPlayFragment.getUndoContext(this.owner.fragment)) : opTime);
    }
}
