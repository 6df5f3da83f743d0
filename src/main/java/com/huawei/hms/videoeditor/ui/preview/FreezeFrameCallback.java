/*
 * Turns a frame captured by the editor into a freeze-frame segment on a video lane. onSuccess
 * saves the bitmap to a file, then a new thread asks the lane to insert a freeze animation for the
 * stored lane index and time span using that image. On success the presenter refreshes its
 * timeline, selection and menu state. A null bitmap or a failed capture leaves the lane unchanged.
 */
package com.huawei.hms.videoeditor.ui.preview;

import android.content.Context;
import android.graphics.Bitmap;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.lane.HVEVideoLane;
import com.huawei.hms.videoeditor.sdk.util.SmartLog;
import com.huawei.hms.videoeditor.ui.common.utils.ItemDividerUtils;

import java.io.IOException;

class FreezeFrameCallback implements HuaweiVideoEditor.ImageCallback {
    public FreezeFrameCallback(AudioEditPresenter presenter, Context context, HVEVideoLane lane, int laneIndex, long startTime, long endTime) {
        this.presenter = presenter;
        this.context = context;
        this.lane = lane;
        this.laneIndex = laneIndex;
        this.startTime = startTime;
        this.endTime = endTime;
    }
    final AudioEditPresenter presenter;
    final Context context;
    final HVEVideoLane lane;
    final int laneIndex;
    final long startTime;
    final long endTime;
    @Override
    public void onFail(int code) {

    }

    @Override
    public void onSuccess(Bitmap bitmap, long timeStamp) {
        if (bitmap == null) {
            return;
        }
        String path = null;
        // A millisecond-time prefix keeps file names distinct between captures. If saving throws,
        // the callback ends and nothing is inserted.
        try {
            path = ItemDividerUtils.saveBitmap(this.context, bitmap, System.currentTimeMillis() + "freeze.jpg");
        } catch (IOException e) {
            SmartLog.e("EditPreviewViewModel", e.getMessage());
            return;
        }
        HVEVideoLane videoLane = this.lane;
        int laneIndex = this.laneIndex;
        long starTme = this.startTime;
        long endTime = this.endTime;
        String finalPath = path;
        // Insertion runs on its own thread, so the presenter calls that follow also run off the
        // callback's thread.
        new Thread(() -> insertFreezeFrame(videoLane, laneIndex, starTme, endTime, finalPath)).start();
    }

    private void insertFreezeFrame(HVEVideoLane videoLane, int laneIndex, long starTme, long endTime, String finalPath) {
        // The presenter is updated only when the lane reports that insertion succeeded.
        if (videoLane.insertFreezeAnimation(laneIndex, starTme, endTime, finalPath)) {
            presenter.updateTimeLine();
            presenter.setSelectedUuid("");
            presenter.updateMenuState();
        }
    }
}
