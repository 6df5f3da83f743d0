/*
 * Paged variant of the text bubble request listener. Finished and updated results go to the
 * handleResult overload together with the page index and a second listener fixed at construction.
 * Errors become a formatted message on the error LiveData.
 */
package com.huawei.hms.videoeditor.ui.preview;

import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.videoeditor.sdk.materials.network.MaterialsCallBackListener;
import com.huawei.hms.videoeditor.ui.R;

/**
 * Listener for requesting data from a server
 */
class TextBubblesPagedCallback implements MaterialsCallBackListener {
    final TextBubblesViewModel viewModel;

    final Integer index;

    /**
     * Passed to handleResult unchanged on each result; this class never calls it itself.
     */
    final MaterialsCallBackListener listener;

    public TextBubblesPagedCallback(TextBubblesViewModel textBubblesViewModel,
        Integer index, MaterialsCallBackListener listener) {
        this.viewModel = textBubblesViewModel;
        this.index = index;
        this.listener = listener;
    }

    @Override
    public void onFinish(Object result) {
        TextBubblesViewModel.handleResult(viewModel, result, index, listener);
    }

    @Override
    public void onError(Exception exception) {
        MutableLiveData<String> liveData = TextBubblesViewModel.getErrorLiveData(viewModel);
        MessageBuilder.postError(viewModel.getApplication(), R.string.result_illegal, liveData, exception, "TextBubblesViewModel");
    }

    @Override
    public void onUpdate(Object result) {
        TextBubblesViewModel.handleResult(viewModel, result, index, listener);
    }
}
