/*
 * Declares the ffmpeg argument builders that the rest of the program can ask for. Each method
 * takes input and output locations plus any settings and returns the argument array for one ffmpeg
 * run. FfmpegCommands is the implementation of this interface.
 */
package ffmpeg;

import androidx.core.util.Pair;

import com.brivivel.tools.bean.TextModelBean;
import com.brivivel.tools.widget.DelWatermarkView;
import com.brivivel.tools.widget.exo.CommandEmptyExoPlayView;

import java.io.File;
import java.util.List;

public interface CommandProvider {
    String[] buildAudioMix(String srcAudioPath, List<String> audioPathList, String audioMixFileName);

    String[] buildThumbnail(String videoPath, String thumbnailPath);

    String[] buildVideoFilter(String inputPath, String outPath, String filter);

    String[] buildWatermarkOverlay(String videoPath, String watermarkPath, String outPath);

    String[] buildMp3Extract(String videoPath, String outVideoPath);

    String[] buildSubtitles(String videoPath, File subFile, String outputPath, TextModelBean textModelBean);

    /**
     * Takes the selection view and the player view, not a rectangle, so the implementation can
     * scale the on-screen selection to the video's own pixel size.
     */
    String[] buildDelogo(DelWatermarkView delWatermarkView, CommandEmptyExoPlayView exoPlayView, String videoPath, String outPut);

    String[] buildReverse(String videoPath, String outVideoPath);

    String[] buildMute(String path, String outPath);

    String[] buildRotate(String videoPath, String outPath);

    /**
     * The pair is read as first = target width and second = target height.
     */
    String[] buildScale(String videoPath, String outPath, Pair<Integer, Integer> widthAndHeight);

    String[] buildMux(String videoPath, String mp3Path, String outVideoPath);

    String[] buildScaleEncode(String videoPath, String outPath, Pair<Integer, Integer> widthAndHeight);

    String[] buildMp3Encode(String videoPath, String outMp3Path);
}
