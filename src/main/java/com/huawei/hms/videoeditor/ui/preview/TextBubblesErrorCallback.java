/*
 * Routes a TextBubblesViewModel server request. Finished and updated results both go to
 * handleResult with the empty-result string resource. Errors become a formatted message on the
 * error LiveData, tagged with the view model's name.
 */
package com.huawei.hms.videoeditor.ui.preview;

import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.videoeditor.sdk.materials.network.MaterialsCallBackListener;
import com.huawei.hms.videoeditor.ui.R;

/**
 * Listener for requesting data from a server
 */
class TextBubblesErrorCallback implements MaterialsCallBackListener {
    final TextBubblesViewModel viewModel;

    public TextBubblesErrorCallback(TextBubblesViewModel textBubblesViewModel) {
        this.viewModel = textBubblesViewModel;
    }

    @Override
    public void onFinish(Object result) {
        TextBubblesViewModel.handleResult(viewModel, result, R.string.result_empty);
    }

    @Override
    public void onError(Exception exception) {
        MutableLiveData<String> liveData = TextBubblesViewModel.getErrorLiveData(viewModel);
        // TextBubblesPagedCallback uses this same error path.
        MessageBuilder.postError(viewModel.getApplication(), R.string.result_illegal, liveData, exception, "TextBubblesViewModel");
    }

    @Override
    public void onUpdate(Object result) {
        TextBubblesViewModel.handleResult(viewModel, result, R.string.result_empty);
    }
}
