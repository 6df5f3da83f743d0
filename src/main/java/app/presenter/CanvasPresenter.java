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
      // inputFilePath may be null; handling that is left to the processor.
      this.repository.changeCanvas(inputFilePath, canvasEnum, position, this);
   }

   @Override
   public void onOptionIndexChanged(int index) {
      OptionView view = this.getView();
      if (view != null) {
         view.onOptionIndexChanged(index);
      }

   }

   @Override
   public void onOptionSelected(@Nullable String drawable) {
      // With no view attached, events are dropped. The drawable value may be null and is forwarded
      // as is.
      OptionView view = this.getView();
      if (view != null) {
         view.onOptionSelected(drawable);
      }

   }

   @Override
   public void onOptionsCleared() {
      OptionView view = this.getView();
      if (view != null) {
         view.onOptionsCleared();
      }

   }
}
