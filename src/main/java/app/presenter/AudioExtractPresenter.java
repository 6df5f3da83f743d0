/*
 * Links an extract-audio screen to an AudioExtractor. Start, cancel and finish requests go to the
 * repository with the presenter itself as listener. Each listener event below is passed to the
 * ExtractAudioView unchanged, in whatever order the extractor sends it. The presenter keeps no
 * state besides the repository.
 */
package app.presenter;

import app.network.BasePresenter;
import app.video.AudioExtractorImpl;
import app.video.AudioExtractor;
import app.view.ExtractAudioView;

public class AudioExtractPresenter extends BasePresenter<ExtractAudioView> implements ProgressCallback, AudioExtractorImpl.AudioExtractListener {
    /**
     * The field is typed as the interface but built as AudioExtractorImpl, whose listener type
     * this class implements.
     */
    public AudioExtractor repository = new AudioExtractorImpl();

    public AudioExtractPresenter() {
    }

    @Override
    public void onStart(String inputFilePath) {
        repository.start(inputFilePath,this);
    }

    @Override
    public void onCancel(String inputFilePath) {
        repository.cancel(inputFilePath,this);
    }

    @Override
    public void onFinish(String inputFilePath) {
        repository.finish(inputFilePath,this);
    }

    @Override
    public void onExtractFailed() {
        // getView() is dereferenced without a check, so each relay here needs a view attached when
        // the extractor calls back.
        getView().onExtractFailed();
    }

    @Override
    public void onMutedVideoProgress(int progress) {
        getView().onMutedVideoProgress(progress);
    }

    @Override
    public void onExtractFinished() {
        getView().onExtractFinished();
    }

    @Override
    public void onExtractCancelled() {
        getView().onExtractCancelled();
    }

    @Override
    public void onAudioSaved(String outAudioFilePath) {
        getView().onAudioSaved(outAudioFilePath);
    }

    @Override
    public void onExtractError(String fromTime) {
        getView().onExtractError(fromTime);
    }

    @Override
    public void onAudioExtractProgress(int progress) {
        getView().onAudioExtractProgress(progress);
    }

    @Override
    public void onMutedVideoSaved(String outPath) {
        getView().onMutedVideoSaved(outPath);
    }
}
