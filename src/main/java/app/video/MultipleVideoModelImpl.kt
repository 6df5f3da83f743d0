/*
 * Combines two or three video clips into one MP4 with ffmpeg, either as a fixed screen layout
 * chosen by a mode number or as a two-clip merge with a transition. For a layout, mergeMultiple
 * drops entries without a url and passes the rest to a process method. That method reads each
 * clip's size, rotation and duration with MediaMetadataRetriever, turns rotated sizes into
 * displayed sizes and finds the longest duration. A matching build method turns those sizes into
 * scale and overlay offsets on a background image padded to the canvas, and the argument list runs
 * in an FfmpegArrayTask. Each task gets its own callback, which forwards success with the output
 * path, failure and progress to the caller's MultipleVideoListener.
 */
package app.video

import android.media.MediaMetadataRetriever
import android.text.TextUtils
import app.ffmpeg.FfmpegArrayTask
import app.ffmpeg.TaskCallback
import app.util3.AppConstants
import app.util3.CommonUtils
import app.util3.MathUtils
import app.util3.TimeFormatter
import com.brivivel.tools.bean.MultipleVideoInfo
import ffmpeg.FfmpegCommands
import java.io.File
import java.io.IOException

/**
 * Holds no fields. Every call builds its own output path, retriever, task and callback, so
 * separate calls share no data.
 */
class MultipleVideoModelImpl : MultiVideoMerger {

    /**
     * Modes 1 to 6 choose the layout: 1 side by side, 2 two rows, 3 three rows, 4 three columns, 5
     * two cells over one wide cell, 6 one wide cell over two cells. Any other mode does nothing
     * and calls no listener method. Each try turns an exception thrown before the task starts into
     * onError, such as too few clips or an unreadable file. Failures during encoding arrive later
     * through the callback instead.
     */
    override fun mergeMultiple(mode: Int, data: List<MultipleVideoInfo>, listener: MultipleVideoListener) {
        // TextUtils.isEmpty treats a null url the same as an empty one, so both are skipped. The
        // order of the remaining entries decides which clip lands in which slot.
        val validData = ArrayList<MultipleVideoInfo>()
        data.forEach {
            if (!TextUtils.isEmpty(it.url)) validData.add(it)
        }
        val list = validData.toList()
        when(mode) {
            // With fewer than two clips left, data[1] throws IndexOutOfBoundsException inside the
            // layout method, and this catch reports it as onError.
            1 -> try { processTwoSideBySide(list, listener) } catch (e: Exception) { listener.onError() }
            2 -> try { processTwoStacked(list, listener) } catch (e: Exception) { listener.onError() }
            // Modes 3 to 6 read data[2], so they need at least three clips with a url. Entries
            // beyond the count a layout reads are ignored.
            3 -> try { processThreeStacked(list, listener) } catch (e: Exception) { listener.onError() }
            4 -> try { processThreeNarrow(list, listener) } catch (e: Exception) { listener.onError() }
            5 -> try { processThreeMixed(list, listener) } catch (e: Exception) { listener.onError() }
            6 -> try { processThreeGrid(list, listener) } catch (e: Exception) { listener.onError() }
        }
    }

    /**
     * Unlike the layout path, this reads no metadata and has no try/catch. Both paths and the
     * transition number go straight to FfmpegCommands.buildMergeCommand, so an exception from it
     * or from the task reaches the caller rather than onError.
     */
    override fun mergeWithTransition(input1: String, input2: String, transition: Int, listener: MultipleVideoListener) {
        val task = FfmpegArrayTask()
        // The output goes to the gallery video folder, named from "multiple_", the formatted
        // current time and ".mp4". The same path is handed to the callback so that onSuccess can
        // report it.
        val outputPath = AppConstants.galleryVideoPath + File.separator + "multiple_" + TimeFormatter.format(System.currentTimeMillis()) + ".mp4"
        val command = FfmpegCommands.buildMergeCommand(input1, input2, outputPath, transition)
        // MergeCallback passes progress on unchanged, since no duration is known on this path.
        task.setCallback(MergeCallback(listener, outputPath))
        task.execute(command)
    }

