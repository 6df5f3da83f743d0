/*
 * Stand-in for ZlwAudioRecorder's RecordManager (not served here): set up with its application and
 * the folder recordings go to; start() records the microphone (16-bit mono PCM at the configured
 * sample rate) on a thread into a new WAV file there, handing each buffer's spectrum to the FFT
 * listener; stop() ends the recording and hands the finished file to the result listener, both on
 * the main thread.
 */
package com.zlw.main.recorderlib;

import android.app.Application;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Has no pause or resume, unlike the library's RecordManager, so the PAUSE state is never entered
 * here.
 */
public class RecordManager {

    private static final String TAG = "RecordManager";
    private static final RecordManager INSTANCE = new RecordManager();

    private Application context;
    private boolean showLog;
    private String recordDir;
    private RecordConfig recordConfig = new RecordConfig();
    private volatile RecordHelper.RecordState state = RecordHelper.RecordState.IDLE;
    private volatile RecordResultListener recordResultListener;
    private volatile RecordFftDataListener recordFftDataListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, boolean showLog) {
        this.context = application;
        this.showLog = showLog;
    }

    public void changeRecordDir(String recordDir) {
        this.recordDir = recordDir;
    }

    public String getRecordDir() {
        return recordDir;
    }

    public void changeRecordConfig(RecordConfig recordConfig) {
        this.recordConfig = recordConfig;
    }

    public RecordConfig getRecordConfig() {
        return recordConfig;
    }

    public RecordHelper.RecordState getState() {
        return state;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        this.recordResultListener = listener;
    }

    public void setRecordFftDataListener(RecordFftDataListener listener) {
        this.recordFftDataListener = listener;
    }

    /** Starts a recording unless one is running. */
    public void start() {
        if (state != RecordHelper.RecordState.IDLE) {
            return;
        }
        new File(recordDir).mkdirs();
        String name = "record_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + ".wav";
        File file = new File(recordDir, name);
        int sampleRate = recordConfig.getSampleRate();
        state = RecordHelper.RecordState.RECORDING;
        new Thread(() -> record(file, sampleRate), TAG).start();
    }

    /** Ends the running recording; the file goes to the result listener once it is written. */
    public void stop() {
        if (state == RecordHelper.RecordState.RECORDING) {
            state = RecordHelper.RecordState.STOP;
        }
    }

    private void record(File file, int sampleRate) {
        // Always 16-bit mono PCM written as WAV; in the library the RecordConfig also selects the
        // output format, channel and encoding.
        int bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        long dataSize = 0;
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(0);
            out.write(wavHeader(0, sampleRate));
            audioRecord.startRecording();
            byte[] buffer = new byte[bufferSize];
            while (state == RecordHelper.RecordState.RECORDING) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read > 0) {
                    out.write(buffer, 0, read);
                    dataSize += read;
                    RecordFftDataListener fftListener = recordFftDataListener;
                    if (fftListener != null) {
                        byte[] fft = spectrum(buffer, read);
                        mainHandler.post(() -> fftListener.onFftData(fft));
                    }
                }
            }
            audioRecord.stop();
            out.seek(0);
            out.write(wavHeader(dataSize, sampleRate));
        } catch (IOException | IllegalStateException e) {
            Log.e(TAG, "recording to " + file + " failed", e);
        } finally {
            audioRecord.release();
        }
        if (showLog) {
            Log.d(TAG, "recorded " + dataSize + " bytes to " + file);
        }
        mainHandler.post(() -> {
            state = RecordHelper.RecordState.IDLE;
            RecordResultListener listener = recordResultListener;
            if (listener != null) {
                listener.onResult(file);
            }
        });
    }

    /** Magnitudes (0..127) of the first 128 frequency bins of up to 256 samples of 16-bit PCM. */
    private static byte[] spectrum(byte[] pcm, int length) {
        int n = Math.min(256, length / 2);
        byte[] result = new byte[128];
        for (int k = 0; k < result.length && n > 0; k++) {
            double re = 0;
            double im = 0;
            for (int i = 0; i < n; i++) {
                double sample = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8)) / 32768.0;
                double angle = 2 * Math.PI * k * i / n;
                re += sample * Math.cos(angle);
                im -= sample * Math.sin(angle);
            }
            result[k] = (byte) Math.min(127, Math.hypot(re, im) * 127 / Math.sqrt(n));
        }
        return result;
    }

    private static byte[] wavHeader(long dataSize, int sampleRate) {
        int byteRate = sampleRate * 2;
        long riffSize = dataSize + 36;
        return new byte[]{
                'R', 'I', 'F', 'F',
                (byte) riffSize, (byte) (riffSize >> 8), (byte) (riffSize >> 16), (byte) (riffSize >> 24),
                'W', 'A', 'V', 'E', 'f', 'm', 't', ' ',
                16, 0, 0, 0, 1, 0, 1, 0,
                (byte) sampleRate, (byte) (sampleRate >> 8), (byte) (sampleRate >> 16), (byte) (sampleRate >> 24),
                (byte) byteRate, (byte) (byteRate >> 8), (byte) (byteRate >> 16), (byte) (byteRate >> 24),
                2, 0, 16, 0,
                'd', 'a', 't', 'a',
                (byte) dataSize, (byte) (dataSize >> 8), (byte) (dataSize >> 16), (byte) (dataSize >> 24)};
    }
}
