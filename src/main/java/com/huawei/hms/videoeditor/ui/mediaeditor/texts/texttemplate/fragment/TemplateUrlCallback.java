/*
 * Receives the reply to a download-URL lookup started by a template tap. onFinish and onUpdate
 * both pass the response, the tapped item, the stored previous position and the tapped position to
 * the fragment's handleDownloadUrl. onError reverts the adapter selection, redraws the tapped
 * cell, logs the message and shows a short toast with the result_illegal text.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.texts.texttemplate.fragment;

import android.widget.Toast;

import com.huawei.hms.videoeditor.sdk.materials.network.MaterialsCallBackListener;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsDownLoadUrlResp;
import com.huawei.hms.videoeditor.sdk.util.SmartLog;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.utils.ToastUtils;

class TemplateUrlCallback implements MaterialsCallBackListener {
    final TemplateItemClickListener outer;
    final MaterialsCutContent content;
    final int position;

    public TemplateUrlCallback(TemplateItemClickListener templateItemClickListener, MaterialsCutContent item, int position) {
        this.outer = templateItemClickListener;
        this.content = item;
        this.position = position;
    }

    @Override
    public void onError(Exception exception) {
        String errMsg = exception.getMessage();
        // Restore the selection that was active before the click
        TextTemplateItemFragment.getAdapter(outer.fragment).setSelectedPosition(TextTemplateItemFragment.getPreviousPosition(outer.fragment));
        // Only the tapped cell is redrawn here. Example: with previous 2 and tapped 7, the
        // selection returns to 2 and cell 7 is refreshed.
        TextTemplateItemFragment.getAdapter(outer.fragment).notifyItemChanged(this.position);
        SmartLog.e("TextTemplateItemFragment", errMsg);
        ToastUtils.makeText(TextTemplateItemFragment.getHostActivity(this.outer.fragment), TextTemplateItemFragment.getHostContext(this.outer.fragment).getString(R.string.result_illegal), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinish(Object result) {
        // The result is cast to MaterialsDownLoadUrlResp, so any other result type would fail
        // here.
        MaterialsDownLoadUrlResp resp = (MaterialsDownLoadUrlResp) result;
        // The previous position is read from the fragment at reply time, not captured when the
        // request started.
        TextTemplateItemFragment.handleDownloadUrl(outer.fragment, resp, content, TextTemplateItemFragment.getPreviousPosition(outer.fragment), this.position);
    }

    @Override
    public void onUpdate(Object result) {
        MaterialsDownLoadUrlResp resp = (MaterialsDownLoadUrlResp) result;
        // Handled exactly as in onFinish, so either callback leads to the same download handling.
        TextTemplateItemFragment.handleDownloadUrl(outer.fragment, resp, content, TextTemplateItemFragment.getPreviousPosition(outer.fragment), this.position);
    }
}