    /**
     * Reads both clips' metadata, then starts one ffmpeg task that places data[0] on the left and
     * data[1] on the right. Width and height fall back to 0 when a key is missing, but a value
     * that is not an integer throws and ends the call. A duration that fails to parse becomes 0.0,
     * which matters only if every clip reads 0.0.
     */
    @Throws(IOException::class)
    fun processTwoSideBySide(data: List<MultipleVideoInfo>, listener: MultipleVideoListener) {
        // A new name is built on each call. The file itself is written by ffmpeg, not by this
        // method.
        val outputPath = AppConstants.galleryVideoPath + File.separator + "multiple_" + TimeFormatter.format(System.currentTimeMillis()) + ".mp4"
        // One retriever serves every clip. Each setDataSource switches it to the next file, and it
        // is released when this method returns or throws.
        val retriever = MediaMetadataRetriever()
        try {

        // setDataSource throws IllegalArgumentException for a path it cannot open. mergeMultiple's
        // catch turns that into onError, and the finally block still releases the retriever.
        retriever.setDataSource(data[0].url)
        var width1 = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
        var height1 = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0
        val rotation1 = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
        // Duration comes back as a string of milliseconds. The inner try keeps a malformed value
        // from ending the merge and gives 0.0 instead.
        val duration1 = try {
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toDouble() ?: 0.0
        } catch (e: Exception) {
            0.0
        }
        // A rotation of "90" or "270" swaps to the displayed size; for any other value the
        // stored width and height are kept.
        if (rotation1 == "90" || rotation1 == "270") {
            val temp = height1
            height1 = width1
            width1 = temp
        }

        // Switching the source replaces the first clip's metadata, so everything needed from
        // data[0] must be read before this line.
        retriever.setDataSource(data[1].url)
        var width2 = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
        var height2 = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0
        val rotation2 = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
        val duration2 = try {
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toDouble() ?: 0.0
        } catch (e: Exception) {
            0.0
        }
        // After this, height2 holds the displayed width of the second clip and width2 its displayed height
        if (rotation2 != "90" && rotation2 != "270") {
            val temp = height2
            height2 = width2
            width2 = temp
        }

        // The longer of the two durations is the total the callback measures progress against.
        val maxDuration = if (duration1 > duration2) duration1 else duration2
        // The argument order differs from the builder's parameter order: the builder's width2
        // receives height2 and its height2 receives width2. Together with the swap above, this
        // gives the builder the displayed width and height of both clips.
        val command = buildTwoSideArgs(width1, height2, width2, height1, data, outputPath)
        val task = FfmpegArrayTask()
        task.setCallback(TwoVideoSideBySideCallback(listener, outputPath, maxDuration))
        task.execute(command.toTypedArray())
        } finally {
            retriever.release()
        }
    }

    // Builds ffmpeg arguments that overlay the clips on a padded background image
    private fun buildTwoSideArgs(width1: Int, width2: Int, height2: Int, height1: Int, data: List<MultipleVideoInfo>, outputPath: String): List<String> {
        // The canvas width starts at clip 1's width and is replaced only in the first branch. A
        // width of 0 from missing metadata makes the divisions below throw ArithmeticException,
        // which ends in onError.
        var baseWidth = width1
        val baseHeight: Int
        val scaleX: Int
        val scale1Y: Int
        val scale2Y: Int
        val pad1X: Int
        val pad1Y: Int
        val pad2X: Int
        val pad2Y: Int
        // When clip 2 is strictly wider, it sets the canvas: it is scaled to exactly half its
        // size, and the canvas is its full width by half its height. Clip 1 gets the same half
        // width and is centred vertically. Example: 720x1280 and 1080x1920 give scaleX 540, canvas
        // 1080x960, pad1Y = (960 - 540*1280/720)/2 = 0, and clip 2 at x 540.
        if (width1 < width2) {
            scale2Y = height2 / 2
            scaleX = width2 / 2
            // A negative result, when the scaled clip is taller than the canvas, shifts the clip
            // up so its middle lines up with the canvas middle.
            pad1Y = (scale2Y - scaleX * height1 / width1) / 2
            pad1X = (scaleX - scaleX) / 2
            pad2X = scaleX
            baseHeight = scale2Y
            // -1 lets ffmpeg's scale filter choose the height that keeps clip 1's aspect ratio at
            // width scaleX.
            scale1Y = -1
            pad2Y = 0
            baseWidth = width2
        } else {
            // Otherwise clip 1 sets the canvas and clip 2 is fitted beside it. Example: 1920x1080
            // and 1280x720 give scale1Y 540, scaleX 960, canvas 1920x540, pad2Y = (540 -
            // 960*720/1280)/2 = 0, and clip 2 at x 960.
            scale1Y = height1 / 2
            scaleX = width1 / 2
            pad2Y = (scale1Y - scaleX * height2 / width2) / 2
            pad2X = (scaleX - scaleX) / 2 + scaleX
            pad1X = 0
            scale2Y = -1
            baseHeight = scale1Y
            pad1Y = 0
        }

        // Inputs are numbered in the order added: 0 is the background image, and 1 and 2 are the
        // clips. The filter refers to them as [0:v], [1:v] and [2:v].
        return ArrayList<String>().apply {
            add("-i")
            // The background must already exist under this name in the app cache directory;
            // nothing here creates it.
            add("${CommonUtils.getAppContext().cacheDir}/icon_video_bg.png")
            add("-i")
            // A null url would become an empty argument, but mergeMultiple has already dropped
            // such entries.
            add(data[0].url ?: "")
            add("-i")
            add(data[1].url ?: "")
            add("-filter_complex")
            // pad grows the background to the canvas, and each clip is scaled. The overlays are
            // chained: the first writes label [1], which the second uses as its base, so clip 2 is
            // drawn onto the result that already holds clip 1.
            add("[0:v] pad=$baseWidth:$baseHeight[0];[1:v] scale=$scaleX:$scale1Y [temp1];[2:v] scale=$scaleX:$scale2Y [temp2];[0][temp1] overlay=$pad1X:$pad1Y:[1];[1][temp2] overlay=$pad2X:$pad2Y")
            // As the last argument, the path is taken by ffmpeg as the output file.
            add(outputPath)
        }
    }

