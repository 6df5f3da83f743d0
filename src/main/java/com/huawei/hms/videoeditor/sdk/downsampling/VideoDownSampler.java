/*
 * Cuts a time range out of a video file and rewrites it at a lower cost: video is decoded onto a
 * GL surface, redrawn into the input surface of an H.264 encoder, and muxed into an MPEG-4 file.
 * Audio is either re-encoded to AAC or, when it is already AAC, copied sample by sample. start2
 * checks the paths, marks the sampler busy and runs the work on its own thread; downSample builds
 * the extractors, codecs, surfaces and muxer, hands them to one of two polling loops, and releases
 * all of them in a fixed order. Progress goes to the optional callback as whole percentages from 0
 * to 100, based on the last written timestamps.
 */
package com.huawei.hms.videoeditor.sdk.downsampling;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.view.Surface;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.util.SmartLog;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

/**
 * One instance handles one job: the constructor fixes paths, time range and size, start2 may start
 * it once while status is 0, and the fields duration, audioFormat and audioBuffer are filled
 * during downSample and then read by the loop it calls.
 */
public class VideoDownSampler {
    private static final String TAG = "W";
    /**
     * Receives onProgress calls from the loop; when it is null, no progress is reported.
     */
    private HuaweiVideoEditor.DownSamplingCallback callback;
    private String inputPath;
    private String outputPath;
    private MediaFormat audioFormat;
    private ByteBuffer audioBuffer;
    /**
     * Size in bytes of the buffer used to copy AAC samples; it starts at 10 KiB (10240 bytes) and
     * is raised to the track's KEY_MAX_INPUT_SIZE when that is larger.
     */
    private int bufferSize = 10 * 1024;
    /**
     * Requested output width and height, taken unchanged from the options; they are swapped for
     * the encoder when the source track is rotated by 90 or 270 degrees.
     */
    private int videoWidth = -1;
    private int videoHeight = -1;
    /**
     * Range bounds in microseconds, converted from the milliseconds in the options; the loops
     * compare sample timestamps against these fields directly.
     */
    private long startTimeUs;
    private long endTimeUs;
    /**
     * Longest duration in microseconds found among the selected video and audio tracks; downSample
     * stops early when it stays at 0.
     */
    private long duration = 0;
    /**
     * 0 means not started; start2 sets 1 and refuses to start again while the value is not 0, and
     * the static setStatus can overwrite it.
     */
    private int status = 0;
    /**
     * Worker thread created by start2; cancel interrupts it.
     */
    private Thread thread;

    /**
     * Copies paths, range and size from the options. For example, startTime 1500 and endTime 4000
     * give startTimeUs 1,500,000 and endTimeUs 4,000,000, and a negative time becomes 0.
     */
    public VideoDownSampler(DownSamplingOptions options) {
        this.inputPath = options.inputPath;
        this.outputPath = options.outputPath;
        // the limit keeps the value in microseconds within the range of a long
        this.startTimeUs = Math.max(0L, Math.min(options.startTime, 9223372036854775L)) * 1000L;
        this.endTimeUs   = Math.max(0L, Math.min(options.endTime, 9223372036854775L)) * 1000L;

        int width  = options.width;
        int height = options.height;
        // Sizes that are not multiples of 16 only log a warning and are kept; for example
        // 1920x1080 warns because 1080 % 16 is 8.
        if ((width % 16) != 0 || (height % 16) != 0) {
            SmartLog.w(TAG, "WARNING: width or height not multiple of 16");
        }
        videoWidth  = width;
        videoHeight = height;
    }

    /**
     * Static entry points take the instance as an argument, giving code outside it access to the
     * private downSample and to the callback and status fields.
     */
    public static void runDownSample(VideoDownSampler sampler) throws Exception {
        sampler.downSample();
    }

