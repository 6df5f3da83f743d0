package com.huawei.hms.videoeditor.ui.preview;

import com.huawei.hms.videoeditor.sdk.util.SmartLog;
import com.huawei.hms.videoeditor.ui.common.utils.PageTimeoutManager;

/**
 * Turns page-timeout manager events into the presenter's timeout flag: true on timeout, false on
 * start and on end. postValue lets events arrive on any thread.
 */
class PageTimeoutCallback implements PageTimeoutManager.TimeoutListener {
    public PageTimeoutCallback(AudioEditPresenter viewModel) {
        this.viewModel = viewModel;
    }
    final AudioEditPresenter viewModel;

    /**
     * page timeout callback.
     *
     * @param arg timeout value reported by the manager.
     */
    @Override
    public void onPageTimeout(long arg) {
        SmartLog.d("EditPreviewViewModel", "page timeout. " + arg);

        // notify that page is timeout.
        AudioEditPresenter.timeoutStateOf(viewModel).postValue(Boolean.TRUE);
    }

    @Override
    public void onPageTimeoutEnd(long arg) {
        // notify that page timeout finish.
        AudioEditPresenter.timeoutStateOf(viewModel).postValue(Boolean.FALSE);
    }

    @Override
    public void onStart() {
        SmartLog.d("EditPreviewViewModel", "page timeout manager start. ");

        // notify that page timeout start.
        AudioEditPresenter.timeoutStateOf(viewModel).postValue(Boolean.FALSE);
    }
}
