/*
 * Entry point with three nullable arguments, passed unchanged by TextPresenter to
 * TextProcessor.process.
 */
package app.presenter;

import androidx.annotation.Nullable;

import com.brivivel.tools.bean.TextModelBean;

import java.io.File;

public interface TextCallback {
    void onTextReady(@Nullable File imageRealOutputFile, @Nullable String canvasMsg, @Nullable TextModelBean currentTextModelBean);
}
