/*
 * Logs that the seek issued after a surface change has finished, including the editor held by the
 * owning SurfaceCallback.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.util.SmartLog;
import com.huawei.hms.videoeditor.ui.preview.MessageBuilder;

class SeekFinishedCallback implements HuaweiVideoEditor.SeekCallback {
    final SurfaceCallback owner;
    
    public SeekFinishedCallback(SurfaceCallback owner) {
        this.owner = owner;
    }
    
    @Override
    public void onSeekFinished() {
        SmartLog.i("VideoClipsPlayFragment",
                MessageBuilder.create("surfaceChanged success: ").append(this.owner.editor).toString());
    }
}
