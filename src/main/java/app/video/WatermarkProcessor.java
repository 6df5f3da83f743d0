package app.video;

import com.brivivel.tools.widget.DelWatermarkView;
import com.brivivel.tools.widget.exo.CommandEmptyExoPlayView;

/**
 * Removes the area framed on the video (a blur of its surroundings over it, ffmpeg delogo).
 */
public interface WatermarkProcessor {
    void process(DelWatermarkView cutView, CommandEmptyExoPlayView exoPlayerCutView, String inputVideoPath,
            WatermarkProcessorImpl.WatermarkListener listener);
}
