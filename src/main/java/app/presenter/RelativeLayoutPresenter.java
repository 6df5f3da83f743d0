/*
 * Serves as both the RelativeLayoutCallback the caller uses and the ScrawlListener the processor
 * reports to. A single instance carries the request in and the results out, with no state of its
 * own.
 */
package app.presenter;

import android.widget.RelativeLayout;

import app.network.BasePresenter;
import app.video.ScrawlProcessor;
import app.video.ScrawlProcessorImpl;
import app.view.LoadView;

/**
 * Forwards layout requests to ScrawlProcessor and maps its failure, success and progress events onto
 * the LoadView.
 */
public class RelativeLayoutPresenter extends BasePresenter<LoadView> implements RelativeLayoutCallback, ScrawlProcessorImpl.ScrawlListener {
    public ScrawlProcessor repository = new ScrawlProcessorImpl();

    public RelativeLayoutPresenter() {
    }

    @Override
    public void onLayoutReady(RelativeLayout layout, String filePath, int videoWidth, int videoHeight) {
        repository.process(layout,filePath,videoWidth,videoHeight,this);
    }

    @Override
    public void onFailed() {
        // getView() is used unchecked, so a LoadView must be attached when the processor reports.
        getView().onScrawlFailed();
    }

    @Override
    public void onSuccess(String outputPath) {
        getView().onScrawlSaved(outputPath);
    }

    @Override
    public void onProgress(int progress) {
        getView().onLoadProgress(progress);
    }
}