    /**
     * Same metadata steps as processTwoSideBySide, but the builder puts data[0] in the top row and
     * data[1] in the bottom row. Needs at least two entries.
     */
    @Throws(IOException::class)
    fun processTwoStacked(data: List<MultipleVideoInfo>, listener: MultipleVideoListener) {
        val outputPath = AppConstants.galleryVideoPath + File.separator + "multiple_" + TimeFormatter.format(System.currentTimeMillis()) + ".mp4"
        val retriever = MediaMetadataRetriever()
        try {

        retriever.setDataSource(data[0].url)
        var width1 = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
        var height1 = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0
        val rotation1 = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
        val duration1 = try {
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toDouble() ?: 0.0
        } catch(e: Exception) {
            0.0
        }
        if (rotation1 == "90" || rotation1 == "270") {
            val temp = height1
            height1 = width1
            width1 = temp
        }
        retriever.setDataSource(data[1].url)
        var width2 = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
        var height2 = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0
        val rotation2 = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
        val duration2 = try {
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toDouble() ?: 0.0
        } catch (e: Exception) {
            0.0
        }
        // After this, height2 holds the displayed width of the second clip and width2 its displayed height
        if (rotation2 != "90" && rotation2 != "270") {
            val temp = height2
            height2 = width2
            width2 = temp
        }

        val maxDuration = if (duration1 > duration2) duration1 else duration2
        // As in the side-by-side method, the crossed arguments give the builder clip 2's displayed
        // size.
        val command = buildTwoStackedArgs(width1, height2, width2, height1, data, outputPath)
        val task = FfmpegArrayTask()
        task.setCallback(TwoVideoStackedCallback(listener, outputPath, maxDuration))
        task.execute(command.toTypedArray())
        } finally {
            retriever.release()
        }
    }

    /**
     * The canvas is fixed at 1280x1920 with two rows 960 high. Both clips are scaled to height
     * 960, keeping their aspect ratio, and centred horizontally, with clip 1 at y 0 and clip 2 at
     * y 960. The clip sizes only affect the horizontal offsets, never the canvas.
     */
    private fun buildTwoStackedArgs(width1: Int, width2: Int, height2: Int, height1: Int, data: List<MultipleVideoInfo>, outputPath: String): List<String> {
        // Predicts the width ffmpeg gives each clip at height 960. Example: 1080x1920 gives
        // 1080*960/1920 = 540, so pad1X = (1280 - 540)/2 = 370. 1920x1080 gives 1706 and pad1X =
        // -213, so it hangs over both sides and is cut equally. A height of 0 throws
        // ArithmeticException here.
        val scaled1W = width1 * 960 / height1
        val scaled2W = width2 * 960 / height2
        val pad1X = (1280 - scaled1W) / 2
        val pad2X = (1280 - scaled2W) / 2
        return ArrayList<String>().apply {
            add("-i")
            add("${CommonUtils.getAppContext().cacheDir}/icon_video_bg.png")
            add("-i")
            add(data[0].url ?: "")
            add("-i")
            add(data[1].url ?: "")
            add("-filter_complex")
            // The two rows of 960 together fill the 1920 canvas height.
            add("[0:v] pad=1280:1920[0];[1:v] scale=-1:960 [temp1];[2:v] scale=-1:960 [temp2];[0][temp1] overlay=$pad1X:0:[1];[1][temp2] overlay=$pad2X:960")
            add(outputPath)
        }
    }

