/*
 * Declares merging an audio file into a video, with listener callbacks.
 */
package app.video;

import org.jetbrains.annotations.NotNull;

/**
 * 视频音频合并能力接口。
 */
public interface AudioMerger {
    void mergeAudio(@NotNull String videoPath, @NotNull String audioPath, @NotNull AudioMergerImpl.MergeListener listener);
}
