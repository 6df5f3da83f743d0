/*
 * Static media helpers for the editor SDK. They turn ARGB pixels into a YUV 4:2:0 buffer laid out
 * for the colour format the first AVC encoder reports, probe which encoders exist and what frame
 * sizes they take, and read track formats or container metadata into an HVEVisibleFormatBean. They
 * also check audio, video and image paths, posting a failure code to analytics before returning
 * it. The remaining helpers build two-byte audio codec-specific data, estimate export size, and
 * queue thumbnail tasks on TaskExecutor so that results arrive through the callback.
 */
package com.huawei.hms.videoeditor.sdk.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Range;

import com.huawei.hms.videoeditor.common.utils.BitmapDecodeUtils;
import com.huawei.hms.videoeditor.common.utils.StringUtils;
import com.huawei.hms.videoeditor.sdk.bean.HVEEncodeRange;
import com.huawei.hms.videoeditor.sdk.bean.HVEVisibleFormatBean;
import com.huawei.hms.videoeditor.sdk.downsampling.ErrorLogger;
import com.huawei.hms.videoeditor.sdk.downsampling.TaskExecutor;
import com.huawei.hms.videoeditor.sdk.engine.extractor.HmcMediaExtractor;
import com.huawei.hms.videoeditor.sdk.hianalytics.HianalyticsLogProvider;
import com.huawei.hms.videoeditor.sdk.hianalytics.imp.HianalyticsEvent10000;
import com.huawei.hms.videoeditor.sdk.hianalytics.imp.HianalyticsEvent10003;
import com.huawei.hms.videoeditor.sdk.hianalytics.imp.HianalyticsEvent10005;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * codec util
 *
 */
@KeepOriginal
public class CodecUtil {

    /**
     * Result codes of verificationVideoReal. The names describe the track mix: VIDEO_NO_AUDIO
     * means video tracks only, VIDEO_NO_VIDEO means audio only, and VIDEO_ILLEGAL covers
     * unreadable files and track mixes that are not counted.
     */
    public static final int VIDEO_HAVE_VIDEO_AND_AUDIO = 1;

    public static final int VIDEO_NO_AUDIO = 2;

    public static final int VIDEO_NO_VIDEO = 3;

    public static final int VIDEO_NO_VIDEO_AND_AUDIO = 4;

    public static final int VIDEO_ILLEGAL = 5;