    /**
     * Three-clip form of the stacked layout, with data[0], data[1] and data[2] from top to bottom.
     */
    @Throws(IOException::class)
    private fun processThreeStacked(data: List<MultipleVideoInfo>, listener: MultipleVideoListener) {
        val outputPath = AppConstants.galleryVideoPath + File.separator + "multiple_" + TimeFormatter.format(System.currentTimeMillis()) + ".mp4"
        val retriever = MediaMetadataRetriever()
        try {

        retriever.setDataSource(data[0].url)
        var width1 = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
        var height1 = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0
        val rotation1 = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
        var duration1 = try {
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toDouble() ?: 0.0
        } catch (e: Exception) {
            0.0
        }
        if (rotation1 == "90" || rotation1 == "270") {
            val temp = height1
            height1 = width1
            width1 = temp
        }
        retriever.setDataSource(data[1].url)
        var width2 = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
        var height2 = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0
        val rotation2 = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
        var duration2 = try {
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toDouble() ?: 0.0
        } catch (e: Exception) {
            0.0
        }
        // After this, height2 holds the displayed width of the second clip and width2 its displayed height
        if (rotation2 != "90" && rotation2 != "270") {
            val temp = height2
            height2 = width2
            width2 = temp
        }
        retriever.setDataSource(data[2].url)
        var width3 = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
        var height3 = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0
        val rotation3 = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
        var duration3 = try {
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toDouble() ?: 0.0
        } catch (e: Exception) {
            0.0
        }
        // Clip 3 takes the ordinary swap, like clip 1; only clip 2's check is reversed.
        if (rotation3 == "90" || rotation3 == "270") {
            val temp = height3
            height3 = width3
            width3 = temp
        }

        // Picks the largest of the three durations, and ties still give the maximum. Example:
        // 5000, 5000 and 3000 fail the first test, then duration2 > duration3 returns 5000.
        val maxDuration = if (duration1 > duration2 && duration1 > duration3) duration1 else if (duration2 > duration3) duration2 else duration3
        // The builder's parameters are (width1, width2, width3, height2, height1, height3). Its
        // width2 and height2 therefore receive height2 and width2, which again gives clip 2's
        // displayed size.
        val command = buildThreeStackedArgs(width1, height2, width3, width2, height1, height3, data, outputPath)
        val task = FfmpegArrayTask()
        task.setCallback(ThreeVideoStackedCallback(listener, outputPath, maxDuration))
        task.execute(command.toTypedArray())
        } finally {
            retriever.release()
        }
    }

    /**
     * The canvas is 720x1440 with three rows 480 high, at y 0, 480 and 960. Each clip is scaled to
     * height 480 and centred by (720 - scaled width)/2. Example: 720x1280 gives 720*480/1280 = 270
     * and x 225. 1280x720 gives 853 and x -66, since integer division truncates -133/2 toward
     * zero, so it is cut at both sides.
     */
    private fun buildThreeStackedArgs(width1: Int, width2: Int, width3: Int, height2: Int, height1: Int, height3: Int, data: List<MultipleVideoInfo>, outputPath: String): List<String> {
        var pad1W = width1 * 480 / height1
        var pad2W = width2 * 480 / height2
        var pad3W = width3 * 480 / height3
        var pad1X = (720 - pad1W) / 2
        var pad2X = (720 - pad2W) / 2
        var pad3X = (720 - pad3W) / 2
        return ArrayList<String>().apply {
            add("-i")
            add("${CommonUtils.getAppContext().cacheDir}/icon_video_bg.png")
            add("-i")
            add(data[0].url ?: "")
            add("-i")
            add(data[1].url ?: "")
            add("-i")
            add(data[2].url ?: "")
            add("-filter_complex")
            // The overlays are chained through labels [1] and [2]. The last one has no output
            // label, so ffmpeg sends its result to the output file.
            add("[0:v] pad=720:1440[0];[1:v] scale=-1:480 [temp1];[2:v] scale=-1:480 [temp2];[3:v] scale=-1:480 [temp3];[0][temp1] overlay=$pad1X:0:[1];[1][temp2] overlay=$pad2X:480:[2];[2][temp3] overlay=$pad3X:960")
            add(outputPath)
        }
    }

