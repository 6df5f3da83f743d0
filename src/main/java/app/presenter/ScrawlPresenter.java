/*
 * Merges an audio track into a video by handing both paths to an AudioMergerImpl with itself as
 * listener. It then reports the merge's success, failure and progress to the ChoiceView. Each
 * handler reads the view once and does nothing when none is attached. The success message and the
 * progress may be null and are passed on unchanged.
 */
package app.presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.runtime.internal.StabilityInferred;

import app.network.BasePresenter;
import app.video.AudioMergerImpl;
import app.view.ChoiceView;

@StabilityInferred(
   parameters = 1
)
public final class ScrawlPresenter extends BasePresenter<ChoiceView> implements PathCallback, AudioMergerImpl.MergeListener {
   public static final int $stable = 0;
   @NonNull
   public final AudioMergerImpl repository = new AudioMergerImpl();

   @NonNull
   public final AudioMergerImpl getRepository() {
      return this.repository;
   }

   @Override
   public void onPathsReady(@NonNull String videoPath, @NonNull String audioPath) {
      this.repository.mergeAudio(videoPath, audioPath, this);
   }

   @Override
   public void onMergeSuccess(@Nullable String message) {
      ChoiceView view = this.getView();
      if (view != null) {
         view.onMergeSucceeded(message);
      }

   }

   @Override
   public void onMergeFailed() {
      ChoiceView view = this.getView();
      if (view != null) {
         view.onMergeFailed();
      }

   }

   @Override
   public void onMergeProgress(@Nullable Integer message) {
      ChoiceView view = this.getView();
      if (view != null) {
         view.onMergeProgress(message);
      }

   }
}
