/*
 * Sends a watermark request, with its two views and input path, to a WatermarkProcessor and
 * registers itself as listener. The processor's count becomes progress on the SearchResultView,
 * and a suggestion message is reported as a failure. The view is read without a null check, so one
 * must be attached when events arrive.
 */
package app.presenter;

import com.brivivel.tools.widget.DelWatermarkView;
import com.brivivel.tools.widget.exo.CommandEmptyExoPlayView;

import app.network.BasePresenter;
import app.video.WatermarkProcessor;
import app.video.WatermarkProcessorImpl;
import app.view.SearchResultView;

public class WatermarkPresenter extends BasePresenter<SearchResultView> implements WatermarkCallback, WatermarkProcessorImpl.WatermarkListener {
    public WatermarkProcessor repository = new WatermarkProcessorImpl();

    public WatermarkPresenter() {
    }

    @Override
    public void onWatermarkReady(DelWatermarkView cutView, CommandEmptyExoPlayView exoPlayerCutView, String inputVideoPath) {
        repository.process(cutView,exoPlayerCutView,inputVideoPath,this);
    }

    @Override
    public void onCount(int count) {
        getView().onWatermarkProgress(count);
    }

    @Override
    public void onSuggestion(String message) {
        getView().onWatermarkFailed(message);
    }

    @Override
    public void onResult(String message) {
        // The processor's result, the output path, is delivered as onWatermarkRemoved.
        getView().onWatermarkRemoved(message);
    }
}