    /**
     * Same metadata steps as the other three-clip methods. The builder places data[0], data[1] and
     * data[2] in columns from left to right.
     */
    @Throws(IOException::class)
    private fun processThreeNarrow(data: List<MultipleVideoInfo>, listener: MultipleVideoListener) {
        val outputPath = AppConstants.galleryVideoPath + File.separator + "multiple_" + TimeFormatter.format(System.currentTimeMillis()) + ".mp4"
        val retriever = MediaMetadataRetriever()
        try {

        retriever.setDataSource(data[0].url)
        var width1 = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
        var height1 = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0
        val rotation1 = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
        var duration1 = try {
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toDouble() ?: 0.0
        } catch (e: Exception) {
            0.0
        }
        if (rotation1 == "90" || rotation1 == "270") {
            val temp = height1
            height1 = width1
            width1 = temp
        }
        retriever.setDataSource(data[1].url)
        var width2 = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
        var height2 = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0
        val rotation2 = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
        var duration2 = try {
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toDouble() ?: 0.0
        } catch (e: Exception) {
            0.0
        }
        // After this, height2 holds the displayed width of the second clip and width2 its displayed height
        if (rotation2 != "90" && rotation2 != "270") {
            val temp = height2
            height2 = width2
            width2 = temp
        }
        retriever.setDataSource(data[2].url)
        var width3 = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
        var height3 = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0
        val rotation3 = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
        var duration3 = try {
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toDouble() ?: 0.0
        } catch(e: Exception) {
            0.0
        }
        if (rotation3 == "90" || rotation3 == "270") {
            val temp = height3
            height3 = width3
            width3 = temp
        }

        val maxDuration = if (duration1 > duration2 && duration1 > duration3) duration1 else if (duration2 > duration3) duration2 else duration3
        val command = buildThreeNarrowArgs(width1, height2, width3, width2, height1, height3, data, outputPath)
        val task = FfmpegArrayTask()
        task.setCallback(ThreeVideoNarrowCallback(listener, outputPath, maxDuration))
        task.execute(command.toTypedArray())
        } finally {
            retriever.release()
        }
    }

    /**
     * The canvas is 1080x1920, split into three columns 360 wide. Each clip is scaled to width
     * 360, keeping its aspect ratio. pad1W to pad3W hold the scaled heights, and pad1X to pad3X
     * hold the vertical offsets that centre them in the 1920 height.
     */
    private fun buildThreeNarrowArgs(width1: Int, width2: Int, width3: Int, height2: Int, height1: Int, height3: Int, data: List<MultipleVideoInfo>, outputPath: String): List<String> {
        // Example: 1080x1920 scales to 1920*360/1080 = 640 high and sits at y (1920 - 640)/2 =
        // 640. 1920x1080 scales to 202 high at y 859. A width of 0 throws ArithmeticException.
        val pad1W = height1 * 360 / width1
        val pad2W = height2 * 360 / width2
        val pad3W = height3 * 360 / width3
        val pad1X = (1920 - pad1W) / 2
        val pad2X = (1920 - pad2W) / 2
        val pad3X = (1920 - pad3W) / 2
        return ArrayList<String>().apply {
            add("-i")
            add("${CommonUtils.getAppContext().cacheDir}/icon_video_bg.png")
            add("-i")
            add(data[0].url ?: "")
            add("-i")
            add(data[1].url ?: "")
            add("-i")
            add(data[2].url ?: "")
            add("-filter_complex")
            // overlay takes x:y, so the fixed 0, 360 and 720 are the column positions and the
            // computed values are the y positions.
            add("[0:v] pad=1080:1920[0];[1:v] scale=360:-1 [temp1];[2:v] scale=360:-1 [temp2];[3:v] scale=360:-1 [temp3];[0][temp1] overlay=0:$pad1X:[1];[1][temp2] overlay=360:$pad2X:[2];[2][temp3] overlay=720:$pad3X")
            add(outputPath)
        }
    }

    /**
     * Gathers the three clips' displayed sizes and longest duration for a layout with two clips
     * side by side in the top half and the third across the bottom half.
     */
    @Throws(IOException::class)
    private fun processThreeMixed(data: List<MultipleVideoInfo>, listener: MultipleVideoListener) {
        val outputPath = AppConstants.galleryVideoPath + File.separator + "multiple_" + TimeFormatter.format(System.currentTimeMillis()) + ".mp4"
        val retriever = MediaMetadataRetriever()
        try {

        retriever.setDataSource(data[0].url)
        var width1 = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
        var height1 = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0
        val rotation1 = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
        var duration1 = try {
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toDouble() ?: 0.0
        } catch(e: Exception) {
            0.0
        }
        if (rotation1 == "90" || rotation1 == "270") {
            val temp = height1
            height1 = width1
            width1 = temp
        }

        retriever.setDataSource(data[1].url)
        var width2 = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
        var height2 = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0
        val rotation2 = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
        var duration2 = try {
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toDouble() ?: 0.0
        } catch(e: Exception) {
            0.0
        }
        // After this, height2 holds the displayed width of the second clip and width2 its displayed height
        if (rotation2 != "90" && rotation2 != "270") {
            val temp = height2
            height2 = width2
            width2 = temp
        }

        retriever.setDataSource(data[2].url)
        var width3 = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
        var height3 = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0
        val rotation3 = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
        var duration3 = try {
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toDouble() ?: 0.0
        } catch(e: Exception) {
            0.0
        }
        if (rotation3 == "90" || rotation3 == "270") {
            val temp = height3
            height3 = width3
            width3 = temp
        }
        val maxDuration = if (duration1 > duration2 && duration1 > duration3) duration1 else if (duration2 > duration3) duration2 else duration3
        val command = buildThreeMixedArgs(width1, height2, width3, width2, height1, height3, data, outputPath)
        val task = FfmpegArrayTask()
        task.setCallback(ThreeVideoMixedCallback(listener, outputPath, maxDuration))
        task.execute(command.toTypedArray())
        } finally {
            retriever.release()
        }
    }

