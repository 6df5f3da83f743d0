/*
 * Routes a column request's results to a MaskEffectOnlineViewModel: finished and updated results
 * are both cast to MaterialsCutColumnResp and passed to handleColumnResponse, while errors become
 * a result_illegal message posted to the view model's error LiveData.
 */
package com.huawei.hms.videoeditor.ui.preview;

import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.videoeditor.sdk.materials.network.MaterialsCallBackListener;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutColumnResp;
import com.huawei.hms.videoeditor.ui.R;

class MaskColumnCallback implements MaterialsCallBackListener {
    @Override
    public void onFinish(Object result) {
        // A result of any other type throws ClassCastException here.
        MaterialsCutColumnResp columnResp = (MaterialsCutColumnResp) result;
        MaskEffectOnlineViewModel.handleColumnResponse(viewModel, columnResp);
    }

    @Override
    public void onUpdate(Object result) {
        MaterialsCutColumnResp columnResp = (MaterialsCutColumnResp) result;
        MaskEffectOnlineViewModel.handleColumnResponse(viewModel, columnResp);
    }

    @Override
    public void onError(Exception ex) {
        MutableLiveData errorData = MaskEffectOnlineViewModel.errorStringOf(viewModel);
        MessageBuilder.postErrorMessage(viewModel.getApplication(), R.string.result_illegal, errorData, ex, "MaskEffectOnlineViewModel");
    }

    public MaskColumnCallback(MaskEffectOnlineViewModel viewModel) {
        this.viewModel = viewModel;
    }

    final MaskEffectOnlineViewModel viewModel;
}
