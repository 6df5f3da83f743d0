/*
 * Routes a content request's results to a MaskEffectOnlineViewModel: finished and updated results
 * are both cast to MaterialsCutContentResp and passed to handleContentResponse, while errors
 * become a result_illegal message posted to the view model's error LiveData.
 */
package com.huawei.hms.videoeditor.ui.preview;

import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.videoeditor.sdk.materials.network.MaterialsCallBackListener;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContentResp;
import com.huawei.hms.videoeditor.ui.R;

class MaskContentCallback implements MaterialsCallBackListener {
    @Override
    public void onFinish(Object result) {
        // A result of any other type throws ClassCastException here.
        MaterialsCutContentResp contentResp = (MaterialsCutContentResp) result;
        MaskEffectOnlineViewModel.handleContentResponse(viewModel, contentResp);
    }

    @Override
    public void onUpdate(Object result) {
        MaterialsCutContentResp contentResp = (MaterialsCutContentResp) result;
        MaskEffectOnlineViewModel.handleContentResponse(viewModel, contentResp);
    }

    @Override
    public void onError(Exception ex) {
        MutableLiveData errorData = MaskEffectOnlineViewModel.errorStringOf(viewModel);
        MessageBuilder.postErrorMessage(viewModel.getApplication(), R.string.result_illegal, errorData, ex, "MaskEffectOnlineViewModel");
    }

    public MaskContentCallback(MaskEffectOnlineViewModel viewModel) {
        this.viewModel = viewModel;
    }

    final MaskEffectOnlineViewModel viewModel;
}
