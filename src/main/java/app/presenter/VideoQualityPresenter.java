/*
 * Compresses a video at a chosen quality level through a VideoQualityProcessor and shows the
 * outcome on an AlertView. Failure appears as a compress error, the output path as done, and
 * progress as compress progress. The view is read unchecked, so one must stay attached while
 * processing runs.
 */
package app.presenter;

import app.network.BasePresenter;
import app.video.VideoQualityProcessor;
import app.video.VideoQualityProcessorImpl;
import app.view.AlertView;

public class VideoQualityPresenter extends BasePresenter<AlertView> implements VideoQualityCallback, VideoQualityProcessorImpl.VideoQualityListener {
    public VideoQualityProcessor repository = new VideoQualityProcessorImpl();

    public VideoQualityPresenter() {
    }

    @Override
    public void onQualityChanged(int level, String filePath) {
        // Passes itself as the listener, so failure, output and progress come back through the
        // methods below.
        repository.process(level,filePath,this);
    }

    @Override
    public void onFailed() {
        getView().onCompressError();
    }

    @Override
    public void onOutputReady(String message) {
        getView().onCompressDone(message);
    }

    @Override
    public void onProgress(int progress) {
        getView().onCompressProgress(progress);
    }
}
