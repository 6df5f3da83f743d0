/*
 * Starts a speed change through a VideoSpeedChanger after showing an info message. It then relays
 * the changer's success path, failure and progress to the StatusView. Every view access goes
 * through getView() unchecked, so a view must be attached for the whole operation.
 */
package app.presenter;

import com.brivivel.tools.R;

import app.network.BasePresenter;
import app.video.SpeedChanger;
import app.video.VideoSpeedChanger;
import app.view.StatusView;

import app.util3.CommonUtils;

public class SpeedPresenter extends BasePresenter<StatusView> implements SpeedCallback, SpeedChanger.SpeedListener {
    /**
     * The field is typed as VideoSpeedChanger but built as SpeedChanger, whose SpeedListener this
     * class implements.
     */
    public VideoSpeedChanger repository = new SpeedChanger();

    public SpeedPresenter() {
    }

    @Override
    public void onSpeedChanged(float realSpeed, float realSpeed0, String inputFilePath) {
        getView().showInfo(CommonUtils.getAppContext().getString(R.string.w0), 1);
        repository.changeSpeed(realSpeed,realSpeed0,inputFilePath,this);

    }

    @Override
    public void onSuccess(String mMergedOutputFilePath) {
        getView().onSpeedSucceeded(mMergedOutputFilePath);
    }

    @Override
    public void onFailed() {
        getView().onSpeedFailed();
    }

    @Override
    public void onProgress(int progress) {
        getView().onSpeedProgress(progress);
    }
}
