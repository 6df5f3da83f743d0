/*
 * Reports video reverse progress and outcome to an AudioEditPresenter. Progress updates set a
 * percentage and post state 2; success, failure and cancellation each end the reverse and post a
 * matching toast string.
 */
package com.huawei.hms.videoeditor.ui.preview;

import com.huawei.hms.videoeditor.sdk.hve.HVEVideoReverseCallback;
import com.huawei.hms.videoeditor.ui.R;

class ReverseCallback implements HVEVideoReverseCallback {
    public ReverseCallback(AudioEditPresenter viewModel) {
        this.viewModel = viewModel;
    }
    final AudioEditPresenter viewModel;
    @Override
    public void onProgress(long progress, long duration) {
        // Multiplying by 1.0 forces double division, so 1500 of 6000 gives 25 rather than 0; a
        // zero duration gives an infinite or NaN value, which the int cast turns into
        // Integer.MAX_VALUE or 0.
        AudioEditPresenter.setReverseProgress(this.viewModel, (int)(progress * 1.0/duration * 100));
        AudioEditPresenter.reverseStateOf(this.viewModel).postValue(2);
    }

    @Override
    public void onSuccess() {
        AudioEditPresenter.finishReverse(viewModel);
        AudioEditPresenter.toastMessageOf(this.viewModel).postValue(viewModel.getApplication().getString(R.string.reverse_success));
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        AudioEditPresenter.finishReverse(viewModel);
        AudioEditPresenter.toastMessageOf(viewModel).postValue(viewModel.getApplication().getString(R.string.reverse_fail));
    }

    @Override
    public void onCancel() {
        AudioEditPresenter.finishReverse(viewModel);
        AudioEditPresenter.toastMessageOf(viewModel).postValue(viewModel.getApplication().getString(R.string.reverse_cancel));
    }
}
