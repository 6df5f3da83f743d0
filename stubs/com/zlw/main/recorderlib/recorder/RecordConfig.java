/*
 * Stand-in for ZlwAudioRecorder's RecordConfig (not served here): the sample rate recordings are
 * made at (16000 Hz unless changed).
 */
package com.zlw.main.recorderlib.recorder;

public class RecordConfig {

    private int sampleRate = 16000;

    public int getSampleRate() {
        return sampleRate;
    }

    public RecordConfig setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }
}
