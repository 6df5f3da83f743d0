/*
 * Sends canvas changes to a CanvasProcessor and returns its progress, saved and failed events to
 * the OptionView. The presenter registers itself as listener on each changeCanvas call, so every
 * result comes back through the three handlers below.
 */
package app.presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.runtime.internal.StabilityInferred;

import com.brivivel.tools.bean.CanvasEnum;

import app.network.BasePresenter;
import app.video.CanvasProcessor;
import app.view.OptionView;

@StabilityInferred(
   parameters = 1
)
public final class CanvasPresenter extends BasePresenter<OptionView> implements CanvasCallback, CanvasProcessor.CanvasListener {
   public static final int $stable = 0;
   @NonNull
   public final CanvasProcessor repository = new CanvasProcessor();

   @NonNull
   public final CanvasProcessor getRepository() {
      return this.repository;
   }

   @Override
   public void onCanvasChanged(@Nullable String inputFilePath, @NonNull CanvasEnum canvasEnum, @NonNull Integer[] position) {
      // The enum and the position array pass through unchanged; this presenter receives the
      // result.
      this.repository.changeCanvas(inputFilePath, canvasEnum, position, this);
   }

   @Override
   public void onCanvasProgress(int progress) {
      // Reading getView() once into a local means the null check and the call see the same view.
      OptionView view = this.getView();
      if (view != null) {
         view.onCanvasProgress(progress);
      }

   }

   @Override
   public void onCanvasSaved(@Nullable String outputPath) {
      // With no view attached, events are dropped. The outputPath value may be null and is forwarded
      // as is.
      OptionView view = this.getView();
      if (view != null) {
         view.onCanvasSaved(outputPath);
      }

   }

   @Override
   public void onCanvasFailed() {
      OptionView view = this.getView();
      if (view != null) {
         view.onCanvasFailed();
      }

   }
}
