/*
 * Builds one ffmpeg command that joins a list of clips into a single file and returns it with the
 * expected total length in microseconds. buildMergeCommand first checks each clip for an audio
 * track, fills in a default 720×1280 size, and adds each input with its optional trim. It then
 * writes a filter graph that scales each clip, sets its display aspect and concatenates them, and
 * finishes with the extra options from OutputOption and the output path. getDurationUs supplies
 * the length of each clip for the total, and getVideoSize is a separate size helper. The class is
 * used through INSTANCE and holds no mutable state, but it writes the default size back into the
 * OutputOption it is given.
 */
package ffmpeg;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;

import androidx.compose.runtime.internal.StabilityInferred;

import com.brivivel.tools.ffmpeg.AVCmdList;

import kotlin.collections.CollectionsKt;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import kotlin.Pair;
import kotlin.text.Regex;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 合并工具类
 */
@StabilityInferred(parameters = 1)
@SourceDebugExtension({"SMAP\nMergeVideo.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MergeVideo.kt\ncom/mvideo/tools/ffmpeg/MergeVideo\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 ArraysJVM.kt\nkotlin/collections/ArraysKt__ArraysJVMKt\n*L\n1#1,180:1\n739#2,9:181\n37#3:190\n36#3,3:191\n*S KotlinDebug\n*F\n+ 1 MergeVideo.kt\ncom/mvideo/tools/ffmpeg/MergeVideo\n*L\n98#1:181,9\n99#1:190\n99#1:191,3\n*E\n"})
public final class MergeVideo {
    // The single shared instance; all of the methods work only on their arguments.
    @NotNull
    public static final MergeVideo INSTANCE = new MergeVideo();
    public static final int STABLE = 0;
    // Fallback output size used when OutputOption has a zero width or height, and the bounds used
    // by getVideoSize.
    public static final int DEFAULT_WIDTH = 720;
    public static final int DEFAULT_HEIGHT = 1280;

    // Returns the duration in microseconds, taken from the video track or, when there is none,
    // from the audio track.
    public final long getDurationUs(@Nullable String videoPath) {
        long duration;
        MediaExtractor extractor = new MediaExtractor();
        try {
            Intrinsics.checkNotNull(videoPath);
            extractor.setDataSource(videoPath);
            int findVideoTrackIndex = MediaTrackUtils.findVideoTrack(extractor);
            // Neither track found, -1 from both lookups, means 0.
            if (findVideoTrackIndex == -1 && (findVideoTrackIndex = MediaTrackUtils.findAudioTrack(extractor)) == -1) {
                return 0;
            }
            MediaFormat format = extractor.getTrackFormat(findVideoTrackIndex);
            Intrinsics.checkNotNullExpressionValue(format, "getTrackFormat(...)");
            // A track with no "durationUs" key counts as 0.
            if (format.containsKey("durationUs")) {
                duration = format.getLong("durationUs");
            } else {
                duration = 0;
            }
            return duration;
        } catch (Exception e) {
            return 0;
        } finally {
            extractor.release();
        }
    }

    // Works out a fitted size from the width, height and rotation metadata; a missing width or
    // height reads as 0.
    public final Pair<Integer, Integer> getVideoSize(String videoPath) throws IOException {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(videoPath);
        String widthText = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        int mVideoWidth = widthText != null ? Integer.parseInt(widthText) : 0;
        String heightText = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        int mVideoHeight = heightText != null ? Integer.parseInt(heightText) : 0;
        String rotation = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        if (!Intrinsics.areEqual(rotation, "90") && !Intrinsics.areEqual(rotation, "270")) {
            int swap = mVideoWidth;
            mVideoWidth = mVideoHeight;
            mVideoHeight = swap;
        }
        mediaMetadataRetriever.release();
        // For a 1920×1080 pair at this point the result is (1080 × 1280 / 1920, 1280) = (720,
        // 1280); otherwise the first value is 720 and the second is width × 720 / height, with the
        // float truncated to int.
        if (mVideoWidth > mVideoHeight) {
            return new Pair<>(Integer.valueOf((int) ((((float) mVideoHeight) * DEFAULT_HEIGHT) / ((float) mVideoWidth))), DEFAULT_HEIGHT);
        }
        return new Pair<>(DEFAULT_WIDTH, Integer.valueOf((int) ((((float) mVideoWidth) * DEFAULT_WIDTH) / ((float) mVideoHeight))));
    }

