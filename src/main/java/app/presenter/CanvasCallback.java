/*
 * Canvas-change entry point taking an optional path, a CanvasEnum and a position array;
 * CanvasPresenter implements it.
 */
package app.presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivivel.tools.bean.CanvasEnum;

public interface CanvasCallback {
    void onCanvasChanged(@Nullable String inputFilePath, @NonNull CanvasEnum canvasEnum,@NonNull Integer[] position);
}
