/*
 * Two entry points for combining videos, both forwarded by MultipleVideoPresenter to
 * MultipleVideoModelImpl.
 */
package app.presenter;

import androidx.annotation.NonNull;

import com.brivivel.tools.bean.MultipleVideoInfo;

import java.util.List;

public interface MultipleVideoCallback {
    void onVideosLoaded(int action,@NonNull List<MultipleVideoInfo> data);

    void onVideosMerged(@NonNull String cmd1,@NonNull String cmd2, int leftRightCount);
}
