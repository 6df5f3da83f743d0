/*
 * Adapts the ffmpeg task events of an audio merge into MergeListener calls. The output path is
 * fixed when the merge starts, so success reports that path and ignores the task's message.
 * Progress is forwarded unchanged, failure becomes onMergeFailed, and start and cancel events are
 * dropped. A null listener turns every event into a no-op.
 */
package app.video;

import app.ffmpeg.TaskCallback;

public final class MergeCallback implements TaskCallback {
    public final AudioMergerImpl.MergeListener listener;
    public final String outputPath;

    public MergeCallback(AudioMergerImpl.MergeListener listener, String outputPath) {
        this.listener = listener;
        this.outputPath = outputPath;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(Integer message) {
        AudioMergerImpl.MergeListener callback = this.listener;
        if (callback != null) {
            callback.onMergeProgress(message);
        }

    }

    @Override
    public void onSuccess(String message) {
        AudioMergerImpl.MergeListener callback = this.listener;
        if (callback != null) {
            callback.onMergeSuccess(this.outputPath);
        }

    }

    @Override
    public void onFailure(String message) {
        AudioMergerImpl.MergeListener callback = this.listener;
        if (callback != null) {
            callback.onMergeFailed();
        }

    }

    @Override
    public void onCancelled() {
    }
}
