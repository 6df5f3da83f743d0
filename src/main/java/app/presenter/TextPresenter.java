/*
 * Renders subtitle text by forwarding the output file, canvas message and text model to a
 * TextProcessor, with itself as listener. The saved path, failure and progress go back to the
 * ValueView. Each handler reads the view once and skips the call when no view is attached, so
 * events that arrive after detach are lost.
 */
package app.presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.runtime.internal.StabilityInferred;

import com.brivivel.tools.bean.TextModelBean;

import java.io.File;

import app.network.BasePresenter;
import app.video.TextProcessor;
import app.view.ValueView;

@StabilityInferred(
   parameters = 1
)
public final class TextPresenter extends BasePresenter<ValueView> implements TextCallback, TextProcessor.TextListener {
   public static final int $stable = 0;
   @NonNull
   public final TextProcessor repository = new TextProcessor();

   @Override
   public void onTextReady(@Nullable File imageRealOutputFile, @Nullable String canvasMsg, @Nullable TextModelBean currentTextModelBean) {
      // All three arguments may be null; the processor receives them exactly as given.
      this.repository.process(imageRealOutputFile, canvasMsg, currentTextModelBean, this);
   }

   @Override
   public void onSubtitleSaved(@NonNull String outputPath) {
      ValueView view = this.getView();
      if (view != null) {
         view.onSubtitleSaved(outputPath);
      }

   }

   @Override
   public void onSubtitleFailed() {
      ValueView view = this.getView();
      if (view != null) {
         view.onSubtitleFailed();
      }

   }

   @Override
   public void onSubtitleProgress(@Nullable Integer progress) {
      ValueView view = this.getView();
      if (view != null) {
         // The progress may be null and is forwarded unchanged.
         view.onSubtitleProgress(progress);
      }

   }
}
