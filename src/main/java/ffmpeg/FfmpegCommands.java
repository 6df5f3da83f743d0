/*
 * Turns editing requests into ffmpeg argument arrays, one fresh String[] per call, without running
 * anything. Some methods fill a plain list of option/value pairs, others go through
 * FfmpegCommandBuilder, and buildMergeCommand writes a literal array. The list-based methods share
 * addAudioArgs and addVideoArgs so their audio and video encoder settings stay alike. buildDelogo
 * and buildCrop map a rectangle drawn on a preview onto video pixels by proportion. The only
 * instance state is the scaleFormat template, so one instance can serve any number of calls.
 */
package ffmpeg;

import android.graphics.Rect;
import android.media.MediaMetadataRetriever;

import androidx.core.util.Pair;

import app.util3.VideoLoader;

import com.brivivel.tools.bean.TextModelBean;
import com.brivivel.tools.widget.DelWatermarkView;
import com.brivivel.tools.widget.exo.CommandEmptyExoPlayView;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class FfmpegCommands implements CommandProvider {
    public final String scaleFormat = "scale=%s:%s";

    /**
     * Mixes srcAudioPath with every extra track into one mono mp3 at 24 kHz and 32 kbit/s;
     * srcAudioPath is always the first -i, so the mix lasts as long as it does.
     */
    @Override
    public String[] buildAudioMix(String srcAudioPath, List<String> audioPathList, String audioMixFileName) {
        List<String> commandList = new ArrayList<>();
        commandList.add(FfmpegConstants.OPT_INPUT);
        commandList.add(srcAudioPath);
        for (String s : audioPathList) {
            commandList.add(FfmpegConstants.OPT_INPUT);
            commandList.add(s);
        }
        commandList.add(FfmpegConstants.OPT_FILTER_COMPLEX);
        // The input count includes the source track: two extra paths give "amix=inputs=3", and an
        // empty list gives inputs=1.
        commandList.add("amix=inputs=" + (audioPathList.size() + 1) + ":duration=first:dropout_transition=1");
        commandList.add(FfmpegConstants.OPT_FORMAT);
        commandList.add("mp3");
        commandList.add(FfmpegConstants.OPT_AUDIO_CHANNELS);
        commandList.add("1");
        commandList.add(FfmpegConstants.OPT_AUDIO_RATE);
        commandList.add("24k");
        commandList.add(FfmpegConstants.OPT_AUDIO_BITRATE);
        commandList.add("32k");
        // -y comes just before the output name, so an existing file at audioMixFileName is
        // replaced.
        commandList.add(FfmpegConstants.OPT_OVERWRITE);
        commandList.add(audioMixFileName);
        String[] array = commandList.toArray(new String[commandList.size()]);
        return array;
    }

    /**
     * Takes a single frame from the one-second mark as the thumbnail image.
     */
    @Override
    public String[] buildThumbnail(String path, String thumbPath) {
        FfmpegCommandBuilder builder = new FfmpegCommandBuilder();
        builder.overwriteOutput();
        builder.setInput(path);
        builder.setSeekPosition("00:00:01");
        builder.setVideoFrames("1");
        builder.addOutput(thumbPath);

        return builder.build();
    }

    /**
     * Re-encodes the video with the caller's filter string, which goes in as one argument and
     * needs no shell quoting; the FilterPresets strings fit here.
     */
    @Override
    public String[] buildVideoFilter(String path, String outPath, String filter) {
        List<String> commandList = new ArrayList<>();
        commandList.add(FfmpegConstants.OPT_INPUT);
        commandList.add(path);
        // The audio and video settings come before -vf; addVideoArgs also supplies -y and "-f
        // mp4", so the output is written as mp4 whatever its extension.
        addAudioArgs(commandList);
        addVideoArgs(commandList);
        commandList.add(FfmpegConstants.OPT_VIDEO_FILTER);
        commandList.add(filter);
        commandList.add(outPath);
        String[] array = commandList.toArray(new String[commandList.size()]);
        return array;
    }

    @Override
    public String[] buildWatermarkOverlay(String path, String imagePath, String out) {
        FfmpegCommandBuilder builder = new FfmpegCommandBuilder();
        builder.overwriteOutput();
        builder.setInput(path);
        builder.addInput(imagePath);
        // Puts the second input 10 px from the left edge and 10 px above the bottom: with main_h
        // 720 and overlay_h 100, y = 610.
        builder.setFilterComplex("overlay=10:main_h-overlay_h-10");
        builder.setStreamCopy("copy");
        builder.addOutput(out);

        return builder.build();
    }

    /**
     * Shares its argument order with applyMp3Output, so any change there changes this command too.
     */
    @Override
    public String[] buildMp3Extract(String videoPath, String outVideoPath) {
        FfmpegCommandBuilder builder = new FfmpegCommandBuilder();
        return applyMp3Output(builder, videoPath, outVideoPath).build();
    }

    /**
     * Burns the subtitle file into the picture, so the video is re-encoded with libx264 while the
     * audio is stream-copied.
     */
    @Override
    public String[] buildSubtitles(String latestPath, File ssaFile, String outputPath, TextModelBean textModelBean) {
        FfmpegCommandBuilder commandBuilder = new FfmpegCommandBuilder();
        commandBuilder.setInput(latestPath);
        // With no text model the style is fixed: size 20, white (FFFFFF reads the same in BGR
        // order), centred at the bottom.
        if (textModelBean == null) {
            String temp = "subtitles=" + ssaFile.getAbsolutePath() + ":force_style='Fontname=/storage/emulated/0/mtTools/cache/truenorg.otf,FontSize=20,PrimaryColour=&HFFFFFF&,Alignment=2,MarginL=10,MarginR=10,MarginV=10,Effect=Banner;delay[;lefttoright;fadeawaywidth]'";
            commandBuilder.setVideoFilter(temp);
        } else {
            // toBgrHex drops the alpha of an ARGB colour and writes the rest as six hex digits in
            // blue-green-red order, so 0xFF112233 gives "332211".
            String temp = "subtitles=" + ssaFile.getAbsolutePath() + ":force_style='Fontname=/storage/emulated/0/mtTools/cache/truenorg.otf,FontSize=" + textModelBean.getTextSize() + ",PrimaryColour=&H" + toBgrHex(textModelBean.getTextColor()) + "&,Italic=0,Bold=-1,OutlineColour=&H" + toBgrHex(textModelBean.getTextOutline()) + "&,BorderStyle=1,Shadow=0,Spacing=" + textModelBean.getTextSpace() + ",Alignment=2,MarginL=10,MarginR=10,MarginV=10,Effect=Banner;delay[;lefttoright;fadeawaywidth]'";
            commandBuilder.setVideoFilter(temp);
        }
        // Options follow the filter, and the output path is added last as a plain argument.
        commandBuilder.addArgument(FfmpegConstants.OPT_VCODEC);
        commandBuilder.addArgument("libx264");
        commandBuilder.addArgument(FfmpegConstants.OPT_ACODEC);
        commandBuilder.addArgument("copy");
        commandBuilder.addArgument("-q:v");
        commandBuilder.addArgument("0");
        commandBuilder.addArgument("-q:a");
        commandBuilder.addArgument("0");
        commandBuilder.addArgument(outputPath);
        return commandBuilder.build();
    }

    /**
     * Blurs out the area the user marked on the preview by converting the view's selection into
     * video pixel coordinates.
     */
    @Override
    public String[] buildDelogo(DelWatermarkView delWatermarkView, CommandEmptyExoPlayView exoVideo, String videoPath, String outPut) {
        // The returned array is read as [0] = width and [1] = height of the video behind the
        // player.
        int[] widthAndHeigth = VideoLoader.getVideoSize(exoVideo.getUrl());
        int vw = widthAndHeigth[0];
        int vh = widthAndHeigth[1];
        // The selection edges are given in view pixels in the order left, top, right, bottom.
        float[] cutArr = delWatermarkView.getCutArr();
        float left = cutArr[0];
        float top = cutArr[1];
        float right = cutArr[2];
        float bottom = cutArr[3];

        float waterWidth = delWatermarkView.getRectWidth();//视图区域宽度
        float waterHeight = delWatermarkView.getRectHeight(); //视图区域高度
        // Ratios of the view size: a 400-wide view with left 100 and right 300 on a 1280-wide
        // video gives lrMass 0.25, w = (0.75 - 0.25) * 1280 = 640 and x = 320.
        float lrMass = (left / waterWidth);  //截取左
        float hbMass = (top / waterHeight); //截取上
        //按比例换算为视频像素坐标
        float w = (((right / waterWidth) - lrMass)) * vw;
        float h = ((bottom / waterHeight) - hbMass) * vh;
        float x = lrMass * vw;
        float y = hbMass * vh;
        //坐标为 0 时改为 1
        x = 0 == x ? 1 : x;
        y = 0 == y ? 1 : y;

        FfmpegCommandBuilder commandBuilder = new FfmpegCommandBuilder();
        commandBuilder.setInput(videoPath);
        // The values are floats, so the filter text carries decimals such as "x=320.0".
        commandBuilder.setFilterComplex("delogo=x=" + x + ":y=" + y + ":w=" + w + ":h=" + h);
        commandBuilder.addArgument(outPut);
        return commandBuilder.build();
    }

    /**
     * Map 0 keeps every stream of the input; the video is stream-copied and only the audio goes
     * through areverse.
     */
    @Override
    public String[] buildReverse(String path, String outVideoPath) {
        FfmpegCommandBuilder commandBuilder = new FfmpegCommandBuilder();
        commandBuilder.setInput(path);
        commandBuilder.setMap("0");
        commandBuilder.addArgument(FfmpegConstants.OPT_VIDEO_CODEC_SHORT);
        commandBuilder.addArgument("copy");
        commandBuilder.setAudioFilter("areverse");
        commandBuilder.addArgument(outVideoPath);
        return commandBuilder.build();
    }

    /**
     * The video stream is copied as is, and -an drops every audio stream.
     */
    @Override
    public String[] buildMute(String path, String outPath) {
        FfmpegCommandBuilder commandBuilder = new FfmpegCommandBuilder();
        commandBuilder.setInput(path);
        commandBuilder.setVideoCodec("copy");
        commandBuilder.addArgument("-an");
        commandBuilder.addArgument(outPath);
        return commandBuilder.build();
    }

    @Override
    public String[] buildRotate(String videoPath, String outPath) {
        FfmpegCommandBuilder commandBuilder = new FfmpegCommandBuilder();
        commandBuilder.setInput(videoPath);
        commandBuilder.setCodec("copy");
        commandBuilder.addArgument("-metadata:s:v:0");
        commandBuilder.setRotate(90);
        commandBuilder.addOutput(outPath);
        return commandBuilder.build();
    }

    /**
     * Resizes to the given width and height, for example Pair(720, 1280) gives "scale=720:1280",
     * and replaces any existing output.
     */
    @Override
    public String[] buildScale(String videoPath, String outPath, Pair<Integer, Integer> widthAndHeight) {
        String filter = String.format(scaleFormat, widthAndHeight.first, widthAndHeight.second);
        FfmpegCommandBuilder scaleCommand = new FfmpegCommandBuilder();
        scaleCommand.overwriteOutput();
        scaleCommand.setInput(videoPath);
        scaleCommand.setVideoFilter(filter);
        scaleCommand.addOutput(outPath);
        return scaleCommand.build();
    }

    /**
     * Takes the video from the first input without re-encoding and the audio from the second
     * encoded as AAC; "-strict experimental" is passed along with the AAC encoder.
     */
    @Override
    public String[] buildMux(String videoPath, String mp3Path, String outVideoPath) {
        FfmpegCommandBuilder commandBuilder = new FfmpegCommandBuilder();
        commandBuilder.setInput(videoPath);
        commandBuilder.setInput(mp3Path);
        commandBuilder.addArgument(FfmpegConstants.OPT_VIDEO_CODEC_SHORT);
        commandBuilder.addArgument("copy");
        commandBuilder.addArgument("-c:a");
        commandBuilder.addArgument("aac");
        commandBuilder.addArgument(FfmpegConstants.OPT_STRICT);
        commandBuilder.addArgument("experimental");
        // The two maps pick the first video stream of input 0 and the first audio stream of input
        // 1, so any other streams are left out.
        commandBuilder.setMap("0:v:0");
        commandBuilder.setMap("1:a:0");
        commandBuilder.addArgument(outVideoPath);
        return commandBuilder.build();
    }

    /**
     * Scales and re-encodes to mpeg4 at 15 fps; the bitrate 2097152 is 2 × 1024 × 1024 and the
     * audio bitrate 12288 is 12 × 1024.
     */
    @Override
    public String[] buildScaleEncode(String path, String outPath, Pair<Integer, Integer> widthAndHeight) {
        String filter = String.format(scaleFormat, widthAndHeight.first, widthAndHeight.second);

        FfmpegCommandBuilder commandBuilder = new FfmpegCommandBuilder();
        commandBuilder.overwriteOutput();
        commandBuilder.setInput(path);
        commandBuilder.setVideoFilter(filter);
        // 设置帧率
        commandBuilder.setFrameRate("15");
        //设置音频码率
        commandBuilder.setAudioBitrate("12288");
        //设置视频编码
        commandBuilder.setVideoCodec("mpeg4");
        commandBuilder.setPreset("fast");
        commandBuilder.setAudioCodec("copy");
        //设置比特率
        commandBuilder.setBitrate("2097152");

        commandBuilder.addOutput(outPath);
        return commandBuilder.build();

    }

    /**
     * Writes an mp3 from the video's audio at 8000 Hz in two channels.
     */
    @Override
    public String[] buildMp3Encode(String videoPath, String outMp3Path) {
        FfmpegCommandBuilder commandBuilder = new FfmpegCommandBuilder();
        commandBuilder.setInput(videoPath);
        //设置码率
        commandBuilder.setBitrate("1500");
        //设置音频采样率
        commandBuilder.setAudioSampleRate("8000");
        //设置音频通道数
        commandBuilder.setAudioChannels("2");
        //设置音频码率
        commandBuilder.setAudioBitrate("32");
        //设置格式
        commandBuilder.setFormat("mp3");
        commandBuilder.addArgument(outMp3Path);
        return commandBuilder.build();
    }

    // 按预览区域中的矩形换算后裁剪视频
    public String[] buildCrop(int imgSlideW, int imgSlideH, Rect rect, String videoPath, String outPut) {
        // The preview size (imgSlideW, imgSlideH) and the rect use the same view units; the video
        // size returned here is read as [0] = width and [1] = height.
        int[] widthAndHeigth = VideoLoader.getVideoSize(videoPath);
        int vw = widthAndHeigth[0];
        int vh = widthAndHeigth[1];
        float left = rect.left;
        float top = rect.top;
        int width = rect.width();
        int height = rect.height();
        FfmpegCommandBuilder commandBuilder = new FfmpegCommandBuilder();
        commandBuilder.setInput(videoPath);
        // Each value is scaled by video size over preview size, in crop's w:h:x:y order: a
        // 360-wide preview with left 90 and width 180 on a 1280-wide video gives w 640 and x 320.
        commandBuilder.setFilterComplex("crop=" + ((width / (float)imgSlideW) * vw) + ":" + ((height / (float)imgSlideH) * vh) + ":" + ((left / (float)imgSlideW) * vw) + ":" + ((top / (float)imgSlideH) * vh));
        commandBuilder.setPreset("superfast");
        commandBuilder.addArgument(outPut);
        return commandBuilder.build();
    }


    /**
     * Joins input1 and input2 with a one-second transition; transition picks the xfade effect
     * (0 fade, 1 wipeleft, 2 wiperight, ...). input2 is scaled to input1's size.
     */
    public static String[] buildMergeCommand(String input1, String input2, String outputPath, int transition) throws IOException {
        // The effect names are indexed by transition, so the list order sets which number means
        // which effect.
        String[] effects = {"fade", "wipeleft", "wiperight", "wipeup", "wipedown", "slideleft", "slideright", "slideup", "slidedown", "circleopen"};
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        double offset;
        try {
            retriever.setDataSource(input1);
            // The xfade starts one second before input1 ends: a 5000 ms clip gives offset 4.0.
            // Shorter clips clamp to 0, and a missing duration makes parseLong throw, with the
            // retriever still released in finally.
            offset = Math.max(0, Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000.0 - 1);
        } finally {
            retriever.release();
        }
        // floorMod keeps any int in range: 12 picks "wiperight" and -1 picks "circleopen".
        String effect = effects[Math.floorMod(transition, effects.length)];
        // Both streams get the same timebase, 30 fps, yuv420p and square pixels before xfade, and
        // both inputs need an audio stream because [0:a] and [1:a] are cross-faded over one
        // second.
        return new String[]{FfmpegConstants.OPT_OVERWRITE, FfmpegConstants.OPT_INPUT, input1, FfmpegConstants.OPT_INPUT, input2,
                FfmpegConstants.OPT_FILTER_COMPLEX,
                "[1:v][0:v]scale2ref[v1][v0];[v0]settb=AVTB,fps=30,format=yuv420p,setsar=1[a0];[v1]settb=AVTB,fps=30,format=yuv420p,setsar=1[a1];"
                        + "[a0][a1]xfade=transition=" + effect + ":duration=1:offset=" + offset + "[v];[0:a][1:a]acrossfade=d=1[a]",
                "-map", "[v]", "-map", "[a]", outputPath};
    }

    /**
     * Each byte is masked after the shift, so the sign bits of a negative ARGB int never reach the
     * hex digits.
     */
    private static String toBgrHex(int color) {
        return String.format("%02X%02X%02X", color & 0xFF, (color >> 8) & 0xFF, (color >> 16) & 0xFF);
    }

    /**
     * Adds AAC audio at 44.1 kHz and 48 kbit/s to a command list being built.
     */
    public static void addAudioArgs(List<String> commandList) {
        commandList.add("-c:a");
        commandList.add("aac");
        commandList.add(FfmpegConstants.OPT_AUDIO_RATE);
        commandList.add("44100");
        commandList.add(FfmpegConstants.OPT_AUDIO_BITRATE);
        commandList.add("48k");
    }

    /**
     * Adds x264 video settings: CRF 28 with a 600k target, 800k maxrate and 600k buffer, two
     * threads, plus -y and an mp4 container, so callers need not add these themselves.
     */
    public static void addVideoArgs(List<String> commandList) {
        commandList.add("-b:v");
        commandList.add("600k");
        commandList.add("-bufsize");
        commandList.add("600k");
        commandList.add("-maxrate");
        commandList.add("800k");
        commandList.add(FfmpegConstants.OPT_VIDEO_CODEC_SHORT);
        commandList.add("libx264");
        commandList.add(FfmpegConstants.OPT_PRESET);
        commandList.add("fast");
        commandList.add("-crf");
        commandList.add("28");
        commandList.add("-threads");
        commandList.add("2");
        commandList.add(FfmpegConstants.OPT_OVERWRITE);
        commandList.add(FfmpegConstants.OPT_FORMAT);
        commandList.add("mp4");
    }

    /**
     * Returns the same builder it was given, so the caller can chain build() or add more options;
     * the output path is added last and must stay last.
     */
    public final FfmpegCommandBuilder applyMp3Output(FfmpegCommandBuilder builder, String videoPath, String outputPath) {
        builder.setInput(videoPath);
        builder.addArgument(FfmpegConstants.OPT_FORMAT);
        builder.addArgument("mp3");
        builder.disableVideo();
        builder.addArgument(outputPath);
        return builder;
    }

    /**
     * Source retention only: the annotation itself is dropped at compile time, and its string
     * constants are compile-time constants inlined where used.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FilterPresets {
        /**
         * Replaces each Y, U and V sample with maxval + minval - val, which gives a negative
         * image.
         */
        String INVERT_FILTER = "lutyuv=y=maxval+minval-val:u=maxval+minval-val:v=maxval+minval-val";
        /**
         * Sets both chroma planes to the midpoint 128, which leaves only brightness, so the
         * picture turns grey.
         */
        String NEUTRAL_CHROMA_FILTER = "lutyuv=u=128:v=128";
        /**
         * The hue angle turns a full circle each second, and saturation swings between 0 and 2
         * with sin(2πt) + 1.
         */
        String HUE_ROTATE_FILTER = "hue=H=2*PI*t: s=sin(2*PI*t)+1";
        String VIGNETTE_FILTER = "vignette=PI/3";
    }
}
