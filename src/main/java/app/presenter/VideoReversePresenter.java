/*
 * Maps each of the three AudioCallback entry points to one ReverseProcessor call:
 * reverseVideoAndAudio, reverseVideoFromCommand or reverseVideoWithMusic, with the music flag
 * passed through on the last. All three share this presenter as listener, so failure, success path
 * and progress from any of them reach the same DownloadView methods.
 */
package app.presenter;

import app.network.BasePresenter;
import app.video.ReverseProcessor;
import app.video.VideoReverser;
import app.view.DownloadView;

public class VideoReversePresenter extends BasePresenter<DownloadView> implements AudioCallback, VideoReverser.ReverseListener {
    public ReverseProcessor repository = new VideoReverser();

    public VideoReversePresenter() {
    }

    @Override
    public void onAudioExtracted(String inputVideoPath) {
        repository.reverseVideoAndAudio(inputVideoPath,this);
    }

    @Override
    public void onAudioStart(String globalReverseVideoPath) {
        repository.reverseVideoFromCommand(globalReverseVideoPath,this);

    }

    @Override
    public void onAudioMixed(String inputVideoPath, boolean isHasMusic) {
        repository.reverseVideoWithMusic(inputVideoPath,isHasMusic,this);
    }

    @Override
    public void onFailed() {
        getView().onReverseFailed();
    }

    @Override
    public void onSuccess(String filePath) {
        getView().onReverseSucceeded(filePath);
    }

    @Override
    public void onProgress(int totalDuration) {
        // The value named totalDuration is forwarded as the progress figure.
        getView().onReverseProgress(totalDuration);
    }
}