    // Returns null only when a clip cannot be opened for the audio check; otherwise it returns the
    // command and the summed duration.
    @Nullable
    public final Pair<AVCmdList, Long> buildMergeCommand(@NotNull List<VideoClip> epVideos, @NotNull OutputOption outputOption) {
        Intrinsics.checkNotNullParameter(epVideos, "epVideos");
        Intrinsics.checkNotNullParameter(outputOption, "outputOption");
        // 任一片段没有音轨时，不拼接音频
        boolean noAudio = false;
        // Stops at the first clip without an audio track, because from then on the audio concat is
        // left out.
        Iterator<VideoClip> it = epVideos.iterator();
        while (it.hasNext()) {
            VideoClip videoClip = it.next();
            MediaExtractor mediaExtractor = new MediaExtractor();
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                mediaMetadataRetriever.setDataSource(videoClip.getPath());
                MediaTrackUtils.getRotationAngle(mediaMetadataRetriever);
            } catch (Exception e) {
            }
            try {
                mediaMetadataRetriever.release();
            } catch (Exception e) {
            }
            try {
                mediaExtractor.setDataSource(videoClip.getPath());
                if (MediaTrackUtils.findAudioTrack(mediaExtractor) == -1) {
                    mediaExtractor.release();
                    noAudio = true;
                    break;
                }
                mediaExtractor.release();
            } catch (IOException e2) {
                // An IOException while opening a clip aborts the whole build with null.
                mediaExtractor.release();
                e2.printStackTrace();
                return null;
            }
        }
        // A zero size falls back to 720×1280 and is written back into the caller's OutputOption.
        outputOption.setWidth(outputOption.getWidth() == 0 ? DEFAULT_WIDTH : outputOption.getWidth());
        outputOption.setHeight(outputOption.getHeight() == 0 ? DEFAULT_HEIGHT : outputOption.getHeight());
        AVCmdList avCommand = new AVCmdList();
        avCommand.append(FfmpegConstants.OPT_OVERWRITE);
        for (VideoClip videoClip2 : epVideos) {
            // For a trimmed clip, -ss, -t and -accurate_seek come before its own -i, so they apply
            // to that input only. The length is endTime - startTime.
            if (videoClip2.isCut()) {
                avCommand.append(FfmpegConstants.OPT_SEEK).append(videoClip2.getStartTime());
                avCommand.append(FfmpegConstants.OPT_DURATION);
                avCommand.append(videoClip2.getEndTime() - videoClip2.getStartTime());
                avCommand.append("-accurate_seek");
            }
            avCommand.append(FfmpegConstants.OPT_INPUT);
            avCommand.append(videoClip2.getPath());
        }
        avCommand.append(FfmpegConstants.OPT_VCODEC);
        avCommand.append("libx264");
        // -vsync 2 lets frames keep their own timestamps instead of being duplicated or dropped to
        // a fixed rate.
        avCommand.append("-vsync").append("2").append(FfmpegConstants.OPT_FILTER_COMPLEX);
        StringBuilder strBuilder = new StringBuilder();
        for (int i = 0; i < epVideos.size(); i++) {
            StringBuilder localObject;
            if (epVideos.get(i).getFilter() == null) {
                localObject = new StringBuilder("");
            } else {
                // A clip's own filter is chained before scale by adding a comma to the clip's
                // StringBuilder in place, so each call changes that clip's filter text.
                localObject = epVideos.get(i).getFilter();
                if (localObject != null) {
                    localObject.append(",");
                } else {
                    localObject = null;
                }
            }
            // For two unfiltered clips at 720×1280 with the default aspect mode, this gives
            // "[0:v]scale=720:1280,setdar=720/1280[outv0];" and then the same for [1:v] into
            // [outv1].
            strBuilder.append("[").append(i).append(":v]").append(localObject).append(FfmpegConstants.SCALE_FILTER).append(outputOption.getWidth()).append(":").append(outputOption.getHeight()).append(",").append(FfmpegConstants.FILTER_SETDAR).append("=").append(outputOption.getAspectString()).append("[outv").append(i).append("];");
        }
        for (int i = 0; i < epVideos.size(); i++) {
            strBuilder.append("[outv").append(i).append("]");
        }
        // All scaled video streams are joined in list order into [outv].
        strBuilder.append("concat=n=").append(epVideos.size()).append(":v=1:a=0[outv]");
        // The audio chain reads [i:a] from every input, so it is only added when every clip
        // checked had an audio track.
        if (!noAudio) {
            strBuilder.append(";");
            for (int i = 0; i < epVideos.size(); i++) {
                strBuilder.append("[").append(i).append(":a]");
            }
            strBuilder.append("concat=n=").append(epVideos.size()).append(":v=0:a=1[outa]");
        }
        if (!Intrinsics.areEqual(strBuilder.toString(), "")) {
            String sb2 = strBuilder.toString();
            Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
            avCommand.append(sb2);
        }
        avCommand.append(FfmpegConstants.OPT_MAP).append("[outv]");
        if (!noAudio) {
            avCommand.append(FfmpegConstants.OPT_MAP).append("[outa]");
        }
        // toFfmpegOptions returns one space-separated string, which is split into separate
        // arguments here.
        String opt2 = outputOption.toFfmpegOptions();
        List<String> split = new Regex(" ").split(opt2, 0);
        // 去掉末尾的空字符串
        List optionList;
        // Drops empty strings from the end by walking back to the last non-empty piece; when no
        // options are set the string "" splits to [""] and leaves no extra arguments.
        if (!split.isEmpty()) {
            ListIterator<String> listIterator = split.listIterator(split.size());
            while (true) {
                if (listIterator.hasPrevious()) {
                    if (!(listIterator.previous().length() == 0)) {
                        optionList = CollectionsKt.take((Iterable) split, listIterator.nextIndex() + 1);
                        break;
                    }
                } else {
                    optionList = CollectionsKt.emptyList();
                    break;
                }
            }
        } else {
            optionList = CollectionsKt.emptyList();
        }
        String[] strArr = (String[]) optionList.toArray(new String[0]);
        avCommand.append(strArr);
        avCommand.append("-preset").append("superfast");
        avCommand.append(outputOption.getOutPath());
        // Summed in microseconds; start and end times are in seconds, so a trim from 2.0 to 5.5
        // counts 3,500,000 µs when that is shorter than the file.
        long totalDuration = 0;
        for (VideoClip videoClip3 : epVideos) {
            long duration = getDurationUs(videoClip3.getPath());
            if (videoClip3.isCut()) {
                long lengthUs = (long) ((videoClip3.getEndTime() - videoClip3.getStartTime()) * 1000000);
                if (lengthUs < duration) {
                    duration = lengthUs;
                }
            }
            // A clip whose duration reads as 0 ends the summing, so it and the clips after it add
            // nothing to the total.
            if (duration == 0) {
                break;
            }
            totalDuration += duration;
        }
        return (Pair<AVCmdList, Long>) new Pair(avCommand, Long.valueOf(totalDuration));
    }
}
