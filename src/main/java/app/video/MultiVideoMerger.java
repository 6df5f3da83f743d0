/*
 * Declares merging two videos with a transition, or a list of videos, reporting to a
 * MultipleVideoListener; transitionType is passed as an int.
 */
package app.video;

import com.brivivel.tools.bean.MultipleVideoInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface MultiVideoMerger {
    void mergeWithTransition(@NotNull String path1, @NotNull String path2, int transitionType, @NotNull MultipleVideoModelImpl.MultipleVideoListener listener);
    void mergeMultiple(int transitionType, @NotNull List<MultipleVideoInfo> infos, @NotNull MultipleVideoModelImpl.MultipleVideoListener listener);
}
