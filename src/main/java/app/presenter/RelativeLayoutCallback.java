/*
 * A layout, a file path and a video size, which RelativeLayoutPresenter passes to
 * ScrawlProcessor.process.
 */
package app.presenter;

import android.widget.RelativeLayout;

public interface RelativeLayoutCallback {
    void onLayoutReady(RelativeLayout layout, String filePath, int width, int height);
}
