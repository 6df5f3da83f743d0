/*
 * Acts both as the ClipCallback the screen calls and as the VideoClipListener that VideoClipper
 * reports to. One object therefore carries a clip request out and its results back, with no state
 * besides the clipper.
 */
package app.presenter;

import app.network.BasePresenter;
import app.video.VideoClipper;
import app.view.ProgressView;

/**
 * Forwards clip requests to VideoClipper and relays failure, success and progress events to the
 * ProgressView.
 */
public class ClipPresenter extends BasePresenter<ProgressView> implements ClipCallback, VideoClipper.VideoClipListener {
    public VideoClipper repository = new VideoClipper();

    public ClipPresenter() {
    }

    @Override
    public void requestClip(String path, String fromTime, String toTime) {
        repository.clip(path,fromTime,toTime,this);

    }

    @Override
    public void onFailed() {
        getView().onClipFailed();
    }

    @Override
    public void onSuccess(String message) {
        getView().onSuccess(message);
    }

    @Override
    public void onProgress(int message) {
        getView().onProgress(message);
    }
}