    /**
     * The canvas is 1080x1920 with three cells: clip 1 in the top-left 540x960 cell, clip 2 in the
     * top-right cell from x 540, and clip 3 across the bottom 1080x960 cell from y 960. Offsets
     * start at 0 and scales at -1, so each branch sets only what it needs. The -1 left on the
     * other side keeps the aspect ratio.
     */
    private fun buildThreeMixedArgs(width1: Int, width2: Int, width3: Int, height2: Int, height1: Int, height3: Int, data: List<MultipleVideoInfo>, outputPath: String): List<String> {
        var pad1X = 0
        var pad2X = 0
        var pad3X = 0
        var pad1Y = 0
        var pad2Y = 0
        var pad3Y = 0
        var scale1X = -1
        var scale1Y = -1
        var scale2X = -1
        var scale2Y = -1
        var scale3X = -1
        var scale3Y = -1
        // Only a strictly wider clip is scaled to the cell width and centred vertically. A square
        // clip is scaled to 960 high, so it is 960 wide in a 540 cell and gets x (540 - 960)/2 =
        // -210.
        if (width1 > height1) {
            scale1X = 540
            // Example: 1920x1080 scales to 540 wide and 1080*540/1920 = 303 high, so pad1Y = (960
            // - 303)/2 = 328.
            pad1Y = (960 - height1 * 540 / width1) / 2
        } else {
            scale1Y = 960
            pad1X = (540 - width1 * 960 / height1) / 2
        }
        if (width2 > height2) {
            scale2X = 540
            // In both branches, clip 2's x offset starts at 540, the right cell's left edge.
            pad2X = 540
            pad2Y = (960 - height2 * 540 / width2) / 2
        } else {
            scale2Y = 960
            pad2X = 540 + (540 - width2 * 960 / height2) / 2
        }
        // Example for the bottom cell: 1920x1080 scales to 1080 wide and 607 high, giving pad3Y =
        // 960 + (960 - 607)/2 = 1136.
        if (width3 > height3) {
            scale3X = 1080
            pad3Y = 960 + (960 - height3 * 1080 / width3) / 2
        } else {
            scale3Y = 960
            pad3X = (1080 - width3 * 960 / height3) / 2
            pad3Y = 960
        }
        return ArrayList<String>().apply {
            add("-i")
            add("${CommonUtils.getAppContext().cacheDir}/icon_video_bg.png")
            add("-i")
            add(data[0].url ?: "")
            add("-i")
            add(data[1].url ?: "")
            add("-i")
            add(data[2].url ?: "")
            add("-filter_complex")
            // Each scale pair has exactly one -1 side, chosen by the branches above, so ffmpeg
            // keeps every clip's aspect ratio.
            add("[0:v] pad=1080:1920[0];[1:v] scale=$scale1X:$scale1Y [temp1];[2:v] scale=$scale2X:$scale2Y [temp2];[3:v] scale=$scale3X:$scale3Y [temp3];[0][temp1] overlay=$pad1X:$pad1Y:[1];[1][temp2] overlay=$pad2X:$pad2Y:[2];[2][temp3] overlay=$pad3X:$pad3Y")
            add(outputPath)
        }
    }

    /**
     * Same steps, feeding a layout with the first clip across the top half and the other two side
     * by side in the bottom half.
     */
    @Throws(IOException::class)
    private fun processThreeGrid(data: List<MultipleVideoInfo>, listener: MultipleVideoListener) {
        val outputPath = AppConstants.galleryVideoPath + File.separator + "multiple_" + TimeFormatter.format(System.currentTimeMillis()) + ".mp4"
        val retriever = MediaMetadataRetriever()
        try {

        retriever.setDataSource(data[0].url)
        var width1 = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
        var height1 = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0
        val rotation1 = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
        var duration1 = try {
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toDouble() ?: 0.0
        } catch(e: Exception) {
            0.0
        }
        if (rotation1 == "90" || rotation1 == "270") {
            val temp = height1
            height1 = width1
            width1 = temp
        }

        retriever.setDataSource(data[1].url)
        var width2 = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
        var height2 = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0
        val rotation2 = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
        var duration2 = try {
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toDouble() ?: 0.0
        } catch(e: Exception) {
            0.0
        }
        // After this, height2 holds the displayed width of the second clip and width2 its displayed height
        if (rotation2 != "90" && rotation2 != "270") {
            val temp = height2
            height2 = width2
            width2 = temp
        }

        retriever.setDataSource(data[2].url)
        var width3 = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
        var height3 = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0
        val rotation3 = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
        var duration3 = try {
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toDouble() ?: 0.0
        } catch(e: Exception) {
            0.0
        }
        if (rotation3 == "90" || rotation3 == "270") {
            val temp = height3
            height3 = width3
            width3 = temp
        }

        val maxDuration = if (duration1 > duration2 && duration1 > duration3) duration1 else if (duration2 > duration3) duration2 else duration3
        val command = buildThreeGridArgs(width1, height2, width3, width2, height1, height3, data, outputPath)
        val task = FfmpegArrayTask()
        task.setCallback(ThreeVideoGridCallback(listener, outputPath, maxDuration))
        task.execute(command.toTypedArray())
        } finally {
            retriever.release()
        }
    }