    public static HuaweiVideoEditor.DownSamplingCallback getCallback(VideoDownSampler sampler) {
        return sampler.callback;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Writes the status without taking the lock that start2 and getStatus hold, and returns the
     * value it was given.
     */
    public static int setStatus(VideoDownSampler sampler, int status) {
        sampler.status = status;
        return status;
    }

    /**
     * Returns -2 for an empty input or output path or when both paths are equal, -3 when status is
     * not 0, and 0 after the worker thread is started; synchronized so two callers cannot both see
     * status 0 and start two threads.
     */
    public synchronized int start2() {
        if (this.inputPath.isEmpty() || this.outputPath.isEmpty() || this.inputPath.equals(this.outputPath)) {
            return -2;
        }
        if (this.status != 0) {
            return -3;
        }
        // Status changes before the thread starts, so a second call made during the work already
        // gets -3.
        this.status = 1;
        this.thread = new Thread(new DownSamplingRunnable(this), "DownSamplingTask");
        this.thread.start();
        return 0;
    }

    /**
     * Only interrupts the worker thread when one exists; whether the running work stops depends on
     * what that thread checks for interruption.
     */
    public synchronized void cancel() {
        if (this.thread != null) {
            this.thread.interrupt();
        }
    }

    /**
     * Read under the same lock as start2, so it sees the status value set there.
     */
    public synchronized int getStatus() {
        return this.status;
    }

    public void setCallback(HuaweiVideoEditor.DownSamplingCallback callback) {
        this.callback = callback;
    }

    /**
     * Selects and returns the first track whose MIME type starts with "video/", or -1 when there
     * is none; selecting the track makes the extractor return only that track's samples.
     */
    private int selectVideoTrack(MediaExtractor extractor) {
        for (int i = 0; i < extractor.getTrackCount(); ++i) {
            MediaFormat format = extractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (mime.startsWith("video/")) {
                extractor.selectTrack(i);
                return i;
            }
        }
        return -1;
    }

    /**
     * Same search as selectVideoTrack but for the first "audio/" track; it is called on a separate
     * extractor so audio and video are read and seeked on their own.
     */
    private int selectAudioTrack(MediaExtractor extractor) {
        for (int i = 0; i < extractor.getTrackCount(); ++i) {
            MediaFormat format = extractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (mime.startsWith("audio/")) {
                extractor.selectTrack(i);
                return i;
            }
        }
        return -1;
    }

    /**
     * Opens a new extractor on the input path; downSample calls it twice, once for video and once
     * for audio, so each track keeps its own read position.
     */
    private MediaExtractor createVideoExtractor() throws IOException {
        MediaExtractor extractor;
        extractor = new MediaExtractor();
        extractor.setDataSource(this.inputPath);
        return extractor;
    }

    /**
     * The muxer writes an MPEG-4 file to the output path; tracks must be added before start and
     * samples written only after it.
     */
    private MediaMuxer createMuxer() throws IOException {
        MediaMuxer muxer;
        muxer = new MediaMuxer(this.outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        return muxer;
    }

    /**
     * Creates a decoder for the track's MIME type that renders into the given surface; an
     * IOException is logged and null is returned, while errors from configure or start propagate.
     */
    private MediaCodec createVideoDecoder(MediaFormat format, Surface surface) {
        MediaCodec decoder = null;
        try {
            String mime = format.getString(MediaFormat.KEY_MIME);
            decoder = MediaCodec.createDecoderByType(mime);
            decoder.configure(format, surface, null, 0);
            decoder.start();
        } catch (IOException e) {
            SmartLog.d(TAG, "createVideoDecoder " + e);
        }
        return decoder;
    }

    /**
     * Creates an encoder by codec name with surface input; the input surface is created after
     * configure and before start, as MediaCodec requires, and is passed back through the reference
     * because the return value is the codec.
     */
    private MediaCodec createVideoEncoder(MediaCodecInfo codecInfo, MediaFormat format, AtomicReference<Surface> surfaceReference) {
        MediaCodec encoder = null;
        try {
            encoder = MediaCodec.createByCodecName(codecInfo.getName());
            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            // The surface stored here is what downSample wraps in EncoderInputSurface; after an
            // IOException the reference stays empty and null is returned.
            Surface encoderSurface = encoder.createInputSurface();
            surfaceReference.set(encoderSurface);
            encoder.start();
        } catch (IOException e) {
            SmartLog.d(TAG, "createVideoEncoder " + e);
        } catch (RuntimeException e) {
            if (encoder != null) {
                encoder.release();
            }
            throw e;
        }
        return encoder;
    }

    /**
     * Audio decoder with no output surface, so decoded PCM is read from its output buffers;
     * returns null after an IOException.
     */
    private MediaCodec createAudioDecoder(MediaFormat format) {
        MediaCodec decoder = null;
        try {
            String mime = format.getString(MediaFormat.KEY_MIME);
            decoder = MediaCodec.createDecoderByType(mime);
            decoder.configure(format, null, null, 0);
            decoder.start();
        } catch (IOException e) {
            SmartLog.e(TAG, e.getMessage());
        }
        return decoder;
    }

    /**
     * AAC encoder fed through its input buffers; like the video encoder, it is released and the
     * exception rethrown on a runtime failure.
     */
    private MediaCodec createAudioEncoder(MediaCodecInfo codecInfo, MediaFormat format) {
        MediaCodec encoder = null;
        try {
            encoder = MediaCodec.createByCodecName(codecInfo.getName());
            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            encoder.start();
        } catch (IOException e) {
            SmartLog.e(TAG, e.getMessage());
        } catch (RuntimeException e) {
            if (encoder != null) {
                encoder.release();
            }
            throw e;
        }
        return encoder;
    }

    /**
     * Returns the first encoder in MediaCodecList order that lists the MIME type, compared
     * ignoring case, or null when none does.
     */
    private static MediaCodecInfo findEncoder(String mime) {
        int n = MediaCodecList.getCodecCount();
        for (int i = 0; i < n; ++i) {
            MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
            if (info.isEncoder()) {
                String[] types = info.getSupportedTypes();
                for (int j = 0; j < types.length; ++j) {
                    if (types[j].equalsIgnoreCase(mime)) {
                        return info;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Sets up the video chain, then the audio chain, checks the duration, creates the muxer and
     * runs editAndMuxTracks when audio is transcoded or absent, or editVideoAndCloneAudio when AAC
     * audio is copied. An early return leaves finished false, so the caller sees a normal return
     * and release errors are only logged; a negative loop result becomes a DownSamplingException.
     */
    private void downSample() throws Exception {
        MediaExtractor videoExtractor = null;
        MediaExtractor audioExtractor = null;
        MediaCodec videoDecoder = null;
        OutputSurface outputSurface = null;
        EncoderInputSurface inputSurface = null;
        MediaCodec videoEncoder = null;
        MediaCodec audioDecoder = null;
        MediaCodec audioEncoder = null;
        MediaMuxer muxer = null;
        boolean finished = false;

        try {
            videoExtractor = createVideoExtractor();
            int videoInputTrack = selectVideoTrack(videoExtractor);
            boolean videoExists = false;
            boolean halveFrameRate = false;
            // Without a video track the video codecs and surfaces stay null and videoExists stays
            // false, so the loops handle audio only.
            if (videoInputTrack != -1) {
                MediaFormat inputFormat = videoExtractor.getTrackFormat(videoInputTrack);
                if (inputFormat.containsKey(MediaFormat.KEY_DURATION)) {
                    this.duration = inputFormat.getLong(MediaFormat.KEY_DURATION);
                } else {
                    SmartLog.w(TAG, "extractDecodeEditEncodeMux no duration info");
                }
                // 30 is used when the track gives its frame rate under neither key.
                int frameRate = 30;
                if (inputFormat.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                    frameRate = inputFormat.getInteger(MediaFormat.KEY_FRAME_RATE);
                } else if (inputFormat.containsKey("video-framerate")) {
                    frameRate = inputFormat.getInteger("video-framerate");
                }

                // Rates above 50 are halved and the loop then drops every second decoded frame;
                // for example 60 fps becomes 30 fps, and 120 decoded frames in two seconds give 60
                // encoded ones.
                if (frameRate > 50) {
                    frameRate /= 2;
                    halveFrameRate = true;
                }

                int srcWidth = videoWidth;
                int srcHeight = videoHeight;
                // For a rotation of 90 or 270 degrees the width and height are swapped; for
                // example 1280x720 with rotation 90 sets the encoder to 720x1280.
                boolean rotated = inputFormat.containsKey("rotation-degrees");
                if (rotated) {
                    int rotationDegrees = inputFormat.getInteger("rotation-degrees");
                    if (rotationDegrees == 90 || rotationDegrees == 270) {
                        int tmp  = srcWidth;
                        srcWidth = srcHeight;
                        srcHeight = tmp;
                    }
                }

                // Output is H.264 fed from a surface at 2,000,000 bits per second, at the possibly
                // halved frame rate, with a key frame interval of one second.
                MediaFormat outputFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, srcWidth, srcHeight);
                outputFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
                outputFormat.setInteger(MediaFormat.KEY_BIT_RATE, 2 * 1000000);
                outputFormat.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
                outputFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
                // Without an H.264 encoder the method returns early; the finally block still
                // releases the video extractor.
                MediaCodecInfo videoCodecInfo = findEncoder(MediaFormat.MIMETYPE_VIDEO_AVC);
                if (videoCodecInfo == null) {
                    SmartLog.e(TAG, "Unable to find an appropriate codec for " + MediaFormat.MIMETYPE_VIDEO_AVC);
                    return;
                }
                AtomicReference<Surface> surfaceReference = new AtomicReference<>();
                videoEncoder = createVideoEncoder(videoCodecInfo, outputFormat, surfaceReference);
                // The encoder's input surface is wrapped and made current before the OutputSurface
                // is built and before the decoder is configured with that surface.
                inputSurface = new EncoderInputSurface(surfaceReference.get());
                inputSurface.makeCurrent();
                outputSurface = new OutputSurface();
                // The fragment shader samples the decoder's external OES texture and writes its
                // colour unchanged, so frames are only scaled into the encoder's size, not changed
                // in colour.
                outputSurface.changeFragmentShader("#extension GL_OES_EGL_image_external : require\nprecision mediump float;\nvarying vec2 vTextureCoord;\nuniform samplerExternalOES sTexture;\nvoid main() {\n  gl_FragColor = texture2D(sTexture, vTextureCoord).rgba;\n}\n");
                videoDecoder = createVideoDecoder(inputFormat, outputSurface.getSurface());
                // A null codec here means an IOException was logged during creation; the method
                // returns early and the finally block releases whatever was created.
                if (videoEncoder == null || videoDecoder == null) {
                    SmartLog.e(TAG, "create video codec error,videoEncoder:" + videoEncoder + ",videoDecoder:" + videoDecoder);
                    return;
                }
                videoExists = true;
            }

            // A second extractor on the same file is used only for audio.
            audioExtractor = createVideoExtractor();
            int audioInputTrack = selectAudioTrack(audioExtractor);
            boolean audioExists = false;
            // AAC audio is copied into the muxer unchanged, any other audio is re-encoded to AAC
            boolean transcodeAudio = true;
            if (audioInputTrack != -1) {
                audioFormat = audioExtractor.getTrackFormat(audioInputTrack);
                String mime = audioFormat.getString(MediaFormat.KEY_MIME);
                // Non-AAC audio is set up to be decoded and re-encoded to AAC with the source
                // sample rate and channel count.
                if (!MediaFormat.MIMETYPE_AUDIO_AAC.equals(mime)) {
                    int sampleRate = audioFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                    int channelCount = audioFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                    MediaFormat outputAudioFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, channelCount);
                    // Bit rate 1024*128 is 131,072 bits per second, with the HE AAC profile.
                    outputAudioFormat.setInteger(MediaFormat.KEY_BIT_RATE, 1024*128);
                    outputAudioFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectHE);
                    // Encoder input size is (1 + 5) * sampleRate bytes; for example 44100 Hz gives
                    // 264,600 bytes.
                    outputAudioFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, (1 + 5) * sampleRate);
                    // The audio codecs are only created when the track reports a duration;
                    // otherwise audioExists stays false and the output has no audio.
                    if (audioFormat.containsKey(MediaFormat.KEY_DURATION)) {
                        long durationUs = audioFormat.getLong(MediaFormat.KEY_DURATION);
                        // The longer of the video and audio durations is kept; for example
                        // 10,000,000 for video and 10,050,000 for audio leave 10,050,000.
                        if (durationUs > this.duration) {
                            this.duration = durationUs;
                        }
                        MediaCodecInfo audioCodecInfo = findEncoder(MediaFormat.MIMETYPE_AUDIO_AAC);
                        if (audioCodecInfo == null) {
                            SmartLog.e(TAG, "Unable to find an appropriate codec for " + MediaFormat.MIMETYPE_AUDIO_AAC);
                            return;
                        }
                        audioEncoder = createAudioEncoder(audioCodecInfo, outputAudioFormat);
                        audioDecoder = createAudioDecoder(audioFormat);
                        // The log text names the audio encoder and decoder with video labels; a
                        // null codec returns early here as on the video path.
                        if (audioEncoder == null || audioDecoder == null) {
                            SmartLog.e(TAG, "create audio codec error,videoEncoder:" + audioEncoder + ",videoDecoder:" + audioDecoder);
                            return;
                        }
                        audioExists = true;
                    } else {
                        SmartLog.i(TAG, "no audio track");
                    }
                } else {
                    // AAC audio takes the copy path: no audio codecs are created, and audioFormat
                    // is later passed to the muxer as the track format.
                    transcodeAudio = false;
                    // The copy buffer must hold the largest sample the extractor can return, so it
                    // grows to the track's maximum input size, for example from 10240 to 16384
                    // bytes.
                    if (audioFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        int size = audioFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
                        if (bufferSize < size) {
                            bufferSize = size;
                        }
                    }
                    // create audio buffer
                    audioBuffer = ByteBuffer.allocate(bufferSize);
                    // An AAC track without a duration stays in the copy path but with audioExists
                    // false, so only video is written.
                    if (audioFormat.containsKey(MediaFormat.KEY_DURATION)) {
                        long durationUs = audioFormat.getLong(MediaFormat.KEY_DURATION);
                        if (durationUs > this.duration) {
                            this.duration = durationUs;
                        }
                        audioExists = true;
                    }
                    else {
                        SmartLog.i(TAG, "audio duration 0");
                    }
                }
            } else {
                SmartLog.i(TAG, "no audio track");
            }
            // When neither track gave a positive duration, the method returns before the muxer is
            // created, so no output file is started.
            if (this.duration <= 0) {
                SmartLog.e(TAG, "doExtractDecodeEditEncodeMux duration error");
                return;
            }
            muxer = createMuxer();
            // transcodeAudio is only false for AAC audio; with no audio track, or audio that was
            // not set up, the transcoding loop runs with audioExists false.
            if (transcodeAudio) {
                int result = editAndMuxTracks(videoExists, audioExists, videoExtractor, audioExtractor, videoDecoder, videoEncoder, audioDecoder, audioEncoder, muxer, inputSurface, outputSurface, halveFrameRate);
                if (result < 0) {
                    throw new DownSamplingException("doExtractDecodeEditEncodeMux error");
                }
            } else {
                int result = editVideoAndCloneAudio(videoExists, audioExists, videoExtractor, audioExtractor, videoDecoder, videoEncoder, muxer, inputSurface, outputSurface, halveFrameRate);
                if (result < 0) {
                    throw new DownSamplingException("doExtractDecodeEditEncodeMuxCloneAudio error");
                }
            }
            finished = true;
        } finally {
            // Each resource is released in its own try so that one failure does not skip the rest;
            // the first exception is kept as rootCause and later ones are only logged.
            Exception rootCause = null;
            if (videoExtractor != null) {
                try {
                    videoExtractor.release();
                } catch (Exception e) {
                    SmartLog.e(TAG, "error while releasing videoExtractor", e);
                    rootCause = e;
                }
            }
            if (audioExtractor != null) {
                try {
                    audioExtractor.release();
                } catch (Exception e) {
                    SmartLog.e(TAG, "error while releasing audioExtractor", e);
                    if (rootCause == null) {
                        rootCause = e;
                    }
                }
            }
            // Codecs are stopped before release; the decoder and OutputSurface go before the
            // encoder, and the EncoderInputSurface goes last of all.
            if (videoDecoder != null) {
                try {
                    videoDecoder.stop();
                    videoDecoder.release();
                } catch (Exception e) {
                    SmartLog.e(TAG, "error while releasing videoDecoder", e);
                    if (rootCause == null) {
                        rootCause = e;
                    }
                }
            }
            if (outputSurface != null) {
                try {
                    outputSurface.release();
                } catch (Exception e) {
                    SmartLog.e(TAG, "error while releasing outputSurface", e);
                    if (rootCause == null) {
                        rootCause = e;
                    }
                }
            }
            if (videoEncoder != null) {
                try {
                    videoEncoder.stop();
                    videoEncoder.release();
                } catch (Exception e) {
                    SmartLog.e(TAG, "error while releasing videoEncoder", e);
                    if (rootCause == null) {
                        rootCause = e;
                    }
                }
            }
            if (audioDecoder != null) {
                try {
                    audioDecoder.stop();
                    audioDecoder.release();
                } catch (Exception e) {
                    SmartLog.e(TAG, "error while releasing audioDecoder", e);
                    if (rootCause == null) {
                        rootCause = e;
                    }
                }
            }
            if (audioEncoder != null) {
                try {
                    audioEncoder.stop();
                    audioEncoder.release();
                } catch (Exception e) {
                    SmartLog.e(TAG, "error while releasing audioEncoder", e);
                    if (rootCause == null) {
                        rootCause = e;
                    }
                }
            }
            // The nested try makes release run even when stop throws, for example when the muxer
            // was never started after an early failure.
            if (muxer != null) {
                try {
                    try {
                        muxer.stop();
                    } finally {
                        muxer.release();
                    }
                } catch (Exception e) {
                    SmartLog.e(TAG, "error while releasing muxer", e);
                    if (rootCause == null) {
                        rootCause = e;
                    }
                }
            }
            if (inputSurface != null) {
                try {
                    inputSurface.release();
                } catch (Exception e) {
                    SmartLog.e(TAG, "error while releasing inputSurface", e);
                    if (rootCause == null) {
                        rootCause = e;
                    }
                }
            }
            // release errors are only thrown when the work itself ran to the end
            if (finished && rootCause != null) {
                throw rootCause;
            }
        }
    }

    /**
     * Polls every codec in one loop with 50 microsecond dequeue timeouts until each existing
     * track's encoder has produced end of stream. Each pass feeds the decoders, moves decoded
     * frames to the encoder (video through the surfaces, audio through buffers), drains the
     * encoders into the muxer, starts the muxer once the encoder output formats are known, and
     * reports progress. Returns -1 when a required codec or buffer array is missing and 0 when the
     * loop ends.
     */
    private int editAndMuxTracks(boolean videoExists, boolean audioExists,
                                   MediaExtractor videoExtractor, MediaExtractor audioExtractor,
                                   MediaCodec videoDecoder, MediaCodec videoEncoder,
                                   MediaCodec audioDecoder, MediaCodec audioEncoder,
                                   MediaMuxer muxer, EncoderInputSurface inputSurface, OutputSurface outputSurface,
                                   boolean halveFrameRate) {
        MediaCodec.BufferInfo videoMetaData = null;
        MediaCodec.BufferInfo videoInfo = null;
        MediaCodec.BufferInfo audioMetaData = null;
        MediaCodec.BufferInfo audioInfo = null;
        ByteBuffer[] decoderInputBuffers = null;
        ByteBuffer[] decoderOutputBuffers = null;
        ByteBuffer[] encoderInputAudioBuffers = null;
        ByteBuffer[] encoderOutputAudioBuffers = null;
        ByteBuffer[] encoderOutputVideoBuffers = null;
        ByteBuffer[] decoderInputAudioBuffers = null;
        ByteBuffer[] decoderOutputAudioBuffers = null;

        // The buffer arrays are fetched up front and replaced when a codec reports
        // INFO_OUTPUT_BUFFERS_CHANGED; the index returned by a dequeue call refers to the current
        // array.
        if (videoExists) {
            if (videoDecoder == null || videoEncoder == null) {
                SmartLog.e(TAG, "doExtractDecodeEditEncodeMux invalid parameter,videoDecoder:" + videoDecoder + ",videoEncoder:" + videoEncoder);
                return -1;
            }
            decoderInputBuffers = videoDecoder.getInputBuffers();
            encoderOutputVideoBuffers = videoEncoder.getOutputBuffers();
            decoderOutputBuffers = videoDecoder.getOutputBuffers();
            if (decoderInputBuffers == null || decoderOutputBuffers == null || encoderOutputVideoBuffers == null) {
                SmartLog.e(TAG, "doExtractDecodeEditEncodeMux video buffer error");
                return -1;
            }
            videoMetaData = new MediaCodec.BufferInfo();
            videoInfo = new MediaCodec.BufferInfo();
        }

        if (audioExists) {
            if (audioDecoder == null || audioEncoder == null) {
                SmartLog.e(TAG, "doExtractDecodeEditEncodeMux invalid parameter,audioDecoder:" + audioDecoder + ",audioEncoder:" + audioEncoder);
                return -1;
            }
            decoderInputAudioBuffers = audioDecoder.getInputBuffers();
            decoderOutputAudioBuffers = audioDecoder.getOutputBuffers();
            encoderInputAudioBuffers = audioEncoder.getInputBuffers();
            encoderOutputAudioBuffers = audioEncoder.getOutputBuffers();
            if (decoderInputAudioBuffers == null || decoderOutputAudioBuffers == null || encoderInputAudioBuffers == null || encoderOutputAudioBuffers == null) {
                SmartLog.e(TAG, "doExtractDecodeEditEncodeMux audio buffer error");
                return -1;
            }
            audioMetaData = new MediaCodec.BufferInfo();
            audioInfo = new MediaCodec.BufferInfo();
        }

        // These local bounds are only used for progress and initial timestamps; a field outside 0
        // to duration falls back to 0 for the start or duration for the end, for example end
        // 12,000,000 with duration 8,000,000 gives 8,000,000.
        long startTimeUs = 0;
        if (0 <= this.startTimeUs && this.startTimeUs <= this.duration) {
            startTimeUs = this.startTimeUs;
        }
        long endTimeUs = this.duration;
        if (0 <= this.endTimeUs && this.endTimeUs <= this.duration) {
            endTimeUs = this.endTimeUs;
        }

        int lastProgress = 0;
        // SEEK_TO_PREVIOUS_SYNC lands on a sync sample at or before the start, so decoding begins
        // at a key frame; samples before startTimeUs are decoded but not rendered or encoded.
        if (this.startTimeUs > 0) {
            if (videoExists) {
                videoExtractor.seekTo(this.startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            }
            if (audioExists) {
                audioExtractor.seekTo(this.startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            }
        }
        if (this.callback != null) {
            this.callback.onProgress(0);
        }

        // Counts every decoded non-config video buffer, rendered or not; its lowest bit selects
        // the frames dropped when the frame rate is halved.
        int decodeFrameCount = 0;

        MediaFormat decoderOutputVideoFormat = null;
        MediaFormat decoderOutputAudioFormat = null;
        MediaFormat encoderOutputVideoFormat = null;
        // Timestamp of the last sample written for each track, starting at the range start so
        // progress starts at 0.
        long localVideoBufferTime = startTimeUs;
        int videoTrackIndex = -1;
        MediaFormat encoderOutputAudioFormat = null;
        // Index of a decoded audio buffer waiting for an encoder input slot, or -1 when none is
        // held.
        int audioOutputBufferIndex = -1;
        long localAudioBufferTime = startTimeUs;
        int audioTrackIndex = -1;

        boolean inputVideoDone = false;
        boolean inputAudioDone = false;
        boolean decoderOutputVideoDone = false;
        boolean decoderOutputAudioDone = false;
        boolean outputVideoDone = false;
        boolean outputAudioDone = false;
        // Stays false until the muxer is started; addTrack has to be called for all tracks before
        // start, so writing can only begin then.
        boolean muxing = false;
        // The loop goes on while any existing track has not seen end of stream on its encoder
        // output.
        for (; (videoExists && !outputVideoDone) || (audioExists && !outputAudioDone);) {
            if (videoExists && !inputVideoDone) {
                // Each stage runs while its encoder's output format is still unknown, or after the
                // muxer has started; in between it pauses so that no encoded sample is dequeued
                // before a track index exists.
                if (encoderOutputVideoFormat == null || muxing) {
                    if (decoderInputBuffers != null) {
                        // -1 is MediaCodec's INFO_TRY_AGAIN_LATER, meaning no input buffer was
                        // free within 50 microseconds; the step is retried on the next pass.
                        int index = videoDecoder.dequeueInputBuffer(50);
                        if (index != -1) {
                            ByteBuffer inputBuffer = decoderInputBuffers[index];
                            int chunkSize = videoExtractor.readSampleData(inputBuffer, 0);
                            long presentationTimeUs = videoExtractor.getSampleTime();
                            int sampleFlags = videoExtractor.getSampleFlags();
                            // The end-of-stream flag goes on the sample just read when no sample
                            // follows it or when its time is past endTimeUs; this sample is still
                            // queued with its data.
                            if (!videoExtractor.advance() || presentationTimeUs > this.endTimeUs) {
                                inputVideoDone = true;
                            }
                            if (inputVideoDone) {
                                sampleFlags |= MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                            }
                            if (chunkSize >= 0) {
                                videoDecoder.queueInputBuffer(index, 0, chunkSize, presentationTimeUs, sampleFlags);
                            } else {
                                // A negative size means the extractor had no sample left, so an
                                // empty buffer carrying only end of stream is queued.
                                videoDecoder.queueInputBuffer(index, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            }
                        }
                    }
                }
            }
            if (audioExists && !inputAudioDone) {
                if (encoderOutputAudioFormat == null || muxing) {
                    if (decoderInputAudioBuffers != null) {
                        int index = audioDecoder.dequeueInputBuffer(50);
                        if (index != -1) {
                            ByteBuffer inputBuffer = decoderInputAudioBuffers[index];
                            int chunkSize = audioExtractor.readSampleData(inputBuffer, 0);
                            long presentationTimeUs = audioExtractor.getSampleTime();
                            int sampleFlags = audioExtractor.getSampleFlags();
                            // Audio input follows the same end rules as video, except that a
                            // sample before startTimeUs is queued empty.
                            if (chunkSize >= 0) {
                                if (!audioExtractor.advance()) {
                                    inputAudioDone = true;
                                    sampleFlags |= MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                                }
                                if (presentationTimeUs > this.endTimeUs) {
                                    inputAudioDone = true;
                                    sampleFlags |= MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                                }
                                if (presentationTimeUs >= this.startTimeUs) {
                                    audioDecoder.queueInputBuffer(index, 0, chunkSize, presentationTimeUs, sampleFlags);
                                } else {
                                    // Pre-roll samples before the range start are queued with zero
                                    // size and only the end-of-stream bit kept from their flags,
                                    // so the decoder produces nothing from them.
                                    audioDecoder.queueInputBuffer(index, 0, 0, presentationTimeUs, sampleFlags & MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                                }
                            } else {
                                // When the extractor is exhausted, the end of stream is queued at
                                // the last written audio timestamp.
                                inputAudioDone = true;
                                sampleFlags |= MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                                audioDecoder.queueInputBuffer(index, 0, 0, localAudioBufferTime, sampleFlags);
                            }
                        }
                    }
                }
            }
            if (videoExists && !decoderOutputVideoDone) {
                if (encoderOutputVideoFormat == null || muxing) {
                    // Decoder output is rendered to the OutputSurface; codec-config buffers carry
                    // no picture and are released without rendering.
                    int index = videoDecoder.dequeueOutputBuffer(videoMetaData, 50);
                    if (index != -1) {
                        if (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                            decoderOutputBuffers = videoDecoder.getOutputBuffers();
                        } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                            decoderOutputVideoFormat = videoDecoder.getOutputFormat();
                            SmartLog.d(TAG, "video decoder: output format changed: " + decoderOutputVideoFormat);
                        } else if (decoderOutputBuffers != null) {
                            ByteBuffer outputBuffer = decoderOutputBuffers[index];
                            if ((videoMetaData.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                                videoDecoder.releaseOutputBuffer(index, false);
                            } else {
                                // A frame is rendered only if it has data and lies at or after
                                // startTimeUs; with the frame rate halved, odd counts are skipped,
                                // so frames 0, 2, 4 are kept and 1, 3, 5 dropped.
                                boolean render = videoMetaData.size != 0 && videoMetaData.presentationTimeUs >= this.startTimeUs;
                                if (halveFrameRate && (decodeFrameCount & 1) != 0) {
                                    render = false;
                                }
                                // releaseOutputBuffer with render true sends the frame to the
                                // OutputSurface; awaitNewImage then waits for it before it is
                                // drawn.
                                videoDecoder.releaseOutputBuffer(index, render);
                                if (render) {
                                    outputSurface.awaitNewImage();
                                    outputSurface.drawImage();
                                    // Timestamps are scaled by 1000 from microseconds to
                                    // nanoseconds for the encoder surface; for example 2,000,000
                                    // becomes 2,000,000,000.
                                    inputSurface.setPresentationTime(videoMetaData.presentationTimeUs * 1000);
                                    inputSurface.swapBuffers();
                                }
                                // On decoder end of stream, or a frame past endTimeUs, the encoder
                                // is told that its surface input has ended, which later yields its
                                // own end-of-stream output.
                                if ((videoMetaData.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0 || videoMetaData.presentationTimeUs > this.endTimeUs) {
                                    decoderOutputVideoDone = true;
                                    videoEncoder.signalEndOfInputStream();
                                }
                                decodeFrameCount++;
                            }
                        }
                    }
                }
            }

            if (audioExists && !decoderOutputAudioDone) {
                // A new decoded audio buffer is taken only when no earlier one is still waiting
                // for the encoder, so at most one is held.
                if (audioOutputBufferIndex == -1 && (encoderOutputAudioFormat == null || muxing)) {
                    int index = audioDecoder.dequeueOutputBuffer(audioMetaData, 50);
                    if (index != -1) {
                        if (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                            decoderOutputAudioBuffers = audioDecoder.getOutputBuffers();
                        } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                            decoderOutputAudioFormat = audioDecoder.getOutputFormat();
                            SmartLog.d(TAG, "audio decoder: output format changed: " + decoderOutputAudioFormat);
                        } else if (decoderOutputAudioBuffers != null) {
                            ByteBuffer outputBuffer = decoderOutputAudioBuffers[index];
                            if ((audioMetaData.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                                audioDecoder.releaseOutputBuffer(index, false);
                            } else {
                                // The buffer is kept rather than released, since its data must
                                // first be copied into an encoder input buffer.
                                audioOutputBufferIndex = index;
                            }
                        }
                    }
                }
            }
            // audioMetaData still describes the held buffer, because no other audio decoder
            // dequeue happens while one is held.
            if (audioExists && audioOutputBufferIndex != -1) {
                if (encoderInputAudioBuffers != null && decoderOutputAudioBuffers != null) {
                    int index = audioEncoder.dequeueInputBuffer(50);
                    if (index != -1) {
                        ByteBuffer inputBuffer = encoderInputAudioBuffers[index];
                        int chunkSize = audioMetaData.size;
                        long presentationTimeUs = audioMetaData.presentationTimeUs;
                        if (chunkSize >= 0) {
                            // A duplicate is used so the decoder buffer's own position and limit
                            // stay unchanged; the window from offset to offset + size is copied to
                            // the start of the encoder input.
                            ByteBuffer b = decoderOutputAudioBuffers[audioOutputBufferIndex].duplicate();
                            ((Buffer) b).position(audioMetaData.offset);
                            ((Buffer) b).limit(audioMetaData.offset + chunkSize);
                            ((Buffer) inputBuffer).position(0);
                            inputBuffer.put(b);
                            // The decoder's flags are forwarded, so its end of stream becomes the
                            // encoder's end of input.
                            audioEncoder.queueInputBuffer(index, 0, chunkSize, presentationTimeUs, audioMetaData.flags);
                        }
                        // The decoder buffer is released only after its data was copied, and the
                        // held index is then cleared so the next one can be taken.
                        audioDecoder.releaseOutputBuffer(audioOutputBufferIndex, false);
                        if ((audioMetaData.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            decoderOutputAudioDone = true;
                        }
                        audioOutputBufferIndex = -1;
                    }
                }
            }
            // Encoded video is written to the muxer with the track index from addTrack;
            // INFO_OUTPUT_FORMAT_CHANGED gives the format the muxer needs.
            if (videoExists && !outputVideoDone) {
                if (encoderOutputVideoFormat == null || muxing) {
                    int index = videoEncoder.dequeueOutputBuffer(videoInfo, 50);
                    if (index != -1) {
                        if (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                            encoderOutputVideoBuffers = videoEncoder.getOutputBuffers();
                        } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                            if (videoTrackIndex >= 0) {
                                SmartLog.i(TAG, "video encoder changed its output format again?");
                            }
                            encoderOutputVideoFormat = videoEncoder.getOutputFormat();
                        } else if (encoderOutputVideoBuffers != null) {
                            ByteBuffer outputBuffer = encoderOutputVideoBuffers[index];
                            // Codec-config buffers are not written as samples, since the encoder's
                            // output format given to addTrack already carries that data.
                            if ((videoInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                                videoEncoder.releaseOutputBuffer(index, false);
                            } else {
                                // Empty buffers, such as a bare end-of-stream buffer, are not
                                // written; the last written timestamp drives progress.
                                if (videoInfo.size != 0) {
                                    muxer.writeSampleData(videoTrackIndex, outputBuffer, videoInfo);
                                    localVideoBufferTime = videoInfo.presentationTimeUs;
                                }
                                if ((videoInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                                    outputVideoDone = true;
                                }
                                videoEncoder.releaseOutputBuffer(index, false);
                            }
                        }
                    }
                }
            }
            // Encoded audio is drained the same way as video and written under the audio track
            // index.
            if (audioExists && !outputAudioDone) {
                if (encoderOutputAudioFormat == null || muxing) {
                    int index = audioEncoder.dequeueOutputBuffer(audioInfo, 50);
                    if (index != -1) {
                        if (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                            encoderOutputAudioBuffers = audioEncoder.getOutputBuffers();
                        } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                            if (audioTrackIndex >= 0) {
                                SmartLog.w(TAG, "audio encoder changed its output format again?");
                            }
                            encoderOutputAudioFormat = audioEncoder.getOutputFormat();
                        } else if (encoderOutputAudioBuffers != null) {
                            ByteBuffer outputBuffer = encoderOutputAudioBuffers[index];
                            if ((audioInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                                audioEncoder.releaseOutputBuffer(index, false);
                            } else {
                                if (audioInfo.size != 0) {
                                    muxer.writeSampleData(audioTrackIndex, outputBuffer, audioInfo);
                                    localAudioBufferTime = audioInfo.presentationTimeUs;
                                }
                                if ((audioInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                                    outputAudioDone = true;
                                }
                                audioEncoder.releaseOutputBuffer(index, false);
                            }
                        }
                    }
                }
            }

            // The muxer starts once each existing track's encoder format is known, adding video
            // first and then audio; for example with both tracks it waits until both formats have
            // arrived.
            if (!muxing && (!audioExists || encoderOutputAudioFormat != null) && (!videoExists || encoderOutputVideoFormat != null)) {
                if (videoExists) {
                    SmartLog.d(TAG, "muxer: adding video track.");
                    videoTrackIndex = muxer.addTrack(encoderOutputVideoFormat);
                }
                if (audioExists) {
                    SmartLog.d(TAG, "muxer: adding audio track.");
                    audioTrackIndex = muxer.addTrack(encoderOutputAudioFormat);
                }
                SmartLog.d(TAG, "muxer: starting");
                muxer.start();
                muxing = true;
            }

            // Progress follows the track that is further behind; with range 0 to 10,000,000, video
            // at 4,000,000 and audio at 2,500,000 it is 25.
            if (this.callback != null) {
                long videoPts = 0;
                long audioPts = 0;
                long playTimeUs = 0;
                if (videoExists && audioExists) {
                    videoPts = localVideoBufferTime;
                    audioPts = localAudioBufferTime;
                    playTimeUs = Math.min(videoPts, audioPts);
                } else if (videoExists) {
                    videoPts = localVideoBufferTime;
                    playTimeUs = videoPts;
                } else if (audioExists) {
                    audioPts = localAudioBufferTime;
                    playTimeUs = audioPts;
                }
                int progress = 0;
                // An empty or reversed range counts as complete and avoids a division by zero.
                if (startTimeUs >= endTimeUs) {
                    progress = 100;
                } else {
                    progress = (int) (((playTimeUs - startTimeUs) * 100) / (endTimeUs - startTimeUs));
                }
                // onProgress is only called when the whole percentage changes, not on every pass.
                if (lastProgress != progress) {
                    lastProgress = progress;
                    this.callback.onProgress(lastProgress);
                }
            }
        }

        // A final 100 is sent when the last reported value was lower.
        if (lastProgress != 100 && this.callback != null) {
            this.callback.onProgress(100);
        }
        return 0;
    }

    /**
     * Runs the same video pipeline as editAndMuxTracks while copying the compressed audio samples
     * straight from the extractor into the muxer, without audio codecs; the audio track uses
     * this.audioFormat, and copying starts only once the muxer has started. Returns -1 for missing
     * video codecs or buffers and 0 when the loop ends.
     */
    private int editVideoAndCloneAudio(boolean videoExists, boolean audioExists,
                                  MediaExtractor videoExtractor, MediaExtractor audioExtractor,
                                  MediaCodec videoDecoder, MediaCodec videoEncoder,
                                  MediaMuxer muxer, EncoderInputSurface inputSurface, OutputSurface outputSurface,
                                  boolean halveFrameRate) {
        MediaCodec.BufferInfo videoMetaData = null;
        MediaCodec.BufferInfo videoInfo = null;
        ByteBuffer[] decoderInputBuffers = null;
        ByteBuffer[] decoderOutputBuffers = null;
        ByteBuffer[] encoderOutputBuffers = null;
        // One BufferInfo is reused for every copied audio sample.
        MediaCodec.BufferInfo audioInfo = new MediaCodec.BufferInfo();

        if (videoExists) {
            if (videoDecoder == null || videoEncoder == null) {
                SmartLog.e(TAG, "doExtractDecodeEditEncodeMux invalid parameter,videoDecoder:" + videoDecoder + ",videoEncoder:" + videoEncoder);
                return -1;
            }
            decoderInputBuffers = videoDecoder.getInputBuffers();
            decoderOutputBuffers = videoDecoder.getOutputBuffers();
            encoderOutputBuffers = videoEncoder.getOutputBuffers();
            if (decoderInputBuffers == null || decoderOutputBuffers == null || encoderOutputBuffers == null) {
                SmartLog.e(TAG, "doExtractDecodeEditEncodeMux video buffer error");
                return -1;
            }
            videoMetaData = new MediaCodec.BufferInfo();
            videoInfo = new MediaCodec.BufferInfo();
        }

        // Same fallback as in editAndMuxTracks: a start outside 0 to duration becomes 0, an end
        // outside it becomes duration.
        long startTimeUs = 0;
        if (0 <= this.startTimeUs && this.startTimeUs <= this.duration) {
            startTimeUs = this.startTimeUs;
        }
        long endTimeUs = this.duration;
        if (0 <= this.endTimeUs && this.endTimeUs <= this.duration) {
            endTimeUs = this.endTimeUs;
        }

        int lastProgress = 0;
        if (this.startTimeUs > 0) {
            if (videoExists) {
                videoExtractor.seekTo(this.startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            }
            if (audioExists) {
                audioExtractor.seekTo(this.startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            }
        }
        if (this.callback != null) {
            this.callback.onProgress(0);
        }

        int decodeFrameCount = 0;
        MediaFormat decoderOutputVideoFormat = null;
        MediaFormat encoderOutputVideoFormat = null;

        long localVideoBufferTime = startTimeUs;
        long localAudioBufferTime = startTimeUs;
        int videoTrackIndex = -1;
        int audioTrackIndex = -1;

        boolean inputVideoDone = false;
        boolean decoderOutputVideoDone = false;
        boolean outputVideoDone = false;
        boolean outputAudioDone = false;
        boolean muxing = false;
        for (; (videoExists && !outputVideoDone) || (audioExists && !outputAudioDone);) {
            if (videoExists && !inputVideoDone) {
                if (encoderOutputVideoFormat == null || muxing) {
                    if (decoderInputBuffers != null) {
                        int index = videoDecoder.dequeueInputBuffer(50);
                        if (index != -1) {
                            ByteBuffer inputBuffer = decoderInputBuffers[index];
                            int chunkSize = videoExtractor.readSampleData(inputBuffer, 0);
                            long presentationTimeUs = videoExtractor.getSampleTime();
                            int sampleFlags = videoExtractor.getSampleFlags();
                            if (!videoExtractor.advance() || presentationTimeUs > this.endTimeUs) {
                                inputVideoDone = true;
                            }
                            if (inputVideoDone) {
                                sampleFlags |= MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                            }
                            if (chunkSize >= 0) {
                                videoDecoder.queueInputBuffer(index, 0, chunkSize, presentationTimeUs, sampleFlags);
                            } else {
                                videoDecoder.queueInputBuffer(index, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            }
                        }
                    }
                }
            }

            // At most one audio sample is copied per pass, only after muxing has started, since
            // the audio track index exists only then.
            if (audioExists && !outputAudioDone && muxing) {
                // Every sample is read into the shared audioBuffer at offset 0, which is why
                // bufferSize was raised to the track's maximum input size.
                int chunkSize = audioExtractor.readSampleData(audioBuffer, 0);
                long presentationTimeUs = audioExtractor.getSampleTime();
                int sampleFlags = audioExtractor.getSampleFlags();
                // With no sample left, an empty end-of-stream sample is written at the last copied
                // audio timestamp and the audio track is finished.
                if (chunkSize < 0) {
                    audioInfo.set(0, 0, localAudioBufferTime, sampleFlags | MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    muxer.writeSampleData(audioTrackIndex, audioBuffer, audioInfo);
                    outputAudioDone = true;
                } else {
                    // advance is called for every sample, including those before the start, so the
                    // extractor keeps moving through the pre-roll.
                    if (!audioExtractor.advance()) {
                        sampleFlags |= MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                        outputAudioDone = true;
                    }
                    if (presentationTimeUs > this.endTimeUs) {
                        sampleFlags |= MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                        outputAudioDone = true;
                    }
                    // Samples before startTimeUs are read but not written; the rest go to the
                    // muxer with their own flags and timestamp.
                    if (presentationTimeUs >= this.startTimeUs) {
                        audioInfo.set(0, chunkSize, presentationTimeUs, sampleFlags);
                        muxer.writeSampleData(audioTrackIndex, audioBuffer, audioInfo);
                        localAudioBufferTime = presentationTimeUs;
                    }
                }
            }

            // Decoded frames are selected, rendered and timed as in editAndMuxTracks.
            if (videoExists && !decoderOutputVideoDone) {
                if (encoderOutputVideoFormat == null || muxing) {
                    int index = videoDecoder.dequeueOutputBuffer(videoMetaData, 50);
                    if (index != -1) {
                        if (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                            decoderOutputBuffers = videoDecoder.getOutputBuffers();
                        } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                            decoderOutputVideoFormat = videoDecoder.getOutputFormat();
                            SmartLog.d(TAG, "video decoder: output format changed: " + decoderOutputVideoFormat);
                        } else if (decoderOutputBuffers != null) {
                            ByteBuffer outputBuffer = decoderOutputBuffers[index];
                            if ((videoMetaData.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                                videoDecoder.releaseOutputBuffer(index, false);
                            } else {
                                boolean render = videoMetaData.size != 0 && videoMetaData.presentationTimeUs >= this.startTimeUs;
                                if (halveFrameRate && ((decodeFrameCount & 1) != 0)) {
                                    render = false;
                                }
                                videoDecoder.releaseOutputBuffer(index, render);
                                if (render) {
                                    outputSurface.awaitNewImage();
                                    outputSurface.drawImage();
                                    inputSurface.setPresentationTime(videoMetaData.presentationTimeUs * 1000);
                                    inputSurface.swapBuffers();
                                }
                                if ((videoMetaData.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0 || videoMetaData.presentationTimeUs > this.endTimeUs) {
                                    decoderOutputVideoDone = true;
                                    videoEncoder.signalEndOfInputStream();
                                }
                                decodeFrameCount++;
                            }
                        }
                    }
                }
            }

            // Encoded video goes to the muxer as in editAndMuxTracks, skipping codec-config
            // buffers and empty ones.
            if (videoExists && !outputVideoDone) {
                if (encoderOutputVideoFormat == null || muxing) {
                    int index = videoEncoder.dequeueOutputBuffer(videoInfo, 50);
                    if (index != -1) {
                        if (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                            encoderOutputBuffers = videoEncoder.getOutputBuffers();
                        } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                            if (videoTrackIndex >= 0) {
                                SmartLog.i(TAG, "video encoder changed its output format again?");
                            }
                            encoderOutputVideoFormat = videoEncoder.getOutputFormat();
                        } else if (encoderOutputBuffers != null) {
                            ByteBuffer outputBuffer = encoderOutputBuffers[index];
                            if ((videoInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                                videoEncoder.releaseOutputBuffer(index, false);
                            } else {
                                if (videoInfo.size != 0) {
                                    muxer.writeSampleData(videoTrackIndex, outputBuffer, videoInfo);
                                    localVideoBufferTime = videoInfo.presentationTimeUs;
                                }
                                if ((videoInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                                    outputVideoDone = true;
                                }
                                videoEncoder.releaseOutputBuffer(index, false);
                            }
                        }
                    }
                }
            }

            // The audio format comes from the extractor and is set in downSample, so only the
            // video encoder's output format delays the muxer start.
            if (!muxing && (!audioExists || this.audioFormat != null) && (!videoExists || encoderOutputVideoFormat != null)) {
                if (videoExists) {
                    SmartLog.d(TAG, "muxer: add video track.");
                    videoTrackIndex = muxer.addTrack(encoderOutputVideoFormat);
                }
                if (audioExists) {
                    SmartLog.d(TAG, "muxer: add audio track.");
                    audioTrackIndex = muxer.addTrack(this.audioFormat);
                }
                SmartLog.d(TAG, "muxer: starting");
                muxer.start();
                muxing = true;
            }

            // Progress is computed from the slower track's last written timestamp in the same way
            // as in editAndMuxTracks.
            if (this.callback != null) {
                long videoPts = 0;
                long audioPts = 0;
                long playTimeUs = 0;
                if (videoExists && audioExists) {
                    videoPts = localVideoBufferTime;
                    audioPts = localAudioBufferTime;
                    playTimeUs = Math.min(videoPts, audioPts);
                } else if (videoExists) {
                    videoPts = localVideoBufferTime;
                    playTimeUs = videoPts;
                } else if (audioExists) {
                    audioPts = localAudioBufferTime;
                    playTimeUs = audioPts;
                }
                int progress = 0;
                if (startTimeUs >= endTimeUs) {
                    progress = 100;
                } else {
                    progress = (int) (((playTimeUs - startTimeUs) * 100) / (endTimeUs - startTimeUs));
                }
                if (lastProgress != progress) {
                    lastProgress = progress;
                    this.callback.onProgress(lastProgress);
                }
            }
        }

        // As in editAndMuxTracks, 100 is sent at the end when it was not reported already.
        if (lastProgress != 100 && this.callback != null) {
            this.callback.onProgress(100);
        }
        return 0;
    }

    /**
     * Thrown by downSample when one of the loops returns a negative result.
     */
    public static class DownSamplingException extends Exception {
        public DownSamplingException(String message) {
            super(message);
        }
    }
}
