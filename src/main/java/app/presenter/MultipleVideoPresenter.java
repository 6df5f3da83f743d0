/*
 * Sends both video-combining requests to a MultipleVideoModelImpl, passing itself as listener each
 * time. As a result, mergeMultiple and mergeWithTransition report through the same three handlers.
 * Success, error and progress reach the CounterView's merge methods only when a view is attached;
 * otherwise the event is lost.
 */
package app.presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.runtime.internal.StabilityInferred;

import com.brivivel.tools.bean.MultipleVideoInfo;

import app.network.BasePresenter;
import app.video.MultipleVideoModelImpl;
import app.view.CounterView;

import java.util.List;

@StabilityInferred(
   parameters = 1
)
public final class MultipleVideoPresenter extends BasePresenter<CounterView> implements MultipleVideoCallback, MultipleVideoModelImpl.MultipleVideoListener {
   public static final int $stable = 0;
   @NonNull
   public final MultipleVideoModelImpl repository = new MultipleVideoModelImpl();

   @Override
   public void onVideosLoaded(int action, @NonNull List<MultipleVideoInfo> data) {
      // action and data pass through untouched; mergeMultiple decides what they mean.
      this.repository.mergeMultiple(action, data, this);
   }

   @Override
   public void onVideosMerged(@NonNull String cmd1, @NonNull String cmd2, int leftRightCount) {
      this.repository.mergeWithTransition(cmd1, cmd2, leftRightCount, this);
   }

   @Override
   public void onSuccess(@NonNull String path) {
      CounterView view = this.getView();
      if (view != null) {
         view.onMergeSucceeded(path);
      }

   }

   @Override
   public void onError() {
      CounterView view = this.getView();
      if (view != null) {
         view.onMergeFailed();
      }

   }

   @Override
   public void onProgress(@Nullable Integer progress) {
      CounterView view = this.getView();
      if (view != null) {
         // The progress value may be null and is forwarded as is.
         view.onMergeProgress(progress);
      }

   }
}
