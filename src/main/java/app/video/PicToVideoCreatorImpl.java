/*
 * Builds a slideshow video from a list of pictures in one ffmpeg command string. Each picture is
 * looped as its own input, scaled to fit the size from ImageSize, padded to that size and trimmed
 * to two seconds. The clips are then concatenated and encoded as a 30 fps mpeg4 file under
 * AppConstants.APP_CHANNEL. Progress, success with the output path, and failure go to the optional
 * PicVideoListener.
 */
package app.video;

import com.luck.picture.lib.entity.LocalMedia;

import app.ffmpeg.FfmpegTask;
import app.ffmpeg.TaskCallback;
import app.util3.AppConstants;
import app.util3.ImageSize;
import app.util3.TimeFormatter;

import java.io.File;
import java.util.List;

/**
 * 多图拼接视频（Java实现）。
 */
public class PicToVideoCreatorImpl implements PicToVideoCreator {

    @Override
    public void createVideoFromPictures(List<LocalMedia> pathList, PicVideoListener call) {
        String outputPath = AppConstants.APP_CHANNEL + File.separator + "pic_to_video_" +
                TimeFormatter.format(System.currentTimeMillis()) + ".mp4";

        // The first picture is read with get(0), so an empty list throws
        // IndexOutOfBoundsException. Paths are wrapped in double quotes inside the single command
        // string.
        String start = "-hide_banner -y -loop 1 -i \"" + pathList.get(0).getRealPath() + "\" ";
        // size[0] is used as the target width and size[1] as the target height throughout.
        int[] size = ImageSize.getSize();
        int count = pathList.size();
        for (int index = 1; index < count; index++) {
            start += "-loop 1 -i \"" + pathList.get(index).getRealPath() + "\" ";
        }

        String filter = start + "-f lavfi -i color=black:s=" + size[0] + "x" + size[1] + " -filter_complex \"";
        int index = 0;
        while (index < count) {
            // Scaling fits the picture into the target box, keeps its aspect ratio and rounds to
            // even dimensions. For a 720x1280 target and a 1080x1080 picture, iw/ih is 1, which is
            // at least 720/1280, so width becomes min(1080,720)=720 and height follows as 720.
            filter += "[" + index + ":v]setpts=PTS-STARTPTS,scale=w='if(gte(iw/ih," + size[0] + "/" + size[1] + "),min(iw," + size[0] + "),-1)':h='if(gte(iw/ih," + size[0] + "/" + size[1] +
                    "),-1,min(ih," + size[1] + "))',scale=trunc(iw/2)*2:trunc(ih/2)*2,setsar=sar=1/1[stream" + (index + 1) + "out];";
            index++;
        }

        index = 0;
        while (index < count) {
            // pad centres each clip on the target size and trim makes it two seconds long, so
            // three pictures give a six-second video.
            filter += "[stream" + (index + 1) + "out]pad=width=" + size[0] + ":height=" + size[1] +
                    ":x=(" + size[0] + "-iw)/2:y=(" + size[1] + "-ih)/2:color=#00000000,trim=duration=2[stream" + (index + 1) + "overlaid];";
            index++;
        }

        index = 0;
        while (index < count) {
            filter += "[stream" + (index + 1) + "overlaid]";
            index++;
        }

        // concat joins the clips in list order into one video-only stream, which is scaled to the
        // target size and converted to yuv420p.
        filter += "concat=n=" + count + ":v=1:a=0,scale=w=" + size[0] + ":h=" + size[1] +
                ",format=yuv420p[video]\" -map [video] -vsync 2 -async 1 -pix_fmt yuv420p -c:v mpeg4 -r 30 " + outputPath;

        // The whole command is passed as a single array element.
        String[] command = {filter};
        FfmpegTask task = new FfmpegTask();
        task.setCallback(new TaskCallback() {
            @Override public void onStart() {
            }
            @Override public void onProgress(Integer message) {
                // The integer arithmetic runs left to right: with three pictures and a message of
                // 150, 150/3 is 50, times 2 is 100, and divided by 100 gives 1.
                int prepareProgress = message / count * 2 / 100;
                if (call != null) call.onProgress(prepareProgress);
            }
            @Override public void onSuccess(String message) {
                // Only the path is reported; the File argument is always null here.
                if (call != null) call.onSuccess(outputPath, null);
            }
            @Override public void onFailure(String message) {
                if (call != null) call.onFailed();
            }
            @Override public void onCancelled() {
            }
        });
        task.execute(command);
    }

    public interface PicVideoListener {
        void onFailed();
        void onSuccess(String videoPath, File videoFile);
        void onProgress(int progress);
    }
}
