/*
 * Stand-in for ZlwAudioRecorder's RecordFftDataListener (not served here): receives the spectrum
 * of each recorded buffer.
 */
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordFftDataListener {
    void onFftData(byte[] data);
}
