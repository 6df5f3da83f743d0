package app.video;

import android.widget.RelativeLayout;

/**
 * Burns a drawn layer into a video.
 */
public interface ScrawlProcessor {
    void process(RelativeLayout layout, String filePath, int videoWidth, int videoHeight, ScrawlProcessorImpl.ScrawlListener listener);
}
