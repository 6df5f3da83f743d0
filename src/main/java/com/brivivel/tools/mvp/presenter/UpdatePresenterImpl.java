/*
 * Runs an app update check through an AppUpdateChecker and hands the returned config bean, or an
 * error message with its code, to the UpdateView. It passes itself as listener and reads the view
 * unchecked, so a view must be attached when the result arrives.
 */
package com.brivivel.tools.mvp.presenter;

import com.brivivel.tools.bean.AppConfigResponseBean;
import com.brivivel.tools.mvp.view.UpdateView;

import app.network.BasePresenter;
import app.video.AppUpdateChecker;
import app.video.AppUpdateCheckerImpl;
import app.presenter.UpdateCheckCallback;

public class UpdatePresenterImpl extends BasePresenter<UpdateView> implements UpdateCheckCallback, AppUpdateCheckerImpl.UpdateListener {
    public AppUpdateChecker repository = new AppUpdateCheckerImpl();

    public UpdatePresenterImpl() {
    }

    @Override
    public void onCheckUpdate() {
        repository.checkUpdate(this);
    }

    @Override
    public void onSuccess(AppConfigResponseBean config) {
        getView().onUpdateSucceed(config);

    }

    @Override
    public void onError(String s, int code) {
        getView().onUpdateFailed(s,code);

    }
}
