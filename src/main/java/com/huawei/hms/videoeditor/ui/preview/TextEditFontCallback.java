/*
 * Routes a TextEditFontViewModel server request. Both finished and updated results go to
 * handleResult with the empty-result string resource. Errors become a formatted message on that
 * view model's error LiveData, tagged with its name.
 */
package com.huawei.hms.videoeditor.ui.preview;

import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.videoeditor.sdk.materials.network.MaterialsCallBackListener;
import com.huawei.hms.videoeditor.ui.R;

/**
 * Listener for requesting data from a server
 */
class TextEditFontCallback implements MaterialsCallBackListener {
    final TextEditFontViewModel viewModel;

    public TextEditFontCallback(TextEditFontViewModel textEditFontViewModel) {
        this.viewModel = textEditFontViewModel;
    }

    @Override
    public void onFinish(Object result) {
        // Same handling as onUpdate, so a response that arrives through either callback is
        // processed the same way.
        TextEditFontViewModel.handleResult(viewModel, result, R.string.result_empty);
    }

    @Override
    public void onError(Exception exception) {
        MutableLiveData<String> liveData = TextEditFontViewModel.getErrorLiveData(viewModel);
        MessageBuilder.postError(viewModel.getApplication(), R.string.result_illegal, liveData, exception, "TextEditFontViewModel");
    }

    @Override
    public void onUpdate(Object result) {
        TextEditFontViewModel.handleResult(viewModel, result, R.string.result_empty);
    }
}