    /**
     * The cells follow the mixed layout upside down. Clip 1 fills the top 1080x960 cell, clip 2
     * the bottom-left 540x960 cell at y 960, and clip 3 the bottom-right cell at x 540, y 960.
     * Each clip is scaled to its cell width if strictly wider than tall, otherwise to its cell
     * height, then centred.
     */
    private fun buildThreeGridArgs(width1: Int, width2: Int, width3: Int, height2: Int, height1: Int, height3: Int, data: List<MultipleVideoInfo>, outputPath: String): List<String> {
        var pad1X = 0
        var pad2X = 0
        var pad3X = 0
        var pad1Y = 0
        var pad2Y = 0
        var pad3Y = 0
        var scale1X = -1
        var scale1Y = -1
        var scale2X = -1
        var scale2Y = -1
        var scale3X = -1
        var scale3Y = -1
        if (width1 > height1) {
            scale1X = 1080
            pad1Y = (960 - height1 * 1080 / width1) / 2
        } else {
            scale1Y = 960
            // Example: 720x1280 scales to 960 high and 540 wide, so pad1X = (1080 - 540)/2 = 270.
            pad1X = (1080 - width1 * 960 / height1) / 2
        }
        if (width2 > height2) {
            scale2X = 540
            // 960 is added after centring so that clip 2 lands in the lower half. Example:
            // 1280x720 scales to 303 high, so pad2Y = (960 - 303)/2 + 960 = 1288.
            pad2Y = (960 - height2 * 540 / width2) / 2 + 960
        } else {
            scale2Y = 960
            pad2Y = 960
            pad2X = (540 - width2 * 960 / height2) / 2
        }
        if (width3 > height3) {
            scale3X = 540
            pad3Y = 960 + (960 - height3 * 540 / width3) / 2
            pad3X = 540
        } else {
            scale3Y = 960
            pad3Y = 960
            // Example: 720x1280 scales to exactly 540 wide, so pad3X = 540 + 0 = 540 and the clip
            // fills its cell.
            pad3X = 540 + (540 - width3 * 960 / height3) / 2
        }
        return ArrayList<String>().apply {
            add("-i")
            add("${CommonUtils.getAppContext().cacheDir}/icon_video_bg.png")
            add("-i")
            add(data[0].url ?: "")
            add("-i")
            add(data[1].url ?: "")
            add("-i")
            add(data[2].url ?: "")
            add("-filter_complex")
            add("[0:v] pad=1080:1920[0];[1:v] scale=$scale1X:$scale1Y [temp1];[2:v] scale=$scale2X:$scale2Y [temp2];[3:v] scale=$scale3X:$scale3Y [temp3];[0][temp1] overlay=$pad1X:$pad1Y:[1];[1][temp2] overlay=$pad2X:$pad2Y:[2];[2][temp3] overlay=$pad3X:$pad3Y")
            add(outputPath)
        }
    }

    /**
     * Receives the outcome of a merge: onSuccess with the path of the written file, onError
     * without detail, and onProgress with either a raw value from the transition merge or a
     * converted value from the layout merges.
     */
    interface MultipleVideoListener {
        fun onSuccess(outputPath: String)
        fun onError()
        /**
         * progress may be null. The layout callbacks treat null as 0.0 before converting, while
         * MergeCallback passes it on as it came.
         */
        fun onProgress(progress: Int?)
    }

    /**
     * Forwards task events to the listener unchanged. onStart and onCancelled do nothing, so a
     * cancelled merge calls no listener method, and each forward is skipped when the listener is
     * null.
     */
    private class MergeCallback(val listener: MultipleVideoListener?, val outputPath: String) : TaskCallback {

        override fun onStart() {}

        override fun onFailure(errorMessage: String) {
            listener?.onError()
        }

