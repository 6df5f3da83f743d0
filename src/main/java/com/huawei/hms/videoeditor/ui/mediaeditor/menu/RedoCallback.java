/*
 * Reports a redo result to the user. A failure shows the redo-failed tip over the redo tips view
 * with duration argument 700. A success shows a history tip built from the redo label and the
 * operation text.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import android.text.TextUtils;

import com.huawei.hms.videoeditor.sdk.history.HistoryCallback;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.utils.ItemDividerUtils;
import com.huawei.hms.videoeditor.ui.preview.MessageBuilder;

class RedoCallback implements HistoryCallback {
    final PlayControlCallback owner;
    
    public RedoCallback(PlayControlCallback owner) {
        this.owner = owner;
    }
    
    @Override
    public void onFailed() {
        VideoClipsPlayFragment.getTipsHelper(this.owner.fragment)
                .showTips(VideoClipsPlayFragment.getRedoTipsView(this.owner.fragment),
                        this.owner.fragment.getString(R.string.redo_failed), 700);
    }
    
    @Override
    public void success(int opType, String opTime) {
        // The false flag marks a redo tip, where UndoCallback passes true. The label is padded
        // with a space on each side.
        VideoClipsPlayFragment.showHistoryTips(this.owner.fragment, false,
                MessageBuilder.create(" ").append(this.owner.fragment.getResources().getString(R.string.redo)).append(" ").toString(),
                TextUtils.isEmpty(opTime) ?
                        ItemDividerUtils.getOperationText(opType,
                                VideoClipsPlayFragment.getRedoContext(this.owner.fragment)) : opTime);
    }
}
