/*
 * Receives the answer to a download-URL request started by AnimationSelectListener.onItemClick. It
 * holds that listener to reach the panel, along with the item being fetched and the selection
 * before and after the click. A result from either onFinish or onUpdate is cast to
 * MaterialsDownLoadUrlResp and passed to the panel with these values. An error rolls the selection
 * back and shows a message.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.animation.videoanimation;

import com.huawei.hms.videoeditor.sdk.materials.network.MaterialsCallBackListener;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsDownLoadUrlResp;
import com.huawei.hms.videoeditor.sdk.util.SmartLog;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.utils.ToastUtils;

/**
 * downloadCallback
 *
 */
class DownloadCallback implements MaterialsCallBackListener {
    final AnimationSelectListener listener;

    final int newPosition;

    final int oldPosition;

    final MaterialsCutContent recommendItem;

    public DownloadCallback(AnimationSelectListener animationSelectListener, MaterialsCutContent materialsCutContent, int i,
                     int i2) {
        this.listener = animationSelectListener;
        this.recommendItem = materialsCutContent;
        this.oldPosition = i;
        this.newPosition = i2;
    }

    @Override
    public void onError(Exception exc) {
        // Puts the selection back on the row chosen before the click, unless the same row was
        // clicked again.
        if (this.oldPosition != this.newPosition) {
            AnimationPanelFragment.getItemAdapter(this.listener.fragment).setSelectPosition(this.oldPosition);
        }
        // Unlocks the clicks that onItemClick locked, then redraws the clicked row.
        AnimationPanelFragment.getItemAdapter(this.listener.fragment).setClickEnabled(true);
        AnimationPanelFragment.getItemAdapter(this.listener.fragment).notifyItemChanged(this.newPosition);
        // Logs the exception message and shows the result_illegal string as a toast in the panel's
        // host activity.
        SmartLog.e("AnimationPanelFragment", exc.getMessage());
        ToastUtils.makeText(AnimationPanelFragment.getHostActivity(this.listener.fragment),
            AnimationPanelFragment.getHostContext(this.listener.fragment).getString(R.string.result_illegal), 0).show();
    }

    @Override
    public void onFinish(Object obj) {
        AnimationPanelFragment.onDownloadUrlReceived(this.listener.fragment, (MaterialsDownLoadUrlResp) obj,
            this.recommendItem, this.oldPosition, this.newPosition);
    }

    @Override
    public void onUpdate(Object obj) {
        AnimationPanelFragment.onDownloadUrlReceived(this.listener.fragment, (MaterialsDownLoadUrlResp) obj,
            this.recommendItem, this.oldPosition, this.newPosition);
    }
}
