/*
 * Runs a crop through VideoSizeProcessor for the given size, rectangle, duration and input. It
 * then maps the processor's message, code and result events onto the TextCodeView's crop failure,
 * progress and success methods.
 */
package app.presenter;

import android.graphics.Rect;

import app.network.BasePresenter;
import app.video.VideoSizeProcessor;
import app.view.TextCodeView;

public class TextCodePresenter extends BasePresenter<TextCodeView> implements VideoSizeCallback, VideoSizeProcessor.VideoSizeListener {
    public VideoSizeProcessor repository = new VideoSizeProcessor();

    public TextCodePresenter() {
    }

    @Override
    public void onVideoSizeChanged(int width, int height, Rect rect, long durationSeconds, String inputVideo) {
        repository.process(width,height,rect,durationSeconds,inputVideo,this);
    }

    @Override
    public void onMessage(String message) {
        // Any message from the processor is reported as a crop failure, and the int code is shown
        // as progress.
        getView().onCropFailed(message);
    }

    @Override
    public void onCode(int code) {
        getView().onCropProgress(code);
    }

    @Override
    public void onResult(String message) {
        getView().onCropSucceeded(message);
    }
}