        override fun onSuccess(message: String) {
            listener?.onSuccess(outputPath)
        }

        override fun onProgress(progress: Int?) {
            listener?.onProgress(progress)
        }

        override fun onCancelled() {}
    }

    /**
     * Used by the two-row layout. It matches MergeCallback except that progress is converted by
     * MathUtils.calculatePercent against the longest clip duration before it reaches the listener.
     */
    private class TwoVideoStackedCallback(val listener: MultipleVideoListener?, val outputPath: String, val maxDuration: Double) : TaskCallback {

        override fun onStart() {}

        override fun onFailure(errorMessage: String) {
            listener?.onError()
        }

        override fun onSuccess(message: String) {
            listener?.onSuccess(outputPath)
        }

        override fun onProgress(progress: Int?) {
            // If every clip's duration read as 0.0, progress is never reported, rather than
            // converted against a zero total. Success and failure still arrive.
            if (maxDuration == 0.0) return
            // A null progress counts as 0.0.
            listener?.onProgress(MathUtils.calculatePercent(progress?.toDouble() ?: 0.0, maxDuration))
        }

        override fun onCancelled() {}
    }

    /**
     * Handles events for the side-by-side layout the same way as TwoVideoStackedCallback,
     * including dropping progress when the total is 0.0.
     */
    private class TwoVideoSideBySideCallback(val listener: MultipleVideoListener?, val outputPath: String, val maxDuration: Double) : TaskCallback {

        override fun onStart() {}

        override fun onFailure(errorMessage: String) {
            listener?.onError()
        }

        override fun onSuccess(message: String) {
            listener?.onSuccess(outputPath)
        }

        override fun onProgress(progress: Int?) {
            if (maxDuration == 0.0) return
            listener?.onProgress(MathUtils.calculatePercent(progress?.toDouble() ?: 0.0, maxDuration))
        }

        override fun onCancelled() {}
    }

    /**
     * Handles events for the three-row layout, with progress converted against the longest of the
     * three durations.
     */
    private class ThreeVideoStackedCallback(val listener: MultipleVideoListener?, val outputPath: String, val maxDuration: Double) : TaskCallback {

        override fun onStart() {}

        override fun onFailure(errorMessage: String) {
            listener?.onError()
        }

        override fun onSuccess(message: String) {
            listener?.onSuccess(outputPath)
        }

        override fun onProgress(progress: Int?) {
            if (maxDuration == 0.0) return
            listener?.onProgress(MathUtils.calculatePercent(progress?.toDouble() ?: 0.0, maxDuration))
        }

        override fun onCancelled() {}
    }

    /**
     * Handles events for the three-column layout, with the same progress conversion and
     * zero-duration check.
     */
    private class ThreeVideoNarrowCallback(val listener: MultipleVideoListener?, val outputPath: String, val maxDuration: Double) : TaskCallback {

        override fun onStart() {}

        override fun onFailure(errorMessage: String) {
            listener?.onError()
        }

        override fun onSuccess(message: String) {
            listener?.onSuccess(outputPath)
        }

        override fun onProgress(progress: Int?) {
            if (maxDuration == 0.0) return
            listener?.onProgress(MathUtils.calculatePercent(progress?.toDouble() ?: 0.0, maxDuration))
        }

        override fun onCancelled() {}
    }

    /**
     * Handles events for the layout with two clips over one, with the same progress conversion and
     * zero-duration check.
     */
    private class ThreeVideoMixedCallback(val listener: MultipleVideoListener?, val outputPath: String, val maxDuration: Double) : TaskCallback {

        override fun onStart() {}

        override fun onFailure(errorMessage: String) {
            listener?.onError()
        }

        override fun onSuccess(message: String) {
            listener?.onSuccess(outputPath)
        }

        override fun onProgress(progress: Int?) {
            if (maxDuration == 0.0) return
            listener?.onProgress(MathUtils.calculatePercent(progress?.toDouble() ?: 0.0, maxDuration))
        }

        override fun onCancelled() {}
    }

    /**
     * Handles events for the layout with one clip over two, with the same progress conversion and
     * zero-duration check.
     */
    private class ThreeVideoGridCallback(val listener: MultipleVideoListener?, val outputPath: String, val maxDuration: Double) : TaskCallback {

        override fun onStart() {}

        override fun onFailure(errorMessage: String) {
            listener?.onError()
        }

        override fun onSuccess(message: String) {
            listener?.onSuccess(outputPath)
        }

        override fun onProgress(progress: Int?) {
            if (maxDuration == 0.0) return
            listener?.onProgress(MathUtils.calculatePercent(progress?.toDouble() ?: 0.0, maxDuration))
        }

        override fun onCancelled() {}
    }
}
