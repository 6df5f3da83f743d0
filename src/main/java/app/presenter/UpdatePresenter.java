package app.presenter;

import com.brivivel.tools.bean.AppConfigResponseBean;

import app.network.BasePresenter;
import app.video.AppUpdateChecker;
import app.video.AppUpdateCheckerImpl;
import app.view.UpdateView;

/**
 * Runs the update check and relays success or error, with code, to the UpdateView.
 */
public class UpdatePresenter extends BasePresenter<UpdateView> implements UpdateCheckCallback, AppUpdateCheckerImpl.UpdateListener {
    public AppUpdateChecker repository = new AppUpdateCheckerImpl();

    public UpdatePresenter() {
    }

    @Override
    public void onCheckUpdate() {
        repository.checkUpdate(this);
    }

    @Override
    public void onSuccess(AppConfigResponseBean date) {
        getView().onSuccess(date);

    }

    @Override
    public void onError(String s, int code) {
        // The message and code reach the view unchanged.
        getView().onError(s,code);

    }
}
