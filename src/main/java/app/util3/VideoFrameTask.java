package app.util3;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

import androidx.compose.runtime.internal.StabilityInferred;

import com.brivivel.tools.bean.VideoFrameInfo;

import java.util.ArrayList;
import java.util.List;

import callback.OnVideoFrameListener;

/**
 * Grabs one frame per whole second of durationMs and hands each one to the listener as it is
 * taken.
 */
@StabilityInferred(parameters = 0)
public final class VideoFrameTask extends AsyncTask<String, Float, List<VideoFrameInfo>> {
    @ti.k
    public MediaMetadataRetriever retriever;
    public int durationMs;
    @ti.l
    public Context context;
    @ti.l
    public OnVideoFrameListener listener;

    public VideoFrameTask(@ti.k MediaMetadataRetriever mediaMetadata, int duration, @ti.l Context context, @ti.l OnVideoFrameListener listener) {
        super();
        ah.e0_2.p(mediaMetadata, "mediaMetadata");
        this.retriever = mediaMetadata;
        this.durationMs = duration;
        this.context = context;
        this.listener = listener;
    }

    @Override
    @ti.k
    public List<VideoFrameInfo> doInBackground(@ti.k String... params) {
        ah.e0_2.p(params, "params");

        // getFrameAtTime takes microseconds, so a step of 1,000,000 moves one second per index.
        int i = 1000000;
        List<VideoFrameInfo> bitmapList = new ArrayList();
        if (this.durationMs / 1000 > 0) {
            i = 1000000;
        } else {
            i = 1000;
        }

        // Only whole seconds count: durationMs 3500 yields frames at 0 s, 1 s and 2 s, and
        // anything under 1000 yields none.
        for(int index = 0; index < this.durationMs / 1000; ++index) {
            // Option 2 is OPTION_CLOSEST_SYNC, the sync frame nearest that time. The bitmap can be
            // null and is passed on as is.
            Bitmap b = this.retriever.getFrameAtTime((long)((long)index * (long)i), 2);
            VideoFrameInfo videoFrameInfoOne = new VideoFrameInfo(null, b, 1, null);
            OnVideoFrameListener frameListener = this.listener;
            if (frameListener != null) {
                // This runs on the background thread, so the listener must post to the main thread
                // for any UI work.
                frameListener.onVideoFrameItem(videoFrameInfoOne);
            }
        }

        // release() may declare a checked IOException; it is passed on unchanged
        try {
            // The retriever is released once all frames are taken and cannot be used after this
            // task, so a later task needs a new one.
            this.retriever.release();
        } catch (Throwable thrown) {
            throw VideoFrameTask.<RuntimeException>sneakyThrow(thrown);
        }
        return bitmapList;
    }

    @ti.l
    public final OnVideoFrameListener getListener() {
        return listener;
    }

    @ti.l
    public final Context getContext() {
        return context;
    }

    public final int getDurationMs() {
        return durationMs;
    }

    @ti.k
    public final MediaMetadataRetriever getRetriever() {
        return retriever;
    }

    public final void setListener(@ti.l OnVideoFrameListener listener) {
        this.listener = listener;
    }

    public final void setContext(@ti.l Context context) {
        this.context = context;
    }

    public final void setDurationMs(int durationMs) {
        this.durationMs = durationMs;
    }

    public final void setRetriever(@ti.k MediaMetadataRetriever retriever) {
        ah.e0_2.p(retriever, "<set-?>");
        this.retriever = retriever;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
