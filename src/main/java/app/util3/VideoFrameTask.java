/*
 * Samples a video at one frame per whole second in the background, using a MediaMetadataRetriever
 * the caller supplies. Each Bitmap is wrapped in VideoFrameInfo and handed to the listener as soon
 * as it is taken. The frame count comes from durationMs alone, and the retriever is released after
 * the last frame, so each retriever serves one run. Listener calls happen on the background
 * thread, not the main thread.
 */
package app.util3;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

import androidx.compose.runtime.internal.StabilityInferred;

import com.brivivel.tools.bean.VideoFrameInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import callback.OnVideoFrameListener;

@StabilityInferred(parameters = 0)
public final class VideoFrameTask extends AsyncTask<String, Float, List<VideoFrameInfo>> {
    @NotNull
    public MediaMetadataRetriever retriever;
    /**
     * Length of the video in milliseconds; it alone sets how many frames are taken.
     */
    public int durationMs;
    @Nullable
    public Context context;
    @Nullable
    public OnVideoFrameListener listener;

    /**
     * Only the retriever is checked for null; the context and listener may be null.
     */
    public VideoFrameTask(@NotNull MediaMetadataRetriever mediaMetadata, int duration, @Nullable Context context, @Nullable OnVideoFrameListener listener) {
        super();
        Intrinsics.checkNotNullParameter(mediaMetadata, "mediaMetadata");
        this.retriever = mediaMetadata;
        this.durationMs = duration;
        this.context = context;
        this.listener = listener;
    }

    @Override
    @NotNull
    public List<VideoFrameInfo> doInBackground(@NotNull String... params) {
        Intrinsics.checkNotNullParameter(params, "params");

        int i = 1000000;
        List<VideoFrameInfo> bitmapList = new ArrayList();
        // getFrameAtTime takes microseconds, so a step of 1,000,000 places frame n at n seconds.
        if (this.durationMs / 1000 > 0) {
            i = 1000000;
        } else {
            i = 1000;
        }

        // Integer division keeps whole seconds only: 4500 ms gives frames at 0, 1, 2 and 3 s, and
        // anything under 1000 ms gives none.
        for(int index = 0; index < this.durationMs / 1000; ++index) {
            // Option 2 is OPTION_CLOSEST_SYNC, which returns the key frame nearest each time
            // rather than the exact frame.
            Bitmap b = this.retriever.getFrameAtTime((long)((long)index * (long)i), 2);
            VideoFrameInfo videoFrameInfoOne = new VideoFrameInfo(b);
            OnVideoFrameListener frameListener = this.listener;
            // When no listener is set, the frame is taken but not delivered anywhere.
            if (frameListener != null) {
                frameListener.onVideoFrameItem(videoFrameInfoOne);
            }
        }

        // release() may declare a checked IOException; it is passed on unchanged
        try {
            this.retriever.release();
        } catch (Throwable thrown) {
            throw VideoFrameTask.<RuntimeException>sneakyThrow(thrown);
        }
        return bitmapList;
    }

    @Nullable
    public final OnVideoFrameListener getListener() {
        return listener;
    }

    @Nullable
    public final Context getContext() {
        return context;
    }

    public final int getDurationMs() {
        return durationMs;
    }

    @NotNull
    public final MediaMetadataRetriever getRetriever() {
        return retriever;
    }

    public final void setListener(@Nullable OnVideoFrameListener listener) {
        this.listener = listener;
    }

    public final void setContext(@Nullable Context context) {
        this.context = context;
    }

    public final void setDurationMs(int durationMs) {
        this.durationMs = durationMs;
    }

    public final void setRetriever(@NotNull MediaMetadataRetriever retriever) {
        Intrinsics.checkNotNullParameter(retriever, "<set-?>");
        this.retriever = retriever;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
