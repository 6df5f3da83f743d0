/*
 * Adapts material query callbacks for one page of fonts. onFinish and onUpdate both pass the
 * result, the page index and the forwarded listener to the view model's handleMaterialsResult.
 * onError turns the exception into a message built from the result_illegal string resource and
 * posts it to the view model's error LiveData.
 */
package com.huawei.hms.videoeditor.ui.preview;

import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.videoeditor.sdk.materials.network.MaterialsCallBackListener;
import com.huawei.hms.videoeditor.ui.R;

class FontResultListener implements MaterialsCallBackListener {
    final Integer pageIndex;
    final MaterialsCallBackListener listener;
    final TextEditFontViewModel viewModel;
    public FontResultListener(TextEditFontViewModel textEditFontViewModel, Integer num, MaterialsCallBackListener materialsCallBackListener) {
        this.viewModel = textEditFontViewModel;
        this.pageIndex = num;
        this.listener = materialsCallBackListener;
    }

    @Override
    public void onFinish(Object obj) {
        // onUpdate below does exactly the same, so cached and fresh results take one path.
        TextEditFontViewModel.handleMaterialsResult(this.viewModel, obj, this.pageIndex, this.listener);
    }

    @Override
    public void onError(Exception exc) {
        MutableLiveData errorData = TextEditFontViewModel.getErrorDataOf(this.viewModel);
        MessageBuilder.postErrorMessage(this.viewModel.getApplication(), R.string.result_illegal, errorData, exc, "TextEditFontViewModel");
    }

    @Override
    public void onUpdate(Object obj) {
        TextEditFontViewModel.handleMaterialsResult(this.viewModel, obj, this.pageIndex, this.listener);
    }
}