    /**
     * Writes a planar frame: width*height luma bytes, then a quarter-size U plane starting at
     * frameSize, then a quarter-size V plane starting at frameSize*5/4. For a 4x4 frame that is Y
     * at 0..15, U at 16..19 and V at 20..23, so yuv420sp must hold at least frameSize*3/2 bytes.
     */
    private static void encodeYUV420P(byte[] yuv420sp, int[] argb, int width, int height) {
        final int frameSize = width * height;
        int yIndex = 0;
        int uIndex = frameSize;
        int vIndex = frameSize + (frameSize / 4);
        int R;
        int G;
        int B;
        int Y;
        int U;
        int V;
        int index = 0;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                R = (argb[index] & 0xff0000) >> 16;
                G = (argb[index] & 0xff00) >> 8;
                B = (argb[index] & 0xff);
                // Integer BT.601 limited-range conversion. White (255,255,255) gives Y =
                // ((220*255+128)>>8)+16 = 235 and U = V = (128>>8)+128 = 128.
                Y = ((66 * R + 129 * G + 25 * B + 128) >> 8) + 16;
                U = ((-38 * R - 74 * G + 112 * B + 128) >> 8) + 128;
                V = ((112 * R - 94 * G - 18 * B + 128) >> 8) + 128;
                // Each result is clamped to 0..255 before the narrowing cast, so an out-of-range
                // value cannot wrap around.
                yuv420sp[yIndex++] = (byte) ((Y < 0) ? 0 : ((Y > 255) ? 255 : Y));
                // Chroma is sampled once per 2x2 block, from the top-left pixel of each even row
                // and even column. The test uses the running pixel index, which matches the column
                // parity when the width is even.
                if (j % 2 == 0 && index % 2 == 0) {
                    yuv420sp[vIndex++] = (byte) ((V < 0) ? 0 : ((V > 255) ? 255 : V));
                    yuv420sp[uIndex++] = (byte) ((U < 0) ? 0 : ((U > 255) ? 255 : U));
                }
                index++;
            }
        }
    }

    /**
     * encode YUV420SP
     *
     * @param yuv420sp input
     * @param argb     input
     * @param width    input
     * @param height   input
     */
    public static void encodeYUV420SP(byte[] yuv420sp, int[] argb, int width, int height) {
        // Same conversion as encodeYUV420P, but chroma is written as one interleaved plane after
        // the luma, with U then V for each 2x2 block (NV12 order). A 4x4 frame gets Y at 0..15 and
        // U,V pairs at 16..23.
        final int frameSize = width * height;
        int yIndex = 0;
        int uvIndex = frameSize;
        int R;
        int G;
        int B;
        int Y;
        int U;
        int V;
        int index = 0;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                R = (argb[index] & 0xff0000) >> 16;
                G = (argb[index] & 0xff00) >> 8;
                B = (argb[index] & 0xff);
                Y = ((66 * R + 129 * G + 25 * B + 128) >> 8) + 16;
                U = ((-38 * R - 74 * G + 112 * B + 128) >> 8) + 128;
                V = ((112 * R - 94 * G - 18 * B + 128) >> 8) + 128;
                yuv420sp[yIndex++] = (byte) ((Y < 0) ? 0 : ((Y > 255) ? 255 : Y));
                // Each sampled block advances uvIndex by two, so the chroma plane fills at half
                // the luma rate per sampled row.
                if (j % 2 == 0 && index % 2 == 0) {
                    yuv420sp[uvIndex++] = (byte) ((U < 0) ? 0 : ((U > 255) ? 255 : U));
                    yuv420sp[uvIndex++] = (byte) ((V < 0) ? 0 : ((V > 255) ? 255 : V));
                }
                index++;
            }
        }
    }

    /**
     * Picks the layout getNV12 writes. The first of the four YUV420 formats found in the AVC
     * encoder's list wins. SemiPlanar is the fallback when the list is empty or holds none of
     * them.
     */
    private static int getColorFormat() {
        int matchedForamt = 0;
        int colorFormatList[] = getMediaCodecList();
        // take the first supported YUV420 format
        for (int cf : colorFormatList) {
            switch (cf) {
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar:
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar:
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar:
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar:
                    matchedForamt = cf;
                    break;
                default:
                    break;
            }
            // Stop at the first match so the encoder's own preference order decides the format.
            if (matchedForamt != 0) {
                break;
            }
        }
        if (matchedForamt <= 0) {
            matchedForamt =
                    MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
        }
        return matchedForamt;
    }

    /**
     * get EncodeRange
     *
     * @param mimeType input mimeType
     * @return HVEEncodeRange
     */
    public static HVEEncodeRange getEncodeRange(String mimeType) {
        // Returns null if the encoder cannot be created or does not report video capabilities. The
        // encoder is created only to query its capabilities and is released in finally on every
        // path.
        HVEEncodeRange encodeRange = null;
        MediaCodec encodec = null;
        try {
            encodec = MediaCodec.createEncoderByType(mimeType);

            MediaCodecInfo.CodecCapabilities capability = encodec.getCodecInfo().getCapabilitiesForType(
                    mimeType);
            Range<Integer> widths = capability.getVideoCapabilities().getSupportedWidths();
            Range<Integer> heights = capability.getVideoCapabilities().getSupportedHeights();
            encodeRange = new HVEEncodeRange();
            encodeRange.setWidthRange(widths);
            encodeRange.setHeightRange(heights);
        } catch (IOException | IllegalArgumentException | NullPointerException error) {
            ErrorLogger.logError(error, ErrorLogger.message("getEncodeRange Error = "), "CodecUtil");
        } finally {
            if (encodec != null) {
                encodec.release();
            }
        }
        return encodeRange;
    }

    /**
     * get exact thumbnail
     *
     * @param startTimeMs  start time
     * @param intputPath   input path
     * @param width        width
     * @param height       height
     * @param callback     callback
     */
    public static void getExactThumbnails(final long startTimeMs, final String intputPath,
                                          final int width,
                                          final int height, HVEUtil.HVEThumbnailCallback callback) {
        // Only queues the work and returns at once. The thumbnail is produced on the executor's
        // thread and handed to the callback from there.
        TaskExecutor.getInstance().execute(
                new ExactThumbnailTask(intputPath, callback, startTimeMs, width, height));
    }

    /**
     * Scans MediaCodecList in index order and takes the first encoder whose supported types
     * include exactly "video/avc". It returns that encoder's colour formats, or an empty array
     * when no such encoder exists.
     */
    private static int[] getMediaCodecList() {
        MediaCodecInfo mediaCodecInfo = null;

        int numCodecs = MediaCodecList.getCodecCount();

        // The loop condition ends the scan as soon as a matching encoder has been stored.
        for (int i = 0; i < numCodecs && mediaCodecInfo == null; i++) {
            MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
            if (!info.isEncoder()) {
                continue;
            }

            String[] types = info.getSupportedTypes();
            boolean found = false;
            // The found flag stops the inner scan after the first matching type.
            for (int j = 0; j < types.length && !found; j++) {
                if (types[j].equals("video/avc")) {
                    found = true;
                }
            }
            if (!found) {
                continue;
            }

            mediaCodecInfo = info;
        }

        if (mediaCodecInfo == null) {
            return new int[0];
        }

        return mediaCodecInfo.getCapabilitiesForType("video/avc").colorFormats;
    }

    /**
     * get media format
     *
     * @param extractor      input HmcMediaExtractor
     * @param mediaPrefix    input media prefix
     * @param needSelect     input need select
     * @return MediaFormat
     */
    public static MediaFormat getMediaFormat(HmcMediaExtractor extractor, String mediaPrefix,
            boolean needSelect) {
        // Returns the first track whose MIME string contains mediaPrefix, so "audio/" matches
        // "audio/mp4a-latm". It returns null when no track matches. Tracks with no format are
        // skipped.
        int trackCount = extractor.getTrackCount();
        for (int trackIndex = 0; trackIndex < trackCount; ++trackIndex) {
            MediaFormat mediaFormat = extractor.getTrackFormat(trackIndex);
            if (mediaFormat == null) {
                continue;
            }

            final String mime = mediaFormat.getString(MediaFormat.KEY_MIME);
            if (mime.contains(mediaPrefix)) {
                // Selecting the track changes which samples the caller's extractor reads
                // afterwards. isIllegalVideo passes false so the extractor stays unselected.
                if (needSelect) {
                    extractor.selectTrack(trackIndex);
                }
                return mediaFormat;
            }
        }
        return null;
    }

    /**
     * get NV12
     *
     * @param inputWidth     input Width
     * @param inputHeight    input Height
     * @param scaledBitmap   input scaled Bitmap
     * @return NV12
     */
    public static byte[] getNV12(int inputWidth, int inputHeight, Bitmap scaledBitmap) {
        // The bitmap must be at least inputWidth x inputHeight, since getPixels reads that full
        // rectangle. A 1280x720 frame yields 921600 luma bytes plus 460800 chroma bytes, 1382400
        // in total.
        int dp = inputWidth * inputHeight;
        int[] argb = new int[dp];
        scaledBitmap.getPixels(argb, 0, inputWidth, 0, 0, inputWidth, inputHeight);
        byte[] yuv = new byte[inputWidth * inputHeight * 3 / 2];
        // The name aside, the byte layout follows the encoder: planar order for
        // COLOR_FormatYUV420Planar, interleaved U,V for every other format. Each call rescans the
        // codec list.
        int colorFormat = getColorFormat();

        if (colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) {
            encodeYUV420P(yuv, argb, inputWidth, inputHeight);
        } else {
            encodeYUV420SP(yuv, argb, inputWidth, inputHeight);
        }
        return yuv;
    }

    /**
     * get Support AVC Type
     *
     * @return int
     */
    public static int getSupportAVCType() {
        // Packs support into decimal digits: 1 for H.264, 10 for H.265. Both give 11, only H.265
        // gives 10, and neither gives 0.
        int type = 0;
        if (isSupportH264Codec()) {
            type += 1;
        }
        if (isSupportH265Codec()) {
            type += 10;
        }
        return type;
    }

    /**
     * get thumbnails
     *
     * @param filePath filePath
     * @param startTime start Time
     * @param width width
     * @param height height
     * @param callback callback
     */
    public static void getThumbnails(final String filePath, final long startTime, final int width,
                                     final int height,
                                     HVEUtil.HVEThumbnailCallback callback) {
        // Queues a ThumbnailTask and returns immediately. The callback receives the result from
        // the executor thread.
        TaskExecutor.getInstance()
                .execute(new ThumbnailTask(filePath, callback, width, height, startTime));
    }

    /**
     * check that the video is not illegal
     *
     * @param filePath  filePath
     * @return HVEVisibleFormatBean
     */
    public static HVEVisibleFormatBean isIllegalVideo(String filePath) {
        // Null is returned for a null path, a transport-stream suffix, an extractor or decoder
        // failure, a file with neither audio nor video, and missing metadata. Otherwise a filled
        // bean comes back.
        if (filePath == null) {
            return null;
        }
        // The suffix check ignores case and includes the dot, so "clip.M2TS" is rejected before
        // any extractor is opened.
        int tsSuffixIndex = filePath.lastIndexOf(".");
        if (tsSuffixIndex > 0) {
            String tsSuffix = filePath.substring(tsSuffixIndex);
            if (!StringUtils.isEmpty(tsSuffix) && (tsSuffix.equalsIgnoreCase(".ts")
                    || tsSuffix.equalsIgnoreCase(".mts") || tsSuffix.equalsIgnoreCase(".m2ts"))) {
                return null;
            }
        }
        HmcMediaExtractor videoExtractor = new HmcMediaExtractor();
        String audioMimeType = "";
        int sampleRate = 0;
        int audioTracks = 0;
        int audioDepth = 0;
        MediaFormat audioFormat;
        try {
            videoExtractor.setDataSource(filePath);

            audioFormat = CodecUtil.getMediaFormat(videoExtractor, "audio/", false);
            if (audioFormat != null) {
                audioMimeType = audioFormat.getString(MediaFormat.KEY_MIME);
                sampleRate = audioFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                audioTracks = audioFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                // Bit depth defaults to 16 when the track gives no PCM encoding key or an unlisted
                // one. 8-bit PCM maps to 8 and float PCM maps to 32.
                int encoding = AudioFormat.ENCODING_PCM_16BIT;
                if (audioFormat.containsKey(MediaFormat.KEY_PCM_ENCODING)) {
                    encoding = audioFormat.getInteger(MediaFormat.KEY_PCM_ENCODING);
                }
                switch (encoding) {
                    case android.media.AudioFormat.ENCODING_PCM_8BIT:
                        audioDepth = 8;
                        break;
                    case android.media.AudioFormat.ENCODING_PCM_16BIT:
                        audioDepth = 16;
                        break;
                    case android.media.AudioFormat.ENCODING_PCM_FLOAT:
                        audioDepth = 32;
                        break;
                    default:
                        audioDepth = 16;
                        break;
                }
                // Creating and at once releasing a decoder checks that this device can decode the
                // audio MIME type. A failure lands in the catch below and makes the whole result
                // null.
                MediaCodec decoder = MediaCodec.createDecoderByType(audioMimeType);
                decoder.release();
            }
        } catch (IOException | NullPointerException | IllegalArgumentException error) {
            // The extractor is released on this early exit because the release near the end is
            // never reached from here.
            videoExtractor.release();
            return null;
        }

        MediaFormat format = CodecUtil.getMediaFormat(videoExtractor, "video/", false);
        if (format == null && audioFormat == null) {
            videoExtractor.release();
            return null;
        }
        int width = 0;
        int height = 0;
        long durationMs = 0;
        int rotation = 0;
        String videoFormat = "";
        int bitRate = 0;
        int frameRate = 0;
        if (format != null) {
            if (format.containsKey(MediaFormat.KEY_WIDTH) && format.containsKey(
                    MediaFormat.KEY_HEIGHT) && format.containsKey(MediaFormat.KEY_DURATION)) {
                // KEY_DURATION is in microseconds, so dividing by 1000 gives milliseconds.
                width = format.getInteger(MediaFormat.KEY_WIDTH);
                height = format.getInteger(MediaFormat.KEY_HEIGHT);
                durationMs = format.getLong(MediaFormat.KEY_DURATION) / 1000;
                if (format.containsKey(MediaFormat.KEY_ROTATION)) {
                    rotation = format.getInteger(MediaFormat.KEY_ROTATION);
                }
                if (format.containsKey(MediaFormat.KEY_MIME)) {
                    videoFormat = format.getString(MediaFormat.KEY_MIME);
                }
                if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                    frameRate = format.getInteger(MediaFormat.KEY_FRAME_RATE);
                }
                // Bit rate is the size returned by ExtractVideoDao.getTrackSize in bits divided by
                // whole seconds. 10,000,000 bytes over 20000 ms gives 80,000,000 / 20 = 4,000,000.
                // Files shorter than one second get -1, which also avoids dividing by zero.
                long dur = durationMs / 1000;
                bitRate = dur <= 0 ? -1
                        : (int) ((ExtractVideoDao.getTrackSize(filePath, 2) * 8) / dur);
            } else {
                // the track format lacks size or duration, read them from the metadata instead
                MediaMetadataRetriever mRetriever = new MediaMetadataRetriever();
                try {
                    mRetriever.setDataSource(filePath);
                    String widthStr = mRetriever.extractMetadata(
                            MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                    String heightStr = mRetriever.extractMetadata(
                            MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                    String durationStr = mRetriever.extractMetadata(
                            MediaMetadataRetriever.METADATA_KEY_DURATION);
                    String rotationStr = mRetriever.extractMetadata(
                            MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                    videoFormat = mRetriever.extractMetadata(
                            MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
                    String frameRateStr = mRetriever.extractMetadata(
                            MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE);
                    // Width, height and duration are required. Rotation, MIME and frame rate may
                    // be absent.
                    if (widthStr == null || heightStr == null || durationStr == null) {
                        mRetriever.release();
                        videoExtractor.release();
                        return null;
                    }
                    mRetriever.release();
                    // Parsing runs in order and stops at the first failure. A missing rotation
                    // string, for example, makes parseInt(null) throw, leaving width, height and
                    // duration set but rotation and frame rate at 0.
                    try {
                        width = Integer.parseInt(widthStr);
                        height = Integer.parseInt(heightStr);
                        // Metadata duration is already in milliseconds, unlike the track's
                        // microsecond value.
                        durationMs = Integer.parseInt(durationStr);
                        rotation = Integer.parseInt(rotationStr);
                        frameRate = Integer.parseInt(frameRateStr);
                    } catch (NumberFormatException e) {
                        SmartLog.e("CodecUtil", "NumberFormatException");
                    }
                    long dur = durationMs / 1000;
                    bitRate = dur <= 0 ? -1
                            : (int) ((ExtractVideoDao.getTrackSize(filePath, 2) * 8) / dur);
                } catch (IllegalArgumentException e) {
                    SmartLog.e("CodecUtil", "MediaMetadataRetriever Error");
                    mRetriever.release();
                    videoExtractor.release();
                    return null;
                } finally {
                    mRetriever.release();
                }
            }
        }

        // An audio-only file reaches here with all video fields at their zero or empty defaults.
        videoExtractor.release();
        HVEVisibleFormatBean bean = new HVEVisibleFormatBean();
        bean.setDuration(durationMs);
        // A quarter turn swaps the reported dimensions so the bean holds the displayed size. A
        // 1920x1080 track rotated 90 degrees becomes 1080 wide and 1920 high.
        if (rotation == 90 || rotation == 270) {
            bean.setWidth(height);
            bean.setHeight(width);
        } else {
            bean.setWidth(width);
            bean.setHeight(height);
        }
        bean.setRotation(rotation);
        bean.setBitDepth(audioDepth);
        bean.setVideoFormat(videoFormat);
        bean.setBitRate(bitRate);
        bean.setChannelCount(audioTracks);
        bean.setFrameRate(frameRate);
        bean.setMime(audioMimeType);
        bean.setSampleRate(sampleRate);
        return bean;
    }

    /**
     * is support H264Codec
     *
     * @return boolean
     */
    private static boolean isSupportH264Codec() {
        // Support means only that an encoder for the type can be instantiated. It is released at
        // once and no configuration is tried.
        try {
            MediaCodec encodec = MediaCodec.createEncoderByType("video/avc");
            encodec.release();
            return true;
        } catch (IOException | IllegalArgumentException error) {
            ErrorLogger.logError(error, ErrorLogger.message("getEncodeRange Error = "), "CodecUtil");
        }
        return false;
    }

    /**
     * is support H265Codec
     *
     * @return boolean
     */
    private static boolean isSupportH265Codec() {
        try {
            MediaCodec encodec = MediaCodec.createEncoderByType("video/hevc");
            encodec.release();
            return true;
        } catch (IOException | IllegalArgumentException error) {
            ErrorLogger.logError(error, ErrorLogger.message("getEncodeRange Error = "), "CodecUtil");
        }
        return false;
    }

    /**
     * Posts the code as a string with analytics event 10000. verificationAudio uses this for its
     * failures.
     */
    private static void postErrorCode(int errorCode) {
        HianalyticsEvent10000.postEvent(String.valueOf(errorCode));
    }

    /**
     * Event 10003 records a failed local video check for the path. Nothing is posted when no event
     * instance is returned for that path.
     */
    private static void postFailedEvent10003(String path, int errorCode) {
        HianalyticsEvent10003 event10003 = HianalyticsEvent10003.getInstance(path);
        if (event10003 != null) {
            event10003.postEvent(false, path, "local", String.valueOf(errorCode));
        }
    }

    /**
     * Event 10005 records a failed image check, with result 0 and the code as text.
     */
    private static void postFailedEvent10005(int errorCode) {
        HianalyticsEvent10005 event10005 = new HianalyticsEvent10005();
        event10005.setResult(0);
        event10005.setResultCode("" + errorCode);
        HianalyticsLogProvider.getInstance().postEvent(event10005);
    }

    /**
     * set Csd For Audio
     *
     * @param format  MediaFormat
     * @param sampleRate int
     * @param channelCount int
     * @param profile     int
     */
    public static void setCsdForAudio(MediaFormat format, int sampleRate, int channelCount,
            int profile) {
        // freqIdx becomes the position of sampleRate in the standard MPEG-4 sampling-frequency
        // table, from 0 for 96000 to 11 for 8000.
        int freqIdx = -1;
        int[] freqIdxArray = {
                96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050,
                16000, 12000, 11025, 8000
        };
        for (int i = 0; i < freqIdxArray.length; i++) {
            if (freqIdxArray[i] == sampleRate) {
                freqIdx = i;
            }
        }
        // Builds the two-byte audio specific config. Byte 0 holds the 5-bit profile and the top
        // three bits of the frequency index. Byte 1 holds the index's low bit in bit 7 and the
        // channel count in bits 6..3. Profile 2, 44100 Hz (index 4) and 2 channels give 0x12 0x10.
        ByteBuffer csd0 = ByteBuffer.allocate(2);
        csd0.put((byte) ((profile << 3) | (freqIdx >> 1)));

        csd0.position(1);
        csd0.put((byte) ((byte) ((freqIdx << 7) & 0x80) | (channelCount << 3)));
        // flip sets the limit to 2 and the position to 0, so the codec reads both bytes from the
        // start.
        csd0.flip();
        format.setByteBuffer("csd-0", csd0); // add csd-0
    }

    /**
     * check its Audio
     *
     * @param audioPath audioPath
     * @return int
     */
    public static int verificationAudio(String audioPath) {
        // Returns 0 when the file has an audio track, including audio-only files. It returns -3001
        // for a null or empty path and -3002 when there is no audio track or the file cannot be
        // read. Each failure code is also posted with event 10000.
        if (audioPath == null || TextUtils.isEmpty(audioPath)) {
            postErrorCode(-3001);
            return -3001;
        }
        int videoType = verificationVideoReal(audioPath);
        if (videoType == VIDEO_NO_VIDEO_AND_AUDIO
                || videoType == VIDEO_NO_AUDIO
                || videoType == VIDEO_ILLEGAL) {
            postErrorCode(-3002);
            return -3002;
        }
        return 0;
    }

    /**
     * check its Bitmap
     *
     * @param bitmapPath bitmapPath
     * @return int
     */
    public static int verificationBitmap(String bitmapPath) {
        // Returns 0 when the bounds read through BitmapDecodeUtils give a positive width and
        // height. It returns -4001 for a null or empty path and -4002 otherwise, each failure also
        // posted with event 10005.
        if (bitmapPath == null || TextUtils.isEmpty(bitmapPath)) {
            postFailedEvent10005(-4001);
            return -4001;
        }
        BitmapFactory.Options options = BitmapDecodeUtils.getBitmapOptions(bitmapPath);
        if (options.outWidth > 0 && options.outHeight > 0) {
            return 0;
        } else {
            postFailedEvent10005(-4002);
            return -4002;
        }
    }

    /**
     * check its Video
     *
     * @param videoPath videoPath
     * @return int
     */
    public static int verificationVideo(String videoPath) {
        // Returns 0 when the file has a video track, with or without audio. It returns -2001 for a
        // null or empty path and -2002 for no video or an unreadable file. The code is also posted
        // with event 10003 for that path.
        if (videoPath == null || TextUtils.isEmpty(videoPath)) {
            postFailedEvent10003(videoPath, -2001);
            return -2001;
        }
        int videoType = verificationVideoReal(videoPath);
        if (videoType == VIDEO_NO_VIDEO_AND_AUDIO
                || videoType == VIDEO_NO_VIDEO
                || videoType == VIDEO_ILLEGAL) {
            postFailedEvent10003(videoPath, -2002);
            return -2002;
        }
        return 0;
    }

    /**
     * Tallies tracks by MIME type: each video track adds 1 and each audio track adds 10. Only the
     * totals 0, 1, 10 and 11 are mapped. Two video tracks (2), two audio tracks (20), or an
     * IOException all fall through to VIDEO_ILLEGAL. The extractor is released in finally on every
     * path.
     */
    public static int verificationVideoReal(String videoPath) {
        MediaExtractor mediaExtractor = new MediaExtractor();
        try {
            mediaExtractor.setDataSource(videoPath);
            int trackCount = mediaExtractor.getTrackCount();
            int trackVideoAndAudio = 0;
            MediaFormat mediaFormat = null;
            for (int trackIndex = 0; trackIndex < trackCount; trackIndex++) {
                mediaFormat = mediaExtractor.getTrackFormat(trackIndex);

                // Tracks without a MIME key add nothing, so a file with only such tracks counts as
                // having neither video nor audio.
                if (mediaFormat.containsKey(MediaFormat.KEY_MIME)) {
                    if (mediaFormat.getString(MediaFormat.KEY_MIME).contains("video/")) {
                        trackVideoAndAudio += 1;
                    }
                    if (mediaFormat.getString(MediaFormat.KEY_MIME).contains("audio/")) {
                        trackVideoAndAudio += 10;
                    }
                }
            }
            if (trackVideoAndAudio == 0) {
                return VIDEO_NO_VIDEO_AND_AUDIO;
            }

            if (trackVideoAndAudio == 10) { // audio
                return VIDEO_NO_VIDEO;
            }
            if (trackVideoAndAudio == 1) { // video
                return VIDEO_NO_AUDIO;
            }
            if (trackVideoAndAudio == 11) { // video and audio
                return VIDEO_HAVE_VIDEO_AND_AUDIO;
            }
        } catch (IOException error) {
            SmartLog.w("verificationVideo", "Illegal Video Path");
        } finally {
            mediaExtractor.release();
        }
        return VIDEO_ILLEGAL;
    }

    /**
     * get Estimates Export Video Size
     *
     * @param decWidth  decWidth
     * @param enHeight  enHeight
     * @param bitrate  bitrate
     * @param duration  duration
     * @param optresolut  optresolut
     * @return long
     */
    public static long getEstimatesExportVideoSize(int decWidth, int enHeight, int bitrate,
                                                   long duration, boolean optresolut) {
        // The estimate is a video term plus an audio term. The video term is
        // width*height*bitrate*0.2 scaled down by 1024*1024, then multiplied by the raw duration
        // and divided by 8*1024.
        int mVideoSize = decWidth * enHeight;
        double mVideoSizeMb = mVideoSize * bitrate * 0.2D / 1024 / 1024;
        long mDurationSeconds = duration;
        double mDuration = mDurationSeconds * 1.0F / (1000 * 1.0F);
        // The audio term assumes a fixed stream: 2*44100*4*2 = 705600, divided by 8 and by
        // 1024*1024, which is about 0.0841 per second. A 60000 ms duration adds about 5.05.
        double mAudioSampleNum = 2 * 44100 * 4 * 2;
        double mAudioSize = mAudioSampleNum / 8 / 1024 / 1024;
        // When optresolut is true, only the video term is scaled by 0.6. The audio term is the
        // same in both branches.
        if (optresolut) {
            return (long) (mVideoSizeMb * duration / 8 / 1024 * 0.6F + mDuration * mAudioSize);
        } else {
            return (long) (mVideoSizeMb * duration / 8 / 1024 + mDuration * mAudioSize);
        }
    }

}
