/*
 * Two views and a video path, handed by WatermarkPresenter to WatermarkProcessor.process.
 */
package app.presenter;

import com.brivivel.tools.widget.DelWatermarkView;
import com.brivivel.tools.widget.exo.CommandEmptyExoPlayView;

public interface WatermarkCallback {
    void onWatermarkReady(DelWatermarkView cutView, CommandEmptyExoPlayView exoPlayerCutView, String inputVideoPath);
}
