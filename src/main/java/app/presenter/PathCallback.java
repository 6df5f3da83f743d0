/*
 * Video and audio path pair; ScrawlPresenter passes both to AudioMergerImpl.mergeAudio.
 */
package app.presenter;

import androidx.annotation.NonNull;

public interface PathCallback {
    void onPathsReady(@NonNull String videoPath,@NonNull String audioPath);
}
